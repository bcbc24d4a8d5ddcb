package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.TermAgent;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The company settings jobs of gui/company (settings, terms, buyer codes, company units) through
 * CompanySettingServerActionManager against the running server, then the rules they rest on.
 */
public class CompanySettingServerActionManagerTest {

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
		String s = Long.toString(System.nanoTime() / 1000 % (36L * 36 * 36 * 36), 36).toUpperCase();
		return "0000".substring(s.length()) + s;
	}

	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	@Test
	public void companySettingsReadUpdateAndStaleCopyRefused() throws Exception {
		manager.clearCache();
		CompanyVO company = manager.getCompanySettings();
		assertNotNull(company);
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
		String email = "settings" + System.nanoTime() + "@example.com";
		company.setReportBugEmail(email);
		CompanyVO updated = manager.updateCompanySettings(company);
		assertEquals(email, updated.getReportBugEmail());
		manager.clearCache();
		assertEquals(email, manager.getCompanySettings().getReportBugEmail());
		// the copy read before the update is out of date now
		try {
			manager.updateCompanySettings(company);
			fail("stale company settings saved");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT, reason(e));
		}
		manager.clearCache();
	}

	@Test
	public void termAddFindUpdateDelete() throws Exception {
		int days = (int) (System.nanoTime() / 1000 % 100000) + 1000;
		TermAgent agent = new TermAgent();
		agent.setTerm(days);
		agent.setDays(10);
		agent.setDiscount(new BigDecimal("2"));
		agent.setComments("term test");
		TermVO added = manager.addTerm(agent);
		assertNotNull(added.getIi());
		assertEquals(agent.getTermValue(), added.getTermValue());
		assertTrue(manager.getAllTermsCount() >= 1);
		assertEquals(added, manager.getTerm(added.getIi().intValue()));
		assertEquals(added.getIi(), manager.getTerm(added.getTermAlias()).getIi());
		assertTrue(manager.findAllTerms(0, 100000).contains(added));

		try {
			manager.addTerm(agent);
			fail("second term " + agent.getTermAlias());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.TERM_ALIAS_ALREADY_EXIST, reason(e));
		}

		added.setComments("changed");
		assertEquals("changed", manager.updateTerm(added).getComments());
		assertEquals("changed", manager.getTerm(added.getIi().intValue()).getComments());

		manager.deleteTerm(added.getIi().intValue());
		assertNull(manager.getTerm(added.getIi().intValue()));
	}

	@Test
	public void buyerCodeAddFindUpdateDeleteAndDuplicate() throws Exception {
		String code = unique4();
		BuyerCodeVO vo = new BuyerCodeVO();
		vo.setBuyerCode(code.toLowerCase());
		vo.setBuyerName("buyer " + code);
		vo.setDescription("test");
		BuyerCodeVO added = manager.addBuyerCode(vo);
		assertEquals(code, added.getBuyerCode());
		assertEquals("BUYER " + code, manager.getBuyerCodeByBuyerCode(code).getBuyerName());
		assertEquals(1, manager.getBuyerCodeCountByBuyerCodeLike(code));
		assertEquals(code, manager.findBuyerCodeByBuyerCodeLike(code, 0, 10).iterator().next().getBuyerCode());
		assertTrue(manager.getAllBuyerCodeCount() >= 1);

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
		String id = "CU" + Long.toString(System.nanoTime(), 36).toUpperCase();
		CompanyUnitVO vo = new CompanyUnitVO();
		vo.setId(id);
		vo.setName("unit " + id);
		vo.setType("DEPARTMENT");
		vo.setLevel("1");
		CompanyUnitVO added = manager.addCompanyUnit(vo);
		assertEquals(id, added.getId());
		assertEquals("unit " + id, manager.getCompanyUnitByPk(id).getName());
		assertTrue(manager.getAllCompanyUnitCount() >= 1);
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
}
