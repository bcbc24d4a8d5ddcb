/*
 * Offers a home page entry that lists past-due work instruction requests for change without any
 * user input. getSearchResultUI builds an anonymous WorkInstructionRfcListUI whose count and page
 * queries both ask the server for past-due RFCs, then sets its title and header.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class WorkInstructionRfcHomePageDueSearchPane extends HomePageBaseSearchPane {

    /**
     * Creates a new search pane.
     */
    public WorkInstructionRfcHomePageDueSearchPane() {
        super(ManufacturingUtil.getString("WorkInstructionRfcHomePageDueSearchPane.Super"));
    }

    /** {@inheritDoc} */
    public ClientUI getSearchResultUI() throws ServerActionException {
        final WorkInstructionRfcListUI ui = new WorkInstructionRfcListUI() {
            {
                // This instance initializer runs while the list is constructed and removes its
                // quick search pane, so the past-due list cannot be filtered by text.
                getOperationPane().deleteQuickSearchPane();
            }
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getPastDueRFCCount();
            }

            public Collection queryFromServer(final int firstIndex, final int length)
                    throws ServerActionException {
                return ManServerActionManager.getInstance().findPastDueRFCs(firstIndex, length);
            }
        };
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionRfcHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionRfcHomePageDueSearchPane.HeaderTitle"));
        return ui;
    }
}
