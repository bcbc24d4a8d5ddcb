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

/**
 * Shipping home page with four tabs: main shipping, RTV shipping, on-loan shipping and shipper
 * printing.
 */
public class ShippingHomePage extends BaseHomePage {

	public ShippingHomePage() {
		// The base page is built with 3, and the main tab's groups 0 to 2 are filled below, so
		// this count must stay at least 3.
		super(3); 

		/*************** A. Main Tab *****************/
		//1.1 Main Tab - Make Shipper Section
		HomePageGroupPane holdTrackingPages = getTabPane(0).getGroupPane(0);
		// A null pane with a label adds a section heading; panes added after it appear under that
		// heading.
		holdTrackingPages.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.MakeShipper"));
		// The lookup-and-ship pane gets the "add" background to mark it as the action entry of its
		// section.
		JPanel searchShip = new ShippingHomeLookUpShipBySOPane();
		searchShip.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		holdTrackingPages.addSearchPane(searchShip);
		holdTrackingPages.addSearchPane(new ShippingHomeSearchShipBySOPane());
		holdTrackingPages.addSearchPane(new SalseOrderHomePageAllOpenSOSearchPane());
		holdTrackingPages.addSearchPane(new SalseOrderHomePageAllShipDateSearchPane());

		//1.2 Main Tab - Issue Parts To WO Section 
		holdTrackingPages.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.IssuePartstoWO"));
		WorkOrderIssueHomePageLookupSearchPane workOrderIssueLookupPane = new WorkOrderIssueHomePageLookupSearchPane();
		workOrderIssueLookupPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		holdTrackingPages.addSearchPane(workOrderIssueLookupPane);
		holdTrackingPages.addSearchPane(new ShippingHomeSearchWOIssuePane());
		holdTrackingPages.addSearchPane(new ShippingHomeSearchWOByPNIssuePane());
		holdTrackingPages.addSearchPane(new WorkOrderHomePageAllOpenPOSearchPane());

		// The title is set after the first group is built and before the remaining groups are
		// filled.
		setTitle(WareHouseUtil.getString("ShipperHomePage.Title"));

		/*************** 2. Main Tab - Search Group *****************/
		HomePageGroupPane searchLookAndFeels = getTabPane(0).getGroupPane(1);
		searchLookAndFeels.addSearchPane(new ShipperHomePageLookupSearchPane());
		searchLookAndFeels.addSearchPane(new ShipperHomePageByShipperSearchPane());
		searchLookAndFeels.addSearchPane(new ShippingHomeBySalesOrderSearchPane());
		searchLookAndFeels.addSearchPane(new ShippingHomeBySalesmanSearchPane());
		searchLookAndFeels.addSearchPane(new ShippingHomeByCustomerSearchPane());

		/*************** 3. Main Tab - Other Group *****************/
		HomePageGroupPane idAndDatePane = getTabPane(0).getGroupPane(2);
		idAndDatePane.addSearchPane(new ShippingHomePageByDateSearchPane());
		idAndDatePane.addSearchPane(new ShippingHomePageBySerialNumberSearchPane());
		idAndDatePane.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.PartsIssued"));
		idAndDatePane.addSearchPane(new InventoryHomePagePartsIssuedPane());

		/*************** B. RTV Shipping *****************/
		HomePageTabPane rtvTabPane = new HomePageTabPane(1, 2);

		/*************** 1. Issue Parts TO RTV  *****************/
		HomePageGroupPane rtvHoldTrackingPages = rtvTabPane.getGroupPane(0);
		rtvHoldTrackingPages.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.IssuePartstoRTV"));
		// The RTV lookup pane is the action entry here, so it also gets the "add" background.
		JPanel rtvShipById = new ShippingHomeLookUpShipByRTVPane();
		rtvShipById.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		rtvHoldTrackingPages.addSearchPane(rtvShipById); 
		rtvHoldTrackingPages.addSearchPane(new ShippingHomeSearchShipByRTVPane());

		/*************** 2. Search  *****************/
		rtvHoldTrackingPages.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.RTVShipper"));
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeByRTVShipperNumbeSearchPane());
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeByRTVNumberSearchPane());
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeByVendorIDSearchPane());
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeByPONumberSearchPane());
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeByShippedBySearchPane());
		rtvHoldTrackingPages.addSearchPane(new RTVShippingHomeAllNotPickedSearchPane());

		/*************** 3. Other Group - RTV Items  *****************/
		HomePageGroupPane rtvPartNumberAndDatePane = rtvTabPane.getGroupPane(1);
		// Group 1 of the RTV tab holds only the shipper-item search by date.
		rtvPartNumberAndDatePane.addSearchPane(null, WareHouseUtil.getString("RTVShippingHomeByDateSearchPane.SearchShipperItemByDate"));
		rtvPartNumberAndDatePane.addSearchPane(new RTVShippingHomeByDateSearchPane());

		// Tabs appear in the order addTabPane is called: RTV, then on-loan, then print.
		addTabPane(rtvTabPane, WareHouseUtil.getString("ShipperHomePage.RTVShipping"));

		/*************** C. Onloan Shipping *****************/
		HomePageTabPane onLoanTabPane = new HomePageTabPane(1, 2);

		/*************** 1. Make Onloan Shipper *****************/

		HomePageGroupPane onLoanHoldTrackingPages = onLoanTabPane.getGroupPane(0);
		onLoanHoldTrackingPages.addSearchPane(null, WareHouseUtil.getString("OnLoanHomePage.MakeOnLoanShipper"));
		// The on-loan ship pane comes from the loan package, and it is the action entry of the
		// on-loan tab.
		JPanel onLoan = new OnLoanHomeShipLoanPane();
		onLoan.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		onLoanHoldTrackingPages.addSearchPane(onLoan); 
		onLoanHoldTrackingPages.addSearchPane(new OnLoanHomeSearchLoanToShipPane());

		/*************** 2. Search  *****************/
		onLoanHoldTrackingPages.addSearchPane(null, WareHouseUtil.getString("OnLoanHomePage.OnloanShipper"));
		onLoanHoldTrackingPages.addSearchPane(new ShippingHomepageOnloanShipperSearchPane());
		onLoanHoldTrackingPages.addSearchPane(new ShippingHomepageOnloanShipperSearchByOnloanNumberPane());
		onLoanHoldTrackingPages.addSearchPane(new ShippingHomepageOnloanShipperSearchBySalesmanPane());
		onLoanHoldTrackingPages.addSearchPane(new ShippingHomepageOnloanShipperSearchByCustomerIDPane());

		/*************** 3. Other Group - Onloan Items  *****************/
		HomePageGroupPane onloanPartNumberAndDatePane = onLoanTabPane.getGroupPane(1);
		// Item searches for on-loan shippers go in the second group and have no heading.
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByCustomerIDPane());
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByPartPane());
		onloanPartNumberAndDatePane.addSearchPane(new ShippingHomepageOnloanShipperItemSearchByDatePane());

		addTabPane(onLoanTabPane, WareHouseUtil.getString("OnLoanHomePage.OnLoanShipping")); 

		/*************** D. Print Shipper  *****************/
		HomePageTabPane printTabPane = new HomePageTabPane(1, 1);

		HomePageGroupPane printHoldTrackingPages = printTabPane.getGroupPane(0);
		printHoldTrackingPages.addSearchPane(null, WareHouseUtil.getString("ShipperHomePage.PrintShipper"));
		printHoldTrackingPages.addSearchPane(new ShippingHomePagePrintShipperListSearchPane());

		// The tab caption and the section heading use the same "PrintShipper" key.
		addTabPane(printTabPane, WareHouseUtil.getString("ShipperHomePage.PrintShipper"));
	}
}
