/*
 * Runs company-level server calls against a server started once for the class, mostly through
 * CompanySettingServerActionManager, with other managers where a screen uses them. These cover
 * settings, master data, messages, mail, scheduled tasks, imports through temporary tables,
 * currencies and tax. Ids and names are made from the clock so runs do not collide, and counts are
 * compared with a total read before the test. Several tests drive Swing panes directly, finding
 * their fields and buttons with the shared components helper, and answer pop-up dialogs from a
 * polling thread. Settings shared by all users are read again after clearCache or
 * clearAcctConfigCash, and some are written back at the end; a loopback SMTP sink, the JMS broker
 * and the scheduler are reached as the screens reach them.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangePK;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.I18nEvent;
import com.obriren.bb2.common.ImportContractPriceData;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common.TermAgent;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.acc.setup.AddFiscalYearUI;
import com.obriren.bb2.gui.company.acc.setup.PageNextCheckNumberPane;
import com.obriren.bb2.gui.company.customsearch.CustomSearchModel;
import com.obriren.bb2.gui.company.dashboard.chart.FiscalYearInvoicedChart;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.company.dashboard.chart.NcrYearRateChart;
import com.obriren.bb2.gui.company.dashboard.chart.SalesIncomingChart;
import com.obriren.bb2.gui.company.customsearch.CustomSearchUtil;
import com.obriren.bb2.gui.company.customsearch.HomePageCustomSearchPane;
import com.obriren.bb2.gui.company.license.LicenseUtil;
import com.obriren.bb2.gui.company.workcalendar.WorkCalendarAddPane;
import com.obriren.bb2.gui.message.MessageManager;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.scheduler.BB2BaseSchedulerTask;
import com.obriren.bb2.scheduler.BB2SchedulerManager;
import com.obriren.bb2.scheduler.BB2TaskRegister;
import com.obriren.bb2.scheduler.BB2TaskResult;
import com.obriren.bb2.scheduler.TaskTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Hashtable;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The company settings jobs of gui/company (settings, terms, buyer codes, company units) through
 * CompanySettingServerActionManager against the running server, then the rules they rest on.
 */
public class CompanySettingServerActionManagerTest {

