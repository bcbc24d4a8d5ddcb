/*
 * Accounting variant of the inventory home page: it places an update-by-part pane after the
 * Inventory Adjustment heading and adds two tabs, roll-up and standard cost change, each holding
 * an add pane, a worksheet search pane and one more pane.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.changestdcost.ChangeStdCostHomePageSearchPane;
import com.obriren.bb2.gui.ware.inventory.rollupcost.RollUpBomStdCostHomePageSearchPane;

public class AccountingInventoryHomePage extends AbstractInventoryHomePage {

	/** Default constructor. */
	public AccountingInventoryHomePage() {
		super();
	}

	@Override
	protected void addLeadingPanes(HomePageGroupPane group) {
		// Runs from the superclass constructor, so this pane comes before the average cost reset
		// pane in group pane 0.
		group.addSearchPane(new InventoryHomeUpdateByPartPane(), 2);
	}

	@Override
	protected void addAdditionTabs() {
		// These tabs follow the Reports tab because the superclass calls this hook only after
		// adding Reports.
		HomePageTabPane tabRollUp = new HomePageTabPane(1, 1);
		HomePageGroupPane groupRollUp = tabRollUp.getGroupPane(0);
		groupRollUp.addSearchPane(new AccountingInventoryHomePageAddRollUpBomStdCostPane());
		groupRollUp.addSearchPane(new RollUpBomStdCostHomePageSearchPane());
		groupRollUp.addSearchPane(new InventoryHomePageRollUpPane());
		addTabPane(tabRollUp, WareHouseUtil.getString("InventoryHomePage.RollUP"));

		HomePageTabPane tabChangeStdCost = new HomePageTabPane(1, 1);
		HomePageGroupPane groupChangeStdCost = tabChangeStdCost.getGroupPane(0);
		groupChangeStdCost.addSearchPane(new AccountingInventoryHomePageAddStdCostChangePane());
		groupChangeStdCost.addSearchPane(new ChangeStdCostHomePageSearchPane());
		groupChangeStdCost.addSearchPane(new InventoryHomePagePartCostVariancePane());
		addTabPane(tabChangeStdCost, WareHouseUtil.getString("InventoryHomePage.ChangeStdCost"));
	}
}
