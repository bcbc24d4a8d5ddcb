/*
 * Lays out the warehouse shipping home page in its constructor by filling group panes with search
 * panes. The first tab comes from the base page and uses three groups: making shippers and issuing
 * parts to work orders, shipper searches, and date, serial-number and parts-issued lookups. Three
 * more tabs are built as HomePageTabPane objects and appended with addTabPane: RTV shipping,
 * on-loan shipping and shipper printing. Every pane is built with no arguments, so its behavior
 * lives entirely in its own class.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.sales.so.SalseOrderHomePageAllOpenSOSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import com.obriren.bb2.gui.ware.loan.OnLoanHomeSearchLoanToShipPane;
import com.obriren.bb2.gui.ware.loan.OnLoanHomeShipLoanPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeAllNotPickedSearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByDateSearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByPONumberSearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByRTVNumberSearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByRTVShipperNumbeSearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByShippedBySearchPane;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShippingHomeByVendorIDSearchPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderIssueHomePageLookupSearchPane;

import javax.swing.JPanel;

public class ShippingHomePage extends BaseHomePage {

	public ShippingHomePage() {
		// The code below relies on getTabPane(0) providing group panes 0, 1 and 2 after this call.
		super(3); 

		/*************** A. Main Tab *****************/
		//1.1 Main Tab - Make Shipper Section
		HomePageGroupPane shipAndIssueGroup = getTabPane(0).getGroupPane(0);
		// Passing null as the pane together with a localized string starts each section in this
		// constructor; what that shows on screen is decided by HomePageGroupPane.
		shipAndIssueGroup.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.MakeShipper"));
		// The pane is held as a JPanel so its background can be set. BACKGROUND_HOMEPAGE_ADD marks
		// the first pane of the make-shipper, issue-to-WO, issue-to-RTV and make-on-loan sections.
		JPanel searchShip = new ShippingHomeLookUpShipBySOPane();
		searchShip.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		shipAndIssueGroup.addSearchPane(searchShip);
		shipAndIssueGroup.addSearchPane(new ShippingHomeSearchShipBySOPane());
		shipAndIssueGroup.addSearchPane(new SalseOrderHomePageAllOpenSOSearchPane());
		shipAndIssueGroup.addSearchPane(new SalseOrderHomePageAllShipDateSearchPane());

		//1.2 Main Tab - Issue Parts To WO Section 
		shipAndIssueGroup.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.IssuePartstoWO"));
		WorkOrderIssueHomePageLookupSearchPane workOrderIssueLookupPane = new WorkOrderIssueHomePageLookupSearchPane();
		workOrderIssueLookupPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		shipAndIssueGroup.addSearchPane(workOrderIssueLookupPane);
		shipAndIssueGroup.addSearchPane(new ShippingHomeSearchWOIssuePane());
		shipAndIssueGroup.addSearchPane(new ShippingHomeSearchWOByPNIssuePane());
		shipAndIssueGroup.addSearchPane(new WorkOrderHomePageAllOpenPOSearchPane());

		setTitle(WareHouseUtil.getString("ShipperHomePage.Title"));

		/*************** 2. Main Tab - Search Group *****************/
		HomePageGroupPane searchGroup = getTabPane(0).getGroupPane(1);
		// Group 1 holds shipper searches, including ShippingHomeBySalesmanSearchPane, which lists
		// shippers filtered by salesman.
		searchGroup.addSearchPane(new ShipperHomePageLookupSearchPane());
		searchGroup.addSearchPane(new ShipperHomePageByShipperSearchPane());
		searchGroup.addSearchPane(new ShippingHomeBySalesOrderSearchPane());
		searchGroup.addSearchPane(new ShippingHomeBySalesmanSearchPane());
		searchGroup.addSearchPane(new ShippingHomeByCustomerSearchPane());

		/*************** 3. Main Tab - Other Group *****************/
		HomePageGroupPane idAndDatePane = getTabPane(0).getGroupPane(2);
		// Group 2 mixes two shipper searches with the inventory parts-issued pane, which gets its
		// own null-pane section.
		idAndDatePane.addSearchPane(new ShippingHomePageByDateSearchPane());
		idAndDatePane.addSearchPane(new ShippingHomePageBySerialNumberSearchPane());
		idAndDatePane.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.PartsIssued"));
		idAndDatePane.addSearchPane(new InventoryHomePagePartsIssuedPane());

		/*************** B. RTV Shipping *****************/
		HomePageTabPane rtvTabPane = new HomePageTabPane(1, 2);

		/*************** 1. Issue Parts TO RTV  *****************/
		HomePageGroupPane rtvShipGroup = rtvTabPane.getGroupPane(0);
		// The RTV tab is read through group panes 0 and 1 only. Group 0 holds both the
		// issue-to-RTV panes and the RTV shipper searches, each under its own section.
		rtvShipGroup.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.IssuePartstoRTV"));
		// This is the RTV lookup from this package, which checks an RTV number and opens an
		// RTVShipUI.
		JPanel rtvShipById = new ShippingHomeLookUpShipByRTVPane();
		rtvShipById.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		rtvShipGroup.addSearchPane(rtvShipById); 
		rtvShipGroup.addSearchPane(new ShippingHomeSearchShipByRTVPane());

		/*************** 2. Search  *****************/
		rtvShipGroup.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.RTVShipper"));
		// All six RTV shipper search panes come from the rtvshipper package and are added in this
		// order under the RTV shipper section.
		rtvShipGroup.addSearchPane(new RTVShippingHomeByRTVShipperNumbeSearchPane());
		rtvShipGroup.addSearchPane(new RTVShippingHomeByRTVNumberSearchPane());
		rtvShipGroup.addSearchPane(new RTVShippingHomeByVendorIDSearchPane());
		rtvShipGroup.addSearchPane(new RTVShippingHomeByPONumberSearchPane());
		rtvShipGroup.addSearchPane(new RTVShippingHomeByShippedBySearchPane());
		rtvShipGroup.addSearchPane(new RTVShippingHomeAllNotPickedSearchPane());

		/*************** 3. Other Group - RTV Items  *****************/
		HomePageGroupPane rtvPartNumberAndDatePane = rtvTabPane.getGroupPane(1);
		// Group 1 of the RTV tab holds only the item-by-date search, under its own section.
		rtvPartNumberAndDatePane.addSearchPane(null, WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.SearchShipperItemByDate"));
		rtvPartNumberAndDatePane.addSearchPane(new RTVShippingHomeByDateSearchPane());

		// The tab is appended with its localized title after both groups are filled; the on-loan
		// and print tabs follow the same build-then-add order.
		addTabPane(rtvTabPane, WareHouseUtil.getString("ShipperHomePage.RTVShipping"));

		/*************** C. Onloan Shipping *****************/
		HomePageTabPane onLoanTabPane = new HomePageTabPane(1, 2);

		/*************** 1. Make Onloan Shipper *****************/

		HomePageGroupPane onLoanShipGroup = onLoanTabPane.getGroupPane(0);
		// The on-loan tab mirrors the RTV tab. Group 0 starts with a highlighted pane from the
		// loan package and a search pane, then a second section of on-loan shipper searches.
		onLoanShipGroup.addSearchPane(null, WareHouseUtil.getString("OnLoanHomePage.MakeOnLoanShipper"));
		JPanel onLoan = new OnLoanHomeShipLoanPane();
		onLoan.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		onLoanShipGroup.addSearchPane(onLoan); 
		onLoanShipGroup.addSearchPane(new OnLoanHomeSearchLoanToShipPane());

		/*************** 2. Search  *****************/
		onLoanShipGroup.addSearchPane(null, WareHouseUtil.getString("OnLoanHomePage.OnloanShipper"));
		onLoanShipGroup.addSearchPane(new ShippingHomepageOnloanShipperSearchPane());
		onLoanShipGroup.addSearchPane(new ShippingHomepageOnloanShipperSearchByOnloanNumberPane());
		onLoanShipGroup.addSearchPane(new ShippingHomepageOnloanShipperSearchBySalesmanPane());
		onLoanShipGroup.addSearchPane(new ShippingHomepageOnloanShipperSearchByCustomerIDPane());

		/*************** 3. Other Group - Onloan Items  *****************/
		HomePageGroupPane onloanPartNumberAndDatePane = onLoanTabPane.getGroupPane(1);
		// Group 1 of the on-loan tab holds item-level searches with no section string, unlike the
		// RTV tab's item group.
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByCustomerIDPane());
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByPartPane());
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByDatePane());

		addTabPane(onLoanTabPane, WareHouseUtil.getString("OnLoanHomePage.OnLoanShipping")); 

		/*************** D. Print Shipper  *****************/
		HomePageTabPane printTabPane = new HomePageTabPane(1, 1);

		// The print tab has a single group, and its section string uses the same resource key as
		// the tab title.
		HomePageGroupPane printGroup = printTabPane.getGroupPane(0);
		printGroup.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.PrintShipper"));
		printGroup.addSearchPane(new ShippingHomePagePrintShipperListSearchPane());

		addTabPane(printTabPane, WareHouseUtil.getString("ShipperHomePage.PrintShipper"));
	}
}