	/**
	 * One manager instance for all tests, fetched after TestServer.start.
	 */
	private static CompanySettingServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = CompanySettingServerActionManager.getInstance();
	}

	/**
	 * Four characters of base 36, different in each run (buyer codes take at most four).
	 */
	private static String unique4() {
		// Microseconds of the nanosecond clock, reduced modulo 36^4 = 1,679,616 and written in
		// base 36, upper case; the zero padding brings it to four characters, e.g. a remainder of
		// 35 gives "Z" and then "000Z".
		String s = Long.toString(System.nanoTime() / 1000 % (36L * 36 * 36 * 36), 36).toUpperCase();
		return "0000".substring(s.length()) + s;
	}

	/**
	 * Unwraps the business reason the server put in the exception, for the assertEquals checks.
	 */
	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	@Test
	public void companySettingsReadUpdateAndStaleCopyRefused() throws Exception {
		// clearCache first, so the settings are read from the server and not from an earlier read.
		manager.clearCache();
		CompanyVO company = manager.getCompanySettings();
		assertNotNull(company);
		// A blank id marks a company record with no address yet: one is made and bound with
		// updateCompanyId, which also copies the address name, upper-cased, into the company name.
		if ("".equals(company.getId())) {
			// the blank record of a new organization takes an address first, as gui/company/init does
			String id = "CO" + Long.toString(System.currentTimeMillis(), 36).toUpperCase().substring(1);
			CustomerVendorAddressVO address = new CustomerVendorAddressVO();
			address.setId(id);
			address.setName("company " + id);
			AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
			company = manager.updateCompanyId(id);
			assertEquals(id, company.getId());
			assertEquals("COMPANY " + id, company.getCompanyName());
		}
		// A new value in every run, so the update is a real change.
		String email = "settings" + System.nanoTime() + "@example.com";
		company.setReportBugEmail(email);
		CompanyVO updated = manager.updateCompanySettings(company);
		assertEquals(email, updated.getReportBugEmail());
		// After clearCache the read must still show the value, so it was saved on the server.
		manager.clearCache();
		assertEquals(email, manager.getCompanySettings().getReportBugEmail());
		// the copy read before the update is out of date now
		try {
			// company is still the copy from before the first update; the server refuses it
			// because a newer save exists.
			manager.updateCompanySettings(company);
			fail("stale company settings saved");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT, reason(e));
		}
		// Leaves nothing read here for the next test.
		manager.clearCache();
	}

	@Test
	public void orderChangeApprovalTurnedOffWhileNoOrderWaits() throws Exception {
		manager.clearCache();
		CompanyVO company = manager.getCompanySettings();
		// Switched on, saved, then switched off on the returned copy; saving from the returned
		// copy avoids the stale-copy refusal shown in the test above.
		company.setUseOrderChangeApproval(true);
		company = manager.updateCompanySettings(company);
		assertTrue(company.isUseOrderChangeApproval());
		company.setUseOrderChangeApproval(false);
		assertFalse(manager.updateCompanySettings(company).isUseOrderChangeApproval());
		manager.clearCache();
	}

	@Test
	public void termAddFindUpdateDelete() throws Exception {
		// A term value from the microsecond clock plus 1000, so each run adds a term of its own.
		int days = (int) (System.nanoTime() / 1000 % 100000) + 1000;
		TermAgent agent = new TermAgent();
		agent.setTerm(days);
		agent.setDays(10);
		agent.setDiscount(new BigDecimal("2"));
		agent.setComments("term test");
		// The returned term has its key filled in by the server.
		TermVO added = manager.addTerm(agent);
		assertNotNull(added.getIi());
		assertEquals(agent.getTermValue(), added.getTermValue());
		assertTrue(manager.getAllTermsCount() >= 1);
		// Looked up by key and by alias, both give the same term.
		assertEquals(added, manager.getTerm(added.getIi().intValue()));
		assertEquals(added.getIi(), manager.getTerm(added.getTermAlias()).getIi());
		assertTrue(manager.findAllTerms(0, 100000).contains(added));

		try {
			// The same agent again, so the alias repeats and the server refuses with
			// TERM_ALIAS_ALREADY_EXIST.
			manager.addTerm(agent);
			fail("second term " + agent.getTermAlias());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.TERM_ALIAS_ALREADY_EXIST, reason(e));
		}

		added.setComments("changed");
		assertEquals("changed", manager.updateTerm(added).getComments());
		assertEquals("changed", manager.getTerm(added.getIi().intValue()).getComments());

		manager.deleteTerm(added.getIi().intValue());
		// A deleted term reads back as null.
		assertNull(manager.getTerm(added.getIi().intValue()));
	}

	@Test
	public void buyerCodeAddFindUpdateDeleteAndDuplicate() throws Exception {
		String code = unique4();
		BuyerCodeVO vo = new BuyerCodeVO();
		// Sent in lower case; the code and the name come back upper-cased.
		vo.setBuyerCode(code.toLowerCase());
		vo.setBuyerName("buyer " + code);
		vo.setDescription("test");
		BuyerCodeVO added = manager.addBuyerCode(vo);
		assertEquals(code, added.getBuyerCode());
		assertEquals("BUYER " + code, manager.getBuyerCodeByBuyerCode(code).getBuyerName());
		// The like-search with the full four-character code matches only this one.
		assertEquals(1, manager.getBuyerCodeCountByBuyerCodeLike(code));
		assertEquals(code, manager.findBuyerCodeByBuyerCodeLike(code, 0, 10).iterator().next().getBuyerCode());
		assertTrue(manager.getAllBuyerCodeCount() >= 1);

		// A second code with only the code set is enough for the duplicate refusal.
		BuyerCodeVO again = new BuyerCodeVO();
		again.setBuyerCode(code);
		try {
			manager.addBuyerCode(again);
			fail("second buyer code " + code);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.BUYER_CODE_ALREADY_EXIST, reason(e));
		}

		added.setDescription("changed");
		manager.updateBuyerCode(added);
		assertEquals("changed", manager.getBuyerCodeByBuyerCode(code).getDescription());

		manager.deleteBuyerCode(code);
		assertNull(manager.getBuyerCodeByBuyerCode(code));
	}

	@Test
	public void companyUnitAddFindDeleteAndDuplicate() throws Exception {
		// The nanosecond clock in base 36 makes the id unique.
		String id = "CU" + Long.toString(System.nanoTime(), 36).toUpperCase();
		CompanyUnitVO vo = new CompanyUnitVO();
		vo.setId(id);
		vo.setName("unit " + id);
		vo.setType("DEPARTMENT");
		vo.setLevel("1");
		CompanyUnitVO added = manager.addCompanyUnit(vo);
		assertEquals(id, added.getId());
		// The unit name keeps its case, unlike address and buyer names.
		assertEquals("unit " + id, manager.getCompanyUnitByPk(id).getName());
		assertTrue(manager.getAllCompanyUnitCount() >= 1);
		// No unit names it as parent yet.
		assertFalse(manager.isParentCompanyUnit(id));
		try {
			manager.addCompanyUnit(vo);
			fail("second company unit " + id);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.COMPANY_UNIT_ALREADY_EXIST, reason(e));
		}
		manager.deleteCompanyUnit(id);
		assertNull(manager.getCompanyUnitByPk(id));
	}

	@Test
	public void accountingSettingsUpdateAndTaxAccountAddFindDelete() throws Exception {
		// AbstractPageInputPane: read the settings, change one value, save
		AccountingSettingsVO settings = manager.getAccountingSettings();
		// Flips between 3 and -3: a stored 3 becomes -3 and anything else, or none, becomes 3, so
		// the saved value always differs from the one read.
		byte adjust = (byte) (settings.getCheckPrintAdjust() == null || settings.getCheckPrintAdjust().byteValue() != 3 ? 3 : -3);
		settings.setCheckPrintAdjust(Byte.valueOf(adjust));
		// clearAcctConfigCash before the read below, so the value comes from the server.
		manager.updateAccoutingSettings(settings);
		manager.clearAcctConfigCash();
		assertEquals(adjust, manager.getAccountingSettings().getCheckPrintAdjust().byteValue());

		// PageArApAccountPane: each currency with its receivable account and the account's name
		Object row = manager.getAllAccountsByCurrency(true).iterator().next();
		// Each row is an array of three whose element 0 is a currency key the server knows.
		assertEquals(3, ((Object[]) row).length);
		assertNotNull(manager.getCurrencyByPk((String) ((Object[]) row)[0]));

		// AbstractTaxPagePane: a sales and a purchase tax rate of their own, each on an account
		BigDecimal rate = BigDecimal.valueOf(System.nanoTime() % 90000 + 10000, 2);
		TaxAccountVO sales = new TaxAccountVO();
		sales.setAccountNumber("S" + rate);
		sales.setSalesTaxRate(rate);
		manager.addTaxAccount(sales);
		TaxAccountVO purchase = new TaxAccountVO();
		purchase.setAccountNumber("P" + rate);
		purchase.setPurchaseTaxRate(rate);
		manager.addTaxAccount(purchase);
		// The rate lookups return the account number of each kind.
		assertEquals("S" + rate, manager.getSalesTaxAccount(rate));
		assertEquals("P" + rate, manager.getPurchaseTaxAccount(rate));
		TaxAccountVO found = null;
		// The VO to delete is found by its account number in the full sales list.
		for (TaxAccountVO vo : manager.findAllSalesTaxAccount(0, Integer.MAX_VALUE)) {
			if (("S" + rate).equals(vo.getAccountNumber())) {
				found = vo;
			}
		}
		assertNotNull(found);
		manager.deleteTaxAccount(found);
		// With the sales row gone the rate has no sales account.
		assertNull(manager.getSalesTaxAccount(rate));
		// The purchase row is removed the same way, without a check.
		for (TaxAccountVO vo : manager.findAllPurchaseTaxAccount(0, Integer.MAX_VALUE)) {
			if (("P" + rate).equals(vo.getAccountNumber())) {
				manager.deleteTaxAccount(vo);
			}
		}
	}

	@Test
	public void wizardInputPageSavesAnEmptyValuePicked() throws Exception {
		// PageNextCheckNumberPane, which takes an empty value: the pick dialog answered with none
		AccountingSettingsVO settings = manager.getAccountingSettings();
		// A non-empty number first, so the empty value saved later is a change.
		settings.setGaCheckNo("1001");
		manager.updateAccoutingSettings(settings);
		manager.clearAcctConfigCash();
		PageNextCheckNumberPane page = new PageNextCheckNumberPane(null);
		// Polls every 100 ms, up to 100 times, for a showing JDialog; on the event thread it
		// clears the dialog's first text field and clicks its first button, then stops, so one
		// dialog is answered. It is started before the click below because that click opens the
		// dialog.
		new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									components(w, JTextField.class, new ArrayList<JTextField>()).get(0).setText("");
									components(w, JButton.class, new ArrayList<JButton>()).get(0).doClick();
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		// The page's first BrowserButton opens the pick dialog; once the thread answers it with an
		// empty field, the page saves the value.
		components(page, BrowserButton.class, new ArrayList<BrowserButton>()).get(0).doClick();
		manager.clearAcctConfigCash();
		// Read again after clearAcctConfigCash: the empty string is what is stored.
		assertEquals("", manager.getAccountingSettings().getGaCheckNo());
	}

	@Test
	public void companyHomeAndLicenseStoredAndReadBack() throws Exception {
		// CompanyHomepageUpdatePane saves the drawn home page as jar data; CompanyHomepageUI reads
		// it at every login, also after the company settings (with their web address) are saved
		byte[] home = manager.getCompanyHome();
		// With no home page stored, an empty array is what is written back at the end.
		if (home == null) {
			home = new byte[0];
		}
		// A twaver data box with one uniquely named node, turned into jar data as the home page is
		// stored.
		twaver.TDataBox box = new twaver.TDataBox();
		box.addElement(new twaver.Node("home " + System.nanoTime()));
		byte[] mine = com.obriren.bb2.gui.ClientUtil.getDataBoxJarData(box);
		manager.updateCompanyHome(mine);
		assertArrayEquals(mine, manager.getCompanyHome());
		manager.clearCache();
		CompanyVO company = manager.getCompanySettings();
		company.setHome("http://www.example.com/" + System.nanoTime());
		// Saving the settings changes the web address but, as checked next, not the stored home
		// bytes.
		assertEquals(company.getHome(), manager.updateCompanySettings(company).getHome());
		manager.clearCache();
		assertArrayEquals(mine, manager.getCompanyHome());
		// Writes back what was there before the test.
		manager.updateCompanyHome(home);
		assertArrayEquals(home, manager.getCompanyHome());
		// LicenseUI and LicenseUtil read the licence in force; without one there are no licence
		// properties
		if (manager.getLicense() == null) {
			LicenseUtil.clearCache();
			assertTrue(LicenseUtil.getLicenseProperties().isEmpty());
		}
	}

	@Test
	public void pointOfSaleUpdateAndPaymentsAddFind() throws Exception {
		manager.clearCache();
		PointOfSaleVO pos = manager.getPointOfSale();
		assertNotNull(pos);
		// Flips between 2 and 1, so the saved count always differs from the one read.
		int amount = pos.getPrintAmount() == null || pos.getPrintAmount().intValue() != 2 ? 2 : 1;
		pos.setPrintAmount(Integer.valueOf(amount));
		manager.updatePointOfSale(pos);
		manager.clearCache();
		PointOfSaleVO read = manager.getPointOfSale();
		assertEquals(amount, read.getPrintAmount().intValue());
		// read is saved once, which puts it out of date; saving it again is refused with
		// SOMEONE_ELSE_HAVE_UPDATED_IT.
		manager.updatePointOfSale(read);
		try {
			manager.updatePointOfSale(read);
			fail("stale point of sale settings saved");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT, reason(e));
		}
		manager.clearCache();

		// Both payments start with this name, and the count and find calls with it find both, e.g.
		// "PAYX" matches "PAYXA" and "PAYXB"; a null name counts every payment.
		String name = "PAY" + Long.toString(System.nanoTime(), 36).toUpperCase();
		for (String n : new String[] { name + "A", name + "B" }) {
			PaymentVO vo = new PaymentVO();
			vo.setPaymentName(n);
			vo.setCheckAccountNumber("1000");
			assertEquals(n, manager.addPayment(vo).getPaymentName());
		}
		assertEquals(2, manager.getPaymentCount(name).intValue());
		assertEquals(2, manager.findPayment(name).size());
		assertTrue(manager.getPaymentCount(null).intValue() >= 2);
		PaymentVO b = manager.findPaymentByName(name + "B");
		b.setCheckAccountNumber("2000");
		manager.updatePayment(b);
		assertEquals("2000", manager.findPaymentByName(name + "B").getCheckAccountNumber());
		manager.deletePayment(b);
		// After deleting B only A still matches the name.
		assertEquals(1, manager.getPaymentCount(name).intValue());
		manager.deletePayment(manager.findPaymentByName(name + "A"));
	}

	@Test
	public void printLogoAddFindUpdateDelete() throws Exception {
		String name = "LOGO" + Long.toString(System.nanoTime(), 36).toUpperCase();
		// The total before the test; the later totals are this plus two, then back to it.
		int count = manager.getAllPrintLogoCount();
		for (String n : new String[] { name + "A", name + "B" }) {
			PrintLogoVO vo = new PrintLogoVO();
			vo.setLogoName(n);
			vo.setExtension("png");
			// The length matches the three logo bytes; the edit below sets 2 for two bytes.
			vo.setLength(Integer.valueOf(3));
			vo.setLogo(new byte[] { 1, 2, 3 });
			manager.addPrintLogo(vo);
		}
		assertEquals(count + 2, manager.getAllPrintLogoCount());
		assertEquals(count + 2, manager.findAllPrintLogo().size());
		PrintLogoVO a = manager.getPrintLogoByName(name + "A");
		assertArrayEquals(new byte[] { 1, 2, 3 }, a.getLogo());
		// The info lookup gives the stored extension.
		assertEquals("png", manager.getPrintLogoInfoByName(name + "A").getExtension());
		// PrintLogoEditUI: a new file
		a.setExtension("pdf");
		a.setLength(Integer.valueOf(2));
		a.setLogo(new byte[] { 4, 5 });
		// The new bytes replace the old ones.
		manager.updatePrintLogo(a);
		assertArrayEquals(new byte[] { 4, 5 }, manager.getPrintLogoByName(name + "A").getLogo());
		manager.deletePrintLogo(name + "A");
		manager.deletePrintLogo(name + "B");
		assertNull(manager.getPrintLogoByName(name + "A"));
		assertEquals(count, manager.getAllPrintLogoCount());
	}

	@Test
	public void printTemplateAddFindUpdateDelete() throws Exception {
		String id = "PT" + Long.toString(System.nanoTime(), 36).toUpperCase();
		int count = manager.getAllPrintTemplateCount();
		for (String n : new String[] { id + "A", id + "B" }) {
			// Neither id exists before it is added.
			assertFalse(manager.isPrintTemplateExist(n));
			PrintTemplateVO vo = new PrintTemplateVO();
			vo.setId(n);
			vo.setFileName(n + ".jasper");
			vo.setFile(new byte[] { 7, 8 });
			vo.setComments("template");
			assertEquals(n, manager.addPrintTemplate(vo).getId());
		}
		assertTrue(manager.isPrintTemplateExist(id + "A"));
		assertEquals(count + 2, manager.getAllPrintTemplateCount());
		assertEquals(count + 2, manager.findAllPrintTemplate(0, Integer.MAX_VALUE).size());
		PrintTemplateVO a = manager.getPrintTemplate(id + "A");
		assertArrayEquals(new byte[] { 7, 8 }, a.getFile());
		a.setComments("changed");
		manager.updatePrintTemplate(a);
		assertEquals("changed", manager.getPrintTemplate(id + "A").getComments());
		manager.deletePrintTemplate(id + "A");
		manager.deletePrintTemplate(id + "B");
		assertFalse(manager.isPrintTemplateExist(id + "A"));
	}

	@Test
	public void companyUnitChildrenSearchUpdateDelete() throws Exception {
		// A parent unit, then children "<parent>.1" and "<parent>.2" pointing to it through
		// setUpLevelUnitId.
		String parent = "CP" + Long.toString(System.nanoTime(), 36).toUpperCase();
		CompanyUnitVO root = new CompanyUnitVO();
		root.setId(parent);
		root.setName("parent " + parent);
		manager.addCompanyUnit(root);
		// CompanyUnitAddPane: the id under its parent
		for (String n : new String[] { "1", "2" }) {
			assertTrue(manager.isCompanyUnitExistent(parent));
			CompanyUnitVO vo = new CompanyUnitVO();
			vo.setId(parent + "." + n);
			vo.setUpLevelUnitId(parent);
			manager.addCompanyUnit(vo);
		}
		// With children on file the parent reports true.
		assertTrue(manager.isParentCompanyUnit(parent));
		assertTrue(manager.findAllCompanyUnit(0, Integer.MAX_VALUE).size() >= 3);
		// CompanyUnitActionManager: change the name and type
		CompanyUnitVO one = manager.getCompanyUnitByPk(parent + ".1");
		// Renamed and typed so the name filter "one" and the partial type "DEPART" below each
		// match this child only; the id filter alone matches the parent and both children, giving
		// 3.
		one.setName("one " + parent);
		one.setType("DEPARTMENT");
		assertEquals("one " + parent, manager.updateCompanyUnit(one).getName());
		// HomepageCompanyUnitSearchPane: by id, name and type
		assertEquals(3, manager.getCompanyUnitListCount(parent, null, null));
		assertEquals(1, manager.getCompanyUnitListCount(parent, "one", null));
		assertEquals(1, manager.getCompanyUnitListCount(parent, null, "DEPART"));
		assertEquals(parent + ".1", manager.findCompanyUnitList(parent, null, "DEPARTMENT", 0, 10).iterator().next().getId());
		manager.deleteCompanyUnit(parent + ".2");
		assertNull(manager.getCompanyUnitByPk(parent + ".2"));
		// Children are deleted before the parent.
		manager.deleteCompanyUnit(parent + ".1");
		manager.deleteCompanyUnit(parent);
	}

	@Test
	public void workFlowAddFindUpdateDelete() throws Exception {
		String name = "WF" + Long.toString(System.nanoTime(), 36).toUpperCase();
		int count = manager.getAllWorkFlowCount();
		for (String n : new String[] { name + "A", name + "B" }) {
			assertFalse(manager.isWorkFlowExist(n));
			WorkFlowVO vo = new WorkFlowVO();
			vo.setWorkFlowName(n);
			manager.addWorkFlow(vo);
		}
		assertEquals(count + 2, manager.getAllWorkFlowCount());
		assertEquals(count + 2, manager.findAllWorkFlow(0, Integer.MAX_VALUE).size());
		// WorkFlowUI.save: the drawn net and the description
		WorkFlowVO a = manager.getWorkFlowByName(name + "A");
		// Drawn data and description are saved, then both read back.
		a.setWorkFlowData(new byte[] { 1, 2 });
		a.setDescription("flow");
		manager.updateWorkFlow(a);
		WorkFlowVO read = manager.getWorkFlowByName(name + "A");
		assertEquals("flow", read.getDescription());
		assertArrayEquals(new byte[] { 1, 2 }, read.getWorkFlowData());
		manager.deleteWorkFlow(name + "A");
		manager.deleteWorkFlow(name + "B");
		assertFalse(manager.isWorkFlowExist(name + "A"));
		assertEquals(count, manager.getAllWorkFlowCount());
	}

	@Test
	public void workCalendarDaysSetFindDelete() throws Exception {
		ManServerActionManager man = ManServerActionManager.getInstance();
		// two days of their own, far ahead
		Calendar day = Calendar.getInstance();
		day.clear();
		// day.clear() zeroes the time fields, so the date is midnight and its millis give the same
		// key each time; the year lies far ahead, with a clock offset below 500, away from any day
		// in use.
		day.set(2100 + (int) (System.nanoTime() % 500), Calendar.JANUARY, 1);
		Date first = day.getTime();
		day.add(Calendar.DATE, 1);
		Date second = day.getTime();
		// WorkCalendarAddPane sends each day through the update call
		for (Date d : new Date[] { first, second }) {
			WorkCalendarVO vo = new WorkCalendarVO();
			// The day's millis are its key; getWorkCalendarByPK is given the same value later.
			vo.setWorkDate(Long.valueOf(d.getTime()));
			vo.setDay("day");
			vo.setComment("calendar test");
			// The update call also adds a day not yet on file.
			man.updateWorkCalendar(vo);
		}
		// Count and list over the two days; both days match.
		assertEquals(2, man.getAllWorkCalendar(first, second, -1));
		assertEquals(2, man.findAllWorkCalendar(first, second, -1, 0, 10).size());
		WorkCalendarVO vo = man.getWorkCalendarByPK(Long.valueOf(first.getTime()));
		vo.setComment("changed");
		man.updateWorkCalendar(vo);
		assertEquals("changed", man.getWorkCalendarByPK(Long.valueOf(first.getTime())).getComment());
		man.deleteWorkCalendar(man.getWorkCalendarByPK(Long.valueOf(first.getTime())));
		man.deleteWorkCalendar(man.getWorkCalendarByPK(Long.valueOf(second.getTime())));
		// Both deleted, none left in the range.
		assertEquals(0, man.getAllWorkCalendar(first, second, -1));
	}

	@Test
	public void workCalendarListKeepsToTheCountOfItsWorkFilter() throws Exception {
		// WorkCalendarListUI pages with the work value typed in and counts with it too
		ManServerActionManager man = ManServerActionManager.getInstance();
		Calendar day = Calendar.getInstance();
		day.clear();
		// Another far year and another month, apart from the other calendar tests.
		day.set(3300 + (int) (System.nanoTime() % 500), Calendar.MAY, 1);
		Date first = day.getTime();
		day.add(Calendar.DATE, 1);
		Date second = day.getTime();
		for (Date d : new Date[] { first, second }) {
			WorkCalendarVO vo = new WorkCalendarVO();
			vo.setWorkDate(Long.valueOf(d.getTime()));
			vo.setDay("day");
			man.updateWorkCalendar(vo);
		}
		// For work 0 and 1, the count must equal the size of the page the list shows, whatever
		// that number is.
		for (int work = 0; work <= 1; work++)
			assertEquals(man.getAllWorkCalendar(first, second, work), man.findAllWorkCalendar(first, second, work, 0, 10).size());
		man.deleteWorkCalendar(man.getWorkCalendarByPK(Long.valueOf(first.getTime())));
		man.deleteWorkCalendar(man.getWorkCalendarByPK(Long.valueOf(second.getTime())));
	}

	@Test
	public void workCalendarPeriodsSavedAndReadBack() throws Exception {
		// WorkCalendarAddPane: a day of its own with two periods typed in, saved and shown again
		ManServerActionManager man = ManServerActionManager.getInstance();
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2700 + (int) (System.nanoTime() % 500), Calendar.MARCH, 1);
		WorkCalendarVO vo = new WorkCalendarVO();
		vo.setWorkDate(Long.valueOf(day.getTimeInMillis()));
		WorkCalendarAddPane pane = new WorkCalendarAddPane();
		// The date is set on the pane before the periods are typed.
		pane.setVO(vo);
		// the time period field, after the date and day fields and their labels
		JTextField periods = (JTextField) pane.getComponent(5);
		// a period typed twice is stored once
		periods.setText("08:00-12:00,13:00-17:30,08:00-12:00");
		// add() saves what the pane holds.
		pane.add();
		WorkCalendarVO read = man.getWorkCalendarByPK(vo.getWorkDate());
		// Three periods typed, one of them twice: two stored.
		assertEquals(2, read.getTimePeriod().size());
		pane.setVO(read);
		// Compared as sets, since the field may show the periods in any order.
		assertEquals(new HashSet<String>(Arrays.asList("08:00-12:00", "13:00-17:30")),
				new HashSet<String>(Arrays.asList(periods.getText().split(","))));
		man.deleteWorkCalendar(read);
	}

	@Test
	public void customSearchFindsUnitsMade() throws Exception {
		// the searches the company home page builds from CustomSearch.xml
		CustomSearchModel model = CustomSearchUtil.createCustomSearchModelsFromXml(
				HomePageCustomSearchPane.class.getResource("CustomSearch.xml").openStream()).get(0);
		String id = "CS" + Long.toString(System.nanoTime(), 36).toUpperCase();
		for (String n : new String[] { "A", "B" }) {
			CompanyUnitVO vo = new CompanyUnitVO();
			vo.setId(id + n);
			vo.setName("search " + n);
			manager.addCompanyUnit(vo);
		}
		HashMap<String, Object> values = new HashMap<String, Object>();
		// ID limits the search to this test's two units; with NAME empty both match, with "search
		// B" one.
		values.put("ID", id);
		values.put("NAME", "");
		assertEquals(2, manager.getCustomSearchResultCount(model.getCountSqls(), values));
		values.put("NAME", "search B");
		assertEquals(1, manager.getCustomSearchResultCount(model.getCountSqls(), values));
		// Result rows come back as instances of the model's class, here CompanyUnitVO; the first
		// is unit B.
		CompanyUnitVO row = (CompanyUnitVO) manager.findCustomSearchResult(model.getResultSqls(), values, model.getClazz(), 0, 10)
				.iterator().next();
		assertEquals(id + "B", row.getId());
		manager.deleteCompanyUnit(id + "A");
		manager.deleteCompanyUnit(id + "B");
	}

	@Test
	public void initializationStepsCurrencyAndAccountingConfiguration() throws Exception {
		// WizardUI keeps the step reached on the company record
		manager.clearCache();
		// The current step is kept to restore it; null is written back as "".
		String step = manager.getCompanySettings().getInitStep();
		assertEquals("InitCurrency", manager.updateInitStep("InitCurrency").getInitStep());
		// Read again after clearCache, so the step comes from the server.
		manager.clearCache();
		assertEquals("InitCurrency", manager.getCompanySettings().getInitStep());
		manager.updateInitStep(step == null ? "" : step);
		manager.clearCache();

		// InitCompanyCurrencyPane: the symbol of the company currency
		String currency = manager.getCompanySettings().getCurrency();
		// The original is kept so its symbol can be written back.
		CurrencyVO stored = manager.getCurrencyByPk(currency);
		assertNotNull(stored);
		// "S" plus four characters: a five-character symbol, hence 4 + 1.
		manager.updateCurrencyBySql(currency, "S" + unique4());
		assertEquals(4 + 1, manager.getCurrencyByPk(currency).getSymbol().length());
		manager.updateCurrencyBySql(currency, stored.getSymbol());
		assertEquals(stored.getSymbol(), manager.getCurrencyByPk(currency).getSymbol());

		// InitAccountParameterPane and PageAccountingConfigurePane: the one configuration record
		CompanySettingServerActionManager.clearAcctConfigCash();
		AccountingConfigurationVO config = manager.getAccountingConfiguration();
		// The original approver is kept and written back after the check.
		String approvedBy = config.getApOrdmApprovedBy();
		config.setApOrdmApprovedBy("admin");
		manager.updateAccountingConfiguration(config);
		CompanySettingServerActionManager.clearAcctConfigCash();
		config = manager.getAccountingConfiguration();
		assertEquals("admin", config.getApOrdmApprovedBy());
		config.setApOrdmApprovedBy(approvedBy);
		manager.updateAccountingConfiguration(config);
		CompanySettingServerActionManager.clearAcctConfigCash();
	}

	/**
	 * The components of the type inside the container, in the order they were added.
	 */
	static <T> List<T> components(Container container, Class<T> type, List<T> found) {
		// Depth-first over the children: a match is added and not searched inside, other
		// containers are searched recursively, so results follow the add order down the tree;
		// found is filled and returned.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				components((Container) c, type, found);
			}
		}
		return found;
	}

	@Test
	public void wizardFiscalYearMonthsListedByYearAndOpen() throws Exception {
		// the wizard's fiscal year page (PageFiscalYearPane): AddFiscalYearUI without accounting
		// periods gives a month for each calendar month; the year's month list and the open month
		// lists read them by year and status
		AccountingServerActionManager accounting = AccountingServerActionManager.getInstance();
		// A year from a clock offset, moved forward until no fiscal year covers June 1 of it.
		int year = 2030 + (int) (System.nanoTime() % 60);
		while (accounting.findFiscalYearSettingsByDate(new GregorianCalendar(year, Calendar.JUNE, 1).getTime()) != null) {
			year++;
		}
		AddFiscalYearUI ui = new AddFiscalYearUI(null, false);
		// The first text field is the fiscal year name and the two date pickers its start and end;
		// OK builds the result read with getResult.
		components(ui.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0).setText("FY" + year);
		List<JDatePicker> dates = components(ui.getContentPane(), JDatePicker.class, new ArrayList<JDatePicker>());
		dates.get(0).setSelectedDate(new GregorianCalendar(year, Calendar.JANUARY, 1).getTime());
		dates.get(1).setSelectedDate(new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime());
		components(ui.getContentPane(), ButtonPane.class, new ArrayList<ButtonPane>()).get(0).getOkButton().doClick();
		FiscalYearSettingsVO fy = ui.getResult();
		// The result is saved here and removed in the finally block, with true as the second
		// argument.
		accounting.addFiscalYearSettings(fy);
		try {
			// Without accounting periods, twelve months.
			assertEquals(12, accounting.getGlMonthByFyNumberCount("FY" + year));
			// Month key "JAN" plus the year's last two digits, e.g. a year ending in 47 gives
			// "JAN47"; the loop sets open once any open month has this key.
			String january = "JAN" + String.valueOf(year).substring(2);
			boolean open = false;
			for (GlMonthVO month : accounting.findOpenGlMonth(0, Integer.MAX_VALUE)) {
				open |= january.equals(month.getMonthYear());
			}
			assertTrue(open);
		} finally {
			accounting.deleteFiscalYearSetting(fy, true);
		}
	}

	@Test
	public void wizardFiscalYearPeriodsOfAnyNumberAreEven() throws Exception {
		// AddFiscalYearUI with accounting periods, any number (13) in the new style: each period
		// takes the days still left divided by the periods still left, so none is much longer
		int year = 2030 + (int) (System.nanoTime() % 60);
		// The same kind of year, checked this time by the fiscal year name "FY<year>".
		while (AccountingServerActionManager.getInstance().isFiscalYearSettingsExist("FY" + year)) {
			year++;
		}
		AddFiscalYearUI ui = new AddFiscalYearUI(null, false);
		components(ui.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0).setText("FY" + year);
		List<JDatePicker> dates = components(ui.getContentPane(), JDatePicker.class, new ArrayList<JDatePicker>());
		dates.get(0).setSelectedDate(new GregorianCalendar(year, Calendar.JANUARY, 1).getTime());
		dates.get(1).setSelectedDate(new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime());
		components(ui.getContentPane(), JCheckBox.class, new ArrayList<JCheckBox>()).get(0).doClick();
		List<JRadioButton> radios = components(ui.getContentPane(), JRadioButton.class, new ArrayList<JRadioButton>());
		radios.get(1).doClick(); // any number of periods
		radios.get(3).doClick(); // new style
		// Thirteen periods.
		components(ui.getContentPane(), NumberTextField.class, new ArrayList<NumberTextField>()).get(0).setText("13");
		components(ui.getContentPane(), ButtonPane.class, new ArrayList<ButtonPane>()).get(0).getOkButton().doClick();
		// The result is not saved; only its periods are checked.
		Collection<?> periods = ui.getResult().getAcctPeriod();
		assertEquals(13, periods.size());
		for (Object o : periods) {
			GlMonthVO period = (GlMonthVO) o;
			// End minus start plus one second, over 86,400,000 ms per day, so an end stamp up to a
			// second short of a day boundary counts as that day. For 365 days: 365/13 gives 28,
			// then 337/12 gives 28 and so on, the last period taking 29, inside 27 to 30.
			long days = (period.getEndMonth().getTime() - period.getStartMonth().getTime() + 1000L) / (24L * 3600L * 1000L);
			assertTrue(period.getMonthYear() + ": " + days + " days", days >= 27 && days <= 30);
		}
	}

	@Test
	public void messagesSentReadRemovedAndRefused() throws Exception {
		// SendNoticeUI: to the user itself, as ReceiverPickPane writes a typed receiver, then as
		// MessageUtil writes the users picked (here the "all users" pick)
		String subject = "notice " + System.nanoTime();
		// The unread count before sending; both messages reach this user, hence plus two.
		int unread = manager.getUnreadReceivedMessagesCount();
		for (int i = 0; i < 2; i++) {
			MessageAgent agent = new MessageAgent();
			agent.setSubject(subject);
			agent.setContext("<html>text " + i + "</html>");
			// First as typed in the form "name<id>", then the receiver string MessageUtil builds
			// from the user list searched with "admin".
			agent.setReceivers(i == 0 ? "admin<admin>"
					: MessageUtil.getReceiver(SecurityServerActionManager.getInstance().findAllUsersEmployeeInfo("admin", "", false, 0, Integer.MAX_VALUE)));
			manager.addMessage(agent);
		}
		assertEquals(unread + 2, manager.getUnreadReceivedMessagesCount());
		// Filtered by the unique subject, so only this test's two messages count, received and
		// sent.
		assertEquals(2, manager.getAllReceivedMessagesCount("", subject, null, null));
		assertEquals(2, manager.getAllSentMessagesCount("", subject, null, null));
		assertEquals(2, manager.findAllSentMessages("", subject, null, null, 0, 10).size());
		MessageVO first = manager.findAllReceivedMessages("", subject, null, null, 0, 10).iterator().next();
		// NoticeCenterUI reads it, then removes it
		manager.readMessage(first.getId());
		// Reading one lowers the unread count by one.
		assertEquals(unread + 1, manager.getUnreadReceivedMessagesCount());
		manager.removeMessage(first.getId());
		// Removal leaves one of the two received.
		assertEquals(1, manager.getAllReceivedMessagesCount("", subject, null, null));

		MessageAgent agent = new MessageAgent();
		// No receivers set: refused with NO_RECEIVERS.
		agent.setContext("no one");
		try {
			manager.addMessage(agent);
			fail("message without receivers");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.NO_RECEIVERS, reason(e));
		}
		agent.setReceivers("admin<admin>");
		// Receivers set but an empty text: refused with INPUT_CAN_NOT_BE_EMPTY_STRING.
		agent.setContext("");
		try {
			manager.addMessage(agent);
			fail("message without text");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, reason(e));
		}
	}

	@Test
	public void addressImportThroughTemporaryTable() throws Exception {
		// ImportCVAddressFromFileUI stores the file's rows, ImportCVAddressFromTemporaryUI shows,
		// corrects and imports them
		String id = "IM" + Long.toString(System.nanoTime(), 36).toUpperCase();
		ArrayList<CustomerVendorAddressVO> rows = new ArrayList<CustomerVendorAddressVO>();
		for (String n : new String[] { "A", "B" }) {
			CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
			vo.setId(id + n);
			vo.setName("imported " + n);
			vo.setLanguage("en");
			vo.setType("A");
			rows.add(vo);
		}
		// Staged-row count before the test.
		int count = manager.getTempAddressCount();
		manager.importTempAddress(rows);
		assertEquals(count + 2, manager.getTempAddressCount());
		ImportDataVO b = null;
		// The staged B row is found by its id among all staged rows.
		for (ImportDataVO vo : manager.findTempAddress(0, Integer.MAX_VALUE)) {
			if ((id + "B").equals(((CustomerVendorAddressVO) vo.getData()).getId())) {
				b = vo;
			}
		}
		assertNotNull(b);
		((CustomerVendorAddressVO) b.getData()).setName("corrected B");
		// The corrected name is written back into the staging table.
		manager.updateTempAddress(b);
		// a row whose id is on file already is shown apart
		CustomerVendorAddressVO existing = new CustomerVendorAddressVO();
		existing.setId(id + "A");
		existing.setName("on file");
		// A enters the real address table after staging, so findExistAddress lists it as already
		// on file.
		AddressServerActionManager.getInstance().addCustomerVendorAddress(existing);
		boolean shown = false;
		for (ImportDataVO vo : manager.findExistAddress()) {
			shown |= (id + "A").equals(((CustomerVendorAddressVO) vo.getData()).getId());
		}
		assertTrue(shown);
		// importAddress empties the whole staging table: zero, not the count before the test.
		manager.importAddress();
		assertEquals(0, manager.getTempAddressCount());
		AddressServerActionManager address = AddressServerActionManager.getInstance();
		assertEquals("corrected B", address.getCustomerVendorAddressById(id + "B").getName());
		// the amounts the import leaves out are zero, as the address detail window reads them
		assertEquals(0, BigDecimal.ZERO.compareTo(address.getCustomerVendorAddressById(id + "B").getCustomerCreditLimit()));
		// A keeps the name it had on file, not "imported A"; compared upper-cased.
		assertEquals("ON FILE", address.getCustomerVendorAddressById(id + "A").getName().toUpperCase());
	}

	/**
	 * A one-message SMTP server on a free loopback port: answers each command and keeps what the
	 * client sends, for the test to read once the message is in.
	 */
	private static ServerSocket smtpSink(final StringBuffer received) throws Exception {
		// Port 0 lets the system pick a free port; backlog 5; bound to loopback only.
		final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				// Serves connections one after another until the socket is closed; an exception,
				// accept failing on close included, ends only the current connection.
				while (!server.isClosed()) {
					try (Socket socket = server.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
						Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
						// Greeting 220, then one reply per command.
						out.write("220 sink\r\n");
						out.flush();
						boolean data = false;
						for (String line; (line = in.readLine()) != null;) {
							if (data) {
								// A lone "." ends the message text and is answered 250.
								if (".".equals(line)) {
									data = false;
									out.write("250 ok\r\n");
								} else {
									received.append(line).append('\n');
									// Message lines get no reply, so the flush is skipped.
									continue;
								}
							} else if (line.toUpperCase().startsWith("DATA")) {
								// DATA switches to collecting lines and is answered 354.
								data = true;
								out.write("354 go on\r\n");
							} else if (line.toUpperCase().startsWith("QUIT")) {
								// QUIT is answered 221 and ends this connection.
								out.write("221 bye\r\n");
								out.flush();
								break;
							} else {
								out.write("250 ok\r\n");
							}
							out.flush();
						}
					} catch (Exception e) {
					}
				}
			}
		}.start();
		return server;
	}

	@Test
	public void mailServerSetTestedAndNoticeMailed() throws Exception {
		// StringBuffer, since the sink thread appends while the test thread reads.
		StringBuffer received = new StringBuffer();
		ServerSocket sink = smtpSink(received);
		SmtpServerVO smtp = manager.getSmtpServer();
		// Read a second time, for the finally block to write back.
		SmtpServerVO old = manager.getSmtpServer();
		try {
			// UpdateMailSettingUI
			smtp.setHost("127.0.0.1");
			// The sink's port.
			smtp.setPort(sink.getLocalPort());
			smtp.setSendFrom("erp@example.com");
			smtp.setRequireAuth(false);
			manager.updateSmtpServer(smtp);
			assertEquals(sink.getLocalPort(), manager.getSmtpServer().getPort());
			// MailSettingUI's test button
			assertTrue(manager.testSmtpConnect("127.0.0.1", sink.getLocalPort(), false, "", ""));
			// A port bound and then closed, so nothing listens there and the connection test
			// fails.
			ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
			closed.close();
			assertFalse(manager.testSmtpConnect("127.0.0.1", closed.getLocalPort(), false, "", ""));
			// NoticeAndEmailSendUI
			String subject = "mail " + System.nanoTime();
			BB2Notice notice = new BB2Notice();
			notice.setSentTo(new String[] { "buyer@example.com" });
			notice.setSubject(subject);
			notice.setNoticeText("<html>order</html>");
			manager.sendNotice(notice);
			// The subject must reach the sink; the assertion message shows what did arrive.
			assertTrue(received.toString(), received.indexOf(subject) >= 0);
			// An empty receiver array is refused with this reason text.
			notice.setSentTo(new String[0]);
			try {
				manager.sendNotice(notice);
				fail("notice mailed to no one");
			} catch (ServerActionException e) {
				assertEquals(new Reason("The receiver for this Notice isn't set"), reason(e));
			}
		} finally {
			// The sink is closed and the mail server settings written back.
			sink.close();
			manager.updateSmtpServer(old);
		}
	}

	@Test
	public void scheduledTaskAddFindUpdateRunDelete() throws Exception {
		// TaskEditPane: a kind from the server's list, a time of day, a log of each run
		BB2Task kind = manager.getAllTasksList().get("ServerUnReadMessageNotify");
		assertNotNull(kind);
		// Task count before the test.
		int count = manager.getAllTasksCount();
		String comments = "task " + System.nanoTime();
		// Two tasks of the same kind and comment, at 3:17 and 3:18; the 3:17 one is then found by
		// comment and minute.
		for (String minute : new String[] { "17", "18" }) {
			TaskVO vo = new TaskVO();
			vo.setName(kind.getName());
			vo.setDescription(kind.getDescription());
			vo.setComments(comments);
			vo.setThrs("3");
			vo.setTmin(minute);
			vo.setNeedLog(true);
			manager.addTask(vo);
		}
		assertEquals(count + 2, manager.getAllTasksCount());
		TaskVO first = null;
		for (TaskVO vo : manager.findAllTasks(0, Integer.MAX_VALUE)) {
			if (comments.equals(vo.getComments()) && "17".equals(vo.getTmin())) {
				first = vo;
			}
		}
		assertNotNull(first);
		assertTrue(manager.isTaskExist(first.getIi()));
		// TaskUpdateUI
		first.setTmin("19");
		manager.updateTask(first);
		assertEquals("19", manager.getTask(first.getIi()).getTmin());

		// the scheduler's tick at 3:19 runs it; TaskLogListUI shows the run
		Calendar tick = Calendar.getInstance();
		// Today at 3:19; the other fields keep the current time.
		tick.set(Calendar.HOUR_OF_DAY, 3);
		tick.set(Calendar.MINUTE, 19);
		Date today = new Date();
		// Runs logged today before the tick, today being both bounds.
		int runs = manager.getLogTasksCount(kind.getName(), today, today);
		new BB2SchedulerManager("test", "one tick").perform(tick.getTime(), -1);
		// Polls up to 100 times, 100 ms apart, since the count may not have changed when perform
		// returns.
		for (int i = 0; i < 100 && manager.getLogTasksCount(kind.getName(), today, today) == runs; i++) {
			Thread.sleep(100);
		}
		// One more run of this kind, that of the task moved to 3:19.
		assertEquals(runs + 1, manager.getLogTasksCount(kind.getName(), today, today));
		// The first logged row of the range belongs to this task.
		assertEquals(first.getIi(), manager.findLogTasks(kind.getName(), today, today, 0, 1).iterator().next().getTaskId());

		// TaskUI deletes them
		for (TaskVO vo : manager.findAllTasks(0, Integer.MAX_VALUE)) {
			if (comments.equals(vo.getComments())) {
				manager.deleteTask(vo.getIi());
			}
		}
		assertFalse(manager.isTaskExist(first.getIi()));
		assertEquals(count, manager.getAllTasksCount());

		// a task may not end before it starts
		TaskVO wrong = new TaskVO();
		wrong.setName(kind.getName());
		wrong.setStartDate(today);
		// The end a day (86,400,000 ms) before the start: refused with DATE_WRONG.
		wrong.setEndDate(new Date(today.getTime() - 86400000L));
		try {
			manager.addTask(wrong);
			fail("task ending before its start");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DATE_WRONG, reason(e));
		}
	}

	/**
	 * A task whose runs fail until told otherwise; the scheduler's retry copies are made of the
	 * same class.
	 */
	public static class FailingTask extends BB2BaseSchedulerTask {
		/**
		 * Static, so every instance, the task and the retry copies made of its class alike, reads
		 * the same flag.
		 */
		static boolean success;

		public FailingTask(TaskTime time, String system, String name, String description) {
			super(time, system, name, description);
		}

		public BB2TaskResult doTask() {
			// Succeeds or fails as the flag says.
			return new BB2TaskResult(success, "run");
		}
	}

	@Test
	public void scheduledTaskRetryCopyLeavesTheSchedulerOnceItSucceeds() throws Exception {
		// a task set to retry once after a failed run
		FailingTask task = new FailingTask(new TaskTime(), "demo", "retried", "retried task");
		// No log, and one retry after a failed run.
		task.setNeedLog(false);
		task.setFailRepeat(1);
		FailingTask.success = false;
		// The run fails, so one retry copy is registered for the task.
		task.run();
		assertEquals(1, BB2TaskRegister.getRepeatTasksNumFor(task));
		// the retry runs and succeeds: the scheduler checks it no more
		BB2BaseSchedulerTask retry = BB2TaskRegister.getRepeatTasks(task).next();
		FailingTask.success = true;
		// The copy succeeds and is no longer counted for the task.
		retry.run();
		assertEquals(0, BB2TaskRegister.getRepeatTasksNumFor(task));
	}

	@Test
	public void dashboardChartsComputed() throws Exception {
		// the data each chart of DashboardUI asks for, as the chart asks
		AccountingServerActionManager accounting = AccountingServerActionManager.getInstance();
		accounting.closeGeneralLedger();
		// Each call is checked only for a result, except the shipping forecast, which must hold
		// twelve months.
		assertNotNull(ManageServerActionManager.getInstance().getAccountInfoDashBoardResult());
		assertNotNull(accounting.findFiscalYearBudgetAndActualAmountByCharts(new String[0], "0"));
		assertNotNull(accounting.findCurrentFiscalYearARByMonth());
		assertNotNull(accounting.findCurrentFiscalYearARGrossMarginByMonth());
		assertEquals(12, SalesServerActionManager.getInstance().getNext12MonthSoShipAmount().getInfoByMonthMap().size());
		Calendar year = Calendar.getInstance();
		// From the first day of the current year to now, for the NCR figures.
		year.set(Calendar.DAY_OF_YEAR, 1);
		assertNotNull(QualityServerActionManager.getInstance().findNCQsByNCCode(new String[0], year.getTime(), new Date(), 0,
				Integer.MAX_VALUE));
		assertNotNull(manager.getCompanyCurrency());
		// the charts the Dashboard button builds, with the year marker of the language file
		new SalesIncomingChart().setVO(SalesServerActionManager.getInstance().getNext12MonthSoShipAmount());
		new NcrYearRateChart();
		// The year name ends with the language file's year marker.
		assertTrue(DashboardUtil.getYearName(new Date()).endsWith(CompanySettingsUtil.getString("AbstractBarChart.YEAR")));
	}

	@Test
	public void fiscalYearInvoicedChartKeepsOneLabelPerMonthOnReload() throws Exception {
		// One entry, the current year-month with 1, given as both series.
		LinkedHashMap<String, BigDecimal> month = new LinkedHashMap<String, BigDecimal>();
		month.put(YearMonthManager.getYearMonth(new Date()), BigDecimal.ONE);
		FiscalYearInvoicedChart chart = new FiscalYearInvoicedChart();
		chart.setVO(new Object[] { month, month });
		// The same data set twice must still give one label, not two.
		chart.setVO(new Object[] { month, month });
		assertEquals(1, chart.getXScaleTextList().size());
	}

	@Test
	public void fiscalYearInvoicedChartIsEmptiedWhenItsDataFailed() throws Exception {
		// ChartPane hands the chart null when the server call failed
		LinkedHashMap<String, BigDecimal> month = new LinkedHashMap<String, BigDecimal>();
		month.put(YearMonthManager.getYearMonth(new Date()), BigDecimal.ONE);
		FiscalYearInvoicedChart chart = new FiscalYearInvoicedChart();
		chart.setVO(new Object[] { month, month });
		// null empties the labels.
		chart.setVO(null);
		assertEquals(0, chart.getXScaleTextList().size());
	}

	@Test
	public void onlineMessagesOverTheBroker() throws Exception {
		// a listener as another client: the public topic and a user's own queue, found as
		// MessageManager finds them
		Hashtable<String, String> env = new Hashtable<String, String>();
		// JNDI lookups through the jnp naming factory on port 1099 of the client's server.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		env.put(Context.PROVIDER_URL, "jnp://" + ClientContext.getServer() + ":1099");
		InitialContext context = new InitialContext(env);
		// The connection factory named UIL2ConnectionFactory.
		ConnectionFactory factory = (ConnectionFactory) context.lookup("UIL2ConnectionFactory");
		Connection connection = factory.createConnection();
		try {
			// Non-transacted, with automatic acknowledgement.
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer topic = session.createConsumer((Destination) context.lookup("topic/bb2Topic"));
			String user = "u" + System.nanoTime();
			// The queue name is BB2Util's pair of the user and "demo", the pair sendPrivateMessage
			// below is given.
			MessageConsumer queue = session.createConsumer((Destination) context.lookup("queue/" + BB2Util.getBizBoxUserPairString(user, "demo")));
			// The consumers exist and the connection is started before connect, so the login event
			// on the topic reaches this non-durable subscriber.
			connection.start();
			// the client connects after login and tells everyone
			MessageManager.connect();
			// Waits up to 10 seconds; null means nothing arrived.
			ObjectMessage login = (ObjectMessage) topic.receive(10000);
			assertNotNull(login);
			assertEquals("MessageManager.Login", ((I18nEvent) login.getObject()).getActionI18nKey());
			// MessageCenterUI to one user
			I18nEvent event = new I18nEvent("admin");
			event.setActionI18nKey("chat " + user);
			MessageManager.sendPrivateMessage(event, user, "demo");
			ObjectMessage got = (ObjectMessage) queue.receive(10000);
			assertNotNull(got);
			assertEquals("chat " + user, ((I18nEvent) got.getObject()).getActionI18nKey());
			MessageManager.disconnect();
		} finally {
			// Closing the JMS connection also closes its session and consumers.
			connection.close();
		}
	}

	@Test
	public void ncCodeImportThroughTemporaryTable() throws Exception {
		// ImportNCCodeFromFileUI stores the file's rows, ImportNCCodeFromTemporaryUI imports them
		String code = "NC" + Long.toString(System.nanoTime(), 36).toUpperCase();
		ArrayList<NonConformanceCodeVO> rows = new ArrayList<NonConformanceCodeVO>();
		for (String n : new String[] { "A", "B" }) {
			NonConformanceCodeVO vo = new NonConformanceCodeVO();
			vo.setCode(code + n);
			vo.setLocalDescription("scratch " + n);
			rows.add(vo);
		}
		// Staged-row count before the test.
		int count = manager.getTempNccodeCount();
		manager.importTempNccode(rows);
		assertEquals(count + 2, manager.getTempNccodeCount());
		for (ImportDataVO vo : manager.findTempNccode(0, Integer.MAX_VALUE)) {
			NonConformanceCodeVO row = (NonConformanceCodeVO) vo.getData();
			if ((code + "B").equals(row.getCode())) {
				// The description is changed in staging, then imported.
				row.setLocalDescription("dent B");
				manager.updateTempNccode(vo);
			}
		}
		manager.importNccode();
		// importNccode empties the staging table.
		assertEquals(0, manager.getTempNccodeCount());
		QualityServerActionManager quality = QualityServerActionManager.getInstance();
		assertNotNull(quality.findNccById(code + "A"));
		// the corrected text is the code's description in the company's language
		boolean corrected = false;
		// The B code's descriptions must include the corrected text.
		for (Object d : quality.findNccById(code + "B").getDescriptions()) {
			corrected |= "dent B".equals(((NonConformanceCodeDescriptionVO) d).getDescription());
		}
		assertTrue(corrected);
	}

	@Test
	public void manufacturerImportThroughTemporaryTable() throws Exception {
		// ImportManufactureFromFileUI and ImportManufactureFromTemporaryUI; a row given twice is
		// shown apart
		String id = "MF" + Long.toString(System.nanoTime(), 36).toUpperCase();
		ArrayList<ManufacturerAddressVO> rows = new ArrayList<ManufacturerAddressVO>();
		// B twice, to make a duplicate.
		for (String n : new String[] { "A", "B", "B" }) {
			ManufacturerAddressVO vo = new ManufacturerAddressVO();
			vo.setId(id + n);
			vo.setName("maker " + n);
			rows.add(vo);
		}
		int count = manager.getTempManufactureCount();
		manager.importTempManufacture(rows);
		assertEquals(count + 3, manager.getTempManufactureCount());
		int twice = 0;
		// Both B rows are listed as duplicates; the first is deleted from staging, so one B
		// remains to import.
		for (ImportDataVO vo : manager.findDuplicateTempManufacture()) {
			if ((id + "B").equals(((ManufacturerAddressVO) vo.getData()).getId())) {
				twice++;
				if (twice == 1) {
					manager.deleteTempManufacture(vo.getIi());
				}
			}
		}
		// twice counts both B rows, the deleted one included.
		assertEquals(2, twice);
		manager.importManufacture();
		assertEquals(0, manager.getTempManufactureCount());
		AddressServerActionManager address = AddressServerActionManager.getInstance();
		assertEquals("maker A", address.getManufacturerAddressById(id + "A").getName());
		assertTrue(address.isManufacturerIdExist(id + "B"));
	}

	@Test
	public void employeeImportThroughTemporaryTable() throws Exception {
		// ImportEmployeeFromFileUI and ImportEmployeeFromTemporaryUI
		String id = "EM" + Long.toString(System.nanoTime(), 36).toUpperCase();
		ArrayList<EmployeeCardVO> rows = new ArrayList<EmployeeCardVO>();
		for (String n : new String[] { "A", "B" }) {
			EmployeeCardVO vo = new EmployeeCardVO();
			vo.setId(id + n);
			vo.setFirstName("first " + n);
			vo.setLastName("last " + n);
			// Only A gets dates.
			if (n.equals("A")) {
				// B, like a file row without dates, has none
				vo.setStartDate(new Date());
				vo.setTerminatedDate(new Date());
				vo.setBirthDate(new Date());
			}
			rows.add(vo);
		}
		int count = manager.getTempEmployeeCount();
		manager.importTempEmployee(rows);
		assertEquals(count + 2, manager.getTempEmployeeCount());
		boolean listed = false;
		for (ImportDataVO vo : manager.findTempEmployee(0, Integer.MAX_VALUE)) {
			listed |= (id + "B").equals(((EmployeeCardVO) vo.getData()).getId());
		}
		assertTrue(listed);
		manager.importEmployee();
		assertEquals(0, manager.getTempEmployeeCount());
		// Both are imported, the dateless B too.
		assertEquals("last A", HRServerActionManager.getInstance().getEmployeeCardById(id + "A").getLastName());
		assertEquals("last B", HRServerActionManager.getInstance().getEmployeeCardById(id + "B").getLastName());
	}

	@Test
	public void partImportThroughTemporaryTable() throws Exception {
		// ImportPartFromFileUI and ImportPartFromTemporaryUI, new parts only
		TestServer.addPart("IMPSETUP" + Long.toString(System.nanoTime(), 36).toUpperCase(), "part type M set up");
		String pn = "IP" + Long.toString(System.nanoTime(), 36).toUpperCase();
		ArrayList<PartVO> rows = new ArrayList<PartVO>();
		for (String n : new String[] { "A", "B" }) {
			PartVO vo = new PartVO();
			// Part type "M".
			vo.setPk(new PartPK(pn + n, "M"));
			vo.setPartUnit("ea");
			vo.setDescription("imported " + n);
			vo.setModelNumber("m" + n);
			vo.setRevision("A");
			rows.add(vo);
		}
		int count = manager.getTempPartCount();
		manager.importTempPart(rows);
		assertEquals(count + 2, manager.getTempPartCount());
		boolean listed = false;
		for (ImportDataVO vo : manager.findTempPart(0, Integer.MAX_VALUE)) {
			listed |= (pn + "B").equals(((PartVO) vo.getData()).getPk().getPartNumber());
		}
		assertTrue(listed);
		manager.importPart(false);
		assertEquals(0, manager.getTempPartCount());
		PartVO part = EngServerActionManager.getInstance().findPart(new PartPK(pn + "A", "M"));
		// The unit "ea" is stored upper-cased.
		assertEquals("EA", part.getPartUnit());
	}

	@Test
	public void bomImportThroughTemporaryTable() throws Exception {
		// ImportBOMFromFileUI and ImportBOMFromTemporaryUI: an assembly of two parts on file
		String pn = "IB" + Long.toString(System.nanoTime(), 36).toUpperCase();
		// The assembly and each component are added as parts first, so every bill row refers to
		// parts on file.
		TestServer.addPart(pn, "assembly");
		ArrayList<BillItemVO> rows = new ArrayList<BillItemVO>();
		for (String n : new String[] { "1", "2" }) {
			TestServer.addPart(pn + "C" + n, "component " + n);
			BillItemVO vo = new BillItemVO();
			// Item key: assembly, type "M", item "1" or "2"; the quantity is the same number.
			vo.setPk(new BillItemPK(pn, "M", n));
			vo.setPartNumber(pn + "C" + n);
			vo.setPartType("M");
			vo.setPartQuantity(new BigDecimal(n));
			rows.add(vo);
		}
		int count = manager.getTempBOMCount();
		manager.importTempBOM(rows);
		assertEquals(count + 2, manager.getTempBOMCount());
		manager.importBOM();
		assertEquals(0, manager.getTempBOMCount());
		EngServerActionManager eng = EngServerActionManager.getInstance();
		assertNotNull(eng.getBill(new BillPK(pn, "M")));
		// Two items on the bill.
		assertEquals(2, eng.getBillItemCount(new BillPK(pn, "M")));
	}

	@Test
	public void inventoryImportThroughTemporaryTable() throws Exception {
		// ImportInventoryFromFileUI stores the file's rows, ImportInventoryFromTemporaryUI imports
		// them: the part's stock at the location and its cost
		PartPK pk = TestServer.addPart("IV" + Long.toString(System.nanoTime(), 36).toUpperCase(), "inventory import");
		// Location "IMP" plus four unique characters.
		PartOnhandPK at = new PartOnhandPK(pk.getPartNumber(), pk.getPartType(), "IMP" + unique4());
		PartOnhandVO onhand = new PartOnhandVO();
		onhand.setPk(at);
		onhand.setOnHandQuantity(new BigDecimal("5"));
		// One row: 5 on hand at the location, with an average cost of 2.5.
		PartOnhandWithAverageCostResult row = new PartOnhandWithAverageCostResult();
		row.setPartOnhandVo(onhand);
		row.setAverageCost(new BigDecimal("2.5"));
		int count = manager.getTempInventoryCount();
		manager.importTempInventory(new ArrayList<PartOnhandWithAverageCostResult>(Arrays.asList(row)));
		assertEquals(count + 1, manager.getTempInventoryCount());
		boolean listed = false;
		for (ImportDataVO vo : manager.findTempInventory(0, Integer.MAX_VALUE)) {
			listed |= at.equals(((PartOnhandWithAverageCostResult) vo.getData()).getPartOnhandVo().getPk());
		}
		assertTrue(listed);
		manager.importInventory();
		assertEquals(0, manager.getTempInventoryCount());
		// The stock at the location and the part's totals; compareTo ignores scale.
		assertEquals(0, new BigDecimal("5").compareTo(WarehouseServerActionManager.getInstance().findPartOnhandByPk(at).getOnHandQuantity()));
		PartInventoryVO part = EngServerActionManager.getInstance().findPart(pk).getPartInventory();
		assertEquals(0, new BigDecimal("5").compareTo(part.getOnhand()));
		assertEquals(0, new BigDecimal("2.5").compareTo(part.getAverageCost()));
	}

	@Test
	public void materialImportThroughTemporaryTable() throws Exception {
		// ImportMaterialFromFileUI stores the file's rows, ImportMaterialFromTemporaryUI imports
		// them: each value in its own column of the part's material
		PartPK pk = TestServer.addPart("MT" + Long.toString(System.nanoTime(), 36).toUpperCase(), "material import");
		// Each dimension with a unit of its own, to see each value land in its own column.
		PartMaterialVO vo = new PartMaterialVO();
		vo.setPk(pk);
		vo.setMaterial("STEEL");
		vo.setType("TUBE");
		vo.setInnerDiameter(new BigDecimal("4"));
		vo.setInnerDiameterUnit("MM");
		vo.setOuterDiameter(new BigDecimal("6"));
		vo.setOuterDiameterUnit("CM");
		vo.setLength(new BigDecimal("120"));
		vo.setLengthUnit("M");
		int count = manager.getTempMaterialCount();
		manager.importTempMaterial(new ArrayList<PartMaterialVO>(Arrays.asList(vo)));
		assertEquals(count + 1, manager.getTempMaterialCount());
		boolean listed = false;
		for (ImportDataVO row : manager.findTempMaterial(0, Integer.MAX_VALUE)) {
			listed |= pk.equals(((PartMaterialVO) row.getData()).getPk());
		}
		assertTrue(listed);
		manager.importMaterial();
		assertEquals(0, manager.getTempMaterialCount());
		PartMaterialVO stored = EngServerActionManager.getInstance().getPartMaterialByPk(pk);
		assertEquals("STEEL", stored.getMaterial());
		assertEquals("TUBE", stored.getType());
		assertEquals("MM", stored.getInnerDiameterUnit());
		// compareTo, so scale does not matter.
		assertEquals(0, new BigDecimal("6").compareTo(stored.getOuterDiameter()));
		assertEquals(0, new BigDecimal("120").compareTo(stored.getLength()));
		assertEquals("M", stored.getLengthUnit());
	}

	@Test
	public void mpnImportRowsStagedCheckedAndDropped() throws Exception {
		// ImportMPNFromFileUI stores the file's rows; ImportMPNFromTemporaryUI marks the row of no
		// part, drops it and imports the rest into the part's manufacturers
		String id = Long.toString(System.nanoTime(), 36).toUpperCase();
		PartPK pk = TestServer.addPart("MP" + id, "mpn import");
		ManufacturerAddressVO maker = new ManufacturerAddressVO();
		maker.setId("MK" + id);
		maker.setName("maker " + id);
		AddressServerActionManager.getInstance().addManufacturerAddress(maker);
		ArrayList<PartManufacturerVO> rows = new ArrayList<PartManufacturerVO>();
		// One row for the part on file and one for a part number never added.
		for (String pn : new String[] { pk.getPartNumber(), "NOPART" + id }) {
			PartManufacturerVO vo = new PartManufacturerVO();
			vo.setPk(new PartManufacturerPK(pn, "M", Byte.valueOf((byte) 1)));
			vo.setManufacturerId("MK" + id);
			vo.setManufacturerPartNumber("mpn-" + pn);
			rows.add(vo);
		}
		int count = manager.getTempMPNCount();
		manager.importTempMPN(rows);
		assertEquals(count + 2, manager.getTempMPNCount());
		// Problems keyed by staged row key.
		HashMap<Integer, String> problems = manager.findTempMPNDataProblem();
		for (ImportDataVO vo : manager.findTempMPN(0, Integer.MAX_VALUE)) {
			PartManufacturerVO row = (PartManufacturerVO) vo.getData();
			if (row.getManufacturerId().equals("MK" + id)) {
				boolean mine = pk.getPartNumber().equals(row.getPk().getPartNumber());
				// Manufacturer part numbers are staged upper-cased; "Partnotexists" is reported
				// only for the missing part, whose row is then deleted.
				assertEquals(mine ? "MPN-" + pk.getPartNumber() : "MPN-NOPART" + id, row.getManufacturerPartNumber());
				assertEquals(mine ? null : "Partnotexists", problems.get(vo.getIi()));
				if (!mine)
					manager.deleteTempMPN(vo.getIi());
			}
		}
		// Only the row of the real part is left.
		assertEquals(count + 1, manager.getTempMPNCount());
		manager.importMPN();
		assertEquals(0, manager.getTempMPNCount());
		PartManufacturerVO imported = EngServerActionManager.getInstance().findPartManufacturersByPartPk(pk).iterator().next();
		assertEquals("MPN-" + pk.getPartNumber(), imported.getManufacturerPartNumber());
		// The imported row carries the manufacturer's name on file, upper-cased.
		assertEquals("MAKER " + id, imported.getManufacturerName());
	}

	@Test
	public void partMinMaxImport() throws Exception {
		// ImportPartMinMaxQtyFromFileUI sends the file's rows straight in
		PartPK pk = TestServer.addPart("MM" + Long.toString(System.nanoTime(), 36).toUpperCase(), "min max");
		// Only the key and the min and max quantities are set.
		PartVO vo = new PartVO();
		vo.setPk(pk);
		PartInventoryVO inventory = new PartInventoryVO();
		inventory.setMinQty(new BigDecimal("2"));
		inventory.setMaxQty(new BigDecimal("9"));
		vo.setPartInventory(inventory);
		ArrayList<PartVO> rows = new ArrayList<PartVO>();
		rows.add(vo);
		manager.importPartMinMaxQty(rows);
		PartInventoryVO stored = EngServerActionManager.getInstance().findPart(pk).getPartInventory();
		assertEquals(0, new BigDecimal("2").compareTo(stored.getMinQty()));
		assertEquals(0, new BigDecimal("9").compareTo(stored.getMaxQty()));
	}

	@Test
	public void contractPriceImport() throws Exception {
		// ImportContractPriceFromFileUI: a contract on file gets the file's parts and customers
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		ContractPriceVO vo = new ContractPriceVO();
		vo.setContractName("import " + System.nanoTime());
		vo.setCurrency("USD");
		vo.setStartDate(new Date());
		// addContractPrice returns the new contract's key.
		String contract = sales.addContractPrice(vo);
		PartPK pk = TestServer.addPart("CP" + Long.toString(System.nanoTime(), 36).toUpperCase(), "contract part");
		// the screen checks the file's parts through this lookup first
		assertTrue(manager.findContractPriceItemByPartNumberList(contract, new HashSet<PartPK>(Arrays.asList(pk))).containsKey(pk));
		ContractPriceItemVO item = new ContractPriceItemVO();
		// Item key: contract, part number, part type, "INVENTORY".
		ContractPriceItemPK itemPk = new ContractPriceItemPK(contract, pk.getPartNumber(), pk.getPartType(), "INVENTORY");
		item.setPk(itemPk);
		item.setListPrice(new BigDecimal("12.5"));
		ContractPriceCustomerVO customer = new ContractPriceCustomerVO();
		// A customer id made from the contract key.
		ContractPriceCustomerPK customerPk = new ContractPriceCustomerPK(contract, "CUST" + contract);
		customer.setPk(customerPk);
		ImportContractPriceData data = new ImportContractPriceData();
		// Contract key and name, joined by a comma.
		data.setContractPrice(contract + "," + vo.getContractName());
		data.setItems(new HashSet<ContractPriceItemVO>(Arrays.asList(item)));
		data.setCustomers(new HashSet<ContractPriceCustomerVO>(Arrays.asList(customer)));
		manager.importContractPrice(new ArrayList<ImportContractPriceData>(Arrays.asList(data)));
		// The file's list price is stored and the customer linked.
		assertEquals(0, new BigDecimal("12.5").compareTo(sales.getContractPriceItem(itemPk).getListPrice()));
		assertTrue(sales.isContractPriceCustomerExistent(customerPk));
	}

	@Test
	public void currencyMonthRatesStoredAsTypedAndListed() throws Exception {
		// the currency's Update table (UWCurrencyExchangePane): a row per month of the fiscal year
		// with the direct rate 1.10 stored as its inverse, then the audit rate 1.25 typed in the same
		// rows; the detail's rate table (CurrencyUI) and the currency box's current rates read them
		AccountingServerActionManager accounting = AccountingServerActionManager.getInstance();
		AccountingServerActionManagerTest.startServer();
		String fy = AccountingServerActionManagerTest.openFiscalYear();
		CurrencyVO currency = new CurrencyVO();
		currency.setCurrency("X" + unique4());
		manager.addCurrency(currency);
		// 1 / 1.10 at four places, half up: 0.90909... becomes 0.9091; the audit value 0.8000
		// below is 1 / 1.25.
		BigDecimal rate = BigDecimal.ONE.divide(new BigDecimal("1.10"), 4, BigDecimal.ROUND_HALF_UP);
		HashSet<CurrencyExchangeVO> rows = new HashSet<CurrencyExchangeVO>();
		// One row per month of the fiscal year, each with the month's range.
		for (GlMonthVO month : accounting.findGlMonthsByFyNumber(fy)) {
			CurrencyExchangeVO row = new CurrencyExchangeVO();
			row.setPk(new CurrencyExchangePK());
			row.getPk().setCurrency(currency.getCurrency());
			row.getPk().setMonthYear(month.getMonthYear());
			row.setStartMonth(month.getStartMonth());
			row.setEndMonth(month.getEndMonth());
			row.setExchange(rate);
			rows.add(row);
		}
		CurrencyAgent agent = new CurrencyAgent();
		agent.setVo(currency);
		agent.setFiscalYearSettingsVO(accounting.findFiscalYearSettingsByPk(fy));
		// The rows are set on the currency handed over through the agent, together with its fiscal
		// year.
		currency.setExchangeRate(rows);
		manager.updateExchangeByfiscalYear(agent);
		for (CurrencyExchangeVO row : rows)
			row.setAuditExchange(new BigDecimal("0.8000"));
		// The same rows saved again with audit rates; the stored count equals the rows sent, so
		// the second save replaces the first.
		manager.updateExchangeByfiscalYear(agent);
		Collection<CurrencyExchangeVO> stored = manager.findExchangeByfiscalYear(currency.getCurrency(), fy);
		assertEquals(rows.size(), stored.size());
		for (CurrencyExchangeVO row : stored) {
			// compareTo, so 0.8 equals 0.8000.
			assertEquals(0, rate.compareTo(row.getExchange()));
			assertEquals(0, new BigDecimal("0.8").compareTo(row.getAuditExchange()));
		}
		CurrencyVO listed = null;
		for (CurrencyVO vo : manager.findAllCurrentCurrency(0, Integer.MAX_VALUE))
			if (vo.getCurrency().equals(currency.getCurrency()))
				listed = vo;
		// The current-currency list carries the month's rate.
		assertEquals(0, rate.compareTo(listed.getExchange()));
	}

	@Test
	public void zipCodeTaxDuplicateFound() throws Exception {
		// AddTaxAccountPane: a zip code, then its sales tax rate, checked first for a duplicate
		ZipCodeVO zip = new ZipCodeVO();
		zip.setZipId("Z" + Long.toString(System.nanoTime(), 36).toUpperCase());
		zip.setZipName("zip " + zip.getZipId());
		// The zip code is added before its tax rate.
		manager.addZipCode(zip);
		// False before the rate is added, true after, and false for the other tax type.
		assertFalse(manager.isTaxRateExist("SALES_TAXRATE", zip.getZipId()));
		ZipCodeTaxVO tax = new ZipCodeTaxVO();
		tax.setTaxType("SALES_TAXRATE");
		tax.setZipTo(zip.getZipId());
		tax.setTaxRate(new BigDecimal("0.07"));
		manager.addZipCodeTax(tax);
		assertTrue(manager.isTaxRateExist("SALES_TAXRATE", zip.getZipId()));
		assertFalse(manager.isTaxRateExist("PURCHASE_TAXRATE", zip.getZipId()));
	}
}
