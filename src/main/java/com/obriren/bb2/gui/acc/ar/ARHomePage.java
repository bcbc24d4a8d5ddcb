/*
 * Builds the accounts receivable home page by filling tab panes with search, add, report and
 * lookup panes. The constructor first fills the two group panes of the base class's first tab,
 * then creates the Reports, Control, Print and Audit tabs in that order. Each tab pane is created,
 * its group pane is fetched, the tab is registered with a localized label, and then the group is
 * filled. All labels come from AccountingUtil.getString resource keys.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.bp.ARBPHomePageALLSearchPane;
import com.obriren.bb2.gui.acc.ar.bp.ARBPHomePageLookupPane;
import com.obriren.bb2.gui.acc.ar.bp.ARBPHomePageSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class ARHomePage extends BaseHomePage {

	public ARHomePage() {
		// The code below reads getTabPane(0) with group panes 0 and 1, so the base page must
		// provide a first tab with at least two groups.
		super(2);
		HomePageGroupPane group = (HomePageGroupPane)getTabPane(0).getGroupPane(0);
		group.addSearchPane(new ARHomePageAddARPane());
		// The two add panes that start an invoice from shipper items or sales-order items are
		// added only for China accounts. Other companies see only the plain add pane.
		if (CompanySettingsUtil.isChinaAccount()) {
			group.addSearchPane(new ARHomePageAddARWithShipperItemsPane());
			group.addSearchPane(new ARHomePageAddARWithSOItemsPane());
		}
		// A null pane paired with a localized string goes into the group ahead of the panes that
		// follow it. The same pattern opens the Sales Tax, Statement and Make Invoice runs below.
		group.addSearchPane(null,AccountingUtil.getString("ARHomePage.AccountingARLeftGroup"));
		group.addSearchPane(new ARHomePageLookupSearchPane());
		group.addSearchPane(new ARHomePageByInvoiceSearchPane());
		group.addSearchPane(new ARHomePageSearchInvoiceByIDPane());
		group.addSearchPane(new ARHomePageByDateSearchPane());
		// Switches to the second group of the first tab. The rest of the first-tab panes land
		// there.
		group = (HomePageGroupPane)getTabPane(0).getGroupPane(1);
		group.addSearchPane(null,AccountingUtil.getString("ARHomePage.SalesTax"));
		group.addSearchPane(new ARHomePageSearchSalesTaxByShippedDate());
		group.addSearchPane(null,AccountingUtil.getString("ARHomePage.Statement"));
		group.addSearchPane(new ARHomePageLookupStatementPane());
		group.addSearchPane(new ARHomePageAllStatementsSearchPane());
		group.addSearchPane(new ARHomePageLookupStatementByBillToPane());
		group.addSearchPane(null,AccountingUtil.getString("ARHomePage.MakeInvoice"));
		group.addSearchPane(new ARHomePageShipperSearchPane());
		group.addSearchPane(new ARHomePageSearchARAPbyTrackingOrVendorInvoicePane());
		group.addSearchPane(new ARHomePageSearchLockedCustomer());

		//Add report tab
		HomePageGroupPane reportGBP;
		// The Reports tab is created with arguments 1 and 2, and group panes 0 and 1 are both read
		// from it. Group 0 gets six report panes and group 1 gets two.
		HomePageTabPane reportBTP = new HomePageTabPane(1,2);
		reportGBP = (HomePageGroupPane)reportBTP.getGroupPane(0);
		// The tab is registered before its group is filled. The group is still filled afterwards
		// through the reference fetched from the same tab pane.
		addTabPane(reportBTP, AccountingUtil.getString("ARHomePage.Reports"));
		reportGBP.addSearchPane(new ARHomePageAllSearchPane());
		reportGBP.addSearchPane(new ARHomePageOpenSearchPane());
		reportGBP.addSearchPane(new ARHomePageDueSearchPane());
		reportGBP.addSearchPane(new ARHomePageAgingSearchPane());
		reportGBP.addSearchPane(new ARHomePageSalesMarginSearchPane());
		reportGBP.addSearchPane(new ARHomePageMonthReportByCustomerID());
		reportGBP = (HomePageGroupPane)reportBTP.getGroupPane(1);
		reportGBP.addSearchPane(new ARHomePageZipCodeTaxSearchPane());
		reportGBP.addSearchPane(new ARHomePageARItemByPartAndDateSearchPane());

		//Control
		HomePageTabPane controlBTP = new HomePageTabPane(1,1);
		HomePageGroupPane controlGBP;
		controlGBP = (HomePageGroupPane)controlBTP.getGroupPane(0);
		// The Control tab holds the add, lookup and search panes for ARBP records under one
		// labeled entry.
		addTabPane(controlBTP, AccountingUtil.getString("ARHomePage.Control"));
		controlGBP.addSearchPane(null,AccountingUtil.getString("ARHomePage.ARBP"));
		controlGBP.addSearchPane(new ARHomePageAddARBPPane());
		controlGBP.addSearchPane(new ARBPHomePageLookupPane());
		controlGBP.addSearchPane(new ARBPHomePageSearchPane());
		controlGBP.addSearchPane(new ARBPHomePageALLSearchPane());

		//Print
		HomePageTabPane printBTP = new HomePageTabPane(1,1);
		HomePageGroupPane printGBP;
		printGBP = (HomePageGroupPane)printBTP.getGroupPane(0);
		addTabPane(printBTP, AccountingUtil.getString("ARHomePage.Print"));
		printGBP.addSearchPane(new ARHomePagePrintMyPOListSearchPane());
		printGBP.addSearchPane(new ARHomePagePrintARByIDSearchPane());
		// The page title is set from a resource key. The call sits between the Print and Audit tab
		// setup.
		this.setTitle(AccountingUtil.getString("ARHomePage.Title"));

		//Audit
		HomePageTabPane auditBTP = new HomePageTabPane(1,1);
		HomePageGroupPane auditGBP;
		auditGBP = (HomePageGroupPane)auditBTP.getGroupPane(0);
		// The Audit tab pairs the AR audit search with the search for invoices without tracking
		// numbers.
		addTabPane(auditBTP, AccountingUtil.getString("ARHomePage.Audit"));
		auditGBP.addSearchPane(new ARHomePageAuditSearchPane());
		auditGBP.addSearchPane(new ARHomePageAuditTrackingNumberSearchPane());
	}
}
