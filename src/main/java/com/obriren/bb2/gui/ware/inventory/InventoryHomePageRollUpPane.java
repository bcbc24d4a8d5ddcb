/*
 * Defines a single-text-field home-page action that builds a RollUpListUI from the entered text.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class InventoryHomePageRollUpPane extends HomePageSingleTextFieldSearchPane {
	
	public InventoryHomePageRollUpPane() {
		super(WareHouseUtil.getString("InventoryHomePageRollUPStdCostPane.2RollUpStdCost"), true);
	}

	@Override
	public ClientUI getSearchResultUI(String input) throws ServerActionException {
		// The entered text is handed to RollUpListUI unchanged.
		RollUpListUI ui = new RollUpListUI(input);
		return ui;
	}


}
