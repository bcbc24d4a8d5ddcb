/*
 * Home page add pane whose action pane is a new AddRollUpBomStdCostPane on each call, shown under
 * the translated cost roll-up worksheet title; the accounting home page puts it first in its
 * roll-up tab.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.rollupcost.AddRollUpBomStdCostPane;

public class AccountingInventoryHomePageAddRollUpBomStdCostPane extends HomePageAddPane {

	/** Default constructor. */
	public AccountingInventoryHomePageAddRollUpBomStdCostPane() {
		super();
	}

	@Override
	public AddActionPane getAddActionPane() {
		return new AddRollUpBomStdCostPane();
	}

	@Override
	public String getAddUiTitle() {
		return WareHouseUtil.getString("InventoryHomePage.2AddCostRollUpWorksheet");
	}

}
