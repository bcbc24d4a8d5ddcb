/*
 * Builds the accounts payable home page. Its first tab holds add, lookup and receiver search panes
 * split over two group panes. Four more tabs are added, in order: reports, sales commission, print
 * and audit, each filled with search panes in a fixed order. One extra add pane appears only for
 * China accounts.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARHomePageCommissionSearchPane;
import com.obriren.bb2.gui.acc.ar.ARHomePageSalesCodeCommissionSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePageVendorAmountPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class APHomePage extends BaseHomePage
{
  public APHomePage()
  {
    // The first tab is read below for group panes 0 and 1.
    super(2);
    HomePageGroupPane group = getTabPane(0).getGroupPane(0);
    group.addSearchPane(new APHomePageAddAPPane());
    
    // Adds the receiver-items add pane only when the company setting marks a China account.
    if (CompanySettingsUtil.isChinaAccount())
    {
      group.addSearchPane(new APHomePageAddAPWithReceiverItemsPane());
    }
    
    // Calls that pass null with a localized string sit between groups of panes, each one ahead of
    // the panes that follow it.
    group.addSearchPane(null, AccountingUtil.getString("APHomePage.AccountingAPLeftGroup"));
    group.addSearchPane(new APHomePageLookupSearchPane());
    group.addSearchPane(new APHomePageByAPSearchPane());
    group.addSearchPane(new APHomePageByDateSearchPane());

    group = getTabPane(0).getGroupPane(1);
    group.addSearchPane(null, AccountingUtil.getString("APHomePage.AccountingAPRightGroup"));
    group.addSearchPane(new APHomepageSearchAPByIDPane());
    group.addSearchPane(new APHomepageLookupStatmentByIDPane());
    group.addSearchPane(null, AccountingUtil.getString("APHomePage.Receiver"));
    group.addSearchPane(new APHomePageSearchReceiverWithoutPayable());
    group.addSearchPane(new APHomePageSearchTempReceiverWithoutPayableRecordPane());
    group.addSearchPane(new APHomeSearchPayablebyVendorInvoice());
    
    
    // The reports tab uses group panes 0 and 1: open, due, aging and tax reports on one side, and
    // vendor purchase amounts on the other.
    HomePageTabPane reportPane = new HomePageTabPane(1, 2);
    addTabPane(reportPane, AccountingUtil.getString("APHomePage.Reports"));
    group = reportPane.getGroupPane(0);
    group.addSearchPane(new APHomePageOpenSearchPane());
    group.addSearchPane(new APHomePageDueSearchPane());
    group.addSearchPane(new APHomePageAgingSearchPane());
    group.addSearchPane(new APHomePageZipCodeTaxSearchPane());
    
    group = reportPane.getGroupPane(1);
    group.addSearchPane(null, AccountingUtil.getString("APHomePage.VendorPurchases"));
    group.addSearchPane(new PurchaseOrderHomePageVendorAmountPane());
    
    HomePageTabPane salescommissionPane = new HomePageTabPane(1, 1);
    addTabPane(salescommissionPane,AccountingUtil.getString("ARHomePage.SearchCommission") );
    group = salescommissionPane.getGroupPane(0);
    group.addSearchPane(new ARHomePageCommissionSearchPane());
    group.addSearchPane(new ARHomePageSalesCodeCommissionSearchPane());
    
    // The print tab is filled before it is added, unlike the others. Tab order follows the
    // addTabPane calls, not the order in which tabs are filled.
    HomePageTabPane printPane = new HomePageTabPane(1, 1);
    group = printPane.getGroupPane(0);
    group.addSearchPane(new APHomePagePrintAPByVendorIDSearchPane());    
    addTabPane(printPane,AccountingUtil.getString("APHomePage.Print") );
    // The page title is set here, between the print and audit tabs.
    setTitle(AccountingUtil.getString("APHomePage.Title"));
    
    HomePageTabPane auditPane = new HomePageTabPane(1, 1);
    group = auditPane.getGroupPane(0);
    addTabPane(auditPane,AccountingUtil.getString("ARHomePage.Audit") );
    group.addSearchPane(new APHomePageAuditSearchPane());
  }
}
