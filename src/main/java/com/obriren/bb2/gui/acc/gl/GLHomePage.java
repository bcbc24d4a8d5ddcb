/*
 * Builds the general ledger home page as a series of tabs, each divided into group panes, and adds
 * search panes to those groups in display order. Calls of the form addSearchPane(null, text) add a
 * text entry with no search pane, placed before the panes that follow it. Which tabs and panes
 * appear depends on the accounting configuration fetched through CompanySettingServerActionManager
 * and AccountingServerActionManager. The Details and Control tabs exist only when approval GL is
 * on, and several panes exist only for the CN GL style. Each server-dependent section sits in its
 * own try block, so a ServerActionException is shown to the user and building continues with the
 * next section.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingInfoDocumentByFiscalYearHomePage;
import com.obriren.bb2.gui.acc.AccountingSearchBackUpDocumentHomePage;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.GLHomePageLookUpTransForAP;
import com.obriren.bb2.gui.acc.GLHomePageLookUpTransForAR;
import com.obriren.bb2.gui.acc.ProfitLossSearchBackUpDocumentHomePage;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.manage.ManagementHomePageAccountingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageCreateScrapGlSearchPane;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageScrappedGlSearchPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class GLHomePage extends BaseHomePage {

	public GLHomePage() {
		// The first tab is then reached through getTabPane(0), and its groups 0 and 1 are filled
		// below.
		super(2);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		// Group 1
		group.addSearchPane(new GLHomePageAddGLPane());
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.GeneralLedger"));
		group.addSearchPane(new GLHomePageSearchPane());
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.Accounting"));
		group.addSearchPane(new GLHomePageSearchGLbyIDPane());
		group.addSearchPane(new GLHomePageLookUpTrans());

		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.2SearchGLCreditDebit"));
		group.addSearchPane(new GLHomepageSearchByCreditDebit());

		// Group 2
		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.CurrentBalanceForSpecifiedGLAccount"));
		group.addSearchPane(new GLHomePageSearchBalance());
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.CurrentBalanceForID"));
		group.addSearchPane(new GLHomePageSearchBalanceForEmployee());
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.2SearchGLTransaction"));

		group.addSearchPane(new GLHomePageSearchGLWithDebitAndDebit());

		group.addSearchPane(new GLHomePageSearchGLByAmount());

		// The search by conditions is offered only for the CN GL style.
		if (GLActionManager.isCNglStyle()) {
			group.addSearchPane(new GLHomePageSearchGLByConditions());
		}

		// When approval GL is on, the Details tab is added first and then filled step by step. If
		// an exception is thrown partway through, the tab keeps whatever panes were added before
		// the failure.
		try {
			if (CompanySettingServerActionManager.getInstance()
					.getAccountingConfiguration().isUseApprovalGl()) {
				// group 1
				HomePageTabPane dealPane = new HomePageTabPane(1, 2);
				addTabPane(dealPane, AccountingUtil
						.getString("GLHomePage.Details"));
				group = dealPane.getGroupPane(0);
				group.addSearchPane(null, AccountingUtil
						.getString("GLHomePage.ApprovalGeneralLedger"));
				group.addSearchPane(new GLHomepageApprovalGeneralLedgerPane());
				group.addSearchPane(null, AccountingUtil
						.getString("GLHomePage.CancelGeneralLedger"));
				group.addSearchPane(new GLHomepageCancelGeneralLedgerPane());
				// Post and cancel-post panes additionally require post GL. Carry-over and monthly
				// closing each have their own condition.
				if (CompanySettingServerActionManager.getInstance()
						.getAccountingConfiguration().isUsePostGl()) {
					group.addSearchPane(null, AccountingUtil
							.getString("GLHomePagePostGLPane.postGL"));
					group.addSearchPane(new GLHomePagePostGLPane());
					group
							.addSearchPane(null, AccountingUtil
									.getString("GLHomePageCancelPostGLPane.title"));
					group.addSearchPane(new GLHomePageCancelPostGLPane());
				}
				if (CompanySettingServerActionManager.getInstance()
						.getAccountingConfiguration().isUseCarryOverPL()) {
					group.addSearchPane(new GLHomePageOverCarryPLPane());
				}
				// Monthly closing depends on the current fiscal year using accounting periods, not
				// on the company configuration.
				if (AccountingServerActionManager.getInstance()
						.isCurrentFYUseAccountingPeriod()) {
					group.addSearchPane(new GLHomePageMonthlyClosingEntryPane());
				}

				// The second group of the Details tab is filled only when journal accounts are on;
				// otherwise it stays empty.
				if (CompanySettingServerActionManager.getInstance()
						.getAccountingConfiguration().isUseJournalAccount()) {
					// group 2
					group = dealPane.getGroupPane(1);
					group.addSearchPane(null, AccountingUtil
							.getString("GLHomePage.SearchBankCashStatement"));
					group.addSearchPane(new GLHomePageSearchJounalEntry());
					group
							.addSearchPane(null, AccountingUtil
									.getString("GLHomePage.SearchDetailGLTranaction"));
					group
							.addSearchPane(new GLHomePageDetailAccountTransaction());
					group
							.addSearchPane(null, AccountingUtil
									.getString("GLHomePageSearchJounalEntry.searchCategoriesGL"));
					group
							.addSearchPane(new GLHomePageCategoriesGLTransaction());
					group.addSearchPane(null, AccountingUtil
							.getString("GLHomePageSearchJounalEntry.AccountBalance"));
					group.addSearchPane(new GLHomePageSearchAllBalance());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// Three group panes are used: chart of accounts, other lists, and GL lookups.
		HomePageTabPane reportPane = new HomePageTabPane(1, 3);
		addTabPane(reportPane, AccountingUtil.getString("GLHomePage.Reports"));

		// group 1
		group = reportPane.getGroupPane(0);
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.ChartofAccounts"));
		group.addSearchPane(new GLHomePageChartOfAccountsPane());
		group.addSearchPane(new GLHomePageCompanyUnitChartOfAccountsPane());
		// The GL category and system GL type panes appear only when the configured GL style equals
		// Constant.GLStyle.CNSTYLE.
		try {
			if (CompanySettingServerActionManager.getInstance()
					.getAccountingConfiguration().getGlStyle().equals(
							Constant.GLStyle.CNSTYLE)) {
				group.addSearchPane(null, CompanySettingsUtil
						.getString("CompanySettingHomePage.GLCategory"));
				group.addSearchPane(new AllGLCategorySearchPane());
				group.addSearchPane(null, AccountingUtil
						.getString("GLHomePage.SystemGLType"));
				group.addSearchPane(new AllAutoGLApprovedBySearchPane());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// group 2
		group = reportPane.getGroupPane(1);
		group.addSearchPane(null, AccountingUtil
				.getString("GLHomePage.Others"));
		group.addSearchPane(new GLHomePageTransactionTypesPane());
		group.addSearchPane(null, QualityUtil
				.getString("NcrHomePage.SearchNCRstoCreateScrapGL"));
		group.addSearchPane(new NcrHomePageCreateScrapGlSearchPane());
		group.addSearchPane(new NcrHomePageScrappedGlSearchPane());

		// group 3
		group = reportPane.getGroupPane(2);
		// New instances of the lookup panes shown on the first tab are placed here as well,
		// together with the AP and AR lookups.
		group.addSearchPane(new GLHomePageSearchGLbyIDPane());
		group.addSearchPane(new GLHomePageLookUpTrans());
		group.addSearchPane(new GLHomePageLookUpTransForAP());
		group.addSearchPane(new GLHomePageLookUpTransForAR());

		HomePageTabPane categoryPane = new HomePageTabPane(1, 1);
		addTabPane(categoryPane, AccountingUtil
				.getString("GLHomePage.AccountCategory"));
		group = categoryPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageBalanceSheetAccountCategoryPane());
		group.addSearchPane(new GLHomePageProfitLossAccountCategoryPane());
		group.addSearchPane(new GLHomePageAccountCategoryPane());
		group.addSearchPane(new GLHomePageAccountCategoryReportPane());

		// addInfoCenterTab returns the group that the following fiscal-year and backup document
		// panes are added to.
		group = addInfoCenterTab(this, new ManagementHomePageAccountingPane());
		group.addSearchPane(new AccountingInfoDocumentByFiscalYearHomePage());
		group.addSearchPane(new AccountingSearchBackUpDocumentHomePage());
		group.addSearchPane(new ProfitLossSearchBackUpDocumentHomePage());

		HomePageTabPane overCarryingPane = new HomePageTabPane(1, 1);
		addTabPane(overCarryingPane, AccountingUtil
				.getString("GLHomePage.Overcarrying"));
		group = overCarryingPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageDealwithVariancePane());
		group.addSearchPane(new GLHomePageAuditExchangePane());

		HomePageTabPane inWipLogPane = new HomePageTabPane(1, 1);
		addTabPane(inWipLogPane, AccountingUtil
				.getString("GLHomePage.InWipLog"));
		group = inWipLogPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageWOItemInWipListReportPane());
		group.addSearchPane(new GLHomePageWOItemInWipLogReportPane());

		// The Control tab is checked in its own try block, so a server failure here does not
		// affect any tab built earlier.
		try {
			AccountingConfigurationVO config = CompanySettingServerActionManager
					.getInstance().getAccountingConfiguration();
			if (config.isUseApprovalGl()) {
				HomePageTabPane controlPane = new HomePageTabPane(1, 1);
				addTabPane(controlPane, AccountingUtil
						.getString("GLHomePage.Control"));
				group = controlPane.getGroupPane(0);
				group.addSearchPane(new GLHomePageAddGLApprovalPane());
				group.addSearchPane(new GLHomePageSearchAllGLApprovalPane());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// The page title reuses the same resource string as the General Ledger heading on the
		// first tab.
		this.setTitle(AccountingUtil.getString("GLHomePage.GeneralLedger"));
	}

}
