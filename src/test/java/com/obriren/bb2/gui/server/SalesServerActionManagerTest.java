package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sales jobs of gui/sales (salesmen, sales codes, quotes) through SalesServerActionManager
 * against the running server, then the rules they rest on.
 */
public class SalesServerActionManagerTest {

	private static SalesServerActionManager manager;
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = SalesServerActionManager.getInstance();
	}

	/**
	 * An id of at most 10 characters, different in each run.
	 */
	private static String unique(String prefix) {
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * A customer added through the address manager, as gui/addr does.
	 */
	private static String addCustomer() throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(unique("C"));
		vo.setName("customer " + vo.getId());
		return AddressServerActionManager.getInstance().addCustomerVendorAddress(vo).getId();
	}

	@Test
	public void salesmanAddFindUpdateDelete() throws Exception {
		String name = unique("S");
		SalesmanVO first = manager.addSalesman(name.toLowerCase());
		// the last name is kept in upper case, the id is the next free one
		assertEquals(name, first.getLastName());
		SalesmanVO second = manager.addSalesman(name + "B");
		assertEquals(first.getSalesmanId() + 1, second.getSalesmanId());
		assertTrue(manager.getAllSalesmanCount() >= 2);
		assertEquals(2, manager.getSalesmanCountByLastName(name));
		assertEquals(2, manager.findSalesmanByLastName(name, 0, 10).size());
		assertEquals(1, manager.getSalesmanCount(String.valueOf(second.getSalesmanId()), name));
		assertEquals(name, manager.getSalesmanByPk(first.getSalesmanId()).getLastName());

		SalesmanVO vo = manager.getSalesmanByPk(second.getSalesmanId());
		vo.setFirstName("john");
		vo.setCity("Springfield");
		SalesmanVO updated = manager.updateSalesman(vo);
		assertEquals("JOHN", updated.getFirstName());
		assertEquals("Springfield", manager.getSalesmanByPk(second.getSalesmanId()).getCity());

		manager.deleteSalesman(first);
		assertNull(manager.getSalesmanByPk(first.getSalesmanId()));
		assertEquals(1, manager.getSalesmanCountByLastName(name));
	}

	@Test
	public void salesCodeAddFindUpdateDeleteAndDuplicateRefused() throws Exception {
		String customer = addCustomer();
		String first = unique("K");
		String second = unique("K");
		SalesCodeVO added = manager.addSalesCodeByAddressId(first.toLowerCase(), customer);
		assertEquals(first, added.getSalesCodeId());
		assertEquals(customer, added.getAddressId());
		manager.addSalesCodeByAddressId(second, customer);
		assertTrue(manager.getAllSalesCodeCount() >= 2);
		assertEquals(2, manager.getSalesCodeByAddressId(customer).size());
		assertEquals(1, manager.getSalesCodeCountById(first, null, null, null, null));
		Collection<SalesCodeVO> found = manager.findSalesCodeById(first, null, null, null, null, 0, 10);
		assertEquals(first, found.iterator().next().getSalesCodeId());

		SalesCodeVO vo = manager.getSalesCodeByPk(second);
		vo.setSalesCodeName("west");
		vo.setCommissionRate(new BigDecimal("2.50"));
		manager.updateSalesCode(vo);
		SalesCodeVO stored = manager.getSalesCodeByPk(second);
		assertEquals(0, new BigDecimal("2.5").compareTo(stored.getCommissionRate()));

		manager.deleteSalesCode(first);
		assertNull(manager.getSalesCodeByPk(first));
		assertEquals(1, manager.getSalesCodeByAddressId(customer).size());

		try {
			manager.addSalesCodeByAddressId(second, customer);
			fail("second sales code " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_CODE_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void quoteForCustomerAddFindUpdate() throws Exception {
		String customer = addCustomer();
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(customer);
		vo.setBillToId(customer);
		vo.setShipToId(customer);
		vo.setCustomerRefNumber("rfq-1");
		QuoteVO added = manager.addQuote(vo);
		String number = added.getQuoteNumber();
		assertNotNull(number);
		assertFalse("".equals(number));
		assertEquals(customer, added.getCustomerId());
		assertEquals("RFQ-1", added.getCustomerRefNumber());
		assertTrue(manager.isQuoteExist(number));
		assertEquals(1, manager.getQuotesCountByAddressId(customer));
		assertEquals(number, manager.findQuoteByAddressId(customer, 0, 10).iterator().next().getQtNumber());
		assertEquals(1, manager.getQuoteByQuoteNumberLike(number));

		QuoteVO stored = manager.getQuoteById(number);
		stored.setProjectName("bridge");
		// the status as the overview pane's combo sends it
		stored.setStatus("OPEN");
		manager.updateQuote(stored);
		// the update keeps the project name in upper case
		assertEquals("BRIDGE", manager.getQuoteById(number).getProjectName());
	}

	@Test
	public void quoteForUnknownCustomerRefused() throws Exception {
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(unique("X"));
		try {
			manager.addQuote(vo);
			fail("quote for unknown customer");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}
}
