/*
 * Home page add pane that returns a new AddChangeStdCostPane on each call and titles it with the
 * translated cost change worksheet text; it leads the accounting home page's standard cost tab.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.changestdcost.AddChangeStdCostPane;

public class AccountingInventoryHomePageAddStdCostChangePane extends HomePageAddPane {

	/** Default constructor. */
	public AccountingInventoryHomePageAddStdCostChangePane() {
		super();
	}

	@Override
	public AddActionPane getAddActionPane() {
		return new AddChangeStdCostPane();
	}

	@Override
	public String getAddUiTitle() {
		return WareHouseUtil.getString("InventoryHomePage.2AddCostChangeWorksheet");
	}

}
