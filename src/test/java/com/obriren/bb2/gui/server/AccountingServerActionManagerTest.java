/*
 * Drives AccountingServerActionManager against a server that TestServer starts once for the class,
 * covering the chart of accounts, ledger entries and their posting, receivables, payables, aging,
 * assets, budgets, prepays, statements and document backups. The static helpers build what the
 * screens would send: accounts, addresses, an open fiscal year with monthly periods, balanced
 * ledger entries, payables, invoices, receivers and reviewed sales orders. The tests do not clean
 * up after themselves, so numbers and ids come from System.nanoTime to keep runs and tests from
 * colliding. All tests share one server and its company settings, and accountingSetup fills in
 * what the AR and AP jobs need before those tests use them. Tests that log in as another user or
 * change a company setting restore admin or the old value in a finally block, so later tests see
 * the usual state.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.ArPaymentRunItemAgent;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common.ExpenseItemPK;
import com.obriren.bb2.common.ExpenseItemVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.common.GlFiscalYearBudgetVO;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.InvoiceAgingItemListResult;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.MultiLanguageAccountsChartPK;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemUI;
import com.obriren.bb2.gui.acc.ar.ARInvoiceUI;
import com.obriren.bb2.gui.acc.ar.ARPastDueListUIInfoPane;
import com.obriren.bb2.gui.acc.asset.AssetHomePageAllSearchPane;
import com.obriren.bb2.gui.acc.dm.UWMakeRTVDMDescriptionPane;
import com.obriren.bb2.gui.acc.asset.AssetListUI;
import com.obriren.bb2.gui.acc.asset.DepreciateTable;
import com.obriren.bb2.gui.acc.gl.PostGeneralLedgerTable;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryActionManager;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryUI;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.manage.BalanceSheetReportTreeTable;
import com.obriren.bb2.gui.manage.GeneralLeaderPane;
import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.gui.manage.BalanceSheetPane;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.manage.BalanceSheetSBSPrintGenerator;
import com.obriren.bb2.gui.company.acc.setup.AddFiscalYearUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.math.BigDecimal;
import java.nio.file.Files;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.ApPrepayItemVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.acc.AccountingInfoDocumentByFiscalYearUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.apcashier.APCheckPrintGenerator;
import com.obriren.bb2.gui.acc.apprepay.ApPrepayItemAddUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitActionManager;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPRow;
import com.lowagie.text.pdf.PdfPTable;
import java.lang.reflect.Field;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountPK;
import com.obriren.bb2.common.AssetDepreciateVO;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accounting jobs of gui/acc (chart of accounts, general ledger categories) through
 * AccountingServerActionManager against the running server, then the rules they rest on.
 */
public class AccountingServerActionManagerTest {

	/**
	 * Set once in startServer and set again each time accountingSetup calls startServer; every
	 * helper and test reaches the server through this one instance.
	 */
	private static AccountingServerActionManager manager;
	/**
	 * The language key under which account() stores each account's description, so an account
	 * added here carries a description in the language the company reads.
	 */
	private static String language;

	/**
	 * Runs once before any test of the class; accountingSetup also calls it directly, so it must
	 * stand being run more than once.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// The server has to be up before getInstance, because the manager and the company settings
		// below are read from it.
		TestServer.start();
		manager = AccountingServerActionManager.getInstance();
		// the descriptions are kept under the company's system language; English where it has none
		language = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
		// Both a null and an empty language fall back to English, so the description key is never
		// blank.
		if (language == null || language.length() == 0)
			language = Constant.LanguageCode.EN;
	}

	/**
	 * Appends System.nanoTime in base 36, upper-cased, to the prefix; a nanoTime of 1000000 gives
	 * "LFLS", so unique("GC") would be "GCLFLS". Two calls differ as long as the clock has moved
	 * between them.
	 */
	private static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/**
	 * An account number of at most 8 characters (the pane takes 10), different in each run.
	 */
	private static String uniqueAccount() {
		// 78364164096 is 36 to the 7th, so the remainder has at most seven base-36 digits and the
		// number is at most eight characters with the "A". A child made as parent + "01" then
		// stays within ten characters.
		return "A" + Long.toString(System.nanoTime() % 78364164096L, 36).toUpperCase();
	}

	/**
	 * Turns the exception into the business reason it carries, so a test can compare it with a
	 * BIZReason constant.
	 */
	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * An account as the chart of accounts pane fills it in.
	 */
	private static AccountsChartVO account(String number, String level, String upLevel) {
		// Builds a new value object on every call; callers change its type or sub-type before
		// sending it.
		AccountsChartVO vo = new AccountsChartVO();
		vo.setAccountNumber(number);
		// Level "1" with an empty up-level account makes a root account; level "2" needs the
		// parent's number, otherwise the server refuses it, as
		// chartOfAccountsRefusesDuplicateAndBadLevel shows.
		vo.setLevel(level);
		vo.setUpLevelAccount(upLevel);
		vo.setDescription("account " + number);
		// Every account made here is an asset (AC) on the debit side unless the caller changes it.
		// The balance and statement tests rely on this: a credited account of this kind shows a
		// negative balance.
		vo.setAccountType(Constant.ChartOfAccountType.AC);
		vo.setDebitOrCredit(Constant.DebitOrCredit.DEBIT);
		vo.setDeductable("N");
		// The description must be set before this step, because the multi-language entry copies
		// vo.getDescription() under the key (number, language).
		Set<MultiLanguageAccountsChartVO> descriptions = new HashSet<MultiLanguageAccountsChartVO>();
		descriptions.add(new MultiLanguageAccountsChartVO(new MultiLanguageAccountsChartPK(number, language),
				vo.getDescription()));
		vo.setMultiLanuageDescription(descriptions);
		return vo;
	}

	@Test
	public void chartOfAccountsAddFindUpdateDelete() throws Exception {
		// Every account added stays in the shared chart, so each run needs new numbers; the
		// child's number starts with its parent's.
		String parent = uniqueAccount();
		String child = parent + "01";
		assertFalse(manager.isAccountsExist(parent));
		// addAccountsChart returns the account number it stored, which is what the later tests
		// keep as the account to use.
		assertEquals(parent, manager.addAccountsChart(account(parent, "1", "")));
		assertEquals(child, manager.addAccountsChart(account(child, "2", parent)));
		assertTrue(manager.isAccountsExist(parent));
		assertTrue(manager.isAccountsExist(child));

		// The count for the parent's number takes in both accounts, the parent and the child added
		// under it.
		assertEquals(2, manager.getAccountsChartsByIdCount(parent));
		Collection<AccountsChartVO> found = manager.findAccountsChartsById(parent, 0, 10);
		assertEquals(2, found.size());
		// The parent reports one item once its single child exists.
		assertEquals(1, manager.getAccountsChartByPk(parent).getItems());
		assertTrue(manager.getAllAccountsChartsCount(true) >= 2);

		// Reread from the server so the update sends the stored row, up-level account included.
		AccountsChartVO vo = manager.getAccountsChartByPk(child);
		assertEquals(parent, vo.getUpLevelAccount());
		vo.setDescription("changed");
		assertEquals(child, manager.updateAccountsChart(vo));
		assertEquals("changed", manager.getAccountsChartByPk(child).getDescription());

		// Only the child is deleted; the parent must survive the delete of its sub account.
		manager.deleteAccountChart(child);
		assertFalse(manager.isAccountsExist(child));
		// A deleted account is read back as null, not as an exception.
		assertNull(manager.getAccountsChartByPk(child));
		assertTrue(manager.isAccountsExist(parent));
	}

	/**
	 * Asks for the whole chart in one page (0 to Integer.MAX_VALUE) and looks for the number,
	 * because the list does not come back in a known place for a new account.
	 */
	private static boolean listed(String number, boolean showInactive) throws Exception {
		for (AccountsChartVO vo : manager.findAllAccountsCharts(showInactive, 0, Integer.MAX_VALUE))
			if (number.equals(vo.getAccountNumber()))
				return true;
		return false;
	}

	/**
	 * An account added as the add pane sends it is active; the chart tree and the pickers
	 * (showInactive true) list it also once it is made inactive, the active list then does not.
	 */
	@Test
	public void addedAccountIsActiveAndTheChartListsInactiveOnesToo() throws Exception {
		// A root account with nothing but what the add pane sends; the server is expected to make
		// it active on its own.
		String number = uniqueAccount();
		manager.addAccountsChart(account(number, "1", ""));
		AccountsChartVO vo = manager.getAccountsChartByPk(number);
		assertTrue(vo.isActive());
		assertTrue(listed(number, false));
		// The stored copy is changed and sent back, so the update carries every other field as
		// stored.
		vo.setActive(false);
		manager.updateAccountsChart(vo);
		// With showInactive true the inactive account must still be listed, and with false it must
		// be gone.
		assertTrue(listed(number, true));
		assertFalse(listed(number, false));
	}

	@Test
	public void glLockDatePageOfTheSetupReadsTheLedgerSettings() throws Exception {
		// The ledger settings must exist before the lock date can be set on them.
		assertNotNull(manager.getGS());
		// 31 December 2000, the same lock date the wire transfer and invoice freight tests set
		// before they add entries dated today.
		Date lock = new GregorianCalendar(2000, Calendar.DECEMBER, 31).getTime();
		manager.updateTransactionLockDate(lock);
		// Compared by millisecond value, so any Date subclass the server returns still matches.
		assertEquals(lock.getTime(), manager.getGS().getLockedTransactionDate().getTime());
	}

	@Test
	public void glAddPaneListsTheTransactionTypes() throws Exception {
		// All active types in one page; the list must not be empty, and type J must exist because
		// ledger() books every entry under it.
		Collection<AccountingTransactionTypeVO> types = manager.findAllAccountingTransactionTypes(false, 0, Integer.MAX_VALUE);
		assertFalse(types.isEmpty());
		assertTrue(manager.isTransactionTypeExist(Constant.TransactionType.J));
	}

	@Test
	public void chartImportedFromATemplateBelongsToTheDefaultCompanyUnit() throws Exception {
		// SetupAccountUI's Import sends the checked accounts of the template (here the chart kept,
		// and one more), which replace the chart; the ledger closing of a posting
		// (PostGeneralLedgerExecuter) and so the category reports take the accounts of unit "0"
		ArrayList<AccountsChartVO> accounts = new ArrayList<AccountsChartVO>(manager.findAllAccountsCharts(true, 0, Integer.MAX_VALUE));
		// The import sends the whole current chart plus one new account, since the batch replaces
		// the chart with what it is given.
		String number = uniqueAccount();
		accounts.add(account(number, "1", ""));
		manager.addBatchAccountsChart(accounts);
		assertNotNull(manager.getAccountsChartByPk(number));
		// The check is on company unit "0", the unit the posting and the category reports read
		// accounts from.
		assertTrue(CompanySettingServerActionManager.getInstance().isCompanyUnitAccountExistent(new CompanyUnitAccountPK("0", number)));
	}

