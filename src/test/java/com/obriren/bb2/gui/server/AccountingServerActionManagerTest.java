package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartPK;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accounting jobs of gui/acc (chart of accounts, general ledger categories) through
 * AccountingServerActionManager against the running server, then the rules they rest on.
 */
public class AccountingServerActionManagerTest {

	private static AccountingServerActionManager manager;
	private static String language;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = AccountingServerActionManager.getInstance();
		// the descriptions are kept under the company's system language; English where it has none
		language = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
		if (language == null || language.length() == 0)
			language = Constant.LanguageCode.EN;
	}

	private static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/**
	 * An account number of at most 8 characters (the pane takes 10), different in each run.
	 */
	private static String uniqueAccount() {
		return "A" + Long.toString(System.nanoTime() % 78364164096L, 36).toUpperCase();
	}

	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * An account as the chart of accounts pane fills it in.
	 */
	private static AccountsChartVO account(String number, String level, String upLevel) {
		AccountsChartVO vo = new AccountsChartVO();
		vo.setAccountNumber(number);
		vo.setLevel(level);
		vo.setUpLevelAccount(upLevel);
		vo.setDescription("account " + number);
		vo.setAccountType(Constant.ChartOfAccountType.AC);
		vo.setDebitOrCredit(Constant.DebitOrCredit.DEBIT);
		vo.setDeductable("N");
		vo.setActive(true);
		Set<MultiLanguageAccountsChartVO> descriptions = new HashSet<MultiLanguageAccountsChartVO>();
		descriptions.add(new MultiLanguageAccountsChartVO(new MultiLanguageAccountsChartPK(number, language),
				vo.getDescription()));
		vo.setMultiLanuageDescription(descriptions);
		return vo;
	}

	@Test
	public void chartOfAccountsAddFindUpdateDelete() throws Exception {
		String parent = uniqueAccount();
		String child = parent + "01";
		assertFalse(manager.isAccountsExist(parent));
		assertEquals(parent, manager.addAccountsChart(account(parent, "1", "")));
		assertEquals(child, manager.addAccountsChart(account(child, "2", parent)));
		assertTrue(manager.isAccountsExist(parent));
		assertTrue(manager.isAccountsExist(child));

		assertEquals(2, manager.getAccountsChartsByIdCount(parent));
		Collection<AccountsChartVO> found = manager.findAccountsChartsById(parent, 0, 10);
		assertEquals(2, found.size());
		assertEquals(1, manager.getAccountsChartByPk(parent).getItems());
		assertTrue(manager.getAllAccountsChartsCount(true) >= 2);

		AccountsChartVO vo = manager.getAccountsChartByPk(child);
		assertEquals(parent, vo.getUpLevelAccount());
		vo.setDescription("changed");
		assertEquals(child, manager.updateAccountsChart(vo));
		assertEquals("changed", manager.getAccountsChartByPk(child).getDescription());

		manager.deleteAccountChart(child);
		assertFalse(manager.isAccountsExist(child));
		assertNull(manager.getAccountsChartByPk(child));
		assertTrue(manager.isAccountsExist(parent));
	}

	@Test
	public void chartOfAccountsRefusesDuplicateAndBadLevel() throws Exception {
		String number = uniqueAccount();
		manager.addAccountsChart(account(number, "1", ""));
		try {
			manager.addAccountsChart(account(number, "1", ""));
			fail("second account " + number);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ACCOUNT_NUMBER_ALREADY_EXIST, reason(e));
		}
		try {
			manager.addAccountsChart(account(uniqueAccount(), "2", ""));
			fail("level 2 without a parent");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.LEVEL_OR_UP_ACCOUNT_NUMBER_WRONG, reason(e));
		}
	}

	@Test
	public void glCategoryAddFindUpdateDelete() throws Exception {
		String debit = uniqueAccount();
		String credit = uniqueAccount();
		manager.addAccountsChart(account(debit, "1", ""));
		manager.addAccountsChart(account(credit, "1", ""));
		String id = unique("GC");
		assertFalse(manager.isGLCategoryExist(id));
		GeneralLedgerCategoryVO gl = new GeneralLedgerCategoryVO();
		gl.setId(id);
		gl.setName("category " + id);
		gl.setGlType("GL");
		gl.setDebitAccounts(debit);
		gl.setCreditAccounts(credit);
		assertEquals(id, manager.addGLCategory(gl).getId());
		assertTrue(manager.isGLCategoryExist(id));
		assertFalse(manager.isGLCategoryUsed(id));
		assertTrue(manager.getAllGlCategories() >= 1);
		assertTrue(manager.findAllGLCategories(0, 1000).size() >= 1);

		gl = manager.getGLCategoryById(id);
		assertEquals(debit, gl.getDebitAccounts());
		gl.setName("changed");
		assertEquals("changed", manager.updateGLCategory(gl).getName());
		assertEquals("changed", manager.getGLCategoryById(id).getName());

		manager.deleteGLCategoryById(id);
		assertFalse(manager.isGLCategoryExist(id));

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
	public void arWithoutShipperAddFindUpdateDelete() throws Exception {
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
		String arNumber = manager.addARWithoutShipper(vo);
		assertNotNull(arNumber);

		AccountsReceivableVO found = manager.findARByPk(arNumber);
		assertEquals(customerId, found.getCustomerId());
		assertEquals(credit, found.getCreditAccount());
		found.setContact("CHANGED");
		manager.updateAR(found);
		assertEquals("CHANGED", manager.findARByPk(arNumber).getContact());

		manager.deleteAR(found);
		assertNull(manager.findARByPk(arNumber));
	}

	@Test
	public void arNeedsAnAssetExpenseOrLiabilityAccount() throws Exception {
		String customerId = unique("CU");
		CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
		customer.setId(customerId);
		customer.setName("customer " + customerId);
		AddressServerActionManager.getInstance().addCustomerVendorAddress(customer);
		String revenue = uniqueAccount();
		AccountsChartVO account = account(revenue, "1", "");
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
}
