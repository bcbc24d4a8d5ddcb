/*
 * Builds the credit memo home page: the first group of its first tab holds the two add entries,
 * the memo lookup and search panes, an ID search and the pane for RMA receivers without a credit
 * memo, while the second group holds date searches for memo items and for memos.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.ware.receiving.HomePageRmaReceiverWithoutCmPane;

/**
 * CM Home Page
 */
public class CMHomePage extends BaseHomePage {
  /**
   * constructor
   * 
   */
  public CMHomePage() {
  	super(2);
    HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
    group.addSearchPane(new CMHomePageAddCMPane());
    group.addSearchPane(new CMHomePageAddCMWithoutInvoicePane());
    group.addSearchPane(null, AccountingUtil.getString("CMHomePage.AccountingCM"));
    // Lookup and search panes are bundled into one MulHomePage so they take a single entry in the
    // group.
    MulHomePage soLSPane = new MulHomePage();
    soLSPane.add(new CMHomePageLookUpPane());
    soLSPane.add(new CMHomePageSearchPane());
    group.addSearchPane(soLSPane);
    group.addSearchPane(new CMHomePageByIDSearchPane());
    group.addSearchPane(new HomePageRmaReceiverWithoutCmPane());
	/**
	 * Search CM Item
	 */
	group = this.getTabPane(0).getGroupPane(1);
    group.addSearchPane(null, AccountingUtil.getString("CMHomePage.SearchCMItem"));
    group.addSearchPane(new CMHomePageByDateSearchCMItemPane());
    group.addSearchPane(null, AccountingUtil.getString("CMHomePage.SearchCM"));
    group.addSearchPane(new CMHomePageByDateSearchCMPane());
    this.setTitle(AccountingUtil.getString("CMHomePage.CreditMemo"));
  }
}
