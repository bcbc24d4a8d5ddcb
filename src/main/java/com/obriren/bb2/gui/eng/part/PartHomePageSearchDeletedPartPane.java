/*
 * Shows a part list fed by the server's findPartsWithDeleted and getPartsWithDeletedCount calls,
 * from a pane with only a search button. getSearchResultUI returns a PartListUI that removes its
 * quick search pane and uses a PartActionManager whose isAddable returns false. The list takes its
 * header from the same message key as the button.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PartHomePageSearchDeletedPartPane extends HomePageBaseSearchPane {

    public PartHomePageSearchDeletedPartPane() {
        super(EngineeringUtil.getString("PartHomePage.DeletedParts")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {

            {
                // Runs after the PartListUI constructor has built the operation pane, then removes
                // that pane's quick search pane.
                getOperationPane().deleteQuickSearchPane();
            }

            @Override
            protected AbstractActionManager createActionManager() {
                return new PartActionManager(this) {

                    @Override
                    protected boolean isAddable() {
                        return false;
                    }
                };
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsWithDeleted(firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsWithDeletedCount();
            }

            // Uses the same message key as the search button label, so the header and the button
            // show the same text.
            @Override
            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePage.DeletedParts"); //$NON-NLS-1$
            }
        };
        return ui;
    }
}
