/*
 * Home-page button pane listing the parts that have a WI. It reads no input. The returned list
 * fetches each page with findPartsWithWi and gets its total from getPartsWithWiCount.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PartHomePageWithWIPane extends HomePageBaseSearchPane {

    public PartHomePageWithWIPane() {
        super(EngineeringUtil.getString("PartHomePageWithWISearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Built with false, unlike the part-number search, which uses the no-argument constructor.
        // No quick-search methods are overridden here.
        PartListUI listUI = new PartListUI(false) {

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsWithWi(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsWithWiCount();
            }
        };
        // Titles are fixed resource strings because there are no search terms to include.
        listUI.setTitle(EngineeringUtil.getString("PartHomePageWithWISearchPane.ResultUI.Title"));
        listUI.setHeaderTitle(EngineeringUtil.getString("PartHomePageWithWISearchPane.ResultUI.HeaderTitle"));
        return listUI;
    }
}
