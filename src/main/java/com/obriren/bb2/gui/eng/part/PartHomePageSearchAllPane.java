/*
 * Lists every part with no filter, from a pane that offers only a search button. getSearchResultUI
 * returns a PartListUI that gets its pages from findAllParts and its total from getAllPartsCount,
 * then sets the list's title and header text.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * The class and its constructor are package-private, so only code in this package can create the
 * pane.
 */
class PartHomePageSearchAllPane extends HomePageBaseSearchPane {

    PartHomePageSearchAllPane() {
        super(EngineeringUtil.getString("PartHomePageAllSearchPane.SearchButton")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findAllParts(firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getAllPartsCount();
            }
        };
        ui.setTitle(EngineeringUtil.getString("PartHomePageAllSearchPane.ResultUI.Title")); //$NON-NLS-1$
        ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageAllSearchPane.ResultUI.HeaderTitle")); //$NON-NLS-1$
        return ui;
    }
}
