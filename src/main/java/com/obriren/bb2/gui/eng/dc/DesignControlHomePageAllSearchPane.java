/*
 * A search button that opens a paged list of design controls, queried by engineer name with an
 * empty string as the pattern. The list UI calls the paged query and the count, both of which go
 * through the same server manager with the same empty filter.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class DesignControlHomePageAllSearchPane extends HomePageBaseSearchPane {

    public DesignControlHomePageAllSearchPane() {
        super(EngineeringUtil.getString("DesignControlHomePageAllSearchPane.SearchButton"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        DesignControlListUI ui = new DesignControlListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length pass straight through, so the list UI controls the paging;
                // the count uses the same empty filter so the page total agrees with the rows.
                return EngServerActionManager.getInstance().findDCsByEngineerNameLike("", firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDCCountByEngineerNameLike("");
            }
        };
        ui.setTitle(EngineeringUtil.getString("DesignControlHomePageAllSearchPane.ResultUI.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("DesignControlHomePageAllSearchPane.ResultUI.HeaderTitle"));
        return ui;
    }

}
