/*
 * Builds a warehouse inventory home page from search panes laid out in tabs and group panes, with
 * headings and the window title taken from the WareHouseAccess translations through WareHouseUtil.
 * The constructor fills the first tab's two group panes, then adds an Inventory Log tab and a
 * Reports tab, and finally calls two hooks: addLeadingPanes, which every subclass must supply, and
 * addAdditionTabs, which does nothing unless overridden. Because both hooks run inside this
 * constructor, an override must not depend on subclass instance fields, whose initializers have
 * not run yet.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.pur.mrp.MrpHomepageLookupByPnPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

/**
 * Inventory Home Page.
 */

public abstract class AbstractInventoryHomePage extends BaseHomePage {

	/** Default constructor. */
	public AbstractInventoryHomePage() {
		super(2);

		// Group pane 0 of the first tab holds the adjustment, adjustment record, cycle count,
		// parts issued and high usage sections; each section begins with a call passing null and a
		// translated heading, followed by its panes.
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);

		// Inventory Adjustment
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.InventoryAdjustment"));
		// Subclass panes go right after the Inventory Adjustment heading and before the average
		// cost reset pane.
		addLeadingPanes(group);
		group.addSearchPane(new ResetBB2PartAvgCostPane(), 2);
		group.addSearchPane(null,
				WareHouseUtil.getString("InventoryHomePage.InventoryAdjustmentRecords"));
		group.addSearchPane(new InventoryHomeByDateSearchPane());
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CycleCount"));
		group.addSearchPane(new InventoryHomePageCycleCount());
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.PartsIssued"));
		group.addSearchPane(new InventoryHomePagePartsIssuedPane());
		group.addSearchPane(null, WareHouseUtil
				.getString("InventoryHomePageSearchHighUsagePartPane.HighUsagePart"));
		group.addSearchPane(new InventoryHomePageSearchHighUsagePartPane());

		// Reassigning group sends the following calls to group pane 1 of the same first tab.
		group = getTabPane(0).getGroupPane(1);
		// Check Inventory --
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CheckInventory"));
		group.addSearchPane(new MrpHomepageLookupByPnPane());
		group.addSearchPane(new InventoryHomePageSearchInventoryByLocationPane());
		group.addSearchPane(new InventoryHomePageSearchInventoryPane());

		// Inventory not used --
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.Inventorynotused"));
		group.addSearchPane(new InventoryHomePageInventoryNotUsedPane());
		group.addSearchPane(new InventoryHomePageInventoryNotUsedByMonthPane());

		// WIP
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.WIP"));
		group.addSearchPane(new InventoryHomePageSearchWIPByIDPane());

		// Historical inventory
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.HistoricalInventory"));
		group.addSearchPane(new InventoryHomePageHistoryInventorySearchPane());

		// Inventory Log tab
		HomePageTabPane tab1 = new HomePageTabPane(1, 1);
		// The Inventory Log tab fills only group pane 0, with a single pane.
		group = tab1.getGroupPane(0);
		group.addSearchPane(new WarehouseHomePageSearchInventoryLogPane());
		addTabPane(tab1, WareHouseUtil.getString("InventoryHomePage.InventoryLog"));

		// Reports tab
		HomePageTabPane tab2 = new HomePageTabPane(1, 2);
		// The Reports tab spreads its panes over group panes 0 and 1, and only the first of them
		// gets the Check Inventory heading.
		group = tab2.getGroupPane(0);
		group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CheckInventory"));
		group.addSearchPane(new InventoryHomePageAllPartWithExcessiveInventorySearchPane());
		group.addSearchPane(new InventoryHomePageAllPartInWipSearchPane());
		group.addSearchPane(new InventoryHomePageAllPartInSipSearchPane());
		group.addSearchPane(new InventoryHomePageAllPartInQASearchPane());
		group.addSearchPane(new InventoryHomePageSearchPartOnHandLessThanMinQty());
		group.addSearchPane(new InventoryHomePageSearchPartOnHandBigThanMaxQty());
		group.addSearchPane(new InventoryHomePagePartsWithOnLoanPane());
		group.addSearchPane(new InventoryHomePageTotalSearchPane());
		group.addSearchPane(new InventoryHomePageListOnhandSearchPane());
		group.addSearchPane(new InventoryHomePagePartsWithoutLocationPane());
		group.addSearchPane(new InventoryMonthReportSearchPane());
		group = tab2.getGroupPane(1);
		group.addSearchPane(new InventoryHomePageLocationWithZeroPane());
		group.addSearchPane(new InventoryHomePageSearchHistoricalInventoryReportPane());
		group.addSearchPane(new InventoryHomePageSearchInSIPNeedtobeAuditReportPane());
		group.addSearchPane(new InventoryHomePageSearchNeedtobeAuditReportPane());
		group.addSearchPane(new InventoryHomePageSearchInQANeedtobeAuditReportPane());
		addTabPane(tab2, WareHouseUtil.getString("InventoryHomePage.Reports"));

		// Additional tabs
		addAdditionTabs();

		// The title is set last, after addAdditionTabs has run.
		setTitle(WareHouseUtil.getString("InventoryHomePage.WarehouseInventoryBox"));
	}

	/**
	 * Customize leading panes.
	 */
	protected abstract void addLeadingPanes(HomePageGroupPane group);

	/**
	 * Add additional tabs.
	 */
	protected void addAdditionTabs() {
	}
}
