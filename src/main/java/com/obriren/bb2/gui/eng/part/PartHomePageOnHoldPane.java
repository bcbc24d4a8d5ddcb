/*
 * Lists parts that are on hold, with no criteria to enter: the pane has only a search button.
 * getSearchResultUI returns a PartListUI whose paged query and total count come from the server's
 * on-hold calls, with the paging values passed through unchanged.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PartHomePageOnHoldPane extends HomePageBaseSearchPane {

    public PartHomePageOnHoldPane() {
        super(EngineeringUtil.getString("PartHomePageOnHoldSearchPane.SearchButton")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Built with the false argument of PartListUI, unlike the all-parts list. The title and
        // header are set on the instance after construction rather than by overriding methods.
        PartListUI ui = new PartListUI(false) {

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsOnHold(firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByOnHold();
            }
        };
        ui.setTitle(EngineeringUtil.getString("PartHomePageOnHoldSearchPane.ResultUI.Title")); //$NON-NLS-1$
        ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageOnHoldSearchPane.ResultUI.HeaderTitle")); //$NON-NLS-1$
        return ui;
    }
}