	@Test
	public void chartOfAccountsRefusesDuplicateAndBadLevel() throws Exception {
		String number = uniqueAccount();
		// The first add must pass for the second add of the same number to be a duplicate.
		manager.addAccountsChart(account(number, "1", ""));
		try {
			manager.addAccountsChart(account(number, "1", ""));
			fail("second account " + number);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ACCOUNT_NUMBER_ALREADY_EXIST, reason(e));
		}
		// A new number at level 2 with an empty up-level account gets a different reason than a
		// duplicate, so each call carries only one fault.
		try {
			manager.addAccountsChart(account(uniqueAccount(), "2", ""));
			fail("level 2 without a parent");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG, reason(e));
		}
	}

	@Test
	public void glCategoryAddFindUpdateDelete() throws Exception {
		// A category needs existing debit and credit accounts, so two new root accounts are added
		// first.
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		String id = unique("GC");
		// The id comes from unique(), so it must not exist before the add.
		assertFalse(manager.isGLCategoryExist(id));
		GeneralLedgerCategoryVO gl = new GeneralLedgerCategoryVO();
		gl.setId(id);
		gl.setName("category " + id);
		gl.setGlType("GL");
		gl.setDebitAccounts(debit);
		gl.setCreditAccounts(credit);
		assertEquals(id, manager.addGLCategory(gl).getId());
		assertTrue(manager.isGLCategoryExist(id));
		// No ledger entry uses the new category yet, so it must not count as used.
		assertFalse(manager.isGLCategoryUsed(id));
		// getAllGlCategories returns the number of categories, at least the one just added.
		assertTrue(manager.getAllGlCategories() >= 1);
		assertTrue(manager.findAllGLCategories(0, 1000).size() >= 1);
		// the All GL Category list heads the debit accounts column with the debit label
		com.obriren.bb2.gui.acc.gl.GLCategoryListUI list = (com.obriren.bb2.gui.acc.gl.GLCategoryListUI) new com.obriren.bb2.gui.acc.gl.AllGLCategorySearchPane().getSearchResultUI();
		assertEquals(com.obriren.bb2.gui.company.CompanySettingsUtil.getString("AddGLCategoryPane.debitAccount"),
				list.createTable().getColumnByName("bb2.debitAccounts").getDisplayName());

		// Reread from the server, so the update below sends the stored version.
		gl = manager.getGLCategoryById(id);
		assertEquals(debit, gl.getDebitAccounts());
		gl.setName("changed");
		assertEquals("changed", manager.updateGLCategory(gl).getName());
		assertEquals("changed", manager.getGLCategoryById(id).getName());

		// After the delete the id is free; the same object is then reused with a new id for the
		// refusal check.
		manager.deleteGLCategoryById(id);
		assertFalse(manager.isGLCategoryExist(id));

		// A new id and a debit account that was never added, so the only fault left is the unknown
		// account, which the server reports as GENERAL_LEDGER_NOT_EXIST.
		gl.setId(unique("GC"));
		gl.setDebitAccounts(unique("NOACC"));
		try {
			manager.addGLCategory(gl);
			fail("category with an unknown account");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.GENERAL_LEDGER_NOT_EXIST, reason(e));
		}
	}

	@Test
	public void arWithoutShipperOfCustomerWithoutCurrencyTakesCompanyCurrency() throws Exception {
		// accountingSetup returns the company's currency, which the invoice must fall back to.
		String currency = accountingSetup();
		String customerId = unique("CU");
		CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
		customer.setId(customerId);
		customer.setName("customer " + customerId);
		// A new customer for each run, so the currency change below touches no other test's
		// address.
		AddressServerActionManager.getInstance().addCustomerVendorAddress(customer);
		// the customer's currency cleared in the address update
		customer = AddressServerActionManager.getInstance().getCustomerVendorAddressById(customerId);
		// Cleared on the stored address, so the add of the receivable sees a customer with an
		// empty currency.
		customer.setCurrency("");
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(customer);
		String credit = uniqueAccount();
		manager.addAccountsChart(account(credit, "1", ""));

		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setCreditAccount(credit);
		// addARWithoutShipper returns the new invoice number, which is read back at once.
		AccountsReceivableVO found = manager.findARByPk(manager.addARWithoutShipper(vo));
		assertEquals(currency, found.getCurrency());
		// the update screen's Finish
		manager.updateAR(found);
	}

	@Test
	public void arWithoutShipperAddFindUpdateDelete() throws Exception {
		// The company needs its AR prefix, settings, fiscal year and currency accounts before any
		// receivable can be added.
		accountingSetup();
		String customerId = unique("CU");
		CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
		customer.setId(customerId);
		customer.setName("customer " + customerId);
		AddressServerActionManager.getInstance().addCustomerVendorAddress(customer);
		String credit = uniqueAccount();
		manager.addAccountsChart(account(credit, "1", ""));

		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setCustomerPoNumber("PO " + customerId);
		vo.setCreditAccount(credit);
		// The receivable is numbered by the server; the number is all the test keeps.
		String arNumber = manager.addARWithoutShipper(vo);
		assertNotNull(arNumber);

		// The stored receivable must keep the customer and credit account it was added with.
		AccountsReceivableVO found = manager.findARByPk(arNumber);
		assertEquals(customerId, found.getCustomerId());
		assertEquals(credit, found.getCreditAccount());
		// The update goes through the stored object, so the contact change is the only difference.
		found.setContact("CHANGED");
		manager.updateAR(found);
		assertEquals("CHANGED", manager.findARByPk(arNumber).getContact());

		// deleteAR takes the whole object, not the number; the number is then read back as null.
		manager.deleteAR(found);
		assertNull(manager.findARByPk(arNumber));
	}

	@Test
	public void invoiceOfACompanyWithoutArPrefixCanBeUpdated() throws Exception {
		accountingSetup();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(credit, "1", ""));
		AccountsReceivableVO vo = new AccountsReceivableVO();
		// A new customer in the company's currency from address().
		vo.setCustomerId(address("CU"));
		vo.setCreditAccount(credit);
		// no screen sets the company's AR prefix: the invoice is numbered with the default one
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// The current settings are read so the old prefix can be put back afterwards.
		CompanyVO co = settings.getCompanySettings();
		String prefix = co.getArPrefix();
		// An empty prefix makes the server number the invoice with its default prefix.
		co.setArPrefix("");
		settings.updateCompanySettings(co);
		String arNumber;
		try {
			// The add runs inside try so the prefix is restored even when it fails; arNumber is
			// only used after a successful add.
			arNumber = manager.addARWithoutShipper(vo);
		} finally {
			// Reread before the restore, so the update starts from the stored settings and not
			// from the copy already sent.
			co = settings.getCompanySettings();
			co.setArPrefix(prefix);
			settings.updateCompanySettings(co);
		}
		// UpdateInvoiceExecuter takes invoice numbers starting with "I" only
		AccountsReceivableVO ar = manager.findARByPk(arNumber);
		ar.setContact("CHANGED");
		// The update must succeed on an invoice numbered with the default prefix.
		manager.updateAR(ar);
		assertEquals("CHANGED", manager.findARByPk(arNumber).getContact());
	}

	@Test
	public void arNeedsAnAssetExpenseOrLiabilityAccount() throws Exception {
		// No accountingSetup here: the server must refuse the account type before it needs
		// anything of the company's setup.
		String customerId = unique("CU");
		CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
		customer.setId(customerId);
		customer.setName("customer " + customerId);
		AddressServerActionManager.getInstance().addCustomerVendorAddress(customer);
		String revenue = uniqueAccount();
		AccountsChartVO account = account(revenue, "1", "");
		// A revenue (RN) account as the receivable's credit account, the case the server must
		// refuse.
		account.setAccountType(Constant.ChartOfAccountType.RN);
		manager.addAccountsChart(account);
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customerId);
		vo.setCreditAccount(revenue);
		try {
			manager.addARWithoutShipper(vo);
			fail("AR on a revenue account");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ILLEGAL_ACCOUNT_NUMBER, reason(e));
		}
	}

	/**
	 * A customer or vendor address; it takes the company's currency.
	 */
	private static String address(String prefix) throws Exception {
		// The empty currency means the address gets no currency of its own and so takes the
		// company's.
		return address(prefix, "");
	}

	/**
	 * A customer or vendor address in the currency given (blank for the company's).
	 */
	private static String address(String prefix, String currency) throws Exception {
		currency();
		// Each address gets a new id so tests never share a customer or vendor.
		String id = unique(prefix);
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("address " + id);
		// The add sends no currency, so a currency other than the company's is set by a separate
		// update of the stored address.
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vo);
		// Only a non-empty currency triggers the update; an empty one leaves the address as added.
		if (currency.length() > 0) {
			vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
			vo.setCurrency(currency);
			AddressServerActionManager.getInstance().updateCustomerVendorAddress(vo);
		}
		return id;
	}

	/**
	 * The company's currency (TestServer gives a new company one).
	 */
	private static String currency() throws Exception {
		// Read fresh from the server on every call, so a change of the company's currency shows at
		// once.
		return CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency();
	}

	/**
	 * An open fiscal year over today with a period for each month, as AddFiscalYearUI makes it by
	 * default, where there is none yet; returns its name.
	 */
	public static String openFiscalYear() throws Exception {
		// Looks up the fiscal year that holds today; null means none exists yet and one has to be
		// made.
		FiscalYearSettingsVO fy = manager.findFiscalYearSettingsByDate(new Date());
		boolean added = fy == null;
		// A new year runs from 1 January to 31 December 23:59:59 of the current calendar year,
		// named by the year, and open.
		if (added) {
			Calendar c = Calendar.getInstance();
			fy = new FiscalYearSettingsVO();
			fy.setFy(String.valueOf(c.get(Calendar.YEAR)));
			fy.setStartDate(new GregorianCalendar(c.get(Calendar.YEAR), Calendar.JANUARY, 1).getTime());
			fy.setEndDate(new GregorianCalendar(c.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59).getTime());
			fy.setStatus("OPEN");
		} else if (manager.getGlMonthByFyNumberCount(fy.getFy()) > 0) {
			return fy.getFy();
		}
		// Walks from the year's start a month at a time while the start is before the year's end.
		// From 1 January this gives twelve periods: 1 January to 31 January 23:59:59, up to 1
		// December to 31 December 23:59:59, and the loop stops at the next 1 January.
		Set<GlMonthVO> months = new HashSet<GlMonthVO>();
		Calendar month = Calendar.getInstance();
		month.setTime(fy.getStartDate());
		while (month.getTime().before(fy.getEndDate())) {
			GlMonthVO vo = new GlMonthVO();
			vo.setFy(fy.getFy());
			vo.setStartMonth(month.getTime());
			// The calendar moves to the next period's start before the end is set, so the end is
			// derived from the start that follows.
			month.add(Calendar.MONTH, 1);
			// One second before the next period starts, so periods do not overlap and no second of
			// the year falls between two of them.
			vo.setEndMonth(new Date(month.getTimeInMillis() - 1000));
			// The period's year-month key comes from its start date, the form the other tests pass
			// as month.
			vo.setMonthYear(YearMonthManager.getYearMonth(vo.getStartMonth()));
			vo.setStatus("OPEN");
			months.add(vo);
		}
		fy.setAcctPeriod(months);
		// A failure here is taken as another test having made the year at the same moment; the
		// assert then requires that periods exist.
		try {
			if (added)
				manager.addFiscalYearSettings(fy);
			else
				manager.updateFiscalYearSettings(fy);
		} catch (ServerActionException e) {
			// made by a test running beside this one
			assertTrue(manager.getGlMonthByFyNumberCount(fy.getFy()) > 0);
		}
		// The name of the year, whether it was found, updated or added.
		return fy.getFy();
	}

	/**
	 * A ledger entry as the debit/credit pane fills it in: one debit line and one credit line.
	 */
	private static GeneralLedgerVO ledger(String addressId, String debitAccount, String creditAccount,
			BigDecimal debit, BigDecimal credit) throws Exception {
		// Each entry is a journal (type J) dated now, with one debit line numbered 1 and one
		// credit line numbered 2; the caller chooses whether the amounts balance.
		GeneralLedgerVO gl = new GeneralLedgerVO();
		gl.setCustomerId(addressId);
		gl.setTransactionType(Constant.TransactionType.J);
		gl.setTransactionDate(new Date());
		gl.setDescription("entry " + addressId);
		AccountDebitVO d = new AccountDebitVO();
		// The line keys differ (1 and 2), so the two lines never compare equal as keys.
		d.setPk(new AccountCreditDebitPK(Integer.valueOf(1), ""));
		d.setAccountNumber(debitAccount);
		d.setDebit(debit);
		// The original amount is set equal to the amount, as for a line in the company's own
		// currency.
		d.setOriginalDebit(debit);
		// Sets of Object, because the value object takes untyped sets of lines; callers cast each
		// line back to AccountDebitVO or AccountCreditVO.
		Set<Object> debits = new HashSet<Object>();
		debits.add(d);
		gl.setAccountDebit(debits);
		AccountCreditVO c = new AccountCreditVO();
		c.setPk(new AccountCreditDebitPK(Integer.valueOf(2), ""));
		c.setAccountNumber(creditAccount);
		c.setCredit(credit);
		c.setOriginalCredit(credit);
		Set<Object> credits = new HashSet<Object>();
		credits.add(c);
		gl.setAccountCredit(credits);
		return gl;
	}

	@Test
	public void generalLedgerAddFindUpdate() throws Exception {
		// Entries dated today need an open period that holds today.
		openFiscalYear();
		String addressId = address("GL");
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		BigDecimal ten = new BigDecimal("10.00");
		// Two balanced entries of 10.00 each on the same pair of accounts for one new address.
		String first = manager.addNewGeneralLedger(ledger(addressId, debit, credit, ten, ten));
		String second = manager.addNewGeneralLedger(ledger(addressId, debit, credit, ten, ten));
		assertNotNull(first);
		// Each add returns its own transaction number.
		assertFalse(first.equals(second));

		// Both entries belong to the new address, so counts by that id are exactly 2.
		assertEquals(2, manager.getGLCountById(addressId));
		assertEquals(2, manager.findGLById(addressId, 0, 10).size());
		// GLHomePageSearchPane (2 Search), the account picked, to today as picked on the calendar
		assertEquals(2, manager.getGeneralLedgerCountByDate("0", debit, ClientUtil.getMonthFirstDay(),
				ClientUtil.getRoundDate(new Date()), null, null, null));
		assertTrue(manager.isTransactionExist(first));

		// Read back whole, its single debit and credit lines included.
		GeneralLedgerVO gl = manager.getGeneralLedgerByPk(first);
		assertEquals(addressId, gl.getCustomerId());
		assertEquals(1, gl.getAccountDebit().size());
		assertEquals(1, gl.getAccountCredit().size());
		gl.setDescription("CHANGED");
		// The update returns the transaction number of the entry it changed.
		assertEquals(first, manager.updateGeneralLedger(gl));
		assertEquals("CHANGED", manager.getGeneralLedgerByPk(first).getDescription());

		// marking an entry in error is for the approvers of ledger entries only
		try {
			// The logged-in admin is not an approver of ledger entries, so marking the second
			// entry in error is refused with GENERAL_LEDGER_APPROVAL_NOT_EXIST.
			manager.errorGeneralLedger(second, false);
			fail("not an approver");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, reason(e));
		}
	}

	/**
	 * Bounded at 60 seconds, so a pane that blocks cannot hang the run.
	 */
	@Test(timeout = 60000)
	public void glPrintSettingPaneTakesTheEntryWhoseNumberIsTypedIn() throws Exception {
		// GLDetailUI's print, another entry's number typed in its settings pane
		openFiscalYear();
		String addressId = address("GLP");
		// addAccountsChart returns the stored number, so the accounts are kept straight from the
		// add.
		String debit = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		String credit = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		String first = manager.addNewGeneralLedger(ledger(addressId, debit, credit, BigDecimal.ONE, BigDecimal.ONE));
		String second = manager.addNewGeneralLedger(ledger(addressId, debit, credit, BigDecimal.TEN, BigDecimal.TEN));
		// The detail screen shows the first entry, and its print settings pane starts from it.
		com.obriren.bb2.gui.acc.gl.GLDetailUI ui = new com.obriren.bb2.gui.acc.gl.GLDetailUI(false);
		ui.setVO(manager.getGeneralLedgerByPk(first));
		// The second argument is false in both constructors.
		com.obriren.bb2.gui.acc.gl.GLPrintSettingPane pane = new com.obriren.bb2.gui.acc.gl.GLPrintSettingPane(ui, false);
		((JTextField) ((javax.swing.JPanel) pane.getComponent(0)).getComponent(1)).setText(second);
		// The input check must pass for a number that exists, and the data then has to be the
		// typed entry, not the one on screen.
		assertTrue(pane.checkInputAndGetData());
		assertEquals(second, ((GeneralLedgerVO) pane.getData()).getTransactionNumber());
	}

	@Test
	public void exchangeAuditPreviewListsRatedCurrencyAndLeavesOutOneWithoutARate() throws Exception {
		// GLHomePageAuditExchangePane for this month, then OK in AuditExchangeCurrencyDialog with an
		// audit rate for one of two foreign currencies on audited accounts
		openFiscalYear();
		Thread.sleep(6500); // past the reload window of the temp ledger rows
		// Two new currency codes, one to be given an audit rate and one left without.
		String rated = unique("FX");
		String unrated = unique("FY");
		for (String code : new String[] { rated, unrated }) {
			com.obriren.bb2.common.CurrencyVO currency = new com.obriren.bb2.common.CurrencyVO();
			currency.setCurrency(code);
			CompanySettingServerActionManager.getInstance().addCurrency(currency);
		}
		AccountsChartVO audited = account(uniqueAccount(), "1", "");
		// Both accounts are marked for foreign currency audit, so only the rate decides which line
		// the preview takes.
		audited.setAuditForeignCurrency(true);
		String debit = manager.addAccountsChart(audited);
		audited = account(uniqueAccount(), "1", "");
		audited.setAuditForeignCurrency(true);
		String credit = manager.addAccountsChart(audited);
		GeneralLedgerVO gl = ledger(address("AU"), debit, credit, BigDecimal.TEN, BigDecimal.TEN);
		((AccountDebitVO) gl.getAccountDebit().iterator().next()).setCurrency(rated);
		((AccountCreditVO) gl.getAccountCredit().iterator().next()).setCurrency(unrated);
		manager.addNewGeneralLedger(gl);
		java.util.HashMap<String, BigDecimal> rates = new java.util.HashMap<String, BigDecimal>();
		// Only the rated currency gets a rate (0.8); the other is left out of the map.
		rates.put(rated, new BigDecimal("0.8"));
		List<String> listed = new ArrayList<String>();
		// The preview for this month, returned as a raw list of ExchangeAuditItemResult rows.
		ArrayList preview = manager.getExchangeRatePreview(YearMonthManager.getYearMonth(new Date()), rates).getList();
		for (Object item : preview)
			listed.add(((com.obriren.bb2.common.ExchangeAuditItemResult) item).getAccountNumber());
		// The debit account, in the rated currency, must be listed; the credit account, whose
		// currency has no rate, must not.
		assertTrue(listed.contains(debit));
		assertFalse(listed.contains(credit));
		// AuditExchangeUI's table, its group rows included, draws every cell
		com.obriren.bb2.gui.acc.gl.ExchangeAuditResultTable table = new com.obriren.bb2.gui.acc.gl.ExchangeAuditResultTable();
		// The same rows go into the audit result table, and every cell is prepared for drawing;
		// any exception from a renderer fails the test.
		table.setVO(preview);
		for (int row = 0; row < table.getRowCount(); row++)
			for (int column = 0; column < table.getColumnCount(); column++)
				table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	@Test
	public void generalLedgerRefusesUnbalancedAndUnknownType() throws Exception {
		openFiscalYear();
		String addressId = address("GL");
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		// Debits of 10 against credits of 1 must be refused before anything is stored.
		try {
			manager.addNewGeneralLedger(ledger(addressId, debit, credit, BigDecimal.TEN, BigDecimal.ONE));
			fail("debits 10, credits 1");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DEBITS_NOT_MATCH_CREDITS, reason(e));
		}
		// A balanced entry whose only fault is a transaction type that does not exist.
		GeneralLedgerVO gl = ledger(addressId, debit, credit, BigDecimal.ONE, BigDecimal.ONE);
		gl.setTransactionType(unique("T"));
		try {
			manager.addNewGeneralLedger(gl);
			fail("unknown transaction type");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ACCOUNT_TRANSACTION_TYPE_NOT_EXIST, reason(e));
		}
		// A balanced entry whose only fault is a debit account that was never added.
		try {
			manager.addNewGeneralLedger(ledger(addressId, unique("NOACC"), credit, BigDecimal.ONE, BigDecimal.ONE));
			fail("unknown account");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ACCOUNT_NUMBER_NOT_EXIST, reason(e));
		}
	}

	@Test
	public void generalLedgerRefusesTwoCashCreditLinesThatOverdrawTheAccount() throws Exception {
		openFiscalYear();
		String addressId = address("GL");
		String cash = uniqueAccount();
		String other = uniqueAccount();
		// The account gets sub-type CASH, which brings it under the cash and bank balance check.
		AccountsChartVO cashAccount = account(cash, "1", "");
		cashAccount.setAccountSubType("CASH");
		manager.addAccountsChart(cashAccount);
		manager.addAccountsChart(account(other, "1", ""));
		BigDecimal eighty = new BigDecimal("80.00");
		// Debits 80.00 into the cash account, so it holds 80 before the second entry.
		manager.addNewGeneralLedger(ledger(addressId, cash, other, eighty, eighty));
		// the cash account holds 80; an entry paying 50 and 50 out of it overdraws it by 20
		BigDecimal fifty = new BigDecimal("50.00");
		GeneralLedgerVO gl = ledger(addressId, other, cash, new BigDecimal("100.00"), fifty);
		AccountCreditVO second = new AccountCreditVO();
		second.setPk(new AccountCreditDebitPK(Integer.valueOf(3), ""));
		second.setAccountNumber(cash);
		second.setCredit(fifty);
		second.setOriginalCredit(fifty);
		// The set returned by getAccountCredit is changed in place, which adds the line to the
		// entry.
		gl.getAccountCredit().add(second);
		// AccountingConfigurationUI's check of the cash and bank balances
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		AccountingConfigurationVO conf = settings.getAccountingConfiguration();
		// The current setting is kept so the finally block can put it back.
		boolean journal = conf.isUseJournalAccount();
		// The check of cash and bank balances is on only while this flag is true.
		conf.setUseJournalAccount(true);
		settings.updateAccountingConfiguration(conf);
		try {
			manager.addNewGeneralLedger(gl);
			fail("cash of 80 paid 100");
		} catch (ServerActionException e) {
			// 80 in cash less 100 paid gives -20, which the server refuses with
			// CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE.
			assertEquals(BIZReason.CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE, reason(e));
		} finally {
			// Restored whether the add fails or not, so later tests see the company's own setting.
			conf.setUseJournalAccount(journal);
			settings.updateAccountingConfiguration(conf);
		}
	}

	/**
	 * The ledger search by debit and credit (GLHomepageSearchByCreditDebit) lists each debit and each
	 * credit line of the entries found, with their totals; the NCR scrapped GL search
	 * (NcrHomePageScrappedGlSearchPane) is the same search by the NCR number in the order number.
	 */
	@Test
	public void glCreditDebitSearchListsEachLineOfTheEntries() throws Exception {
		openFiscalYear();
		String addressId = address("GLDC");
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		BigDecimal amount = new BigDecimal("12.50");
		// The first entry is 12.50 on each side.
		manager.addNewGeneralLedger(ledger(addressId, debit, credit, amount, amount));
		GeneralLedgerVO scrap = ledger(addressId, debit, credit, BigDecimal.ONE, BigDecimal.ONE);
		String ncr = unique("NCR");
		// The NCR number goes into the entry's sales order number, which is the field the NCR
		// scrapped search matches.
		scrap.setSalesOrderNumber(ncr);
		String scrapTn = manager.addNewGeneralLedger(scrap);
		// as the pane gives them: from the month's first day to today as picked on the calendar
		Date from = ClientUtil.getMonthFirstDay();
		Date to = ClientUtil.getRoundDate(new Date());

		// Two entries of one debit and one credit line each give 4 lines for the address.
		assertEquals(4, manager.getGLCreditDebitCountByConditions(addressId, "", "", "", "", "", "", from, to));
		Collection<GLDebitCreditListResult> rows = manager.findGLCreditDebitByConditions(addressId, "", "", "", "", "",
				"", from, to, 0, 10);
		assertEquals(4, rows.size());
		BigDecimal debits = BigDecimal.ZERO;
		for (GLDebitCreditListResult row : rows) {
			assertEquals(addressId, row.getCustomerId());
			// A line counts as a debit when its debit amount is set and not zero; otherwise it
			// must be the credit line.
			if (row.getDebit() != null && row.getDebit().signum() != 0) {
				assertEquals(debit, row.getAccountNumber());
				debits = debits.add(row.getDebit());
			} else {
				assertEquals(credit, row.getAccountNumber());
			}
		}
		// assertEquals on BigDecimal also compares scale: 12.50 plus 1.00 must come back as 13.50,
		// not 13.5.
		assertEquals(new BigDecimal("13.50"), debits);
		// The totals come back in a raw map keyed "DEBIT" and "CREDIT".
		Map total = manager.getGLCreditDebitByConditionsTotal(addressId, "", "", "", "", "", "", from, to);
		assertEquals(new BigDecimal("13.50"), total.get("DEBIT"));
		assertEquals(new BigDecimal("13.50"), total.get("CREDIT"));

		// The NCR number in the fourth argument matches only the scrap entry, whose two lines make
		// 2.
		assertEquals(2, manager.getGLCreditDebitCountByConditions("", "", "", ncr, "", "", "", from, to));
		// the entries themselves, as GLHomePageSearchGLWithDebitAndDebit and (China GL style)
		// GLHomePageSearchGLByConditions find them
		assertEquals(2, manager.getGLCountByConditions(addressId, "", "", "", "", "", "", from, to, null));
		assertEquals(2, manager.getAllGeneralLedgersCount("ALL", "", "", addressId, "", from, to));
		// Every line the NCR search finds must belong to the scrap entry.
		for (GLDebitCreditListResult row : manager.findGLCreditDebitByConditions("", "", "", ncr, "", "", "", from, to, 0, 10))
			assertEquals(scrapTn, row.getTransactionNumber());
	}

	/**
	 * Posting (PostGeneralLedgerUI) and cancelling the posting (CancelPostGeneralLedgerUI) of an entry of
	 * this month: an approved entry not posted is listed to post, a posted one to cancel, each with its
	 * debit and credit totals.
	 */
	@Test
	public void generalLedgerPostAndCancelPost() throws Exception {
		openFiscalYear();
		String addressId = address("GLP");
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		BigDecimal amount = new BigDecimal("7.25");
		// approved as it is made, the company approving no entries; no GL category, as the GL screen's
		// category box gives none on a company without categories
		GeneralLedgerVO entry = ledger(addressId, debit, credit, amount, amount);
		// No category, as on a company without ledger categories; the post table's sequence column
		// depends on this.
		entry.setGlCategory(null);
		String tn = manager.addNewGeneralLedger(entry);
		String month = YearMonthManager.getYearMonth(new Date());
		// Post and cancel take the entries by number, here one.
		List<String> numbers = Collections.singletonList(tn);

		// Cancelling the posting of an entry that was never posted must leave it off the cancel
		// list.
		manager.cancelPostGeneralLedger(month, month, numbers);
		assertNull(glOf(manager.getNeedtoCancelPostGL(month, month, "", ""), tn));
		Collection<GLApprovalListResult> needToPost = manager.getNeedtoPostGL(month, month, "", "");
		// shown as the Post GL screen shows it: the entry has no GL category, so its sequence column is blank
		PostGeneralLedgerTable table = new PostGeneralLedgerTable();
		table.installTableData(needToPost);
		// Column 2 holds the transaction number and column 3 the category sequence; the sequence
		// of this entry must show blank.
		for (int row = 0; row < table.getRowCount(); row++)
			if (tn.equals(String.valueOf(table.getValueAt(row, 2))))
				assertEquals("", String.valueOf(table.getValueAt(row, 3)));
		GLApprovalListResult toPost = glOf(needToPost, tn);
		// The entry was approved when it was added, so it is listed to post with status APPROVED
		// and totals of 7.25 on each side.
		assertEquals("APPROVED", toPost.getApprovalStatus());
		assertEquals(amount, toPost.getTotalDebit());
		assertEquals(amount, toPost.getTotalCredit());

		// After posting, the entry moves from the post list to the cancel list with the same debit
		// total.
		manager.postGeneralLedger(month, month, numbers);
		assertNull(glOf(manager.getNeedtoPostGL(month, month, "", ""), tn));
		assertEquals(amount, glOf(manager.getNeedtoCancelPostGL(month, month, "", ""), tn).getTotalDebit());
	}

	@Test
	public void generalLedgerSearchStartsFromTheClosingOfTheMonthBefore() throws Exception {
		// GLHomePageSearchPane from the first day of next month: the starting balance is the
		// closed amount of this month, which posting closes
		openFiscalYear();
		String debit = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		GeneralLedgerVO gl = ledger(address("GLS"), debit, manager.addAccountsChart(account(uniqueAccount(), "1", "")),
				new BigDecimal("9.50"), new BigDecimal("9.50"));
		String month = YearMonthManager.getYearMonth(new Date());
		// The entry is added and posted on company unit "0" for this month, which closes the
		// month's amounts.
		postOnTheCompanyUnit(gl, month);
		Calendar from = new GregorianCalendar();
		// The search starts on the first day of next month, so its starting balance is this
		// month's closing.
		from.setTime(YearMonthManager.getMonthFirstDate(month));
		from.add(Calendar.MONTH, 1);
		GLByDateTotalResult total = manager.getGeneralLedgerTotalByDate("0", debit, from.getTime(), null, null, null, null);
		// compareTo ignores scale, so 9.5 and 9.50 both pass.
		assertEquals(0, new BigDecimal("9.50").compareTo(total.getStartingBalanceDebit()));
		// the account typed, not picked: no company unit
		total = manager.getGeneralLedgerTotalByDate(null, debit, from.getTime(), null, null, null, null);
		assertEquals(0, new BigDecimal("9.50").compareTo(total.getStartingBalanceDebit()));
	}

	/** Adds and posts the entry with each line on the company unit, as the ledger entry screens book them. */
	private static void postOnTheCompanyUnit(GeneralLedgerVO gl, String month) throws Exception {
		// Every line of both sides is put on unit "0" before the add; the closing reads that unit.
		for (Object line : gl.getAccountDebit())
			((AccountDebitVO) line).setCompanyUnitId("0");
		for (Object line : gl.getAccountCredit())
			((AccountCreditVO) line).setCompanyUnitId("0");
		// The new entry's number goes straight into the post of the given month.
		manager.postGeneralLedger(month, month, Collections.singletonList(manager.addNewGeneralLedger(gl)));
	}

	/**
	 * A linear search by entry number; null means the entry is not in the list, which the post
	 * tests assert.
	 */
	private static GLApprovalListResult glOf(Collection<GLApprovalListResult> list, String glNumber) {
		for (GLApprovalListResult gl : list)
			if (gl.getGlNumber().equals(glNumber))
				return gl;
		return null;
	}

	/**
	 * The balances by address and employee (GLHomePageSearchBalanceForEmployee): one row for each account
	 * of the address, debits and credits summed, the balance on the account's side.
	 */
	@Test
	public void accountBalanceByIdSumsEachAccountOfTheAddress() throws Exception {
		openFiscalYear();
		String addressId = address("GLB");
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		// Two entries of 3.00 and 4.00 on the same two accounts give 7.00 on each account.
		manager.addNewGeneralLedger(ledger(addressId, debit, credit, new BigDecimal("3.00"), new BigDecimal("3.00")));
		manager.addNewGeneralLedger(ledger(addressId, debit, credit, new BigDecimal("4.00"), new BigDecimal("4.00")));
		// as the pane gives them: from the month's first day to today as picked on the calendar
		Date from = ClientUtil.getMonthFirstDay();
		Date to = ClientUtil.getRoundDate(new Date());

		// One row for each account of the address, so 2; the null arguments are not used as
		// filters.
		assertEquals(2, manager.getAccountBalanceCountById(null, null, from, to, addressId));
		Collection<AccountBalanceListResult> rows = manager.findAccountBalanceById(null, null, language, from, to,
				addressId, 0, 10);
		assertEquals(2, rows.size());
		BigDecimal seven = new BigDecimal("7.00");
		for (AccountBalanceListResult row : rows) {
			assertEquals(addressId, row.getAddressId());
			// The debit account's balance is its debit, +7.00.
			if (row.getAccountNumber().equals(debit)) {
				assertEquals(seven, row.getDebit());
				assertEquals(seven, row.getBalance());
			} else {
				assertEquals(credit, row.getAccountNumber());
				assertEquals(seven, row.getCredit());
				// account() makes every account debit-side, so the credited account shows its 7.00
				// as a balance of -7.00.
				assertEquals(seven.negate(), row.getBalance());
			}
		}
	}

	/**
	 * What the receivable and payable jobs need from the company: its currency with a receivable
	 * and a payable account (as the AR/AP account page sets them), accounting settings and an open
	 * fiscal year.
	 */
	static String accountingSetup() throws Exception {
		// Reruns the class setup, so manager and language are set even when this is called from
		// another test class.
		startServer();
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		String currency = currency();
		// Receivables and payables are dated today, so they need an open period that holds today.
		openFiscalYear();
		// invoices are numbered I..., as the invoice screens and the invoice update expect
		CompanyVO co = settings.getCompanySettings();
		// A null prefix, or one that does not start with "I", is replaced by "INV" with 6 digits;
		// a prefix already starting with "I" is kept.
		if (co.getArPrefix() == null || !co.getArPrefix().startsWith("I")) {
			co.setArPrefix("INV");
			co.setArDigits((byte) 6);
			settings.updateCompanySettings(co);
		}
		AccountingSettingsVO vo = settings.getAccountingSettings();
		// The settings are completed only when one of the fields the jobs need is missing: a zero
		// number of days, no inventory valuation, or no COGS or business income account.
		if (vo == null || vo.getGlNdaysOk() == 0 || vo.getInventoryValuation() == null
				|| vo.getInventoryValuation().length() == 0 || vo.getGaCogs().length() == 0
				|| vo.getGaBusinessIncome().length() == 0) {
			vo = vo == null ? new AccountingSettingsVO() : vo;
			// Weighted average costing, written when any of the fields above was missing, even if
			// a valuation was already set.
			vo.setInventoryValuation("WAC");
			// entries may be changed for 30 days
			vo.setGlNdaysOk(30);
			// A cost of goods account is made only when none is set, as an expense (EO) account.
			if (vo.getGaCogs().length() == 0) {
				AccountsChartVO chart = account(uniqueAccount(), "1", "");
				chart.setAccountType(Constant.ChartOfAccountType.EO);
				vo.setGaCogs(manager.addAccountsChart(chart));
			}
			// A business income account is made only when none is set, with account()'s defaults.
			if (vo.getGaBusinessIncome().length() == 0)
				vo.setGaBusinessIncome(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
			settings.updateAccoutingSettings(vo);
		}
		// the part type of the single line of a payable or invoice made without an order
		if (!settings.isPartTypeExist("P/A")) {
			PartTypeVO type = new PartTypeVO();
			type.setPartType("P/A");
			type.setDescription("accounting");
			settings.addPartType(type);
		}
		// First the receivable account (true), then the payable account (false) of the company's
		// currency.
		for (boolean isAR : new boolean[] { true, false }) {
			String acc = settings.getAccountByCurrency(currency, isAR);
			if (acc == null || acc.length() == 0) {
				acc = uniqueAccount();
				AccountsChartVO chart = account(acc, "1", "");
				// A new liability (LC) account is made and tied to the currency only when the
				// currency has no account for that side.
				chart.setAccountType(Constant.ChartOfAccountType.LC);
				manager.addAccountsChart(chart);
				settings.updateCurrencyById(currency, acc, isAR);
			}
		}
		// Callers compare the company's currency with what invoices and aging totals carry.
		return currency;
	}

	/**
	 * A payable as APAddPane sends it.
	 */
	private static AddPayableWithoutReceiverAgent payable(String vendorId, String debitAccount, String amount) {
		AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
		agent.setVendorId(vendorId);
		agent.setInvoiceDate(new Date());
		agent.setVendorInvoice("INV" + vendorId);
		agent.setDebitAccount(debitAccount);
		// A zero tax rate keeps the payable's total equal to the vendor amount, which the tests
		// compare with.
		agent.setTaxRate(BigDecimal.ZERO);
		agent.setVendorAmount(new BigDecimal(amount));
		agent.setDescription("goods");
		return agent;
	}

	@Test
	public void apWithoutReceiverAddFindUpdate() throws Exception {
		// The payable needs the currency's AP account and an open period.
		accountingSetup();
		String vendorId = address("VE");
		String debit = uniqueAccount();
		AccountsChartVO expense = account(debit, "1", "");
		// The payable's debit account is an expense (EO) account.
		expense.setAccountType(Constant.ChartOfAccountType.EO);
		manager.addAccountsChart(expense);
		// Two payables of 100 and 50 for the same vendor, numbered apart by the server.
		String first = manager.addPayableWithoutReceiver(payable(vendorId, debit, "100"));
		String second = manager.addPayableWithoutReceiver(payable(vendorId, debit, "50"));
		assertFalse(first.equals(second));

		assertEquals(2, manager.getAPsByVendorIdCount(vendorId));
		// APHomePageByAPSearchPane: the vendor's payables of the month up to today picked on the calendar
		assertEquals(2, manager.getAPCount("", vendorId, "", "ALL", "", "", ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date())));
		// APHomePageZipCodeTaxSearchPane: the same, the vendor in a zip code with a purchase tax rate (AddTaxAccountPane)
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		ZipCodeVO zip = new ZipCodeVO();
		// "Z" plus at most six base-36 digits, since 2176782336 is 36 to the 6th.
		zip.setZipId("Z" + Long.toString(System.nanoTime() % 2176782336L, 36).toUpperCase());
		zip.setZipName("zip " + zip.getZipId());
		settings.addZipCode(zip);
		ZipCodeTaxVO tax = new ZipCodeTaxVO();
		// A purchase tax rate for the zip code; the vendor's address is then moved into that zip
		// code.
		tax.setTaxType("PURCHASE_TAXRATE");
		tax.setZipTo(zip.getZipId());
		tax.setTaxRate(new BigDecimal("0.05"));
		settings.addZipCodeTax(tax);
		CustomerVendorAddressVO address = AddressServerActionManager.getInstance().getCustomerVendorAddressById(vendorId);
		address.setZip(zip.getZipId());
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(address);
		// The first row of the zip code tax list holds the count of the vendor's two payables.
		assertEquals(Integer.valueOf(2), manager.findAPbyZipcodeTaxList("", vendorId, "", "ALL", ClientUtil.getMonthFirstDay(),
				ClientUtil.getRoundDate(new Date())).iterator().next().getAcount());
		assertEquals(2, manager.findAPsByVendorId(vendorId, 0, 10).size());
		// At least this test's two payables are open; other payables may be too.
		assertTrue(manager.getOpenAPsCount() >= 2);
		assertTrue(manager.findTransactionByAPNumber(first, 0, 10).size() >= 1);

		AccountsPayableVO ap = manager.findAPByPk(first);
		assertEquals(vendorId, ap.getVendorId());
		// compareTo is used because the stored total may carry a different scale than "100".
		assertEquals(0, new BigDecimal("100").compareTo(ap.getApTotal()));
		ap.setComments("CHANGED");
		manager.updateAP(ap);
		assertEquals("CHANGED", manager.findAPByPk(first).getComments());
	}

	/**
	 * A new expense account and a payable of the amount on it for a new vendor.
	 */
	private static String newPayable(String amount) throws Exception {
		// A new expense account for each payable, so no two payables share an account.
		String debit = uniqueAccount();
		AccountsChartVO expense = account(debit, "1", "");
		expense.setAccountType(Constant.ChartOfAccountType.EO);
		manager.addAccountsChart(expense);
		// Each call makes a new vendor address, so each payable is the only one of its vendor.
		return manager.addPayableWithoutReceiver(payable(address("VE"), debit, amount));
	}

	/**
	 * A single check as APCashierAddSingleCheckPane sends it: the bank account paid from, the
	 * payable account paid to.
	 */
	private static MakeCheckAgent check(String apNumber, String bank, String amount) throws Exception {
		MakeCheckAgent agent = new MakeCheckAgent();
		agent.setApNumber(apNumber);
		// Up to nine digits from the clock, enough to keep two checks of one run apart in most
		// cases.
		agent.setCheckNumber(String.valueOf(System.nanoTime() % 1000000000L));
		// The bank account paid from; the debit account is the company currency's AP account.
		agent.setAccountNumber(bank);
		agent.setMakeDate(new Date());
		// Read through getAccountByCurrency with false, the payable side.
		agent.setDebitAccount(CompanySettingServerActionManager.getInstance().getAccountByCurrency(currency(), false));
		agent.setMemo("paid");
		agent.setTotalToPaid(new BigDecimal(amount));
		return agent;
	}

	@Test
	public void apCashierSingleChecksPayPayables() throws Exception {
		accountingSetup();
		// A new root account that serves as the bank account paid from.
		String bank = uniqueAccount();
		manager.addAccountsChart(account(bank, "1", ""));
		String first = newPayable("80");
		String second = newPayable("20");
		// The first payable of 80 is paid in full by an 80 check.
		AccountPayableCheckVO check = manager.addSingleCheck(check(first, bank, "80"));
		// The second payable of 20 is paid 5, which leaves it open.
		manager.addSingleCheck(check(second, bank, "5"));

		assertEquals(1, manager.getAccountPayableChecksCountByCheckNumber(check.getCheckNumber()));
		assertEquals(1, manager.findAccountPayableChecksByCheckNumber(check.getCheckNumber(), 0, 10).size());
		assertEquals(0, new BigDecimal("80").compareTo(manager.getAccountPayableCheckByCheckNo(check.getCheckNumber()).getPaid()));
		AccountsPayableVO paid = manager.findAPByPk(first);
		// 80 due less 80 paid leaves 0, and the payable closes.
		assertEquals(0, BigDecimal.ZERO.compareTo(paid.getDue()));
		assertEquals("CLOSED", paid.getStatus());
		AccountsPayableVO part = manager.findAPByPk(second);
		// 20 less 5 leaves 15 due, and the payable stays OPEN.
		assertEquals(0, new BigDecimal("15").compareTo(part.getDue()));
		assertEquals("OPEN", part.getStatus());

		try {
			MakeCheckAgent again = check(second, bank, "1");
			// The number of the first check, so the only fault is its reuse.
			again.setCheckNumber(check.getCheckNumber());
			manager.addSingleCheck(again);
			fail("check number used twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CHECK_NUMBER_ALREADY_EXIST, reason(e));
		}
	}

	@Test
	public void apWireTransferRunPaysEachVendor() throws Exception {
		String currency = accountingSetup();
		String bank = uniqueAccount();
		manager.addAccountsChart(account(bank, "1", ""));
		// The same lock date as the ledger settings test.
		manager.updateTransactionLockDate(new GregorianCalendar(2000, Calendar.DECEMBER, 31).getTime());
		String first = newPayable("70");
		String second = newPayable("30");
		// as APCashierAddWireTransferPane and APWiretransferListUI fill the agent in: both payables, due today,
		// offered from its preset due-from date thru today picked on the calendar
		String[] vendors = { vendorOf(first), vendorOf(second) };
		Date today = ClientUtil.getRoundDate(new Date());
		// Both payables are due today, inside the preset window from six months back to today, so
		// the batch search finds 2.
		assertEquals(2, manager.findAPToBatchPaymentbyAddressIdSet(vendors, NONE, "0", currency,
				ClientUtil.getSixBeforeMonthFirstDay(), today).size());
		WireTransferAgent agent = new WireTransferAgent();
		// Uses the shared empty array as the exclude list, so no vendor is left out.
		agent.setIncludeVendorId(vendors);
		agent.setExcludeVendorId(NONE);
		agent.setFromDate(ClientUtil.getSixBeforeMonthFirstDay());
		agent.setToDate(today);
		agent.setCurrency(currency);
		agent.setTransactionDate(new Date());
		// The numbers of the payables to pay in this run.
		agent.setArApNumber(new String[] { first, second });
		agent.setDebitAccount(CompanySettingServerActionManager.getInstance().getAccountByCurrency(currency, false));
		// Returns the run number, from which the stored run is read.
		String runNumber = manager.setupAPWireTransfer(agent);
		// a wire number typed for each vendor, then Make Wire Payment and Commit (APSetupWirePaymentTreeUI)
		AccountPayableCheckRunVO run = manager.getAccountPayableCheckRunByPk(runNumber);
		// The bank account the wires are paid from.
		run.setGaChecking(bank);
		for (Object item : run.getCheckRunItems())
			((AccountPayableCheckRunItemVO) item).setCheckNumber("W" + System.nanoTime() % 1000000000L);
		// The run must be updated with the bank and wire numbers before the wire transfer is made
		// from it.
		manager.updateApCheckRun(run);
		manager.addWireTransferFromCheckRun(runNumber);

		assertEquals("CLOSED", manager.findAPByPk(first).getStatus());
		assertEquals("CLOSED", manager.findAPByPk(second).getStatus());
		// APCashierHomePageCheckRunSearchByDatePane: the run of today, by its date and by the items' due date,
		// from the month's first day to today picked on the calendar
		for (String dateType : new String[] { "CHECKRUNDATE", "DUEDATE" }) {
			assertEquals(1, manager.getApCheckRunCountByDate(ClientUtil.getMonthFirstDay(), today, "", vendors[0], "", "", dateType));
			assertEquals(runNumber, manager.findApCheckRunByDate(ClientUtil.getMonthFirstDay(), today, "", vendors[0], "", "",
					dateType, 0, 10).iterator().next().getCheckRunNumber());
		}
	}

	/**
	 * An invoice of one shipped part at the price for a new customer: added as ARAddPane does,
	 * then the line added in the update wizard as ARPartEditPane fills it in.
	 */
	static String newInvoice(String price) throws Exception {
		// Each invoice gets its own credit account and, through address(), its own customer.
		String credit = uniqueAccount();
		manager.addAccountsChart(account(credit, "1", ""));
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(address("CU"));
		vo.setCreditAccount(credit);
		// The invoice is first added without lines; its single line goes on in the update below.
		String arNumber = manager.addARWithoutShipper(vo);
		String part = unique("AR");
		// A new part for the line, so each invoice sells its own part.
		TestServer.addPart(part, "part " + part);
		// Reread so the line is added to the stored invoice and its item set.
		vo = manager.findARByPk(arNumber);
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		item.setPk(new AccountsReceivableItemPK());
		item.getPk().setInvoiceNumber(arNumber);
		// Line "001", which the aging item tests and ARInvoiceItemUI read back.
		item.getPk().setInvoiceItemNumber("001");
		item.setPartNumber(part);
		item.setPartType("M");
		item.setPartFrom("INVENTORY");
		// Revision "A", which the item screen must show later.
		item.setRevision("A");
		item.setDescription("part " + part);
		item.setStatus("OPEN");
		item.setQtyOrdered(BigDecimal.ONE);
		// One ordered and one shipped, so the net equals the price: "70" gives 70 due.
		item.setQtyShipped(BigDecimal.ONE);
		item.setListPrice(new BigDecimal(price));
		item.setArNet(new BigDecimal(price));
		vo.getAccountsReceivableItems().add(item);
		// The update stores the new line and, with it, the invoice's total.
		manager.updateAR(vo);
		return arNumber;
	}

	@Test
	public void arCashierPaymentRunSetUpFindDelete() throws Exception {
		accountingSetup();
		// Two invoices of 70 and 30, each for a new customer.
		String first = newInvoice("70");
		String second = newInvoice("30");
		AccountsReceivableVO ar = manager.findARByPk(first);
		// The amount due of the stored invoice is the line price, 70.
		assertEquals(0, new BigDecimal("70").compareTo(ar.getAmountDue()));
		assertEquals(1, manager.getARsCountByInvoiceNumber(first, "OPEN"));
		assertEquals(1, manager.findARsByInvoiceNumber(first, "OPEN", 0, 10).size());
		String[] customers = { ar.getCustomerId(), manager.findARByPk(second).getCustomerId() };
		// ARAddPaymentRunPane: Duefrom as preset, Thru picked as today on its calendar; both fall due today
		Date from = ClientUtil.getSixBeforeMonthFirstDay();
		Date to = ClientUtil.getRoundDate(new Date());
		// Both invoices fall in the window from six months back to today, so 2 are offered to the
		// run.
		assertEquals(2, manager.findARToBatchReceivebyAddressIdSet(customers, new String[0], "", "", from, to).size());

		ArPaymentRunItemAgent agent = new ArPaymentRunItemAgent();
		agent.setIncludeVendorId(customers);
		agent.setExcludeVendorId(new String[0]);
		agent.setFromDate(from);
		agent.setToDate(to);
		agent.setArNumber(new String[] { first, second });
		// Returns the number of the payment run made for the two invoices.
		String run = manager.setupReceivablePayment(agent);
		ARPaymentRunVO vo = manager.getARPaymentRunByPk(run);
		assertNotNull(vo);
		assertEquals(1, manager.getARPaymentRunsCountByPaymentNumberLike(run));
		assertEquals(1, manager.findARPaymentRunsByPaymentNumberLike(run, 0, 10).size());

		// One run item for each invoice.
		assertEquals(2, vo.getPaymentRunItems().size());

		// the bank account and date, as ARAddPaymentRunTreeUI takes them, then the run executed
		String bank = uniqueAccount();
		manager.addAccountsChart(account(bank, "1", ""));
		vo.setGaChecking(bank);
		vo.setTransactionDate(new Date());
		// The first try lacks each customer's payment number, so receiving the run is refused with
		// INPUT_CAN_NOT_BE_EMPTY_STRING.
		try {
			manager.receivePaymentFromPaymentRunExecuter(manager.updatePaymentRun(vo));
			fail("customers' check numbers missing");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, reason(e));
		}
		// Reread so the payment numbers are set on the stored run after the refused try.
		vo = manager.getARPaymentRunByPk(run);
		for (Object item : vo.getPaymentRunItems())
			((ARPaymentRunItemVO) item).setPaymentNumber(unique("CK"));
		// updatePaymentRun returns what receivePaymentFromPaymentRunExecuter takes, so the update
		// has to come first.
		manager.receivePaymentFromPaymentRunExecuter(manager.updatePaymentRun(vo));
		// ARCashierHomePageSearchPaymentByDatePane: from the month's first day to today picked on its calendar
		assertEquals(1, manager.getArPaymentCountByDate(ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date()), "", customers[0], "", ""));
		AccountsReceivableVO paid = manager.findARByPk(first);
		// 70 due less 70 received leaves 0, and the invoice closes.
		assertEquals(0, BigDecimal.ZERO.compareTo(paid.getAmountDue()));
		assertEquals("CLOSED", paid.getStatus());
	}

	/**
	 * One shared empty exclude list; a zero-length array cannot change, so sharing it between
	 * tests is harmless.
	 */
	private static final String[] NONE = new String[0];

	/**
	 * Reads the stored receivable once more to get its customer; each invoice of newInvoice has
	 * its own.
	 */
	private static String customerOf(String arNumber) throws Exception {
		return manager.findARByPk(arNumber).getCustomerId();
	}

	/**
	 * Reads the stored payable to get its vendor; each payable of newPayable has its own.
	 */
	private static String vendorOf(String apNumber) throws Exception {
		return manager.findAPByPk(apNumber).getVendorId();
	}

	/**
	 * The receivable and payable accounts the as-of aging rebuilds from (AccountingSettingUI's AR
	 * and AP accounts): the currency's, where the company has none.
	 */
	private static void agingAccounts() throws Exception {
		String currency = accountingSetup();
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		AccountingSettingsVO vo = settings.getAccountingSettings();
		// When either account is blank, both are set to the currency's AR and AP accounts from
		// accountingSetup.
		if (vo.getGaAr().length() == 0 || vo.getGaAp().length() == 0) {
			vo.setGaAr(settings.getAccountByCurrency(currency, true));
			vo.setGaAp(settings.getAccountByCurrency(currency, false));
			settings.updateAccoutingSettings(vo);
		}
	}

	private static Date daysFromNow(int days) {
		// days is an int multiplied by a long, so the product is a long: 45 days gives
		// 3,888,000,000 ms, beyond what an int can hold.
		return new Date(System.currentTimeMillis() + days * 86400000L);
	}

	@Test
	public void arAgingTotals() throws Exception {
		String currency = accountingSetup();
		// Two invoices of 70 and 30 for two new customers in the company's currency.
		String[] customers = { customerOf(newInvoice("70")), customerOf(newInvoice("30")) };
		// as ARAgingControlPane's summary report asks them: today's open invoices of the customers
		assertEquals(1, manager.getAccountAgingTotalResultCount(customers, NONE, false, new Date()));
		// One row per currency, so both customers fall in a single row.
		Collection<AccountAgingTotalResult> totals = manager.findAccountAgingTotalResult(customers, NONE, false, new Date());
		assertEquals(1, totals.size());
		AccountAgingTotalResult total = totals.iterator().next();
		assertEquals(currency, total.getCurrency());
		// 70 + 30 = 100 due, all of it current since both invoices are from today, and nothing
		// past 90 days.
		assertEquals(0, new BigDecimal("100").compareTo(total.getTotalDue()));
		assertEquals(0, new BigDecimal("100").compareTo(total.getCurrent()));
		assertEquals(0, BigDecimal.ZERO.compareTo(total.getD90_plus()));
	}

	@Test
	public void pastDueTotalsRefreshedWithoutACurrencyDropItsRow() throws Exception {
		// ARHomePageDueSearchPane's totals (ARPastDueListUIInfoPane): RMB and USD due, then the RMB
		// invoices paid and the list refreshed
		AccountingTotalMoneyResult rmb = new AccountingTotalMoneyResult();
		// Two currencies with nothing set on them but their code.
		rmb.setCurrency("RMB");
		AccountingTotalMoneyResult usd = new AccountingTotalMoneyResult();
		usd.setCurrency("USD");
		ARPastDueListUIInfoPane pane = new ARPastDueListUIInfoPane();
		// Shown first with both currencies, then again with only USD, as after the RMB invoices
		// are paid.
		pane.setData(java.util.Arrays.asList(rmb, usd));
		pane.setData(Collections.singletonList(usd));
		// totalPane is private, so it is read through reflection.
		java.lang.reflect.Field totals = ARPastDueListUIInfoPane.class.getDeclaredField("totalPane");
		totals.setAccessible(true);
		// the USD label and its three totals alone
		assertEquals(4, ((javax.swing.JPanel) totals.get(pane)).getComponentCount());
	}

	@Test
	public void arAgingPerCustomer() throws Exception {
		// The receivable setup, then two invoices of 70 and 30 for two new customers.
		accountingSetup();
		String[] customers = { customerOf(newInvoice("70")), customerOf(newInvoice("30")) };
		// Both customers have an open invoice today, so 2.
		assertEquals(2, manager.getAgingARsCount(customers, NONE, false, new Date()));
		// the excluded customer is left out
		String[] excluded = { customers[1] };
		// Excluding the second customer leaves only the first.
		assertEquals(1, manager.getAgingARsCount(customers, excluded, false, new Date()));
		Collection<CustomerStatementTotalResult> rows = manager.findAgingARs(customers, excluded, false, new Date(), 0, 50);
		assertEquals(1, rows.size());
		CustomerStatementTotalResult row = rows.iterator().next();
		assertEquals(customers[0], row.getCustomerId());
		// Compared without case, since the name may come back upper-cased; address() names it
		// "address " and its id.
		assertTrue(row.getCustomerName().equalsIgnoreCase("address " + customers[0]));
		assertEquals(0, new BigDecimal("70").compareTo(row.getTotalBalance()));
		assertEquals(0, new BigDecimal("70").compareTo(row.getCurrent()));
		// Not asked as of a date, so the row carries no as-of date.
		assertNull(row.getAsOf());
	}

	@Test
	public void arAgingItems() throws Exception {
		accountingSetup();
		String invoice = newInvoice("70");
		String[] customer = { customerOf(invoice) };
		// The invoice's single line is its only aging item.
		assertEquals(1, manager.getAgingARItemsCount(customer, NONE, false, new Date()));
		Collection<InvoiceAgingItemListResult> items = manager.findAgingARItems(customer, NONE, false, new Date(), 0, 50);
		assertEquals(1, items.size());
		InvoiceAgingItemListResult item = items.iterator().next();
		assertEquals(invoice, item.getInvoiceNumber());
		assertEquals("001", item.getInvoiceItemNumber());
		assertEquals(customer[0], item.getCustomerId());
		// One of one at 70, so the line's extended price is 70.
		assertEquals(0, new BigDecimal("70").compareTo(item.getExtPrice()));
	}

	@Test
	public void arAgingByAddressIdSet() throws Exception {
		accountingSetup();
		String invoice = newInvoice("70");
		String[] customer = { customerOf(invoice) };
		assertEquals(1, manager.getARCountByAddressIdSet(customer, NONE, false, new Date()));
		// One row per invoice; total and due are both 70, as nothing has been paid.
		Collection<TempArApAgingVO> rows = manager.findARbyAddressIdSet(customer, NONE, false, new Date(), 0, 50);
		assertEquals(1, rows.size());
		TempArApAgingVO row = rows.iterator().next();
		assertEquals(invoice, row.getArApNumber());
		assertEquals(0, new BigDecimal("70").compareTo(row.getArApTotal()));
		assertEquals(0, new BigDecimal("70").compareTo(row.getDue()));
	}

	@Test
	public void apAgingTotals() throws Exception {
		String currency = accountingSetup();
		// Two payables of 80 and 20 for two new vendors.
		String[] vendors = { vendorOf(newPayable("80")), vendorOf(newPayable("20")) };
		// as APAgingControlPane's summary report asks them: the count loads what the totals read
		assertEquals(2, manager.getAgingApsCount(vendors, NONE, false, new Date()));
		assertEquals(1, manager.getAPAgingTotalResultCount(vendors, NONE, false, new Date()));
		Collection<AccountAgingTotalResult> totals = manager.findAPAgingTotalResult(vendors, NONE, false, new Date());
		assertEquals(1, totals.size());
		AccountAgingTotalResult total = totals.iterator().next();
		assertEquals(currency, total.getCurrency());
		// 80 + 20 = 100, all current.
		assertEquals(0, new BigDecimal("100").compareTo(total.getTotalDue()));
		assertEquals(0, new BigDecimal("100").compareTo(total.getCurrent()));
	}

	@Test
	public void apAgingTotalsAskedBeforeAnyList() throws Exception {
		accountingSetup();
		String[] vendors = { vendorOf(newPayable("80")), vendorOf(newPayable("20")) };
		// the totals' own count and result, with no vendor list asked first
		assertEquals(1, manager.getAPAgingTotalResultCount(vendors, NONE, false, new Date()));
		Collection<AccountAgingTotalResult> totals = manager.findAPAgingTotalResult(vendors, NONE, false, new Date());
		// 80 + 20 = 100 even with no vendor list asked before.
		assertEquals(0, new BigDecimal("100").compareTo(totals.iterator().next().getTotalDue()));
	}

	@Test
	public void apAgingPerVendor() throws Exception {
		accountingSetup();
		String[] vendors = { vendorOf(newPayable("80")), vendorOf(newPayable("20")) };
		assertEquals(2, manager.getAgingApsCount(vendors, NONE, false, new Date()));
		Collection<CustomerStatementTotalResult> rows = manager.findAgingAps(vendors, NONE, false, new Date(), 0, 50);
		assertEquals(2, rows.size());
		for (CustomerStatementTotalResult row : rows) {
			// Rows may come in any order, so each row is matched to its vendor by id.
			int i = row.getCustomerId().equals(vendors[0]) ? 0 : 1;
			assertEquals(vendors[i], row.getCustomerId());
			// the vendor's name, as the payable's vendor address
			assertTrue(row.getCustomerName(), row.getCustomerName().equalsIgnoreCase("address " + vendors[i]));
			// The first vendor's payable is 80, the second's 20.
			assertEquals(0, new BigDecimal(i == 0 ? "80" : "20").compareTo(row.getTotalBalance()));
		}
	}

	@Test
	public void apAgingItems() throws Exception {
		accountingSetup();
		String payable = newPayable("80");
		String[] vendor = { vendorOf(payable) };
		// A payable without a receiver has one item, which ages by itself.
		assertEquals(1, manager.getAgingAPItemsCount(vendor, NONE, false, new Date()));
		Collection<APAgingItemListResult> items = manager.findAgingAPItems(vendor, NONE, false, new Date(), 0, 50);
		assertEquals(1, items.size());
		APAgingItemListResult item = items.iterator().next();
		assertEquals(payable, item.getApNumber());
		assertEquals(vendor[0], item.getVendorId());
		// Nothing paid, so the item's due is the whole 80.
		assertEquals(0, new BigDecimal("80").compareTo(item.getDue()));
	}

	@Test
	public void apAgingByAddressIdSet() throws Exception {
		accountingSetup();
		String payable = newPayable("80");
		String[] vendor = { vendorOf(payable) };
		assertEquals(1, manager.getAPCountByAddressIdSet(vendor, NONE, false, new Date()));
		Collection<TempArApAgingVO> rows = manager.findAPbyAddressIdSet(vendor, NONE, false, new Date(), 0, 50);
		assertEquals(1, rows.size());
		TempArApAgingVO row = rows.iterator().next();
		assertEquals(payable, row.getArApNumber());
		// Nothing paid, so the row's due is the whole 80.
		assertEquals(0, new BigDecimal("80").compareTo(row.getDue()));
	}

	/**
	 * As of a date, the open invoices are those posted to the ledger by then, aged from that date.
	 */
	@Test
	public void arAgingAsOfADateIsRebuiltFromTheLedger() throws Exception {
		// The as-of aging reads the AR and AP accounts from the accounting settings, so they have
		// to be set.
		agingAccounts();
		String[] customer = { customerOf(newInvoice("70")) };
		// 45 days from today; an invoice dated today is then 45 days old.
		Date later = daysFromNow(45);
		assertEquals(1, manager.getAgingARsCount(customer, NONE, true, later));
		CustomerStatementTotalResult row = manager.findAgingARs(customer, NONE, true, later, 0, 50).iterator().next();
		// The whole 70 lies in the 31 to 60 day bucket, and nothing is current.
		assertEquals(0, new BigDecimal("70").compareTo(row.getTotalBalance()));
		assertEquals(0, new BigDecimal("70").compareTo(row.getDue31To60Total()));
		assertEquals(0, BigDecimal.ZERO.compareTo(row.getCurrent()));
		// Asked as of a date, so the row carries that date.
		assertNotNull(row.getAsOf());
		AccountAgingTotalResult total = manager.findAccountAgingTotalResult(customer, NONE, true, later).iterator().next();
		// The totals put the 70 in the same bucket.
		assertEquals(0, new BigDecimal("70").compareTo(total.getD31_60()));
		// not posted yet the day before
		assertEquals(0, manager.getAgingARsCount(customer, NONE, true, daysFromNow(-1)));
	}

	/**
	 * As of a date, a payable owes what the checks made by then leave of it; one paid in full by
	 * then is not aged, though it closed later.
	 */
	@Test
	public void apAgingAsOfADateTakesTheChecksMadeByThen() throws Exception {
		agingAccounts();
		String bank = uniqueAccount();
		// The bank account paid from.
		manager.addAccountsChart(account(bank, "1", ""));
		// Three payables of 80, 20 and 30, each for its own vendor.
		String paid = newPayable("80");
		String part = newPayable("20");
		String open = newPayable("30");
		String[] vendors = { vendorOf(paid), vendorOf(part), vendorOf(open) };
		// Taken before the sleep, so the checks below are dated at this moment while the payable
		// closes later.
		Date asOf = new Date();
		// the payable closes a second after the date (the ledger keeps whole seconds)
		Thread.sleep(1100);
		for (String[] pay : new String[][] { { paid, "80" }, { part, "5" } }) {
			MakeCheckAgent agent = check(pay[0], bank, pay[1]);
			// Each check is dated at asOf: 80 pays the first payable in full, 5 pays part of the
			// second.
			agent.setMakeDate(asOf);
			manager.addSingleCheck(agent);
		}
		assertEquals("CLOSED", manager.findAPByPk(paid).getStatus());
		// The fully paid payable drops out, leaving the part-paid one and the open one.
		assertEquals(2, manager.getAPCountByAddressIdSet(vendors, NONE, true, asOf));
		for (TempArApAgingVO row : manager.findAPbyAddressIdSet(vendors, NONE, true, asOf, 0, 50)) {
			boolean isPart = row.getArApNumber().equals(part);
			assertTrue(isPart || row.getArApNumber().equals(open));
			// The part-paid payable shows 5 paid and 20 - 5 = 15 due; the open one shows 0 paid
			// and 30 due.
			assertEquals(0, new BigDecimal(isPart ? "5" : "0").compareTo(row.getPaid()));
			assertEquals(0, new BigDecimal(isPart ? "15" : "30").compareTo(row.getDue()));
		}
	}

	@Test
	public void assetAddFindUpdateDelete() throws Exception {
		String prefix = unique("AS");
		AssetTypeVO type = new AssetTypeVO();
		type.setId(unique("T"));
		type.setName("machines");
		// A type with a new id; its name is read back by id.
		manager.addAssetType(type);
		assertEquals("machines", manager.getAssetType(type.getId()).getName());

		// Two assets whose numbers share the prefix, so the search by that prefix finds exactly 2.
		manager.addAsset(prefix + "1", "lathe");
		manager.addAsset(prefix + "2", "press");
		assertEquals(2, manager.getAssetsCountByAssetNumber(prefix));
		assertEquals(2, manager.findAssetsByAssetNumber(prefix, 0, 10).size());

		AssetVO asset = manager.findAssetByPk(prefix + "1");
		// Compared upper-cased, since the description may be stored in another case.
		assertEquals("LATHE", asset.getDescription().toUpperCase());
		asset.setAssetType(type.getId());
		// An asset needs a ledger account, here a new root one.
		asset.setGlAccountNumber(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		asset.setAcquisitionCost(new BigDecimal("1000"));
		asset.setAcquisitionDate(new Date());
		asset.setLocation("HALL");
		manager.updateAsset(asset);
		asset = manager.findAssetByPk(prefix + "1");
		assertEquals("HALL", asset.getLocation());
		// compareTo, so a stored cost of 1000.00 matches 1000.
		assertEquals(0, new BigDecimal("1000").compareTo(asset.getAcquisitionCost()));

		// Delete takes the stored object; after it the number reads as null and the prefix counts
		// 1.
		manager.deleteAsset(manager.findAssetByPk(prefix + "2"));
		assertNull(manager.findAssetByPk(prefix + "2"));
		assertEquals(1, manager.getAssetsCountByAssetNumber(prefix));
	}

	@Test
	public void assetDepreciationPostedBooksOnTheDefaultCompanyUnit() throws Exception {
		// Asset page, Depreciation: the rows of the month (AssetHomePageDepreciationPane) posted
		// by its Post button (DepreciationPostListUIInfoPane); the month's closing totals the
		// lines of unit "0", as the ledger entry screens book them
		accountingSetup();
		AccountingSettingsVO settings = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// A credit account for depreciation is added only when the company has none.
		if (settings.getAssetDeprCreditAccount() == null || settings.getAssetDeprCreditAccount().length() == 0) {
			settings.setAssetDeprCreditAccount(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(settings);
		}
		String number = unique("DP");
		manager.addAsset(number, "drill");
		AssetVO asset = manager.findAssetByPk(number);
		// Straight line, in depreciation and in use: the statuses that put the asset on the
		// month's depreciation list.
		asset.setDepreciationType("STRAIGHT_LINEMETHOD");
		asset.setDepreciateStatus("IN_DEPRECIATE");
		asset.setUsingStatus("IN_USE");
		asset.setGlAccountNumber(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		asset.setAcquisitionCost(new BigDecimal("1200"));
		asset.setMonthDepreciation(new BigDecimal("100"));
		// Depreciation starts on the first of last month, at the current time of day, and ends a
		// year later; on 15 March it would run from 1 February.
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.add(Calendar.MONTH, -1);
		asset.setDepreciateStartDate(start.getTime());
		start.add(Calendar.YEAR, 1);
		asset.setDepreciateEndDate(start.getTime());
		// One expense account line, item "1", carrying 100 percent of the charge on unit "0".
		AssetAmortizationExpenseAccountVO expense = new AssetAmortizationExpenseAccountVO();
		expense.setPk(new AssetAmortizationExpenseAccountPK());
		expense.getPk().setAssetNumber(number);
		expense.getPk().setItem("1");
		expense.setAccount(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		expense.setPercent(new BigDecimal("100"));
		expense.setCompanyUnit("0");
		// The single expense account is also set as the asset's own amortization account.
		asset.setAmortizationExpenseAccount(expense.getAccount());
		asset.setAmortizationExpenseAccounts(new HashSet<AssetAmortizationExpenseAccountVO>(Collections.singleton(expense)));
		manager.updateAsset(asset);
		// This month's rows for the one asset number, the same rows the depreciation page shows.
		ArrayList<AssetDepreciateVO> rows = new ArrayList<AssetDepreciateVO>(manager.initAssetDepreciate(
				YearMonthManager.getYearMonth(new Date()), number, null, null, null, null, "ALL", false, 0, 10));
		assertEquals(1, rows.size());
		DepreciateTable list = new DepreciateTable();
		// The table must show the asset's description in its description column, wherever that
		// column is placed in the view.
		list.installTableData(rows);
		assertEquals("drill", list.getValueAt(0, list.convertColumnIndexToView(list.getColumnByName("bb2.description").getModelIndex())));
		// updateAssetDepreciate posts the rows and returns the ledger entry's number.
		GeneralLedgerVO gl = manager.getGeneralLedgerByPk(manager.updateAssetDepreciate(rows, ""));
		// One debit line, for the single expense account, and every line on unit "0".
		assertEquals(1, gl.getAccountDebit().size());
		for (Object line : gl.getAccountDebit())
			assertEquals("0", ((AccountDebitVO) line).getCompanyUnitId());
		for (Object line : gl.getAccountCredit())
			assertEquals("0", ((AccountCreditVO) line).getCompanyUnitId());
	}

	@Test
	public void allAssetsListsAnAssetAddedWithoutAType() throws Exception {
		// AssetHomePageAddAssetPane adds the asset with its number and description alone
		String number = unique("AS");
		// Only a number and a description, as the add pane sends; the asset has no type.
		manager.addAsset(number, "drill");
		AssetListUI list = (AssetListUI) new AssetHomePageAllSearchPane().getSearchResultUI();
		boolean listed = false;
		// The list screen's own query over the whole range must include the new asset.
		for (Object row : list.queryFromServer(0, Integer.MAX_VALUE))
			listed |= number.equals(((AssetVO) row).getAssetNumber());
		assertTrue(listed);
	}

	@Test
	public void assetRefusesDuplicatesAndCostBelowBase() throws Exception {
		String number = unique("AS");
		// The first add has to succeed for the second to be a duplicate.
		manager.addAsset(number, "lathe");
		try {
			manager.addAsset(number, "again");
			fail("asset " + number + " twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ASSET_HAS_EXIST, reason(e));
		}
		AssetTypeVO type = new AssetTypeVO();
		type.setId(unique("T"));
		type.setName("tools");
		// The type is added once here so the second add is a duplicate.
		manager.addAssetType(type);
		try {
			manager.addAssetType(type);
			fail("asset type twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ASSET_TYPE_ALREADY_EXIST, reason(e));
		}
		AssetVO asset = manager.findAssetByPk(number);
		asset.setGlAccountNumber(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		asset.setAcquisitionCost(new BigDecimal("100"));
		// A depreciation base of 200 above a cost of 100, which the update must refuse.
		asset.setInitialDepreciateCost(new BigDecimal("200"));
		try {
			manager.updateAsset(asset);
			fail("depreciation base above the cost");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ASSET_ACQUISITION_COST_LESS_THAN_INITIAL_DEPRECIATE_COST, reason(e));
		}
	}

	@Test
	public void creditMemoAddFindUpdate() throws Exception {
		accountingSetup();
		String customerId = address("CU");
		String credit = uniqueAccount();
		manager.addAccountsChart(account(credit, "1", ""));
		AccountsReceivableVO vo = new AccountsReceivableVO();
		// Bill-to and ship-to are the customer, as the credit memo screen fills them.
		vo.setCustomerId(customerId);
		vo.setBillTo(customerId);
		vo.setShipTo(customerId);
		vo.setCreditAccount(credit);
		// A credit memo with no invoice behind it.
		String first = manager.addCreditMemoWithoutInvoice(vo);
		// newInvoice makes its own customer, so the second memo belongs to that customer, not to
		// customerId.
		String invoice = newInvoice("40");
		String second = manager.addCreditMemo(invoice, "").getInvoiceNumber();
		assertFalse(first.equals(second));

		// Only the first memo belongs to customerId, hence 1.
		assertEquals(1, manager.getCMsByCustomerIdCount(customerId));
		assertEquals(1, manager.findCMsByCustomerId(customerId, 0, 10).size());
		assertEquals(1, manager.getCMsCountByCMNumber(second));
		// The memo made from the invoice keeps the invoice number as its related document.
		assertEquals(invoice, manager.getCMByPk(second).getReldoc());

		AccountsReceivableVO cm = manager.getCMByPk(first);
		assertEquals(customerId, cm.getCustomerId());
		cm.setContact("CHANGED");
		manager.updateCreditMemo(cm);
		assertEquals("CHANGED", manager.getCMByPk(first).getContact());

		try {
			// An invoice number that was never made, so the memo has nothing to be made from.
			manager.addCreditMemo(unique("INV"), "");
			fail("credit memo of an unknown invoice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INVOICE_NOT_EXIST, reason(e));
		}
	}

	private static String expenseAccount() throws Exception {
		// A new root expense (EO) account on every call.
		AccountsChartVO chart = account(uniqueAccount(), "1", "");
		chart.setAccountType(Constant.ChartOfAccountType.EO);
		return manager.addAccountsChart(chart);
	}

	@Test
	public void expenseAccountAddFindUpdate() throws Exception {
		ExpenseAccountVO travel = new ExpenseAccountVO();
		travel.setAccountNumber(expenseAccount());
		// Types are unique, so adding the same type twice is the refusal at the end.
		travel.setType(unique("TRAVEL"));
		manager.addExpenseAccount(travel);
		ExpenseAccountVO meals = new ExpenseAccountVO();
		meals.setAccountNumber(expenseAccount());
		meals.setType(unique("MEALS"));
		manager.addExpenseAccount(meals);
		// The whole count in one page of count + 10 must come back, and at least the two just
		// added must be there.
		int count = manager.getAllExpenseAccountCount();
		assertTrue(count >= 2);
		assertEquals(count, manager.findAllExpenseAccount(0, count + 10).size());
		// Looked up by type, the key of an expense account.
		ExpenseAccountVO stored = manager.getExpenseAccountByPk(travel.getType());
		assertEquals(travel.getAccountNumber(), stored.getAccountNumber());
		stored.setDescription("trips");
		manager.updateExpenseAccount(stored);
		// Compared upper-cased, as the description may be stored in another case.
		assertEquals("TRIPS", manager.getExpenseAccountByPk(travel.getType()).getDescription().toUpperCase());
		try {
			manager.addExpenseAccount(travel);
			fail("expense type twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EXPENSE_ACCOUNT_ALREADY_EXIST, reason(e));
		}
	}

	/**
	 * The row of the account in the budget, null where it has none.
	 */
	private static BudgetListResult budgetRow(AllBudgetResult budget, String accountNumber) {
		// Scans the budget's expense rows by account number; returns null when the account has no
		// row.
		for (Object o : budget.getBudgetForExpenseListResult())
			if (((BudgetListResult) o).getAccountNumber().equals(accountNumber))
				return (BudgetListResult) o;
		return null;
	}

	@Test
	public void fiscalYearBudgetUpdateRollUpFind() throws Exception {
		String fy = openFiscalYear();
		// Budgets are kept per company unit; "0" here.
		String unit = "0";
		String parent = uniqueAccount();
		AccountsChartVO chart = account(parent, "1", "");
		chart.setAccountType(Constant.ChartOfAccountType.EO);
		manager.addAccountsChart(chart);
		// The child is a level 2 account under the parent; the roll-up carries its budget up to
		// the parent.
		String child = parent + "01";
		chart = account(child, "2", parent);
		chart.setAccountType(Constant.ChartOfAccountType.EO);
		manager.addAccountsChart(chart);
		String month = YearMonthManager.getYearMonth(new Date());

		// The budget of the open fiscal year for unit 0, which has rows for both new accounts.
		AllBudgetResult budget = manager.findFiscalYearBudget(fy, unit);
		// typed into the month cell of the update window's table (FiscalYearTreeTable), which the
		// window then sends as the row's budget of the month
		BudgetListResultNode node = new BudgetListResultNode(budgetRow(budget, child));
		// The client property key is "bb2.budget@" followed by the month; putting a value there
		// writes the month's budget into the row, as typing in the cell does.
		node.putClientProperty("bb2.budget@" + month, new BigDecimal("500"));
		ArrayList<GlFiscalYearBudgetVO> changed = new ArrayList<GlFiscalYearBudgetVO>();
		GlFiscalYearBudgetVO vo = new GlFiscalYearBudgetVO();
		AccountMonthPK pk = new AccountMonthPK();
		pk.setAccountNumber(child);
		pk.setMonth(month);
		pk.setCompanyUnitId(unit);
		vo.setPk(pk);
		vo.setAccountType(Constant.ChartOfAccountType.EO);
		// The amount sent is read back from the node's value object, so this only works if the
		// node has put the 500 into the row's budget map.
		vo.setBudget((BigDecimal) node.getVO().getBudget().get(month));
		changed.add(vo);
		// The changed months of unit 0 are stored, then rolled up over the year.
		manager.updateGlfiscalYearBudget(unit, changed);
		manager.rollUpFiscalYearBudget(fy, unit);

		budget = manager.findFiscalYearBudget(fy, unit);
		assertEquals(0, new BigDecimal("500").compareTo((BigDecimal) budgetRow(budget, child).getBudget().get(month)));
		// The parent, new and with one child, ends up with the child's 500.
		assertEquals(0, new BigDecimal("500").compareTo((BigDecimal) budgetRow(budget, parent).getBudget().get(month)));
	}

	@Test
	public void cashFlowBudgetOfTheSearchedMonths() throws Exception {
		// CashFlowBudgetSearchPane: the budget months of the spinners' months name the columns
		String month = YearMonthManager.getYearMonth(new Date());
		// Asking from this month to this month gives exactly one month, keyed as YearMonthManager
		// names it.
		Collection<GlMonthBudgetVO> months = manager.findMonthList(month, month);
		assertEquals(1, months.size());
		assertEquals(month, months.iterator().next().getMonthYear());
		// Unit "0" with the flag true; a result is required, not a particular amount.
		assertNotNull(manager.findCashFlowBudget("0", month, month, true));
		// with accounting periods, dates that no period holds give no month
		assertNotNull(manager.findCashFlowBudget("0", null, null, true));
	}

	@Test
	public void cashFlowBudgetOfOnePeriodOfTheSetupWizardsYear() throws Exception {
		// the set-up wizard's fiscal year (AddFiscalYearUI, a period for each month), then the
		// months of CashFlowBudgetSearchPane with accounting periods, from and to one period
		int year = 2030 + (int) (System.nanoTime() % 60);
		while (manager.findFiscalYearSettingsByDate(new GregorianCalendar(year, Calendar.JUNE, 1).getTime()) != null)
			year++;
		AddFiscalYearUI ui = new AddFiscalYearUI(null, false);
		// The dialog's first text field takes the fiscal year's name.
		CompanySettingServerActionManagerTest.components(ui.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0).setText("FY" + year);
		List<JDatePicker> dates = CompanySettingServerActionManagerTest.components(ui.getContentPane(), JDatePicker.class, new ArrayList<JDatePicker>());
		// The first date picker takes 1 January, the second 31 December.
		dates.get(0).setSelectedDate(new GregorianCalendar(year, Calendar.JANUARY, 1).getTime());
		dates.get(1).setSelectedDate(new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime());
		// OK on the dialog's first button pane builds the fiscal year the dialog returns.
		CompanySettingServerActionManagerTest.components(ui.getContentPane(), ButtonPane.class, new ArrayList<ButtonPane>()).get(0).getOkButton().doClick();
		FiscalYearSettingsVO fy = ui.getResult();
		manager.addFiscalYearSettings(fy);
		try {
			String march = manager.getYearMonth(new GregorianCalendar(year, Calendar.MARCH, 15).getTime());
			Date first = manager.getMonthFirstDate(march);
			// For the month of 15 March, the months from its first day to that same day must be
			// that month alone.
			assertEquals(Collections.singleton(march), manager.getYearMonths(first, first));
		} finally {
			// Deleted in finally, so the far-off year does not stay in the company's settings.
			manager.deleteFiscalYearSetting(fy, true);
		}
	}

	/**
	 * A subcompany as AddSubcompanyPane sends it, for a new address.
	 */
	private static SubcompanyVO subcompany() throws Exception {
		SubcompanyVO vo = new SubcompanyVO();
		// A new address for each subcompany, so each has its own id.
		vo.setAddressID(address("SUB"));
		vo.setIpAddress("127.0.0.1");
		vo.setPort("80");
		vo.setSystem("demo");
		vo.setAccessUserName("admin");
		vo.setAccessPassword("admin");
		// The owning share as a Float, 60.
		vo.setOwnershipPercent(Float.valueOf(60));
		vo.setDescription("branch");
		return vo;
	}

	@Test
	public void multiCompanySubcompaniesAndMappings() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		SubcompanyVO first = subcompany();
		SubcompanyVO second = subcompany();
		settings.addSubcompany(first);
		settings.addSubcompany(second);
		assertTrue(settings.isSubcompanyExists(first.getAddressID()));
		// Every subcompany whose id matches the empty string; at least the two just added.
		int count = settings.getAllSubcompanysByIdCount("");
		assertTrue(count >= 2);
		assertEquals(count, settings.findAllSubcompanysById("", 0, count + 10).size());

		SubcompanyVO vo = settings.getSubcompanyById(first.getAddressID());
		vo.setDescription("CHANGED");
		settings.updateSubcompany(vo);
		assertEquals("CHANGED", settings.getSubcompanyById(first.getAddressID()).getDescription());

		// an account of ours mapped to one of the subcompany, as MappingLinkCreateHandler links them
		String ours = uniqueAccount();
		manager.addAccountsChart(account(ours, "1", ""));
		AccountsChartMappingVO mapping = new AccountsChartMappingVO();
		mapping.setPk(new AccountsChartMappingPK());
		mapping.getPk().setServerAccountNumber(ours);
		// The subcompany's own account number that ours maps to.
		mapping.getPk().setSubAccountNumber("1001");
		mapping.getPk().setSubcompanyId(first.getAddressID());
		manager.addAccountsChartMapping(mapping);
		assertEquals(1, manager.getAccountsChartMappingBySubcompanyIdCount(first.getAddressID()));
		assertEquals(1, manager.findAccountsChartMappingBySubcompanyId(first.getAddressID(), 0, 10).size());
		try {
			// The same key a second time must be refused.
			manager.addAccountsChartMapping(mapping);
			fail("the same mapping twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ACCOUNT_CHART_MAPPING_ALREADY_EXIST, reason(e));
		}
		// Deleting by key leaves the subcompany with no mapping.
		manager.deleteAccountsChartMapping(mapping.getPk());
		assertEquals(0, manager.getAccountsChartMappingBySubcompanyIdCount(first.getAddressID()));

		// Only the second subcompany is deleted; the first stays.
		settings.deleteSubcompanyById(second.getAddressID());
		assertFalse(settings.isSubcompanyExists(second.getAddressID()));
	}

	/**
	 * A sales order for a new customer as SalesOrderAddPane adds it, and its AR prepay as
	 * SalesOrderActionManager asks for it, in the customer's currency; returns the prepay number.
	 */
	private static String newArPrepay(String currency) throws Exception {
		// The customer is in the given currency, or in the company's when it is empty.
		String customerId = address("CU", currency);
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId(customerId);
		so.setBillToId(customerId);
		so.setShipToId(customerId);
		// addSalesOrder returns the stored order, whose number, change order, currency and total
		// the prepay copies.
		so = SalesServerActionManager.getInstance().addSalesOrder(so);
		PrepayAgent agent = new PrepayAgent();
		agent.setOrderNumber(so.getSalesOrderNumber());
		agent.setChangeOrder(so.getChangeOrder());
		agent.setCurrency(so.getCurrency());
		agent.setTotal(so.getGrantTotal());
		agent.setVendorId(customerId);
		// Returns the number of the new prepay for the order.
		return manager.makeSalesOrderPrepayNumber(agent);
	}

	@Test
	public void arPrepayAddFindUpdate() throws Exception {
		accountingSetup();
		// One prepay in the company's currency and one in the foreign currency from TestServer.
		String first = newArPrepay("");
		String second = newArPrepay(TestServer.foreignCurrency());
		assertNotNull(first);
		assertFalse(first.equals(second));
		ArPrepayVO vo = manager.getArPrepayByPK(first);
		// Counts by number and customer with no date range give 1.
		assertEquals(1, manager.getArPrepayCount(first, vo.getCustomerId(), "", null, null));
		assertEquals(1, manager.findArPrepay(first, vo.getCustomerId(), "", null, null, 0, 10).size());
		// ARPrepayHomepageByArpSearchPane: from the month's first day to today picked on its
		// calendar (its first moment), the prepay made today
		assertEquals(1, manager.getArPrepayCount(first, vo.getCustomerId(), "ALL", ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date())));
		// the order's rate, kept to its eight decimals
		assertEquals(0, TestServer.FOREIGN_RATE.compareTo(manager.getArPrepayByPK(second).getExchange()));

		vo.setCustomerPO("PO1");
		// The stored prepay is updated with a customer PO and read back.
		manager.updateArPrepay(vo);
		assertEquals("PO1", manager.getArPrepayByPK(first).getCustomerPO());

		// A second prepay for the same sales order, which is refused.
		PrepayAgent again = new PrepayAgent();
		again.setOrderNumber(vo.getSalesOrderNumber());
		again.setCurrency(vo.getCurrency());
		again.setVendorId(vo.getCustomerId());
		try {
			manager.makeSalesOrderPrepayNumber(again);
			fail("second prepay of one sales order");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.AR_PREPAY_ALREADY_EXIST, reason(e));
		}
	}

	/**
	 * A purchase order for a new vendor and its AP prepay as PurchaseOrderActionManager asks for
	 * it, in the vendor's currency; returns the prepay number.
	 */
	private static String newApPrepay(String currency) throws Exception {
		String vendorId = address("VE", currency);
		// addPurchaseOrder takes only the vendor and returns the stored order, whose values the
		// prepay copies.
		PurchaseOrderVO po = PurchasingServerActionManager.getInstance().addPurchaseOrder(vendorId);
		PrepayAgent agent = new PrepayAgent();
		agent.setOrderNumber(po.getPurchaseOrderNumber());
		agent.setChangeOrder(po.getChangeOrder());
		agent.setCurrency(po.getCurrency());
		agent.setTotal(po.getGrantTotal());
		agent.setVendorId(vendorId);
		// Returns the number of the new prepay for the purchase order.
		return manager.makePurchaseOrderPrepayNumber(agent);
	}

	@Test
	public void apPrepayAddFindUpdate() throws Exception {
		accountingSetup();
		// One prepay in the company's currency and one in the foreign one.
		String first = newApPrepay("");
		String second = newApPrepay(TestServer.foreignCurrency());
		assertNotNull(first);
		assertFalse(first.equals(second));
		ApPrepayVO vo = manager.getApPrepayByPK(first);
		assertEquals(1, manager.getApPrepayCount(first, vo.getVendorId(), "", null, null));
		assertEquals(1, manager.findApPrepay(first, vo.getVendorId(), "", null, null, 0, 10).size());
		// APPrepayHomepageByAppSearchPane: the same search up to today picked on its calendar
		assertEquals(1, manager.getApPrepayCount(first, vo.getVendorId(), "ALL", ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date())));
		// The foreign prepay carries the order's rate; compareTo ignores scale.
		assertEquals(0, TestServer.FOREIGN_RATE.compareTo(manager.getApPrepayByPK(second).getExchange()));

		vo.setVendorSO("SO1");
		// The stored prepay is updated with a vendor SO and read back.
		manager.updateApPrepay(vo);
		assertEquals("SO1", manager.getApPrepayByPK(first).getVendorSO());

		// A second prepay for the same purchase order, which is refused.
		PrepayAgent again = new PrepayAgent();
		again.setOrderNumber(vo.getPurchaseOrderNumber());
		again.setCurrency(vo.getCurrency());
		again.setVendorId(vo.getVendorId());
		try {
			manager.makePurchaseOrderPrepayNumber(again);
			fail("second prepay of one purchase order");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.AP_PREPAY_ALREADY_EXIST, reason(e));
		}
	}

	@Test
	public void homePageSearchesOfStatementsDepreciationAndReceiversWithoutPayable() throws Exception {
		// ARHomePageAllStatementsSearchPane: the open invoice's customer with its name and balance
		accountingSetup();
		// The customer of a new open invoice of 70.
		String customer = manager.findARByPk(newInvoice("70")).getCustomerId();
		AllStatementsListResult row = null;
		// The last row whose customer matches is kept.
		for (AllStatementsListResult r : manager.findAllStatements())
			if (customer.equals(r.getCustomerId()))
				row = r;
		// Compared upper-cased, as the name may be stored upper-cased.
		assertEquals("ADDRESS " + customer, row.getCustomerName().toUpperCase());
		assertEquals(0, new BigDecimal("70").compareTo(row.getArBalenceDue()));

		// AssetHomePageDepreciationPane: a straight line asset in depreciation, not yet depreciated
		String prefix = unique("AD");
		manager.addAsset(prefix, "drill");
		AssetVO asset = manager.findAssetByPk(prefix);
		asset.setDepreciationType("STRAIGHT_LINEMETHOD");
		asset.setDepreciateStatus("IN_DEPRECIATE");
		asset.setGlAccountNumber(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		// The ledger account also serves as the amortization expense account.
		asset.setAmortizationExpenseAccount(asset.getGlAccountNumber());
		asset.setAcquisitionCost(new BigDecimal("1000"));
		asset.setAcquisitionDate(new Date());
		manager.updateAsset(asset);
		// Counted without a month; the new asset's number finds one row and the same number with
		// "X" added finds none.
		assertEquals(1, manager.initAssetDepreciateCount(null, prefix, null, null, null, null, "ALL", false));
		assertEquals(0, manager.initAssetDepreciateCount(null, prefix + "X", null, null, null, null, "ALL", false));

		// APHomePageSearchTempReceiverWithoutPayableRecordPane: a search of APHomePageSearchReceiverWithoutPayable saved
		// (the vendor, the preset From and To picked as today on the calendar) and its receivers
		ReceiverVO received = newReceiver(unique("R") + "-01");
		// Saves the vendor's receivers without a payable, from six months back to today.
		manager.saveReceiverWithOutAP(received.getVendorId(), "", "", ClientUtil.getSixBeforeMonthFirstDay(), ClientUtil.getRoundDate(new Date()));
		Collection<TempReceiverWithoutAPInfo> saved = manager.findReceiverWithoutAPSaveRecords(0, Integer.MAX_VALUE);
		// The whole list in one page must be as long as the saved record count.
		assertEquals(manager.getReceiverWithoutAPSaveRecordsCount(), saved.size());
		int savedReceived = 0;
		for (TempReceiverWithoutAPInfo info : saved)
			for (TempReceiverWithoutAPInfo receiver : manager.findReceiverWithoutAPSaveRecordDetails(
					new Date(info.getDateSave().getTime()), 0, 10)) {
				// Each detail's status must be found within "OPEN RECEIVED".
				assertTrue(receiver.getStatus(), "OPEN RECEIVED".contains(receiver.getStatus()));
				if (received.getReceiverNumber().equals(receiver.getReceiverNumber()))
					savedReceived++;
			}
		// The new receiver appears exactly once across all saved records.
		assertEquals(1, savedReceived);
	}

	/**
	 * A receiver of 5 pieces at 2 of a new part on an approved purchase order for a new vendor, as
	 * the purchasing screens and PurchaseOrderReceiveUI make it, into the location.
	 */
	private static ReceiverVO newReceiver(String location) throws Exception {
		// the account that estimated payables credit (PageValuationStorageAccountPane)
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		AccountingSettingsVO acc = settings.getAccountingSettings();
		// The valuation storage account is set only when it is blank.
		if (acc.getValuationStorageAccount().length() == 0) {
			acc.setValuationStorageAccount(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
			settings.updateAccoutingSettings(acc);
		}
		// "Q" plus at most six base-36 digits from the clock, since 2176782336 is 36 to the 6th.
		PartPK pk = TestServer.addPart("Q" + Long.toString(System.nanoTime() % 2176782336L, 36).toUpperCase(), "part");
		EngServerActionManager eng = EngServerActionManager.getInstance();
		// A part needs its inventory record before it can be received; one is made only when none
		// exists, with the part's version.
		if (eng.getPartInventoryByPk(pk) == null) {
			PartInventoryVO inventory = new PartInventoryVO();
			inventory.setPk(pk);
			inventory.setVersion(eng.findPart(pk).getVersion());
			eng.updatePartInventory(inventory);
		}
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		// A location for the part in the INVENTORY warehouse, into which the goods are received.
		warehouse.addNewLocation(new BB2Part(pk, "INVENTORY"), location);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String vendor = address("VE");
		// The order is added with the vendor alone, then reread and completed.
		String poNumber = purchasing.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		// the account the order debits, as the order's general pane takes it
		PurchaseOrderVO po = purchasing.getPurchaseOrderByPoNumber(poNumber);
		po.setDebitAccount(manager.addAccountsChart(account(uniqueAccount(), "1", "")));
		po.setBillToId(vendor);
		po.setShipToId(vendor);
		purchasing.updatePurchaseOrder(po);
		// Item "001" for 5 of the part, then priced at 2 a piece, so the order is worth 10.
		PurchaseOrderItemVO poItem = purchasing.initPurchaseOrderItemForPart(poNumber, "001", pk, new BigDecimal("5"));
		poItem.setCostPerUnit(new BigDecimal("2"));
		purchasing.addPurchaseOrderItem(poItem);
		// approved by an approver of purchase orders (gui/pur)
		WareHouseServerActionManagerTest.approve(poNumber);
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		detail.setReceivedQty(new BigDecimal("5"));
		detail.setLocation(location);
		ReceiverItemAgent item = new ReceiverItemAgent();
		item.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
		// The order item to receive is the first item the receiving result lists, the order's only
		// one.
		item.setOrderItemNumber(((ReceivingItemResult) warehouse.getPurchaseOrderReceivingResult(poNumber)
				.getReceivingItems().iterator().next()).getItemNumber());
		item.setReceivedToDetails(new HashSet<ReceiverItemDetailAgent>(Collections.singleton(detail)));
		item.setCost(new BigDecimal("2"));
		// refresh on the item and on the agent fills in what they work out from their parts before
		// the receiver is made.
		item.refresh();
		ReceiverAgent agent = new ReceiverAgent();
		agent.setOrderNumber(poNumber);
		agent.setReceivedDate(new Date());
		agent.setWareHouse("INVENTORY");
		agent.setItems(new HashSet<ReceiverItemAgent>(Collections.singleton(item)));
		agent.refresh();
		// makePurchaseOrderReceiver returns the new receiver numbers; the first is read back
		// whole.
		return warehouse.getReceiverById(warehouse.makePurchaseOrderReceiver(agent).iterator().next());
	}

	@Test
	public void estimatedPayableOfReceiverAddFindWriteOff() throws Exception {
		accountingSetup();
		ReceiverVO receiver = newReceiver(unique("R") + "-01");
		// EPHomePageAddEPPane (PAHomePageAddPAPane alike): APAddWithReceiverItemsPane with the vendor, its currency, the
		// preset From and To picked as today on the calendar
		Date today = ClientUtil.getRoundDate(new Date());
		// The vendor's receivers without a payable in the company's currency, from the month's
		// first day to today, must be just the new one.
		Collection<ReceiverVO> found = manager.findReceiverItemsWithOutAP(receiver.getVendorId(), currency(), "",
				ClientUtil.getMonthFirstDay(), today, 0, Integer.MAX_VALUE);
		assertEquals(1, found.size());
		assertEquals(receiver.getReceiverNumber(), found.iterator().next().getReceiverNumber());
		// APHomePageSearchReceiverWithoutPayable: the vendor's receivers without a payable up to today
		assertEquals(1, manager.getReceiverWithOutApCount(receiver.getVendorId(), "", "", ClientUtil.getSixBeforeMonthFirstDay(), today));
		// the receiver's items checked in APAddWithReceiverItemsListUI
		MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
		agent.setFreight(BigDecimal.ZERO);
		// 5 pieces at 2 make 10, with no freight.
		agent.setPayThisTotal(new BigDecimal("10"));
		agent.setCurrency(currency());
		ArrayList<ReceiverItemPK> items = new ArrayList<ReceiverItemPK>();
		for (Object item : receiver.getReceiverItem())
			items.add(((ReceiverItemVO) item).getPk());
		agent.setReceiverItems(items);
		agent.setVendorId(receiver.getVendorId());
		agent.setVendorInvoiceTotal(new BigDecimal("10"));
		agent.setVendorInvoiceDate(new Date());
		// An estimated payable of the receiver's items; its number is returned.
		String ep = manager.addEstimatedPayableWithReceiverItems(agent);

		AccountsPayableVO vo = manager.findEPByPk(ep);
		assertEquals(receiver.getVendorId(), vo.getVendorId());
		// The estimate holds the 10 of the received items.
		assertEquals(0, new BigDecimal("10").compareTo(vo.getApTotal()));
		assertEquals(1, manager.getEPCount(ep, "", "", "", "", "", null, null));
		assertEquals(1, manager.findEP(ep, "", "", "", "", "", null, null, 0, 10).size());
		// EPHomePageByDateSearchPane (PAHomePageByDateSearchPane alike): the vendor's open items received up to today
		assertEquals(1, manager.getEPByDateCount("", "ALL", "", "", receiver.getVendorId(), "", "OPEN", "DATERECEIVED",
				ClientUtil.getMonthFirstDay(), today));
		assertEquals(ep, manager.findEPByDate("", "ALL", "", "", receiver.getVendorId(), "", "OPEN", "DATERECEIVED",
				ClientUtil.getMonthFirstDay(), today, 0, 10).iterator().next().getApNumber());

		// EPOffsetUI: the vendor's invoice arrives and the estimate is written off
		MakeAccountPayableAgent invoice = new MakeAccountPayableAgent();
		invoice.setVendorInvoiceDate(new Date());
		invoice.setVendorInvoiceNumber(unique("VI"));
		invoice.setVendorInvoiceTotal(new BigDecimal("10"));
		invoice.setTerms("NET 30");
		// The vendor's invoice of 10 writes off the estimate and returns the number of the payable
		// made from it.
		String ap = manager.writeOffEstimatedPayable(ep, invoice);
		// The estimate's status then reads "WriteOffed" and the new payable holds the 10.
		assertEquals("WriteOffed", manager.findEPByPk(ep).getStatus());
		assertEquals(0, new BigDecimal("10").compareTo(manager.findAPByPk(ap).getApTotal()));
	}

	@Test
	public void payableOfReceiverItemsWithFreightBalancesItsLedgerEntry() throws Exception {
		accountingSetup();
		ReceiverVO receiver = newReceiver(unique("R") + "-01");
		// APAddWithReceiverItemsListUI: the receiver's items checked and 5 of freight, with no
		// inbound freight account in the accounting settings (PagePurchaseInboundFreightAccountPane may be left blank)
		MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
		// 5 pieces at 2 make 10 of goods; 5 of freight makes 15 in all.
		agent.setFreight(new BigDecimal("5"));
		agent.setPayThisTotal(new BigDecimal("15"));
		agent.setCurrency(currency());
		ArrayList<ReceiverItemPK> items = new ArrayList<ReceiverItemPK>();
		for (Object item : receiver.getReceiverItem())
			items.add(((ReceiverItemVO) item).getPk());
		agent.setReceiverItems(items);
		agent.setVendorId(receiver.getVendorId());
		agent.setVendorInvoiceNumber(unique("VI"));
		agent.setVendorInvoiceTotal(new BigDecimal("15"));
		agent.setVendorInvoiceDate(new Date());
		// A payable of the receiver's items, freight included, for 15.
		String ap = manager.addPayableWithReceiverItems(agent);
		assertEquals(0, new BigDecimal("15").compareTo(manager.findAPByPk(ap).getApTotal()));

		// The payable's first ledger entry, read back whole.
		GeneralLedgerVO gl = manager.getGeneralLedgerByPk(
				manager.findTransactionByAPNumber(ap, 0, 10).iterator().next().getTransactionNumber());
		BigDecimal debits = BigDecimal.ZERO;
		for (Object line : gl.getAccountDebit())
			debits = debits.add(((AccountDebitVO) line).getDebit());
		BigDecimal credits = BigDecimal.ZERO;
		for (Object line : gl.getAccountCredit())
			credits = credits.add(((AccountCreditVO) line).getCredit());
		assertEquals(0, new BigDecimal("15").compareTo(credits));
		// The credits must come to the payable's 15 and the debits must match them.
		assertEquals(0, credits.compareTo(debits));
	}

	/**
	 * A sales order of three of the received part at 10 a piece for the customer, as
	 * SalesOrderAddPane and the order's item pane make it (item "001"), reviewed.
	 */
	private static String reviewedSalesOrder(String customer, ReceiverItemVO received) throws Exception {
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId(customer);
		so.setBillToId(customer);
		so.setShipToId(customer);
		// A customer PO and an empty contact, as the add pane sends them.
		so.setCustomerPo("PO1");
		so.setContact("");
		String soNumber = sales.addSalesOrder(so).getSalesOrderNumber();
		// Reread so the item is added to the stored order.
		so = sales.getSalesOrderById(soNumber);
		// Item "001" for 3 of the received part at 10 a piece, 30 in all.
		com.obriren.bb2.common.SalesOrderItemVO soItem = sales.initSalesOrderItem(so,
				new PartPK(received.getPartNumber(), received.getPartType()), new BigDecimal("3"), false);
		soItem.getPk().setSalesOrderItemNumber("001");
		soItem.setPricePerUnit(new BigDecimal("10"));
		so.getSalesOrderItems().add(soItem);
		sales.updateSalesOrder(so);
		// A new employee user becomes the reviewer.
		String reviewer = WareHouseServerActionManagerTest.addEmployeeUser();
		sales.addSalesOrderControl(reviewer);
		com.obriren.bb2.common.SalesOrderReviewVO control = sales.getSalesOrderControlByEmployeeId(reviewer);
		control.setCurrency(currency());
		control.setReviewLimit(new BigDecimal("1000000"));
		// Limit and rights that let the reviewer review this order, which the same user may also
		// own.
		control.setCanReviewOwnSalesOrder("Y");
		sales.updateSalesOrderControl(control);
		// The review runs as the reviewer; admin is logged in again in finally, whether the review
		// passes or fails.
		WareHouseServerActionManagerTest.login(reviewer.toLowerCase(), "secret1");
		try {
			sales.reviewSalesOrder(sales.getSalesOrderById(soNumber));
		} finally {
			WareHouseServerActionManagerTest.login("admin", "admin");
		}
		// The order's number, once reviewed, for shipping or invoicing.
		return soNumber;
	}

	/**
	 * What SalesOrderShipUI sends for the three pieces of the order from the location.
	 */
	private static String shipSalesOrder(String soNumber, String location) throws Exception {
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		// Ships the three pieces of the order's only item from the location.
		detail.setLocate(location);
		detail.setShippedQty(new BigDecimal("3"));
		ShipperItemAgent item = new ShipperItemAgent();
		// The item to ship is the first item the order's shipping result lists, the order's only
		// one.
		item.setItemNumber(((ShippingItemResult) warehouse.getSalesOrderShippingResult(soNumber).getShippingItems().iterator().next()).getItemNumber());
		item.setShipperItemDetails(new HashSet<ShipperItemDetailAgent>(Collections.singleton(detail)));
		ShipperAgent ship = new ShipperAgent();
		ship.setOrderNumber(soNumber);
		ship.setItems(new HashSet<ShipperItemAgent>(Collections.singleton(item)));
		// refresh fills in what the agent works out from its items before the shipper is made.
		ship.refresh();
		// Returns the number of the new shipper.
		return warehouse.makeSaleOrderShipper(ship);
	}

	/** The list screens' invoice agent: 30 of goods and 5 of freight, no tax, for the customer. */
	private com.obriren.bb2.common.MakeInvoiceAgent invoiceAgentWithFreight(String customer) throws Exception {
		com.obriren.bb2.common.MakeInvoiceAgent agent = new com.obriren.bb2.common.MakeInvoiceAgent();
		// 30 is the order's 3 pieces at 10; with 5 of freight and no tax the invoice comes to 35.
		agent.setSubTotal(new BigDecimal("30"));
		agent.setTax(BigDecimal.ZERO);
		agent.setFreight(new BigDecimal("5"));
		agent.setCurrency(currency());
		agent.setDateInvoiced(new Date());
		agent.setTerms("NET 30");
		agent.setCustomId(customer);
		return agent;
	}

	@Test
	public void invoiceOfShipperItemsBillsTheFreight() throws Exception {
		accountingSetup();
		// five pieces on hand from a receiver; a reviewed order of three of them for a customer
		String location = unique("R") + "-01";
		// The receiver brings five pieces into a new location; its only item is the part that is
		// sold.
		ReceiverItemVO received = (ReceiverItemVO) newReceiver(location).getReceiverItem().iterator().next();
		String customer = address("CU");
		String soNumber = reviewedSalesOrder(customer, received);
		// Three of the five pieces are shipped from the same location.
		String shipper = shipSalesOrder(soNumber, location);

		// AddARWithShipperItemsListUI: the shipper's item ticked, 30 of goods and 5 of freight
		com.obriren.bb2.common.MakeInvoiceAgent agent = invoiceAgentWithFreight(customer);
		ArrayList<com.obriren.bb2.common.ShipperItemPK> pks = new ArrayList<com.obriren.bb2.common.ShipperItemPK>();
		// The keys of every item of the shipper are ticked.
		for (Object shipped : WarehouseServerActionManager.getInstance().getShipperById(shipper).getShipperItems())
			pks.add(((com.obriren.bb2.common.ShipperItemVO) shipped).getPk());
		agent.setShipperItemPks(pks);
		String ar = manager.addARWithShipperItems(agent);
		// 30 of goods plus 5 of freight make a grand total of 35.
		assertEquals(0, new BigDecimal("35").compareTo(manager.findARByPk(ar).getGrandTotal()));
	}

	@Test
	public void billAndHoldInvoiceShippedBalancesItsLedgerEntry() throws Exception {
		accountingSetup();
		String location = unique("R") + "-01";
		ReceiverItemVO received = (ReceiverItemVO) newReceiver(location).getReceiverItem().iterator().next();
		String customer = address("CU");
		String soNumber = reviewedSalesOrder(customer, received);
		// AddARWithSOItemsListUI: the order's item ticked, 30 of goods and 5 of freight, with no
		// outbound freight account in the accounting settings
		com.obriren.bb2.common.MakeInvoiceAgent agent = invoiceAgentWithFreight(customer);
		ArrayList<com.obriren.bb2.common.SalesOrderItemPK> pks = new ArrayList<com.obriren.bb2.common.SalesOrderItemPK>();
		// The order's item "001", as reviewedSalesOrder numbers it.
		pks.add(new com.obriren.bb2.common.SalesOrderItemPK(soNumber, "001"));
		agent.setSalesItemPks(pks);
		// A bill and hold invoice made before anything is shipped.
		String ar = manager.makeBillAndHoldInvoiceWithSOItems(agent);
		// the held goods shipped, then posted on ARInvoiceUI
		shipSalesOrder(soNumber, location);
		// Shipping the order and then this call post the held invoice.
		manager.shipSOOfBillAndHoldInvoice(ar);

		// At least one ledger entry must belong to the invoice, and each must balance.
		assertTrue(manager.findTransactionByARNumber(ar, 0, 10).size() >= 1);
		for (GeneralLedgerVO found : manager.findTransactionByARNumber(ar, 0, 10)) {
			GeneralLedgerVO gl = manager.getGeneralLedgerByPk(found.getTransactionNumber());
			BigDecimal debits = BigDecimal.ZERO;
			for (Object line : gl.getAccountDebit())
				debits = debits.add(((AccountDebitVO) line).getDebit());
			BigDecimal credits = BigDecimal.ZERO;
			for (Object line : gl.getAccountCredit())
				credits = credits.add(((AccountCreditVO) line).getCredit());
			assertEquals(0, credits.compareTo(debits));
		}
	}

	@Test
	public void debitMemoOfRtvShipperAddFindUpdate() throws Exception {
		accountingSetup();
		String location = unique("R") + "-01";
		// A receiver of five pieces into a new location, and the number of its purchase order.
		String poNumber = newReceiver(location).getPurchaseOrderNumber();
		// RtvAddPane by our order, its item checked; approved in RTVUI by an approver of RTVs
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		AddRTVAgent rtv = new AddRTVAgent();
		rtv.setValue(poNumber);
		// The return is made by order, not by vendor, with the order's item "001".
		rtv.setByVendor(false);
		rtv.getPoItemPk().add(new PurchaseOrderItemPK(poNumber, "001"));
		String rtvNumber = purchasing.addReturnToVendor(rtv);
		// The return must be approved before it can be shipped.
		WareHouseServerActionManagerTest.approveRtv(rtvNumber);
		// RTVShipUI: two of the five pieces shipped back
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setLocate(location);
		// Two of the five pieces go back to the vendor.
		detail.setShippedQty(new BigDecimal("2"));
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber(((ShippingItemResult) warehouse.getRtvShippingResult(rtvNumber).getShippingItems().iterator().next()).getItemNumber());
		item.setShipperItemDetails(new HashSet<ShipperItemDetailAgent>(Collections.singleton(detail)));
		ShipperAgent ship = new ShipperAgent();
		ship.setOrderNumber(rtvNumber);
		ship.setItems(new HashSet<ShipperItemAgent>(Collections.singleton(item)));
		ship.refresh();
		RtvShipperVO shipper = warehouse.getRtvShipperById(warehouse.makeRtvShipper(ship));
		// the wizard's description step shows the shipper's private notes
		shipper.setNotes("kept in the warehouse");
		java.lang.reflect.Field notes = UWMakeRTVDMDescriptionPane.class.getDeclaredField("txtPrivateNotes");
		notes.setAccessible(true);
		// txtPrivateNotes is private, so it is read through reflection from a pane built for the
		// shipper.
		assertEquals("kept in the warehouse", ((javax.swing.JTextArea) notes.get(new UWMakeRTVDMDescriptionPane(shipper))).getText());

		// ShipperActionManager.createMakeDMUpdateUI: the general pane takes the shipper's values
		MakeDebitMemoAgent agent = new MakeDebitMemoAgent();
		// The general pane takes currency, debit account and terms from the shipper.
		agent.setCurrency(shipper.getCurrency());
		agent.setDebitAccount(shipper.getDebitAccount());
		agent.setTerms(shipper.getTerms());
		agent.setRtvShipperNumber(shipper.getRtvShipperNumber());
		agent.setVendorInvoiceDate(new Date());
		agent.setVendorInvoiceNumber(unique("VI"));
		// The debit memo of the shipper; its number is returned.
		String dm = manager.makeDebitMemoWithRtvShipper(agent);
		AccountsPayableVO vo = manager.findDMByPk(dm);
		assertEquals(shipper.getVendorId(), vo.getVendorId());
		// The memo's number finds it by count and by search.
		assertEquals(1, manager.getDMCount(dm, "", "", "", "", "", null, null));
		assertEquals(1, manager.findDM(dm, "", "", "", "", "", null, null, 0, 10).size());
		// DMActionManager's update wizard
		vo.setComments("CHANGED");
		manager.updateDebitMemo(vo);
		assertEquals("CHANGED", manager.findDMByPk(dm).getComments());
		// The vendor's only return shipper now has a debit memo, so none is left without one.
		assertEquals(0, manager.getRTVShipperWithOutDebitMemoCount(shipper.getVendorId(), "", null, null));
	}

	@Test
	public void expenseStatementAddFindUpdate() throws Exception {
		// Read before switching user, while admin is logged in.
		String currency = currency();
		String account = expenseAccount();
		// The expense statement is made by a new employee user; admin is logged in again in
		// finally.
		WareHouseServerActionManagerTest.login(WareHouseServerActionManagerTest.addEmployeeUser().toLowerCase(), "secret1");
		try {
			// addExpense makes a statement for the logged-in employee and returns it, its number
			// included.
			ExpenseVO vo = manager.addExpense();
			String number = vo.getExpenseStatement();
			// the numbers starting with it, as ExpenseHomePageSearchPane finds them
			int count = manager.getExpensesCountByExpenseNumber(number);
			assertTrue(count >= 1);
			assertEquals(count, manager.findExpensesByExpenseNumber(number, 0, count + 10).size());
			assertTrue(manager.getAllExpensesCount() >= count);
			// as UWExpenseItemPane adds a line
			ExpenseItemVO item = new ExpenseItemVO();
			item.setPk(new ExpenseItemPK(number, Integer.valueOf(1)));
			item.setDescription("TRAVEL");
			item.setGa(account);
			item.setCurrency(currency);
			item.setAmount(new BigDecimal("25"));
			item.setDateFrom(new Date());
			item.setDateTo(new Date());
			vo.getExpensesItems().add(item);
			vo.setManager("BOSS");
			manager.updateExpense(vo);
			vo = manager.getExpenseByPk(number);
			assertEquals("BOSS", vo.getManager());
			assertEquals(1, vo.getExpensesItems().size());
			// The statement's total is its one line's 25.
			assertEquals(0, new BigDecimal("25").compareTo(vo.getTotal()));
		} finally {
			WareHouseServerActionManagerTest.login("admin", "admin");
		}
	}

	@Test
	public void balanceSheetSideBySideOfTheMonthCarriesItsAccountTypes() throws Exception {
		// GLHomepageBalancesheetSideBySidePane: the ledger is closed, then the month's sheet read
		openFiscalYear();
		// account() makes both accounts asset (AC) accounts.
		String debit = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		String credit = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		manager.addNewGeneralLedger(ledger(address("BS"), debit, credit, BigDecimal.TEN, BigDecimal.TEN));
		// The ledger is closed before the sheet is read, so the new entry's amounts are in it.
		manager.closeGeneralLedger();
		BalanceSheetSideBySideResult sheet = manager.findBalanceSheetSBS("");
		assertFalse(sheet.getCurrentAssets().isEmpty());
		// Every current asset row must carry the AC type.
		for (Object item : sheet.getCurrentAssets())
			assertEquals(Constant.ChartOfAccountType.AC, ((BalanceSheetSideBySideItemResult) item).getAccountType());
		// BalanceSheetSBSUI's Print: its generator makes the sheet's PDF
		BalanceSheetSBSPrintGenerator print = new BalanceSheetSBSPrintGenerator(sheet);
		// A null first argument with true and false; the PDF bytes must not be empty.
		print.generate(null, true, false);
		assertTrue(print.getBytePdf().length > 0);
	}

	/**
	 * A root balance sheet category as AccountCategoryItemEditDialog adds it.
	 */
	private static AccountsChartCategoryVO balanceSheetCategory() throws Exception {
		AccountsChartCategoryVO vo = new AccountsChartCategoryVO();
		// A balance sheet (BS) category with no parent, not predefined and shown in the report.
		vo.setReportType("BS");
		vo.setPredefined(false);
		vo.setParentCategory(null);
		vo.setCategoryName(unique("CAT"));
		vo.setVisibleInReport(true);
		// Returns the stored category, its generated id included, which the tree tests look up.
		return manager.addAccountsChartCategoryForBalanceSheet(vo);
	}

	@Test
	public void balanceSheetCategoryAddedShowsInTheCategoryTree() throws Exception {
		// The category screen is opened before the category exists, so only a refresh can show it.
		AccountCategoryUI ui = AccountCategoryActionManager.createAccountCategoryUI(null, "BS");
		AccountsChartCategoryVO category = balanceSheetCategory();
		// the edit dialog's OK refreshes its category screen
		SwingUtilities.invokeAndWait(ui::refreshData);
		// The tree may fill in later, so this polls up to 100 times at 100 ms, about ten seconds.
		for (int i = 0; i < 100 && ui.treeTable.getDataBox().getElementByID(category.getIi()) == null; i++)
			Thread.sleep(100);
		assertNotNull(ui.treeTable.getDataBox().getElementByID(category.getIi()));
	}

	@Test
	public void balanceSheetCategoryReportShowsTheCompanysCategories() throws Exception {
		// Management > Balance Sheet Category (BalanceSheetCategoryReportUI) lays out the categories found
		AccountsChartCategoryVO category = balanceSheetCategory();
		BalanceSheetReportTreeTable table = new BalanceSheetReportTreeTable("BS");
		// Every balance sheet category in one page, as the report lays them out.
		table.installData(manager.findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE));
		// its 2 Look Up (another month) lays them out again
		table.installData(manager.findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE));
		assertNotNull(table.getDataBox().getElementByID(category.getIi()));
	}

	@Test
	public void accountingReportWorksOutTheSavedLayoutForTheMonth() throws Exception {
		// GL page, Account Category: the report layout (AccountCategoryAdvanceUI) saved, then its
		// Accounting Report (GLHomePageAccountCategoryReportPane) for the month of a posted entry
		openFiscalYear();
		// account() makes both accounts debit-side asset accounts.
		String cash = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		String sales = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		GeneralLedgerVO gl = ledger(address("REP"), cash, sales, new BigDecimal("40.00"), new BigDecimal("40.00"));
		String month = YearMonthManager.getYearMonth(new Date());
		// 40.00 is posted on unit 0 for this month, so the report has amounts to read.
		postOnTheCompanyUnit(gl, month);
		// One saved layout for the company; made when none exists, otherwise changed.
		AccountsChartAdvanceCategoryVO layout = manager.getAccountChartBalanceSheetAdvanceCategoryByPk();
		boolean isNew = layout == null;
		if (isNew) {
			layout = new AccountsChartAdvanceCategoryVO();
			layout.setType("BS");
		}
		// a sheet of some rows, as long layouts are
		String[][] data = new String[12][];
		for (int i = 0; i < data.length; i++)
			data[i] = new String[] { "cash " + i, String.valueOf(i), "DA.<" + cash + ">", "", "sales", "", "CA.<" + sales + ">", "" };
		layout.setData(data);
		if (isNew)
			manager.addAccountChartBalanceSheetAdvanceCategory(layout);
		else
			manager.updateAccountChartBalanceSheetAdvanceCategory(layout);
		// The report of the month works each cell out from the saved layout.
		AccountsChartAdvanceCategoryVO report = manager.getAccountChartBalanceSheetAdvanceCategoryReportByPk(month);
		assertEquals(data.length, report.getData().length);
		assertEquals("cash 11", report.getData()[11][0]);
		// Row 11 keeps its label and shows 40.00 for both cells; both accounts are new, so this
		// entry is all they hold.
		assertEquals(0, new BigDecimal("40.00").compareTo(new BigDecimal(report.getData()[11][2])));
		assertEquals(0, new BigDecimal("40.00").compareTo(new BigDecimal(report.getData()[11][6])));
	}

	@Test
	public void profitLossStatementOfPeriodsCarriesThemToFindItsDocument() throws Exception {
		// ProfitLossStatementUI: the statement of the periods asked for shows them and looks up its document by them
		Date to = new Date();
		// 30L keeps the product a long: 30 * 24 * 3600 * 1000 is 2,592,000,000, more than an int
		// can hold.
		Date from = new Date(to.getTime() - 30L * 24 * 3600 * 1000);
		Date priorFrom = new Date(from.getTime() - 30L * 24 * 3600 * 1000);
		// Unit "0", this period from 30 days ago to now and the prior one from 60 to 30 days ago.
		ProfitLossStatementResult statement = manager.findProfitLossStatement("0", from, to, priorFrom, from);
		assertEquals(from, statement.getCurrentPeriodFrom());
		assertEquals(to, statement.getCurrentPeriodTo());
		assertEquals(priorFrom, statement.getPriorPeriodFrom());
		assertEquals(from, statement.getPriorPeriodTo());
		// No document exists yet for these periods.
		assertFalse(manager.isProfitLossDocumentExist("0", statement.getCurrentPeriodFrom(),
				statement.getCurrentPeriodTo(), statement.getPriorPeriodFrom(), statement.getPriorPeriodTo()));

		// an entry of today, wages debited and sales credited: the statement of every company unit to
		// today as picked on the calendar (its first moment) shows it
		openFiscalYear();
		// A revenue (RN) account and a labour (EL) account.
		String sales = uniqueAccount(), wages = uniqueAccount();
		AccountsChartVO chart = account(sales, "1", "");
		chart.setAccountType(Constant.ChartOfAccountType.RN);
		manager.addAccountsChart(chart);
		chart = account(wages, "1", "");
		chart.setAccountType(Constant.ChartOfAccountType.EL);
		manager.addAccountsChart(chart);
		BigDecimal ten = new BigDecimal("10.00");
		// Wages are debited 10 and sales credited 10.
		manager.addNewGeneralLedger(ledger(address("GL"), wages, sales, ten, ten));
		// An empty unit means every unit; the period ends on today's first moment.
		statement = manager.findProfitLossStatement("", from, ClientUtil.getRoundDate(new Date()), priorFrom, from);
		BigDecimal wage = null;
		// The wage labour row of the wages account must show 10 in the current period.
		for (Object item : statement.getWageLabor())
			if (wages.equals(((com.obriren.bb2.common.ProfitLossStatementItemResult) item).getAccountNumber()))
				wage = ((com.obriren.bb2.common.ProfitLossStatementItemResult) item).getCurrentPeriod();
		assertNotNull(wage);
		assertEquals(0, ten.compareTo(wage));
	}

	@Test
	public void closingStatementWithoutAMonthIsOfTheCurrentMonthAndShowsItsIncome() throws Exception {
		// GLHomePageClosingStatementPane and GLHomePageIncomeStatementPane ask with no month
		openFiscalYear();
		// The ledger is closed so the starting figures hold everything booked so far.
		manager.closeGeneralLedger();
		// An empty month means the current month; its key comes back on the result.
		ClosingStatementResult before = manager.findClosingStatement("", "0");
		String month = before.getMonthYear();
		assertTrue(month, month.length() > 0);

		// IncomeStatementUI: the month's revenue, labour (booked on a sub account) and net, to date too
		AccountsChartVO revenue = account(uniqueAccount(), "1", "");
		revenue.setAccountType(Constant.ChartOfAccountType.RN);
		AccountsChartVO labour = account(uniqueAccount(), "1", "");
		labour.setAccountType(Constant.ChartOfAccountType.EL);
		// The wages account is a level 2 sub account of the labour account.
		AccountsChartVO wages = account(labour.getAccountNumber() + "01", "2", labour.getAccountNumber());
		wages.setAccountType(Constant.ChartOfAccountType.EL);
		String cash = manager.addAccountsChart(account(uniqueAccount(), "1", ""));
		manager.addAccountsChart(revenue);
		manager.addAccountsChart(labour);
		manager.addAccountsChart(wages);
		// Cash is debited 100 and revenue credited 100.
		manager.addNewGeneralLedger(ledger(address("IS"), cash, revenue.getAccountNumber(), new BigDecimal("100"), new BigDecimal("100")));
		// Wages are debited 150 and cash credited 150.
		manager.addNewGeneralLedger(ledger(address("IS"), wages.getAccountNumber(), cash, new BigDecimal("150"), new BigDecimal("150")));
		manager.closeGeneralLedger();
		ClosingStatementResult after = manager.findClosingStatement(month, "0");
		// Revenue moves by +100 and labour by +150; the net moves by 100 - 150 = -50, for the
		// month and for the year.
		assertEquals(0, new BigDecimal("100").compareTo(after.getGrossRevenue().getMonthToDate().subtract(before.getGrossRevenue().getMonthToDate())));
		assertEquals(0, new BigDecimal("150").compareTo(after.getCostOfLabor().getMonthToDate().subtract(before.getCostOfLabor().getMonthToDate())));
		assertEquals(0, new BigDecimal("-50").compareTo(after.getNetProfit().getMonthToDate().subtract(before.getNetProfit().getMonthToDate())));
		assertEquals(0, new BigDecimal("-50").compareTo(after.getNetProfit().getYearToDate().subtract(before.getNetProfit().getYearToDate())));
		// the month before holds none of them
		assertEquals(0, before.getNetProfit().getPreviousMonthTotal().compareTo(after.getNetProfit().getPreviousMonthTotal()));
		// CloseStatementUI's trial balance tree (GeneralLeaderPane) shows the entries' accounts
		GeneralLeaderPane pane = new GeneralLeaderPane();
		pane.setVO(after);
		// The cash account must appear below the tree's first row.
		assertTrue(pane.getTree().getRowIndexByElement(pane.getTree().getDataBox().getElementByName(cash)) > 0);
		// its debit total moves by the level 1 accounts' balances alone (cash -50, revenue -100; the
		// wages sit on a sub account), with no QR row taking the retained earnings
		Object debitTotal = before.getTotalGeneralLedgerBalance().get("1");
		BigDecimal moved = ((BigDecimal) after.getTotalGeneralLedgerBalance().get("1")).subtract(debitTotal == null ? BigDecimal.ZERO : (BigDecimal) debitTotal);
		assertEquals(0, new BigDecimal("-150").compareTo(moved));
		// the balance sheet's retained earnings row shows the retained earnings
		BalanceSheetPane sheet = new BalanceSheetPane();
		sheet.setVO(after);
		Object retainedRow = sheet.getTrees()[1].getDataBox().getElementByName(ManagementUtil.getString("BalanceSheetPane.RETAINEDEARNINGS")).getUserObject();
		// The retained earnings row shows the result's retained earnings.
		assertEquals(0, after.getRetainedEqrning().compareTo(((ClosingStatementItemResult) retainedRow).getBalance()));
	}

	@Test
	public void invoiceWithItsLedgerEntryUpdatedAgain() throws Exception {
		// the invoice update wizard (ARInvoiceActionManager.createUpdateUI) saving an invoice whose
		// ledger entry exists: the entry's lines are rebuilt, not added to
		accountingSetup();
		String arNumber = newInvoice("40");
		// ARHomePageByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		Date from = ClientUtil.getMonthFirstDay(), today = ClientUtil.getRoundDate(new Date());
		String customer = customerOf(arNumber);
		// Status OPEN and warehouse INVENTORY; the new customer has just this invoice of 40.
		assertEquals(1, manager.getInvoiceByDateCount(null, true, "ALL", "INVENTORY", customer, true, "", "OPEN", "", "", "", false, from, today, null, null));
		assertEquals(arNumber, manager.findInvoiceByDate(null, true, "ALL", "INVENTORY", customer, true, "", "OPEN", "", "", "", false, from, today, null, null, 0, 10).iterator().next().getInvoiceNumber());
		// The totals by date for the same customer and range add up to 40.
		assertEquals(0, new BigDecimal("40").compareTo(manager.findARTotalMoneyByDate("", null, true, "ALL", customer, true, "", "OPEN", "", "", "", false, from, today, null, null).iterator().next().getGrandTotal()));
		// ARHomePageSearchInvoiceByDatePane (opened from the month report by customer), the same range
		assertEquals(1, manager.getARsCountByDate(customer, false, false, from, today, "ALL"));
		// ARHomePageSalesMarginSearchPane: the customer's line of the gross margin, the same range
		boolean margin = false;
		for (com.obriren.bb2.common.SalesMarginListResult row : manager.findGrossMarginByID(from, today, 0, Integer.MAX_VALUE))
			margin |= customer.equals(row.getCustomerId());
		assertTrue(margin);
		// ARHomePageZipCodeTaxSearchPane, the same range, once the customer's zip has a sales tax rate
		com.obriren.bb2.common.ZipCodeVO zip = new com.obriren.bb2.common.ZipCodeVO();
		zip.setZipId(unique("Z"));
		CompanySettingServerActionManager.getInstance().addZipCode(zip);
		com.obriren.bb2.common.ZipCodeTaxVO tax = new com.obriren.bb2.common.ZipCodeTaxVO();
		tax.setTaxType("SALES_TAXRATE");
		tax.setZipTo(zip.getZipId());
		// A sales tax rate of 0.07 on a new zip code, into which the customer's address is moved.
		tax.setTaxRate(new BigDecimal("0.07"));
		CompanySettingServerActionManager.getInstance().addZipCodeTax(tax);
		CustomerVendorAddressVO address = AddressServerActionManager.getInstance().getCustomerVendorAddressById(customer);
		address.setZip(zip.getZipId());
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(address);
		assertEquals(1, manager.findARbyZipcodeTaxList("", customer, zip.getZipId(), "ALL", from, today).size());
		// The count of the invoice's debit lines before the update.
		int lines = manager.getDebitListCountByArNumber(arNumber);
		AccountsReceivableVO vo = manager.findARByPk(arNumber);
		vo.setInvoiceComments("CHANGED");
		// a sales code with a commission rate, picked on the wizard's general pane (UWARGeneralPane)
		com.obriren.bb2.common.SalesCodeVO code = SalesServerActionManager.getInstance().addSalesCodeByAddressId(unique("K"), customer);
		code.setCommissionRate(new BigDecimal("5"));
		SalesServerActionManager.getInstance().updateSalesCode(code);
		vo.setSalesCodeId(code.getSalesCodeId());
		manager.updateAR(vo);
		assertEquals("CHANGED", manager.findARByPk(arNumber).getInvoiceComments());
		// ARHomePageCommissionSearchPane and ARHomePageSalesCodeCommissionSearchPane (invoice date, ALL), the same range
		assertEquals(1, manager.findArCommissionByDate("INVOICEDATE", "ALL", code.getSalesCodeId(), from, today, 0, 10).size());
		assertEquals(1, manager.findArSalesCodeTotalByDate("INVOICEDATE", "ALL", code.getSalesCodeId(), from, today, 0, 10).size());
		// The update must rebuild the entry's debit lines, not add to them, so the count stays the
		// same.
		assertEquals(lines, manager.getDebitListCountByArNumber(arNumber));
	}

	@Test
	public void invoiceUpdatedWithFreightKeepsItsLedgerEntryBalanced() throws Exception {
		// the invoice update wizard adding freight to an invoice whose ledger entry exists; with no
		// outbound freight account set, the freight stays in the income credit
		accountingSetup();
		// The same lock date as the ledger settings test.
		manager.updateTransactionLockDate(new GregorianCalendar(2000, Calendar.DECEMBER, 31).getTime());
		String arNumber = newInvoice("40");
		AccountsReceivableVO vo = manager.findARByPk(arNumber);
		// 5 of freight on top of the 40 line.
		vo.setFreightTotal(new BigDecimal("5"));
		manager.updateAR(vo);
		// The invoice must have ledger entries after the update, and each must balance.
		Collection<GeneralLedgerVO> entries = manager.findTransactionByARNumber(arNumber, 0, 10);
		assertFalse(entries.isEmpty());
		for (GeneralLedgerVO gl : entries) {
			BigDecimal debit = BigDecimal.ZERO, credit = BigDecimal.ZERO;
			for (Object line : gl.getAccountDebit())
				debit = debit.add(((AccountDebitVO) line).getDebit());
			for (Object line : gl.getAccountCredit())
				credit = credit.add(((AccountCreditVO) line).getCredit());
			assertEquals(0, debit.compareTo(credit));
		}
	}

	@Test
	public void secondLineOfAnInvoiceAsTheItemPaneInitsIt() throws Exception {
		// UWARItemPane's Add Part: the line the server inits for the part, which its editor
		// (ARPartEditPane) refuses without a ship date, saved as the invoice's second line
		accountingSetup();
		String arNumber = newInvoice("10");
		AccountsReceivableVO vo = manager.findARByPk(arNumber);
		PartPK part = TestServer.addPart(unique("AR"), "second line");
		// The server inits the line for 3 of a new part from INVENTORY; it must carry a ship date.
		AccountsReceivableItemVO item = manager.initAccountsReceivableItemVO(vo, new BB2Part(part, "INVENTORY"), new BigDecimal("3"));
		assertNotNull(item.getDateShipped());
		// Line "002", after newInvoice's "001".
		item.getPk().setInvoiceItemNumber("002");
		item.setListPrice(new BigDecimal("20"));
		// 3 at 20 make 60.
		item.setArNet(new BigDecimal("60"));
		vo.getAccountsReceivableItems().add(item);
		manager.updateAR(vo);
		assertEquals(2, manager.findARByPk(arNumber).getAccountsReceivableItems().size());
		// ARHomePageSearchSalesTaxByShippedDate (all sales): from the month's first day to today picked on its calendar
		boolean listed = false;
		// The invoice must be among all sales taxed from the month's first day to today.
		for (com.obriren.bb2.common.SalesTaxListResult row : manager.findSalesTaxByDate(ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date()), "", Constant.SalesTaxReportType.ALL_SALES, false, 0, Integer.MAX_VALUE))
			listed |= arNumber.equals(row.getInvoiceNumber());
		assertTrue(listed);
		// the invoice's item link (ARInvoiceItemUI) shows the first line's part revision
		ARInvoiceItemUI itemUI = new ARInvoiceItemUI();
		// The item screen gets the invoice's line "001".
		for (Object line : manager.findARByPk(arNumber).getAccountsReceivableItems())
			if ("001".equals(((AccountsReceivableItemVO) line).getPk().getInvoiceItemNumber()))
				itemUI.setVO((AccountsReceivableItemVO) line);
		// txtPartRev is private, so it is read through reflection; newInvoice gave line "001"
		// revision "A".
		java.lang.reflect.Field revision = ARInvoiceItemUI.class.getDeclaredField("txtPartRev");
		revision.setAccessible(true);
		assertEquals("A", ((JTextField) revision.get(itemUI)).getText());
		// an item list row whose invoice is no longer found (ARInvoiceItemActionManager.getDetailUI)
		new ARInvoiceUI().setVO(manager.findARByPk(unique("I")));
	}

	@Test
	public void glApprovedByTheEmployeeLinkedToTheUserAfterItsFirstCall() throws Exception {
		// the company initialization's employee page (InitEmployeePane) links the user to the new
		// employee while the user works; the Approval GL screen then approves as that employee
		openFiscalYear();
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		// One balanced entry of 1 to approve.
		List<String> numbers = Collections.singletonList(
				manager.addNewGeneralLedger(ledger(address("GLA"), debit, credit, BigDecimal.ONE, BigDecimal.ONE)));
		EmployeeCardVO employee = new EmployeeCardVO();
		employee.setId(unique("E"));
		employee.setLastName("last" + employee.getId());
		employee.setFirstName("first");
		employee.setUserName("approver " + employee.getId());
		employee.setStatus("FULL TIME");
		employee.setStartDate(new Date());
		// addEmployeeCard returns the new employee's id.
		String employeeId = HRServerActionManager.getInstance().addEmployeeCard(employee, false);
		GeneralLedgerApprovalVO approval = manager.addGeneralLedgerApproval(employeeId);
		approval.setApproveLimit(new BigDecimal("1000"));
		// An approval limit of 1000, above the entry's 1.
		manager.updateGeneralLedgerApproval(approval);
		String user = unique("u").toLowerCase();
		BizboxUserVO vo = new BizboxUserVO();
		vo.setUserName(user);
		vo.setPassword("secret1");
		// A new user of type 0 with password "secret1".
		vo.setType(0);
		SecurityServerActionManager.getInstance().addUser(vo);
		try {
			// Logs in as the new user, which has no employee yet; admin is logged in again in
			// finally.
			FacadeWrapper.getInstance().login(new BB2Login(user, "secret1", "demo"));
			try {
				// With no employee linked, approval is refused with
				// GENERAL_LEDGER_APPROVAL_NOT_EXIST.
				manager.batchApprovalGL(numbers);
				fail("approved without an employee");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, reason(e));
			}
			// Links the user to the approver employee while the user stays logged in.
			SecurityServerActionManager.getInstance().updateUserRefId(user, employeeId);
			ApprovedGLResult result = manager.batchApprovalGL(numbers);
			// approved now, or approved as it was made where the company approves no entries
			assertEquals(1, result.getApproveSuccessGLList().size() + result.getApprovedGLList().size());
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
	}

	@Test
	public void anEmptyBackUpKeepsTheStoredAccountingDocument() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// A local path for balance sheets is set up in a new temporary folder when none exists.
		if (!settings.isMiscDocExist("BALANCE_SHEET")) {
			MiscDocumentSettingVO setting = new MiscDocumentSettingVO();
			setting.setDocumentType("BALANCE_SHEET");
			setting.setLocalPath(Files.createTempDirectory("bb2-acc").toString());
			settings.addMiscDocSetting(setting);
		}
		// a month's balance sheet backed up, then the same month saved empty
		// (AccountingInfoDocumentByFiscalYearUI.saveEmptyDocument)
		String unit = unique("U");
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocType("BALANCE_SHEET");
		agent.setCompanyUnitId(unit);
		agent.setYearCode("202401");
		agent.setDocName(unit + ".202401BALANCE_SHEET");
		agent.setExtension("pdf");
		// Four bytes, matching the document length of 4.
		agent.setDocument("%PDF".getBytes());
		agent.setDocLength(4);
		manager.uploadOrUpdateAccInfoDocument(agent);
		// The same month uploaded again with no content and length 0.
		agent.setDocument(null);
		agent.setDocLength(0);
		manager.uploadOrUpdateAccInfoDocument(agent);
		// Exactly one document must remain for the month and unit.
		assertEquals(1, manager.findAccountingInfoDocument("202401", unit, "BALANCE_SHEET", 0, 10).size());
	}

	@Test
	public void closingStatementBackUpSavesEveryUnitOfTheCurrentMonth() throws Exception {
		openFiscalYear();
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// A local path for closing statements is set up in a new temporary folder when none
		// exists.
		if (!settings.isMiscDocExist("CLOSING_STATEMENT")) {
			MiscDocumentSettingVO setting = new MiscDocumentSettingVO();
			setting.setDocumentType("CLOSING_STATEMENT");
			setting.setLocalPath(Files.createTempDirectory("bb2-acc").toString());
			settings.addMiscDocSetting(setting);
		}
		// two new units beside the company's, so one of them comes after the first unit of the month
		List<String> units = new ArrayList<String>();
		// Two new department units beside the company's.
		for (int i = 0; i < 2; i++) {
			CompanyUnitVO unit = new CompanyUnitVO();
			unit.setId(unique("CU"));
			unit.setName("unit " + unit.getId());
			unit.setType("DEPARTMENT");
			units.add(settings.addCompanyUnit(unit).getId());
		}
		// The units' cache is cleared so the backup screen reads the new units.
		CompanyUnitActionManager.clearCache();
		try {
			// Backup Document by Fiscal Year, Closing Statement, for the fiscal year over today
			AccountingInfoDocumentByFiscalYearUI pane = new AccountingInfoDocumentByFiscalYearUI();
			pane.setAddUI(AddUI.createAddDialog(pane, "backup"));
			// The second combo box picks the closing statement.
			CompanySettingServerActionManagerTest.components(pane, JComboBox.class, new ArrayList<JComboBox>()).get(1).setSelectedItem("CLOSING_STATEMENT");
			// add starts the backup, which runs apart from this thread.
			pane.add();
			JProgressBar bar = CompanySettingServerActionManagerTest.components(pane, JProgressBar.class, new ArrayList<JProgressBar>()).get(0);
			String finish = AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish");
			// Polls up to 1200 times at 100 ms, two minutes, until the progress bar shows the
			// finished text.
			for (int i = 0; i < 1200 && !finish.equals(bar.getString()); i++)
				Thread.sleep(100);
			assertEquals(finish, bar.getString());
			String month = manager.getYearMonth(new Date());
			for (String unit : units)
				assertEquals(unit, 1, manager.findAccountingInfoDocument(month, unit, "CLOSING_STATEMENT", 0, 10).size());
		} finally {
			// The units are deleted and the cache cleared again, whether the backup passed or not.
			for (String unit : units)
				settings.deleteCompanyUnit(unit);
			CompanyUnitActionManager.clearCache();
		}
	}

	@Test
	public void printedCheckShowsItsStatusBesideTheStatusLabel() throws Exception {
		// the check detail screen's print (APaccountCheckDetailUI)
		AccountPayableCheckVO check = new AccountPayableCheckVO();
		// A VOID check in state CA.
		check.setStatus("VOID");
		check.setState("CA");
		// Collects every table the generator adds to the document.
		final List<PdfPTable> tables = new ArrayList<PdfPTable>();
		new APCheckPrintGenerator(check) {
			protected void addItemTable(final Document document) throws Exception {
				// Hands the generator a document that passes each element on to the real one and
				// keeps the tables on the way.
				super.addItemTable(new Document() {
					public boolean add(Element element) throws DocumentException {
						if (element instanceof PdfPTable)
							tables.add((PdfPTable) element);
						return document.add(element);
					}
				});
			}
		}.generate(null, true, false);
		// PdfPRow keeps its cells in a private field, read here through reflection.
		Field field = PdfPRow.class.getDeclaredField("cells");
		field.setAccessible(true);
		PdfPCell[] row = (PdfPCell[]) field.get(tables.get(0).getRow(0));
		// In the first table's first row, cell 6 holds the status label and cell 7 the status,
		// VOID.
		assertEquals(AccountingUtil.getString("APaccountCheckDetailUI.Status"), row[6].getPhrase().getContent());
		assertEquals("VOID", row[7].getPhrase().getContent());
	}

	@Test
	public void prepayItemDialogForAnItemAloneTakesItsValues() throws Exception {
		accountingSetup();
		ApPrepayItemVO item = new ApPrepayItemVO();
		// An item "001" of a new AP prepay, not part of any list.
		item.setPk(new ApPrepayItemPK(newApPrepay(""), "001"));
		ApPrepayItemAddUI ui = new ApPrepayItemAddUI(item, "prepay item");
		// txtPrepay is private, so it is read through reflection.
		Field prepay = ApPrepayItemAddUI.class.getDeclaredField("txtPrepay");
		prepay.setAccessible(true);
		((JTextField) prepay.get(ui)).setText("50");
		// OK on the dialog's first button pane writes the typed 50 into the item.
		CompanySettingServerActionManagerTest.components(ui.getContentPane(), ButtonPane.class, new ArrayList<ButtonPane>()).get(0).getOkButton().doClick();
		assertEquals(0, new BigDecimal("50").compareTo(item.getAppiPrepay()));
		// The prepay and the prepay still due both take the 50.
		assertEquals(0, new BigDecimal("50").compareTo(item.getAppiPrepayDue()));
	}
}
