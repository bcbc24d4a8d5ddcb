/*
 * Home-page button pane listing the parts that have a BOM. It reads no input. The returned list
 * fetches each page with findPartsWithBom and gets its total from getPartsWithBomCount.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PartHomePageWithBOMPane extends HomePageBaseSearchPane {

    public PartHomePageWithBOMPane() {
        super(EngineeringUtil.getString("PartHomePageWithBOMSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Built with false, unlike the part-number search, which uses the no-argument constructor.
        // No quick-search methods are overridden here.
        PartListUI listUI = new PartListUI(false) {

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsWithBom(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsWithBomCount();
            }
        };
        // Titles are fixed resource strings because there are no search terms to include.
        listUI.setTitle(EngineeringUtil.getString("PartHomePageWithBOMSearchPane.ResultUI.Title"));
        listUI.setHeaderTitle(EngineeringUtil.getString("PartHomePageWithBOMSearchPane.ResultUI.HeaderTitle"));
        return listUI;
    }
}
