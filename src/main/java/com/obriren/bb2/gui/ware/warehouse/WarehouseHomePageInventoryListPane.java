/*
 * Home-page entry whose search action runs a newly created inventory search pane by clicking its
 * search button in code, then returns null rather than a result UI of its own.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInventoryPane;

public class WarehouseHomePageInventoryListPane extends HomePageBaseSearchPane {
    public WarehouseHomePageInventoryListPane() {
        super( WareHouseUtil.getString( "WarehouseHomePage.MakeInventoryList" ) );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        new InventoryHomePageSearchInventoryPane().getSearchButton().doClick();
        return null;
    }
}
