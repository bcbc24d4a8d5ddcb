/*
 * Offers a single button that starts the on-hand inventory search by clicking the search button of
 * a new InventoryHomePageSearchInventoryPane.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class InventoryHomePageListOnhandSearchPane extends HomePageBaseSearchPane {
	
	public InventoryHomePageListOnhandSearchPane() {
		super(WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.InventoryListOnhand"));
	}

	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		(new InventoryHomePageSearchInventoryPane()).getSearchButton().doClick();
		return null;
	}

}
