/*
 * Drives the sales actions of the desktop client through SalesServerActionManager against a test
 * server started once per class, and checks both the stored results and the business reasons the
 * server gives when it refuses a request. The static helpers build each record the way the
 * client's add panes do and send it to the server. Contracts, customers, employees and parts are
 * made fresh under unique ids, so each test finds only its own rows in its per-customer or per-id
 * counts. Some tests log in as another user and must log admin in again afterwards, because the
 * login holds for every later call. A few tests also build Swing steps and read their private text
 * fields by reflection to check what the screen shows.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common.PartDiscountPK;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common.SGSaleItemAgent;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.common.SO2SOAgent;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.common.SalesOrderCheckListResult;
import com.obriren.bb2.common.SalesOrderItemGroupByPartListResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.ccp.ContractPriceItemEditUI;
import com.obriren.bb2.gui.sales.ccp.ContractPriceItemUI;
import com.obriren.bb2.gui.sales.ccp.ContractPriceUI;
import com.obriren.bb2.gui.sales.quote.UWQuoteOverviewPane;
import com.obriren.bb2.gui.sales.salescode.UWSalesCodePane;
import com.obriren.bb2.gui.sales.so.UWSgCustomerSalesItemUI;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sales jobs of gui/sales (salesmen, sales codes, quotes) through SalesServerActionManager
 * against the running server, then the rules they rest on.
 */
public class SalesServerActionManagerTest {

	/**
	 * The single manager shared by every test; it is set only in startServer, so no test may run
	 * before that method.
	 */
	private static SalesServerActionManager manager;
	/**
	 * Call counter whose last decimal digit goes into every id that unique builds, so calls made
	 * within the same millisecond still differ.
	 */
	private static int count;

	/**
	 * Runs once before any test: the server has to be up before the manager is fetched, because
	 * every helper and test calls it.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the shared test server that every manager call of this class is sent to.
		TestServer.start();
		manager = SalesServerActionManager.getInstance();
	}

	/**
	 * An id of at most 10 characters, different in each run.
	 */
	private static String unique(String prefix) {
		// The current time in milliseconds, written in base 36 and upper-cased, so the ids use
		// digits and capital letters only.
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		// Keeps the last seven base-36 digits and appends one digit from 0 to 9. A one-letter
		// prefix therefore gives nine characters and a two-letter prefix ten, for example "CP"
		// plus seven characters plus "3". The counter wraps every ten calls, so only calls ten
		// apart within the same millisecond could clash.
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * A customer added through the address manager, as gui/addr does.
	 */
	public static String addCustomer() throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		// A fresh id for each customer, so counts by address id start at zero for every test.
		vo.setId(unique("C"));
		// The name is built from the id, so the check list test can predict it: the server returns
		// it upper-cased as "CUSTOMER " plus the id.
		vo.setName("customer " + vo.getId());
		// Returns the id the server hands back, which is then used as customer, bill-to and
		// ship-to in the sales documents.
		return AddressServerActionManager.getInstance().addCustomerVendorAddress(vo).getId();
	}

	/**
	 * A contract price as ContractPriceAddPane fills it in; returns the number the server gives it.
	 */
	private static String addContract(String name) throws Exception {
		ContractPriceVO vo = new ContractPriceVO();
		vo.setContractName(name);
		// A fixed currency; only the conversion test makes a contract in another currency.
		vo.setCurrency("USD");
		vo.setStartDate(new Date());
		vo.setDescription("prices of " + name);
		// The server picks the contract number, so callers must use this return value and not the
		// name as the key.
		return manager.addContractPrice(vo);
	}

	/**
	 * An item as ContractPriceItemAddPane fills it in.
	 */
	private static ContractPriceItemVO contractItem(String contract, PartPK part, String price) {
		ContractPriceItemVO vo = new ContractPriceItemVO();
		// The item key joins the contract number with the part's number and type; adding the same
		// part twice to one contract is refused with CONTRACT_PRICE_ITEM_HAS_EXIST.
		ContractPriceItemPK pk = new ContractPriceItemPK();
		pk.setContractNumber(contract);
		pk.setPartNumber(part.getPartNumber());
		pk.setPartType(part.getPartType());
		vo.setPk(pk);
		// The price comes in as a string so the BigDecimal keeps exactly the scale that is
		// written, such as 10.50.
		vo.setListPrice(new BigDecimal(price));
		// Every item gets the same discount of 5; no test reads it back.
		vo.setDiscount(new BigDecimal("5"));
		return vo;
	}

	/**
	 * An employee as EmployeeAddPane adds one, for the sales order control.
	 */
	private static String addEmployee() throws Exception {
		EmployeeCardVO vo = new EmployeeCardVO();
		// An id that is unique in every run, so each test's review controls belong to an employee
		// that nothing else uses.
		vo.setId(unique("E"));
		vo.setLastName("last" + vo.getId());
		vo.setFirstName("first");
		vo.setUserName("user " + vo.getId());
		vo.setStatus("FULL TIME");
		vo.setStartDate(new Date());
		// Returns the employee id that the sales order and RMA review controls are keyed by; the
		// false flag is passed on unchanged.
		return HRServerActionManager.getInstance().addEmployeeCard(vo, false);
	}

	@Test
	public void contractPriceAddFindUpdateDelete() throws Exception {
		// One name serves both contracts: the second adds "B", so a ten-character name becomes
		// eleven.
		String name = unique("CP");
		// first is used for the lookup and the rename, second for the customers, the items and the
		// delete.
		String first = addContract(name);
		String second = addContract(name + "B");
		assertNotNull(first);
		assertTrue(manager.isContractPriceExistent(second));
		// At least two, not exactly two, because the server keeps contracts from earlier tests and
		// runs.
		assertTrue(manager.getAllContractsCount() >= 2);
		// ContractPriceHomePageLookupPane
		assertEquals(name, manager.getContractPriceById(first).getContractName());

		// customers of the contract, as ContractPriceCustomerAddPane adds them
		String customer = addCustomer();
		ContractPriceCustomerVO cpc = new ContractPriceCustomerVO();
		// Links the fresh customer to the second contract only, so the count by address id below
		// must be exactly 1.
		cpc.setPk(new ContractPriceCustomerPK(second, customer));
		cpc.setContractName(name + "B");
		manager.addContractPriceCustomer(cpc);
		assertTrue(manager.isContractPriceCustomerExistent(cpc.getPk()));
		assertEquals(1, manager.getContractCustomersCountByContractNumber(second));
		assertEquals(1, manager.getContractsByAddressIdCount(customer));
		// findContractsByAddressId returns the same rows that getContractsByAddressIdCount counts;
		// the 0 and 10 are passed as the window to read.
		ContractPriceCustomerVO byCustomer = manager.findContractsByAddressId(customer, 0, 10).iterator().next();
		assertEquals(second, byCustomer.getPk().getContractNumber());
		// the customer list's Name column (ContractPriceCustomerVO.xml)
		assertEquals(customer, byCustomer.getCustomerInfo().getId());

		// items of the contract, as ContractPriceItemAddPane adds them and ContractPriceItemEditUI changes them
		PartPK part = TestServer.addPart(unique("P"), "contract part");
		PartPK other = TestServer.addPart(unique("P"), "contract part");
		// Two parts on one contract give two items. The first one read back is changed and the
		// second one is deleted.
		manager.addContractPriceItem(contractItem(second, part, "10.50"));
		manager.addContractPriceItem(contractItem(second, other, "3"));
		assertEquals(2, manager.getContractItemsCountByContractNumber(second));
		Iterator<ContractPriceItemVO> items = manager.findContractItemsByContractNumber(second, 0, 10).iterator();
		// Reads the stored item again by its key before changing it, the same way the edit window
		// does.
		ContractPriceItemVO item = manager.getContractPriceItem(items.next().getPk());
		item.setListPrice(new BigDecimal("12"));
		manager.updateContractPriceItem(item);
		// compareTo ignores scale, so the stored 12.00 or 12 both match; equals would also compare
		// scale.
		assertEquals(0, new BigDecimal("12").compareTo(manager.getContractPriceItem(item.getPk()).getListPrice()));
		// Deletes the second item from the same iterator, so the two item operations never touch
		// the same row.
		manager.deleteContractPriceItem(items.next());
		assertEquals(1, manager.getContractItemsCountByContractNumber(second));

		// ContractPriceGeneralEditUI
		ContractPriceVO vo = manager.getContractPriceById(first);
		vo.setContractName("renamed " + name);
		vo.setStatus("closed");
		// Sends the name and status in lower case; the server stores both upper-cased.
		manager.updateContractPrice(vo);
		// name came from unique and is upper case already, so "renamed CP…" comes back as "RENAMED
		// CP…".
		assertEquals("RENAMED " + name, manager.getContractPriceById(first).getContractName());
		assertEquals("CLOSED", manager.getContractPriceById(first).getStatus());

		// deleting the contract takes its customers and items with it
		manager.deleteContractPrice(manager.getContractPriceById(second));
		assertFalse(manager.isContractPriceExistent(second));
		// The customer is still there, but with its only contract gone its contract count falls
		// from 1 to 0.
		assertEquals(0, manager.getContractsByAddressIdCount(customer));
		assertEquals(0, manager.getContractItemsCountByContractNumber(second));
	}

	/**
	 * An item of a contract in a foreign currency, in its detail and edit windows
	 * (ContractPriceItemUI, ContractPriceItemEditUI): the company currency list price is the
	 * contract price converted at the currency's rate.
	 */
	@Test
	public void contractPriceItemShowsCompanyCurrencyListPriceConverted() throws Exception {
		ContractPriceVO contract = new ContractPriceVO();
		contract.setContractName(unique("CP"));
		// The contract is priced in the test server's foreign currency, so the company-currency
		// price has to be converted.
		contract.setCurrency(TestServer.foreignCurrency());
		contract.setStartDate(new Date());
		String number = manager.addContractPrice(contract);
		// The item's list price of 10 in the contract currency is the amount converted below.
		manager.addContractPriceItem(contractItem(number, TestServer.addPart(unique("P"), "contract part"), "10"));
		ContractPriceItemVO item = manager.findContractItemsByContractNumber(number, 0, 10).iterator().next();
		ContractPriceUI ui = new ContractPriceUI();
		// The detail and edit windows take their contract, and with it the currency, from this
		// parent UI.
		ui.setVO(manager.getContractPriceById(number));
		// Divides the price by the test rate and rounds half up to the company's decimal length,
		// then formats it as the client does. For example, a rate of 8 with two decimals would
		// give 1.25.
		String converted = ClientUtil.getNumberStringControlledDecimal(
				new BigDecimal("10").divide(TestServer.FOREIGN_RATE, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP));
		ContractPriceItemUI detail = new ContractPriceItemUI(ui);
		detail.setVO(item);
		// The converted price is shown only in a private text field, so the test reads it by
		// reflection.
		java.lang.reflect.Field field = ContractPriceItemUI.class.getDeclaredField("txtRMBListPrice");
		field.setAccessible(true);
		assertEquals(converted, ((JTextField) field.get(detail)).getText());
		// The edit window is checked with the same expected string, so the detail and edit views
		// must convert in the same way.
		ContractPriceItemEditUI edit = new ContractPriceItemEditUI(ui, item);
		field = ContractPriceItemEditUI.class.getDeclaredField("txtRMBListPrice");
		field.setAccessible(true);
		assertEquals(converted, ((JTextField) field.get(edit)).getText());
		// Disposes the parent UI so no window stays open after the test.
		ui.dispose();
	}

	@Test
	public void contractPriceDuplicatesAndMissingContractRefused() throws Exception {
		String contract = addContract(unique("CP"));
		String customer = addCustomer();
		ContractPriceCustomerVO cpc = new ContractPriceCustomerVO();
		cpc.setPk(new ContractPriceCustomerPK(contract, customer));
		// The customer and the item are added once each here, so the second adds below are true
		// duplicates.
		manager.addContractPriceCustomer(cpc);
		PartPK part = TestServer.addPart(unique("P"), "contract part");
		manager.addContractPriceItem(contractItem(contract, part, "1"));
		try {
			// The same key object is sent again, so the server has to detect the existing row
			// itself.
			manager.addContractPriceCustomer(cpc);
			fail("customer twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CONTRACT_PRICE_CUSTOMER_HAS_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		try {
			// The same part on the same contract at a different price is still a duplicate,
			// because the price is not part of the key.
			manager.addContractPriceItem(contractItem(contract, part, "2"));
			fail("item twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CONTRACT_PRICE_ITEM_HAS_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		try {
			// unique("NO") names no contract, so the item is refused before any duplicate check
			// can matter.
			manager.addContractPriceItem(contractItem(unique("NO"), part, "2"));
			fail("item of no contract");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CONTRACT_PRICE_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void salesOrderControlAddFindUpdateDelete() throws Exception {
		String first = addEmployee();
		String second = addEmployee();
		// The returned control carries the employee id it was added for.
		SalesOrderReviewVO added = manager.addSalesOrderControl(first);
		assertEquals(first, added.getEmployeeId());
		manager.addSalesOrderControl(second);
		assertTrue(manager.getAllSalesOrderControlCount() >= 2);
		// Counts and lists are checked with at least, because controls from earlier tests stay on
		// the server.
		assertTrue(manager.findAllSalesOrderControl(0, 10000).size() >= 2);

		// SOReviewEditUI
		SalesOrderReviewVO vo = manager.getSalesOrderControlByEmployeeId(second);
		// The limit, the right to review one's own orders and the currency are set together, as
		// the edit window sends them.
		vo.setReviewLimit(new BigDecimal("5000"));
		vo.setCanReviewOwnSalesOrder("Y");
		vo.setCurrency("USD");
		// updateSalesOrderControl returns the stored control, so the limit is checked on the
		// return value without a second lookup.
		SalesOrderReviewVO updated = manager.updateSalesOrderControl(vo);
		assertEquals(0, new BigDecimal("5000").compareTo(updated.getReviewLimit()));
		assertEquals("Y", manager.getSalesOrderControlByEmployeeId(second).getCanReviewOwnSalesOrder());

		manager.deleteSalesOrderControl(first);
		// Looking up a deleted control returns null rather than throwing.
		assertNull(manager.getSalesOrderControlByEmployeeId(first));

		try {
			// second still has its control, so adding another one is refused.
			manager.addSalesOrderControl(second);
			fail("second control of " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_ORDER_REVIEW_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * An incoterm id of three letters (IncotermAddPane's rule) that is not in use yet.
	 */
	private static String freeIncoterm() throws Exception {
		// Draws three capital letters at random and asks the server whether the id is taken. With
		// 26 letters there are 17576 ids in all, and the loop keeps trying until a free one turns
		// up.
		Random random = new Random();
		while (true) {
			String id = "";
			for (int i = 0; i < 3; i++) {
				id += (char) ('A' + random.nextInt(26));
			}
			if (manager.getIncotermById(id) == null) {
				return id;
			}
		}
	}

	private static IncotermVO addIncoterm(String id) throws Exception {
		IncotermVO vo = new IncotermVO();
		vo.setId(id);
		vo.setDescription("terms " + id);
		// Returns the incoterm as stored, whose description the server upper-cases.
		return manager.addIncoterm(vo);
	}

	@Test
	public void incotermAddFindUpdateDeleteAndDuplicateRefused() throws Exception {
		// The two ids are drawn one after the other, and first is added before second is drawn, so
		// the check cannot hand out the same free id twice.
		String first = freeIncoterm();
		addIncoterm(first);
		String second = freeIncoterm();
		// "terms XYZ" is stored as "TERMS XYZ"; this checks the return value of addIncoterm, not a
		// fresh lookup.
		assertEquals("TERMS " + second, addIncoterm(second).getDescription());
		assertTrue(manager.getAllIncotermsCount() >= 2);
		assertTrue(manager.findAllIncoterms(0, 100000).size() >= 2);

		IncotermVO vo = manager.getIncotermById(second);
		vo.setDescription("changed");
		manager.updateIncoterm(vo);
		assertEquals("CHANGED", manager.getIncotermById(second).getDescription());

		// first is not used by any order, so its delete succeeds; second is kept for the duplicate
		// and in-use checks.
		manager.deleteIncoterm(manager.getIncotermById(first));
		assertNull(manager.getIncotermById(first));

		try {
			addIncoterm(second);
			fail("second incoterm " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INCOTERM_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		// an incoterm a sales order names (UWSalesOrderGeneralPane) stays
		SalesOrderVO so = manager.getSalesOrderById(addSalesOrder(addCustomer()).getSalesOrderNumber());
		so.setIncoterm(second);
		manager.updateSalesOrder(so);
		// Once an order names the incoterm, deleting it is refused with INCOTERM_USING_BY_SO and
		// the incoterm remains.
		try {
			manager.deleteIncoterm(manager.getIncotermById(second));
			fail("incoterm in use " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INCOTERM_USING_BY_SO, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * A boilerplate id of at most three letters (SOBoilerPlateAddPane's rule) that the check says
	 * is free.
	 */
	private static String freeBoilerplate(boolean quote) throws Exception {
		// Draws random three-letter ids until the existence check for the chosen kind says the id
		// is free.
		Random random = new Random();
		while (true) {
			String id = "";
			for (int i = 0; i < 3; i++) {
				id += (char) ('A' + random.nextInt(26));
			}
			// The flag chooses which table is checked, so a quote id and a sales order id are each
			// free only in their own kind.
			if (!(quote ? manager.isQuoteBoilerplateExist(id) : manager.isSalesOrderBoilerplateExist(id))) {
				return id;
			}
		}
	}

	@Test
	public void salesOrderAndQuoteBoilerplatesAddFindUpdateDelete() throws Exception {
		// Both ids are drawn before either is added, so they could in rare cases be the same one.
		String[] so = {freeBoilerplate(false), freeBoilerplate(false)};
		for (String id : so) {
			SalesOrderBoilerplateVO vo = new SalesOrderBoilerplateVO();
			vo.setBoilerplateId(id);
			vo.setDescription("terms " + id);
			// The boilerplate text is sent in lower case and, unlike names and descriptions, comes
			// back unchanged.
			vo.setSoBoilerplate("ship within 5 days");
			assertEquals(id, manager.addSalesOrderBP(vo).getBoilerplateId());
		}
		// A count by the exact boilerplate id is 1, since ids are unique within their kind.
		assertEquals(1, manager.getSalesOrderBPCountByBPId(so[0]));
		assertEquals(so[0], manager.findSalesOrderBPByBPId(so[0], 0, 10).iterator().next().getBoilerplateId());
		SalesOrderBoilerplateVO soVo = manager.getSalesOrderBPByPk(so[1]);
		soVo.setSoBoilerplate("ship within 3 days");
		manager.updateSalesOrderBP(soVo);
		assertEquals("ship within 3 days", manager.getSalesOrderBPByPk(so[1]).getSoBoilerplate());
		// Deletes by id; so[1] stays.
		manager.deleteSalesOrderBP(so[0]);
		assertFalse(manager.isSalesOrderBoilerplateExist(so[0]));

		// The quote boilerplates repeat the same steps against the quote methods.
		String[] qt = {freeBoilerplate(true), freeBoilerplate(true)};
		for (String id : qt) {
			QuoteBoilerplateVO vo = new QuoteBoilerplateVO();
			vo.setBoilerplateId(id);
			vo.setDescription("terms " + id);
			vo.setQtBoilerplate("valid 30 days");
			assertEquals(id, manager.addQuoteBP(vo).getBoilerplateId());
		}
		assertEquals(1, manager.getQuoteBPCountByBPId(qt[0]));
		assertEquals(qt[0], manager.findQuoteBPByBPId(qt[0], 0, 10).iterator().next().getBoilerplateId());
		QuoteBoilerplateVO qtVo = manager.getQuoteBPByPk(qt[1]);
		qtVo.setQtBoilerplate("valid 60 days");
		manager.updateQuoteBP(qtVo);
		assertEquals("valid 60 days", manager.getQuoteBPByPk(qt[1]).getQtBoilerplate());
		// Deletes the first quote boilerplate by id; qt[1] stays.
		manager.deleteQuoteBP(qt[0]);
		assertFalse(manager.isQuoteBoilerplateExist(qt[0]));
	}

	/**
	 * The discount key is a discount code together with a customer type.
	 */
	private static PartDiscountPK discountKey(String code, String type) {
		PartDiscountPK pk = new PartDiscountPK();
		pk.setDCode(code);
		pk.setCustomerType(type);
		return pk;
	}

	@Test
	public void partDiscountAddFindUpdateDelete() throws Exception {
		// SalesOrderDiscountAddPane: a one-character discount code per customer type
		String type = unique("T");
		PartDiscountVO first = new PartDiscountVO();
		first.setPk(discountKey("A", type));
		first.setDiscountRate(new BigDecimal("5"));
		// Codes A and B under the same type are two rows, at rates of 5 and 7.
		manager.addPartDiscount(first);
		PartDiscountVO second = new PartDiscountVO();
		second.setPk(discountKey("B", type));
		second.setDiscountRate(new BigDecimal("7"));
		manager.addPartDiscount(second);
		// The total count includes discounts of other types and runs, hence at least 2.
		assertTrue(manager.getAllPartdiscount() >= 2);
		assertTrue(manager.findAllPartDiscount(0, 100000).size() >= 2);

		PartDiscountVO vo = manager.getPartDiscountVOByPk(second.getPk());
		vo.setDiscountRate(new BigDecimal("8"));
		manager.updatePartDiscount(vo);
		// The rate changed from 7 to 8 is compared by value, whatever scale it is stored with.
		assertEquals(0, new BigDecimal("8").compareTo(manager.getPartDiscountVOByPk(second.getPk()).getDiscountRate()));
		// Deletes the row read back from the server, not the object built locally.
		manager.deletePartDiscount(manager.getPartDiscountVOByPk(first.getPk()));
		// Looking up the deleted key returns null.
		assertNull(manager.getPartDiscountVOByPk(first.getPk()));
	}

	@Test
	public void projectAddFindUpdateDelete() throws Exception {
		// Two projects share this stem: the A one gets a description and the B one gets none at
		// first.
		String id = unique("PJ");
		ProjectVO first = new ProjectVO();
		first.setId(id + "A");
		first.setDescription("bridge");
		manager.addProject(first);
		ProjectVO second = new ProjectVO();
		second.setId(id + "B");
		manager.addProject(second);
		// A count by the stem finds both projects, so the id lookup matches rows that start with
		// it.
		assertEquals(2, manager.getProjectByIdCount(id));
		// The test expects the A project to come first in the list.
		assertEquals(id + "A", manager.findProjectById(id, 0, 10).iterator().next().getId());

		// UWProjectPane
		ProjectVO vo = manager.getProjectByID(id + "B");
		vo.setDescription("tunnel");
		// The description "tunnel" is stored as typed, not upper-cased.
		manager.updateProject(vo);
		assertEquals("tunnel", manager.getProjectByID(id + "B").getDescription());

		// Deleting by id takes the A project alone; the count by the stem falls from 2 to 1.
		manager.deleteProject(id + "A");
		assertNull(manager.getProjectByID(id + "A"));
		assertEquals(1, manager.getProjectByIdCount(id));
	}

	/**
	 * A sales order as SalesOrderAddPane sends it.
	 */
	private static SalesOrderVO addSalesOrder(String customer) throws Exception {
		SalesOrderVO vo = new SalesOrderVO();
		// The customer also serves as bill-to and ship-to, as the add pane sends it.
		vo.setCustomerId(customer);
		vo.setBillToId(customer);
		vo.setShipToId(customer);
		// The server stores the PO upper-cased, as "PO-1".
		vo.setCustomerPo("po-1");
		// Returns the stored order, which carries its server-given number and the status "NOT
		// REVIEWED".
		return manager.addSalesOrder(vo);
	}

	/**
	 * The order with one item more, as UWSalesOrderItemPane and UpdateSalesOrderItemUI make it,
	 * saved as the wizard's finish action does; returns the stored order.
	 */
	private static SalesOrderVO addSalesOrderItem(String soNumber, PartPK part) throws Exception {
		// Loads the order whole, because the update replaces it with everything this object holds.
		SalesOrderVO vo = manager.getSalesOrderById(soNumber);
		// The server builds the item for the part with a quantity of 4; false is passed on
		// unchanged.
		SalesOrderItemVO item = manager.initSalesOrderItem(vo, part, new BigDecimal("4"), false);
		// Item number "001" is set by hand; the topo test and the sales item test refer to the
		// item by this number.
		item.getPk().setSalesOrderItemNumber("001");
		// A quantity of 4 at 2.50 gives an order subtotal of 10, which
		// salesOrderAddFindUpdateClose checks.
		item.setPricePerUnit(new BigDecimal("2.50"));
		item.setDeliveryDate(new Date());
		vo.getSalesOrderItems().add(item);
		// updateSalesOrder returns the order number, which is used to read the saved order back.
		return manager.getSalesOrderById(manager.updateSalesOrder(vo));
	}

	/**
	 * The order map (TopoUI) links a sales order item to the target of its second reference list,
	 * not to the item itself.
	 */
	@Test
	public void topoLinksSalesOrderItemToItsReferenceTarget() throws Exception {
		String customer = addCustomer();
		PartPK part = TestServer.addPart(unique("P"), "topo part");
		// Two orders for the same customer and part, each with item 001: vo is the source and
		// target is the one it will point to.
		SalesOrderVO vo = addSalesOrderItem(addSalesOrder(customer).getSalesOrderNumber(), part);
		String target = addSalesOrderItem(addSalesOrder(customer).getSalesOrderNumber(), part).getSalesOrderNumber();
		// The reference leads from item 001 of the source to item 001 of the target, with a
		// quantity of one.
		com.obriren.bb2.common.RefdocVO ref = new com.obriren.bb2.common.RefdocVO();
		ref.setForderNumber(vo.getSalesOrderNumber());
		ref.setFitemNumber("001");
		ref.setTorderNumber(target);
		ref.setTitemNumber("001");
		ref.setQty(BigDecimal.ONE);
		((SalesOrderItemVO) vo.getSalesOrderItems().iterator().next()).getRefDocTwoes().add(ref);
		// The saved reference is what the topo element reads back when it is built.
		manager.updateSalesOrder(vo);
		HashSet<String> linked = new HashSet<String>();
		// Topo elements are named order number, dot, item number, so the source item is
		// "number.001".
		for (com.obriren.bb2.gui.swing.topo.DataInfo info : new com.obriren.bb2.gui.swing.topo.element.SalesOrderItem(vo.getSalesOrderNumber() + ".001").getConnectedObjects())
			linked.add(info.getID());
		// The target item has to be among the linked objects. Other links may also be present, so
		// the test checks only for its membership.
		assertTrue(linked.contains(target + ".001"));
	}

	@Test
	public void salesOrderCheckListCarriesCustomerName() throws Exception {
		// the review list shows the order's columns before its review link (SalesOrderCheckListUI)
		String customer = addCustomer();
		// A new order that has not been reviewed, as the review list shows it.
		String number = addSalesOrder(customer).getSalesOrderNumber();
		// Only the first 50 rows are read, so the new order has to appear among them or the test
		// fails.
		for (SalesOrderCheckListResult row : manager.findCheckList(0, 50)) {
			if (row.getSoNumber().equals(number)) {
				// The list holds the customer's name upper-cased: "customer C…" comes back as
				// "CUSTOMER C…".
				assertEquals(("customer " + customer).toUpperCase(), row.getCustomerName());
				// Returns as soon as the order is found; reaching the fail below means it was
				// missing.
				return;
			}
		}
		fail(number + " not in the check list");
	}

	@Test
	public void salesOrderAddFindUpdateClose() throws Exception {
		String customer = addCustomer();
		SalesOrderVO first = addSalesOrder(customer);
		// Two orders for one new customer, so the counts by address id are exactly 2.
		SalesOrderVO second = addSalesOrder(customer);
		String number = first.getSalesOrderNumber();
		assertTrue(manager.isSalesOrderExist(number));
		assertEquals(customer, first.getCustomerId());
		assertEquals("PO-1", first.getCustomerPo());
		// Every new order starts as NOT REVIEWED.
		assertEquals("NOT REVIEWED", first.getStatus());
		assertEquals(2, manager.getAllSalesOrdersCountByAddressId(customer));
		assertEquals(2, manager.findAllSalesOrdersByAddressId(customer, 0, 10).size());
		assertEquals(1, manager.getSalesOrdersBySoNumberCount(number));
		assertEquals(number, manager.findSalesOrdersBySoNumber(number, 0, 10).iterator().next().getSoNumber());
		// The count of open orders not yet reviewed, for this number, includes the new one.
		assertEquals(1, manager.getOpenNotReviewedSalesOrdersCount(number));

		PartPK part = TestServer.addPart(unique("P"), "sold part");
		// One item of 4 at 2.50 is added, and the stored order is returned.
		SalesOrderVO stored = addSalesOrderItem(number, part);
		assertEquals(1, stored.getSalesOrderItems().size());
		// The subtotal of 4 × 2.50 = 10 is compared by value.
		assertEquals(0, new BigDecimal("10").compareTo(stored.getSubTotal()));

		// the overview pane offers a not reviewed order only the cancel
		SalesOrderVO other = manager.getSalesOrderById(second.getSalesOrderNumber());
		// Cancelling is the only change offered to an order that has not been reviewed.
		other.setStatus("CANCELLED");
		manager.updateSalesOrder(other);
		assertEquals("CANCELLED", manager.getSalesOrderById(second.getSalesOrderNumber()).getStatus());
		// A cancelled order leaves the count of open orders not yet reviewed, so it falls from 1
		// to 0.
		assertEquals(0, manager.getOpenNotReviewedSalesOrdersCount(second.getSalesOrderNumber()));
	}

	@Test
	public void salesOrderCopiedToNewOrder() throws Exception {
		String customer = addCustomer();
		String number = addSalesOrder(customer).getSalesOrderNumber();
		// The source order gets one item, and the copy has to carry it over.
		addSalesOrderItem(number, TestServer.addPart(unique("P"), "sold part"));
		// CopyToNewSOPane, to another customer
		String other = addCustomer();
		SO2SOAgent agent = new SO2SOAgent();
		agent.setSoNumber(number);
		agent.setCustomerId(other);
		agent.setBillToId(other);
		agent.setShipToId(other);
		agent.setCustomerPo("po-2");
		agent.setShipDate(new Date());
		agent.setArriveDate(new Date());
		agent.setOriginalDate(new Date());
		// Both the delay of 0 days and the three dates are filled in, because the copy pane sends
		// all of them.
		agent.setDelayDays(Integer.valueOf(0));
		// The server returns the new order's number.
		String copy = manager.copySalesOrderFromSalesOrder(agent);
		SalesOrderVO vo = manager.getSalesOrderById(copy);
		assertEquals(other, vo.getCustomerId());
		// The copy starts at NOT REVIEWED, whatever the status of the source order.
		assertEquals("NOT REVIEWED", vo.getStatus());
		assertEquals(1, vo.getSalesOrderItems().size());
		// The copy is the other customer's only order.
		assertEquals(1, manager.getAllSalesOrdersCountByAddressId(other));
	}

	/**
	 * Logs in as a new user who is the given employee, as the reviewer of sales orders is; returns
	 * the user name. The caller logs admin in again.
	 */
	private static String loginAsEmployee(String employeeId) throws Exception {
		// A lowercase user name built from unique, and thus different in every call.
		String name = unique("u").toLowerCase();
		BizboxUserVO user = new BizboxUserVO();
		user.setUserName(name);
		user.setPassword("secret1");
		// The refId links the user to the employee whose review control the server consults; an
		// empty string links to none.
		user.setRefId(employeeId);
		// The user type is set to 0.
		user.setType(0);
		SecurityServerActionManager.getInstance().addUser(user);
		// Logs in under the new user on "demo"; every later manager call runs as this user until
		// admin logs in again.
		FacadeWrapper.getInstance().login(new BB2Login(name, "secret1", "demo"));
		// The user name is returned so the caller can log in as this user again later.
		return name;
	}

	@Test
	public void quoteAndSalesOrderReviewedAndReturned() throws Exception {
		String customer = addCustomer();
		String number = addSalesOrder(customer).getSalesOrderNumber();
		// The small order: 4 × 2.50 = 10, within the limit.
		addSalesOrderItem(number, TestServer.addPart(unique("P"), "sold part"));
		String big = addSalesOrder(customer).getSalesOrderNumber();
		SalesOrderVO bigOrder = manager.getSalesOrderById(big);
		// The big order: 100 × 50 = 5000, five times the limit of 1000, so its review has to be
		// refused.
		SalesOrderItemVO item = manager.initSalesOrderItem(bigOrder, TestServer.addPart(unique("P"), "sold part"), new BigDecimal("100"), false);
		item.getPk().setSalesOrderItemNumber("001");
		item.setPricePerUnit(new BigDecimal("50"));
		item.setDeliveryDate(new Date());
		bigOrder.getSalesOrderItems().add(item);
		manager.updateSalesOrder(bigOrder);
		// the reviewer: an employee with a sales order control of 1000
		String employee = addEmployee();
		SalesOrderReviewVO control = manager.addSalesOrderControl(employee);
		control.setReviewLimit(new BigDecimal("1000"));
		// Gives the control the currency of the small order, so that the limit of 1000 is stated
		// in the currency the order is priced in.
		control.setCurrency(manager.getSalesOrderById(number).getCurrency());
		manager.updateSalesOrderControl(control);
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId(customer);
		// The quote is added as admin, before the login changes.
		String quoteNumber = manager.addQuote(quote).getQuoteNumber();
		String user = loginAsEmployee(employee);
		// Everything after the login runs in try/finally, so admin logs in again even when an
		// assertion fails.
		try {
			// QuoteUI's and SalesOrderUI's review
			manager.reviewQuote(quoteNumber);
			manager.reviewSalesOrder(manager.getSalesOrderById(number));
			try {
				// The big order's total is over the limit, so it fails with
				// EXCEED_AUTHORIZED_APPROVAL_LIMIT and stays NOT REVIEWED.
				manager.reviewSalesOrder(manager.getSalesOrderById(big));
				fail("review over the limit");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT, new ExceptionWorker(e).getBB2Reason());
			}
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
		// Each review moves its document from NOT REVIEWED to OPEN.
		assertEquals("OPEN", manager.getQuoteById(quoteNumber).getStatus());
		SalesOrderVO open = manager.getSalesOrderById(number);
		assertEquals("OPEN", open.getStatus());
		// Only the small order is open; the refused big order is not counted, so the count is 1.
		assertEquals(1, manager.getOpenSalesOrdersCountByAddressId(customer));
		// The single open item is the small order's item 001.
		assertEquals(1, manager.getAllOpenSoItemsCountByAddressId(customer));

		// RmaAddPane with the sales order number: the RMA takes the order's items
		String rma = manager.addRmaBySalesOrder(number, true);
		// The RMA copies the order's one item.
		assertEquals(1, manager.findRmaById(rma).getRmaItem().size());
		assertEquals(1, manager.getRMAsCountBySoNumber(number));

		// RmaUI's review by the same employee, once an RMA review control of 1000 is there
		manager.addRMAReview(employee);
		RMAReviewVO rmaControl = manager.getRMAReview(employee);
		rmaControl.setReviewLimit(new BigDecimal("1000"));
		// Uses the same currency as the sales order control.
		rmaControl.setCurrency(control.getCurrency());
		manager.updateRMAReview(rmaControl);
		// Logs in again as the employee's user, with the password that loginAsEmployee set.
		FacadeWrapper.getInstance().login(new BB2Login(user, "secret1", "demo"));
		try {
			manager.reviewRma(manager.findRmaById(rma));
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
		// The reviewed RMA becomes OPEN and has a date.
		assertEquals("OPEN", manager.findRmaById(rma).getStatus());
		assertNotNull(manager.findRmaById(rma).getRmaDate());
	}

	/**
	 * A user who first works without an employee, then is linked to one in Security > User
	 * (UWUserGeneralPane's Finish), reviews a quote by that employee's sales order approval.
	 */
	@Test
	public void quoteReviewedByUserLinkedToEmployeeLater() throws Exception {
		String customer = addCustomer();
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId(customer);
		// The quote is added as admin, before any login change.
		String quoteNumber = manager.addQuote(quote).getQuoteNumber();
		String employee = addEmployee();
		SalesOrderReviewVO control = manager.addSalesOrderControl(employee);
		// The employee may review their own orders; no limit is set.
		control.setCanReviewOwnSalesOrder("Y");
		manager.updateSalesOrderControl(control);
		// An empty refId gives a user that is linked to no employee.
		String user = loginAsEmployee("");
		try {
			// Without an employee there is no review control to find, so the review fails with
			// SALES_ORDER_REVIEW_NOT_EXIST.
			manager.reviewQuote(quoteNumber);
			fail("reviewed without an employee");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		// Admin logs in again to edit the user, since the user manager is called on the logged-in
		// session.
		FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		BizboxUserVO vo = SecurityServerActionManager.getInstance().getUserByPk(user);
		vo.setRefId(employee);
		// Saves the user with the employee link and the BASE_ROLE role.
		SecurityServerActionManager.getInstance().updateUser(vo, new String[] { "BASE_ROLE" });
		// The new login picks up the link made above.
		FacadeWrapper.getInstance().login(new BB2Login(user, "secret1", "demo"));
		try {
			manager.reviewQuote(quoteNumber);
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
		// With the link in place, the same user's review opens the quote.
		assertEquals("OPEN", manager.getQuoteById(quoteNumber).getStatus());
	}

	@Test
	public void salesOrderReviewAndStatusRules() throws Exception {
		// The order is made and reviewed while admin is logged in.
		String number = addSalesOrder(addCustomer()).getSalesOrderNumber();
		// the user (admin) is no employee with a sales order control, so may not review
		try {
			// Admin is linked to no employee that has a control, so the review fails with
			// SALES_ORDER_REVIEW_NOT_EXIST.
			manager.reviewSalesOrder(manager.getSalesOrderById(number));
			fail("review without control");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		SalesOrderVO vo = manager.getSalesOrderById(number);
		vo.setStatus("CANCELLED");
		// Cancelling an order that has not been reviewed is allowed.
		manager.updateSalesOrder(vo);
		// a cancelled order may only go back to not reviewed
		vo = manager.getSalesOrderById(number);
		// Going from CANCELLED to OPEN is refused; the reason shows that only NOT REVIEWED is
		// allowed.
		vo.setStatus("OPEN");
		try {
			manager.updateSalesOrder(vo);
			fail("cancelled order opened");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void rmaAddFindUpdateClose() throws Exception {
		String customer = addCustomer();
		// RmaAddPane with the customer id chosen
		String first = manager.addRmaByCustomerId(customer);
		String second = manager.addRmaByCustomerId(customer);
		assertNotNull(first);
		ReturnMaterialAuthorizationVO rma = manager.findRmaById(first);
		assertEquals(customer, rma.getCustomerId());
		// The count by RMA number finds just the one RMA.
		assertEquals(1, manager.getRMAsCountByRmaNumber(first));
		assertEquals(first, manager.findRMAsByRmaNumber(first, 0, 10).iterator().next().getRmaNumber());

		// the update wizard adds an item (UWRmaItemPane) and saves the RMA
		PartPK part = TestServer.addPart(unique("P"), "returned part");
		// The server builds the RMA item for the part with a quantity of 2; false is passed on
		// unchanged.
		ReturnMaterialAuthorizationItemVO item = manager.initRmaItem(rma, part, new BigDecimal("2"), false);
		// The item number "001" is set by hand, as for order items.
		item.getPk().setRmaItemNumber("001");
		item.setCostPerUnit(new BigDecimal("7"));
		// the item's manufacturers as RmaPartEditPane hands them on (none checked)
		item.setReturnMaterialAuthorizationItemManufacturer(new HashSet());
		rma.getRmaItem().add(item);
		// updateRma returns the RMA number, which has to be the one that was saved.
		assertEquals(first, manager.updateRma(rma));
		assertEquals(1, manager.findRmaById(first).getRmaItem().size());
		// The item counts by customer and by part are both 1, because the customer and the part
		// are new.
		assertEquals(1, manager.getRmaItemCountByCustomerIdLike(customer));
		assertEquals(first, manager.findRmaItemByCustomerIdLike(customer, 0, 10).iterator().next().getRmaNumber());
		assertEquals(1, manager.getRmaItemByPartPkCount(part));

		// the overview pane closes the other one
		ReturnMaterialAuthorizationVO other = manager.findRmaById(second);
		// Closes the second RMA, the one without items.
		other.setStatus("CLOSED");
		manager.updateRma(other);
		assertEquals("CLOSED", manager.findRmaById(second).getStatus());
	}

	@Test
	public void rmaReviewAddFindUpdateDelete() throws Exception {
		String first = addEmployee();
		String second = addEmployee();
		// RMAReviewAddPane
		assertEquals(first, manager.addRMAReview(first));
		manager.addRMAReview(second);
		assertEquals(first, manager.getRMAReview(first).getEmployeeID());
		// Counts include controls from other tests and runs, hence at least.
		assertTrue(manager.getAllRMAReviewsCount() >= 2);
		assertTrue(manager.findAllRMAReviews(0, 100000).size() >= 2);

		// RMAReviewEditUI
		RMAReviewVO vo = manager.getRMAReview(second);
		vo.setReviewLimit(new BigDecimal("750"));
		vo.setCanReviewOwnRMA("Y");
		vo.setCurrency("USD");
		// The limit of 750, own review "Y" and currency are saved together.
		manager.updateRMAReview(vo);
		assertEquals(0, new BigDecimal("750").compareTo(manager.getRMAReview(second).getReviewLimit()));

		// Deletes by employee id; looking up a deleted control returns null.
		manager.deleteRMAReview(first);
		assertNull(manager.getRMAReview(first));
		try {
			// second still has its control, so a second one is refused with
			// RMA_REVIEW_ALREADY_EXIST.
			manager.addRMAReview(second);
			fail("second rma review of " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.RMA_REVIEW_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void rmaForNotReviewedSalesOrderRefused() throws Exception {
		String so = addSalesOrder(addCustomer()).getSalesOrderNumber();
		try {
			// A new order is still NOT REVIEWED, so it cannot back an RMA and the server answers
			// SALES_ORDER_NOT_OPEN.
			manager.addRmaBySalesOrder(so, true);
			fail("rma for not reviewed " + so);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_ORDER_NOT_OPEN, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void salesmanAddFindUpdateDelete() throws Exception {
		// unique returns upper case, so name is what the server stores after upper-casing the
		// lowercase name sent.
		String name = unique("S");
		SalesmanVO first = manager.addSalesman(name.toLowerCase());
		// the last name is kept in upper case, the id is the next free one
		assertEquals(name, first.getLastName());
		// The second salesman's name starts with name, so a search by last name finds both.
		SalesmanVO second = manager.addSalesman(name + "B");
		// Ids are handed out in sequence, so the second is the first plus one, provided no other
		// salesman is added in between.
		assertEquals(first.getSalesmanId() + 1, second.getSalesmanId());
		assertTrue(manager.getAllSalesmanCount() >= 2);
		// A count by last name matches both name and name + "B", giving 2.
		assertEquals(2, manager.getSalesmanCountByLastName(name));
		assertEquals(2, manager.findSalesmanByLastName(name, 0, 10).size());
		// Filtering by the second salesman's id together with the name leaves one row.
		assertEquals(1, manager.getSalesmanCount(String.valueOf(second.getSalesmanId()), name));
		assertEquals(name, manager.getSalesmanByPk(first.getSalesmanId()).getLastName());

		SalesmanVO vo = manager.getSalesmanByPk(second.getSalesmanId());
		vo.setFirstName("john");
		vo.setCity("Springfield");
		SalesmanVO updated = manager.updateSalesman(vo);
		// updateSalesman returns the stored salesman, whose first name is upper-cased: "john"
		// becomes "JOHN".
		assertEquals("JOHN", updated.getFirstName());
		// The city is stored as typed, in mixed case.
		assertEquals("Springfield", manager.getSalesmanByPk(second.getSalesmanId()).getCity());

		// Deleting the first salesman leaves one with this last name.
		manager.deleteSalesman(first);
		assertNull(manager.getSalesmanByPk(first.getSalesmanId()));
		assertEquals(1, manager.getSalesmanCountByLastName(name));
	}

	@Test
	public void salesCodeBoxTakesTheCodeSetWhileItLoads() throws Exception {
		// the order, RMA, invoice and credit memo panes make the box and set the stored code at once
		String code = unique("K");
		// A new sales code for a new customer, so the box's list contains it once loaded.
		manager.addSalesCodeByAddressId(code, addCustomer());
		SalesCodeComboBox box = new SalesCodeComboBox();
		// The code is set straight after the box is built, while its list may still be loading;
		// the box has to keep the code until the list is in.
		box.setSelectedSalesCode(code);
		// Polls up to 100 times at 100 ms, which is at most ten seconds, and stops as soon as the
		// box shows the code.
		for (int i = 0; i < 100 && !code.equals(box.getSelectedSalesCode()); i++) {
			Thread.sleep(100);
		}
		assertEquals(code, box.getSelectedSalesCode());
	}

	@Test
	public void salesCodeAddFindUpdateDeleteAndDuplicateRefused() throws Exception {
		String customer = addCustomer();
		String first = unique("K");
		String second = unique("K");
		// The code is sent in lower case and stored upper-cased, so it matches first as unique
		// built it.
		SalesCodeVO added = manager.addSalesCodeByAddressId(first.toLowerCase(), customer);
		assertEquals(first, added.getSalesCodeId());
		assertEquals(customer, added.getAddressId());
		manager.addSalesCodeByAddressId(second, customer);
		assertTrue(manager.getAllSalesCodeCount() >= 2);
		// The new customer has exactly the two codes added here.
		assertEquals(2, manager.getSalesCodeByAddressId(customer).size());
		// A lookup by id with no further filters finds the one code.
		assertEquals(1, manager.getSalesCodeCountById(first, null, null, null, null));
		Collection<SalesCodeVO> found = manager.findSalesCodeById(first, null, null, null, null, 0, 10);
		assertEquals(first, found.iterator().next().getSalesCodeId());

		SalesCodeVO vo = manager.getSalesCodeByPk(second);
		vo.setSalesCodeName("west");
		// 2.50 is stored and compared with 2.5 by value, so the scale does not matter.
		vo.setCommissionRate(new BigDecimal("2.50"));
		manager.updateSalesCode(vo);
		SalesCodeVO stored = manager.getSalesCodeByPk(second);
		assertEquals(0, new BigDecimal("2.5").compareTo(stored.getCommissionRate()));

		// Deleting first leaves the customer one code.
		manager.deleteSalesCode(first);
		assertNull(manager.getSalesCodeByPk(first));
		assertEquals(1, manager.getSalesCodeByAddressId(customer).size());

		try {
			// second still exists, so adding it again is refused with SALES_CODE_ALREADY_EXIST.
			manager.addSalesCodeByAddressId(second, customer);
			fail("second sales code " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SALES_CODE_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * The update step of a sales code (UWSalesCodePane) keeps its stored comments.
	 */
	@Test
	public void salesCodeUpdateStepKeepsComments() throws Exception {
		String code = unique("K");
		// The code is added for a new customer so that nothing else refers to it.
		manager.addSalesCodeByAddressId(code, addCustomer());
		SalesCodeVO vo = manager.getSalesCodeByPk(code);
		vo.setSalesCodeName("east");
		vo.setCommissionRate(BigDecimal.ONE);
		// Comments go into the store first, so the step below starts with them in the loaded
		// object.
		vo.setComments("call first");
		manager.updateSalesCode(vo);
		// Reads the code again, so the step is built from the stored values.
		vo = manager.getSalesCodeByPk(code);
		// beforeLeave returns true for a valid step; the object it may have written to is then
		// saved again.
		assertTrue(new UWSalesCodePane(vo).beforeLeave());
		manager.updateSalesCode(vo);
		// The saved comments match the first save, so the step did not clear them.
		assertEquals("call first", manager.getSalesCodeByPk(code).getComments());
	}

	/**
	 * The update step of a customer sales item (UWSgCustomerSalesItemUI) refuses a quantity that
	 * is no number, with its message, before it changes the item.
	 */
	@Test
	public void sgSalesItemStepRefusesQuantityThatIsNoNumber() throws Exception {
		String number = addSalesOrder(addCustomer()).getSalesOrderNumber();
		// The sales item is made for item 001 of a new order.
		addSalesOrderItem(number, TestServer.addPart(unique("P"), "sold part"));
		SGSaleItemAgent agent = new SGSaleItemAgent();
		agent.setSalesOrderNumber(number);
		agent.setSalesOrderItemNumber("001");
		// The server returns the new sales item; its comments are noted before the step changes
		// anything.
		SGSaleItemVO vo = manager.addSGSaleItem(agent);
		String comments = vo.getComments();
		UWSgCustomerSalesItemUI step = new UWSgCustomerSalesItemUI(vo);
		java.lang.reflect.Field field = UWSgCustomerSalesItemUI.class.getDeclaredField("txtComments");
		field.setAccessible(true);
		((JTextArea) field.get(step)).setText("call first");
		field = UWSgCustomerSalesItemUI.class.getDeclaredField("txtQty");
		field.setAccessible(true);
		((JTextField) field.get(step)).setText("two");
		// beforeLeave shows a modal message and waits, so a second thread has to close that
		// message for the test to go on.
		new Thread() {
			public void run() {
				// closes the step's message
				for (int i = 0; i < 100; i++) {
					// Closes the first dialog that is showing and stops; it tries every 100 ms, up
					// to 100 times.
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							// The dialog is disposed on the event thread, which is where Swing
							// windows are closed.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									w.dispose();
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
		// The step refuses to leave because of the bad quantity.
		assertFalse(step.beforeLeave());
		// The comments are unchanged, so the step checked the quantity before it copied any field
		// into the item.
		assertEquals(comments, vo.getComments());
	}

	@Test
	public void quoteForCustomerAddFindUpdate() throws Exception {
		String customer = addCustomer();
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(customer);
		vo.setBillToId(customer);
		vo.setShipToId(customer);
		// The customer reference is sent in lower case and comes back upper-cased, as "RFQ-1".
		vo.setCustomerRefNumber("rfq-1");
		QuoteVO added = manager.addQuote(vo);
		String number = added.getQuoteNumber();
		assertNotNull(number);
		// The server gives the quote a number that is not empty.
		assertFalse("".equals(number));
		assertEquals(customer, added.getCustomerId());
		assertEquals("RFQ-1", added.getCustomerRefNumber());
		assertTrue(manager.isQuoteExist(number));
		assertEquals(1, manager.getQuotesCountByAddressId(customer));
		assertEquals(number, manager.findQuoteByAddressId(customer, 0, 10).iterator().next().getQtNumber());
		// A lookup of quote numbers like this number counts the one quote.
		assertEquals(1, manager.getQuoteByQuoteNumberLike(number));

		QuoteVO stored = manager.getQuoteById(number);
		// a new quote waits for its review
		assertEquals("NOT REVIEWED", stored.getStatus());
		// The server fills in the quote date.
		assertNotNull(stored.getQuoteDate());
		// The project name is sent in lower case; the check further down shows the update
		// upper-cases it.
		stored.setProjectName("bridge");
		// an item as UWQuoteItemPane and UpdateQuoteItemUI make it
		PartPK part = TestServer.addPart(unique("P"), "quoted part");
		// The item is 3 parts at 4 each; false is passed on unchanged.
		QuoteItemVO item = manager.initQuoteItem(stored, part, new BigDecimal("3"), false);
		item.getPk().setQuoteItemNumber("001");
		item.setPricePerUnit(new BigDecimal("4"));
		// the manufacturers and reference documents UpdateQuoteItemUI hands on (none)
		item.setQuoteItemManufacturer(new HashSet());
		item.setRefDocTwoes(new HashSet());
		stored.getQuoteItems().add(item);
		manager.updateQuote(stored);
		assertEquals(1, manager.getQuoteById(number).getQuoteItems().size());
		// The part is new, so it appears on this quote item only.
		assertEquals(1, manager.getQuoteItemCountByPartPK(part));
		// QuoteHomePageByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		Date today = com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date());
		// Empty strings and "ALL" leave the other filters open, so only the part, the customer and
		// the dates select the item.
		assertEquals(1, manager.getQuoteItemCountByDate(part, "", "", customer, "", "", "", com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(),
				today, "ALL", ""));
		assertEquals(1, manager.findQuoteItemByDate(part, "", "", customer, "", "", "", com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(),
				today, "ALL", "", 0, 10).size());
		// the update keeps the project name in upper case
		assertEquals("BRIDGE", manager.getQuoteById(number).getProjectName());

		// a not reviewed quote can only be closed, not opened by hand (the overview pane offers CLOSED)
		stored = manager.getQuoteById(number);
		// A quote that has not been reviewed cannot be opened by hand; only closing is allowed.
		stored.setStatus("OPEN");
		try {
			manager.updateQuote(stored);
			fail("quote opened without review");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE, new ExceptionWorker(e).getBB2Reason());
		}
		// the quote follows its items: closing the item closes the quote
		stored = manager.getQuoteById(number);
		// The quote and its only item are closed together, so the item statuses agree with the
		// quote's status.
		stored.setStatus("CLOSED");
		((QuoteItemVO) stored.getQuoteItems().iterator().next()).setStatus("CLOSED");
		manager.updateQuote(stored);
		assertEquals("CLOSED", manager.getQuoteById(number).getStatus());
	}

	/**
	 * A quote saved without an item list, which UpdateQuoteExecuter allows.
	 */
	@Test
	public void quoteUpdatedWithoutItemList() throws Exception {
		String customer = addCustomer();
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId(customer);
		quote.setBillToId(customer);
		quote.setShipToId(customer);
		quote = manager.getQuoteById(manager.addQuote(quote).getQuoteNumber());
		// With no item list at all, the update still saves the quote's own fields.
		quote.setQuoteItems(null);
		quote.setProjectName("dam");
		manager.updateQuote(quote);
		// The project name "dam" comes back as "DAM".
		assertEquals("DAM", manager.getQuoteById(quote.getQuoteNumber()).getProjectName());
	}

	/**
	 * Leaving the overview step (UWQuoteOverviewPane) of a closed quote with a reference quote
	 * keeps both.
	 */
	@Test
	public void quoteOverviewStepKeepsStatusAndReferenceQuote() throws Exception {
		String customer = addCustomer();
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId(customer);
		quote.setBillToId(customer);
		quote.setShipToId(customer);
		quote = manager.getQuoteById(manager.addQuote(quote).getQuoteNumber());
		// The quote is set to CLOSED in memory only; it is never saved, because the step works on
		// this object.
		quote.setStatus("CLOSED");
		quote.setSalesGroutQuoteNumber("Q100");
		// Leaving the step succeeds and leaves the status and the reference quote number as they
		// were set.
		assertTrue(new UWQuoteOverviewPane(quote).beforeLeave());
		assertEquals("CLOSED", quote.getStatus());
		assertEquals("Q100", quote.getSalesGroutQuoteNumber());
	}

	/**
	 * Add Part on a quote and on a sales order: the new item as the server hands it out goes into
	 * the item editor's reference document lists (UpdateQuoteItemGeneralPane,
	 * UpdateSalesOrderItemGeneralPane) and is saved with its own manufacturers and references.
	 */
	@Test
	public void quoteAndSalesOrderItemsAddedAsTheServerHandsThemOut() throws Exception {
		String customer = addCustomer();
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId(customer);
		quote.setBillToId(customer);
		quote.setShipToId(customer);
		quote = manager.getQuoteById(manager.addQuote(quote).getQuoteNumber());
		// The item is kept just as the server hands it out, with no manufacturer or reference set
		// built by hand.
		QuoteItemVO item = manager.initQuoteItem(quote, TestServer.addPart(unique("P"), "quoted part"), new BigDecimal("2"), false);
		// The item's own reference set goes into the editor's list pane, as the general pane does
		// it.
		new BB2RefDocListPane(false).setRefDoc(item.getRefDocTwoes());
		item.getPk().setQuoteItemNumber("001");
		quote.getQuoteItems().add(item);
		// The quote is saved with that item, with its sets unchanged.
		manager.updateQuote(quote);
		assertEquals(1, manager.getQuoteById(quote.getQuoteNumber()).getQuoteItems().size());

		SalesOrderVO order = manager.getSalesOrderById(addSalesOrder(customer).getSalesOrderNumber());
		SalesOrderItemVO soItem = manager.initSalesOrderItem(order, TestServer.addPart(unique("P"), "sold part"), new BigDecimal("4"), false);
		// An order item has two reference lists, and each goes into its own pane with the flags
		// the order editor uses.
		new BB2RefDocListPane(true, false, true, false).setRefDoc(soItem.getRefDocOnes());
		new BB2RefDocListPane(false).setRefDoc(soItem.getRefDocTwoes());
		soItem.getPk().setSalesOrderItemNumber("001");
		// A delivery date is given, as every order item in these tests has one.
		soItem.setDeliveryDate(new Date());
		order.getSalesOrderItems().add(soItem);
		// The order saves with its one item.
		assertEquals(1, manager.getSalesOrderById(manager.updateSalesOrder(order)).getSalesOrderItems().size());
	}

	@Test
	public void quoteCopiedToSalesOrder() throws Exception {
		String customer = addCustomer();
		CustomerVendorAddressVO address = AddressServerActionManager.getInstance().getCustomerVendorAddressById(customer);
		// The customer is priced in the foreign currency, so the quote and the order made from it
		// carry that currency's rate.
		address.setCurrency(TestServer.foreignCurrency());
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(address);
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(customer);
		vo.setBillToId(customer);
		vo.setShipToId(customer);
		String number = manager.addQuote(vo).getQuoteNumber();
		QuoteVO stored = manager.getQuoteById(number);
		QuoteItemVO item = manager.initQuoteItem(stored, TestServer.addPart(unique("P"), "quoted part"), new BigDecimal("2"), false);
		item.getPk().setQuoteItemNumber("001");
		item.setQuoteItemManufacturer(new HashSet());
		item.setRefDocTwoes(new HashSet());
		stored.getQuoteItems().add(item);
		manager.updateQuote(stored);
		// QuoteUI's copy to sales order, closing the quote
		String so = manager.copyQuoteToSalesOrder(number, true);
		SalesOrderVO order = manager.getSalesOrderById(so);
		assertEquals(customer, order.getCustomerId());
		// The order names the quote it came from as its related document.
		assertEquals(number, order.getRelatedDocument());
		assertEquals("NOT REVIEWED", order.getStatus());
		assertEquals(1, order.getSalesOrderItems().size());
		// the quote's rate, kept to its eight decimals
		assertEquals(0, TestServer.FOREIGN_RATE.compareTo(order.getExchange()));
		assertEquals("CLOSED", manager.getQuoteById(number).getStatus());
	}

	@Test
	public void quoteCopiedToQuote() throws Exception {
		String customer = addCustomer();
		QuoteVO vo = new QuoteVO();
		vo.setCustomerId(customer);
		vo.setBillToId(customer);
		vo.setShipToId(customer);
		String number = manager.addQuote(vo).getQuoteNumber();
		QuoteVO stored = manager.getQuoteById(number);
		QuoteItemVO item = manager.initQuoteItem(stored, TestServer.addPart(unique("P"), "quoted part"), new BigDecimal("3"), false);
		item.getPk().setQuoteItemNumber("001");
		// One item of 3 at 4, so the quote's subtotal is 12.
		item.setPricePerUnit(new BigDecimal("4"));
		item.setQuoteItemManufacturer(new HashSet());
		item.setRefDocTwoes(new HashSet());
		stored.getQuoteItems().add(item);
		manager.updateQuote(stored);
		// CopyToNewQuotePane
		com.obriren.bb2.common.Quote2QuoteAgent agent = new com.obriren.bb2.common.Quote2QuoteAgent();
		agent.setQuoteNumber(number);
		agent.setCustomerId(customer);
		agent.setBillToId(customer);
		agent.setShipToId(customer);
		// The copy is made for the same customer, and its new number is read back.
		QuoteVO copy = manager.getQuoteById(manager.copyQuoteToQuote(agent));
		assertEquals("NOT REVIEWED", copy.getStatus());
		assertEquals(1, copy.getQuoteItems().size());
		// The copy keeps the item's price and quantity: 3 × 4 = 12.
		assertEquals(0, new BigDecimal("12").compareTo(copy.getSubTotal()));
		// The grand totals of the original and the copy are equal.
		assertEquals(0, manager.getQuoteById(number).getGrantTotal().compareTo(copy.getGrantTotal()));
	}

	@Test
	public void quoteForUnknownCustomerRefused() throws Exception {
		QuoteVO vo = new QuoteVO();
		// unique("X") names no address, so the quote is refused before any other check.
		vo.setCustomerId(unique("X"));
		try {
			manager.addQuote(vo);
			fail("quote for unknown customer");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void customerOnTimeDeliveryRateCountsCustomersWithItemsDue() throws Exception {
		// SalesOrderHomePageDeliveryRatePane: the customer's reviewed (here closed) item due yesterday counts, by both date types
		String customer = addCustomer();
		String number = addSalesOrder(customer).getSalesOrderNumber();
		SalesOrderVO vo = addSalesOrderItem(number, TestServer.addPart(unique("P"), "part due"));
		SalesOrderItemVO item = (SalesOrderItemVO) vo.getSalesOrderItems().iterator().next();
		// Yesterday is now minus 86,400,000 ms, one day.
		Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
		item.setDeliveryDate(yesterday);
		item.setOriginal(yesterday);
		// The item is CLOSED and due yesterday, so it falls within the three-day window below.
		item.setStatus("CLOSED");
		manager.updateSalesOrder(vo);
		// The window runs from three days ago to now and holds yesterday's due date.
		Date from = new Date(System.currentTimeMillis() - 3 * 86400000L);
		Date to = new Date();
		// The same item counts under either date type, because the delivery and original dates are
		// both yesterday; the trailing 5 and 0 are passed as given.
		assertEquals(1, manager.getCustomerOnTimeDeliveryRateCountByCustomerId(customer, from, to, "DELIVERY DATE", 5, 0));
		assertEquals(1, manager.getCustomerOnTimeDeliveryRateCountByCustomerId(customer, from, to, "ORIGINAL SHIP DATE", 5, 0));
		// A new customer with no orders counts 0.
		assertEquals(0, manager.getCustomerOnTimeDeliveryRateCountByCustomerId(addCustomer(), from, to, "DELIVERY DATE", 5, 0));
	}

	@Test
	public void salesOrderReportGroupsItemsByPart() throws Exception {
		// SalesOrderHomePageReportPane: two orders of four pieces of the part make one row of it
		String customer = addCustomer();
		// The part is new, so no rows from other tests join its group.
		PartPK part = TestServer.addPart(unique("P"), "reported part");
		// Two orders, each with 4 of the part at item 001.
		addSalesOrderItem(addSalesOrder(customer).getSalesOrderNumber(), part);
		addSalesOrderItem(addSalesOrder(customer).getSalesOrderNumber(), part);
		// The window starts a day ago and ends now, so both of today's ship dates fall within it.
		Date from = new Date(System.currentTimeMillis() - 86400000L);
		// Both items group into one row for the part.
		assertEquals(1, manager.getSalesOrderItemGroupByPartCount(part.getPartNumber(), "ALL", "ALL", "SHIP DATE", from, new Date()));
		Collection<SalesOrderItemGroupByPartListResult> rows = manager.findSalesOrderItemGroupByPart(part.getPartNumber(), "ALL", "ALL", "SHIP DATE", from, new Date(), 0, 10);
		assertEquals(1, rows.size());
		SalesOrderItemGroupByPartListResult row = rows.iterator().next();
		assertEquals(part.getPartNumber(), row.getPartNumber());
		assertEquals("reported part", row.getDescription());
		// Nothing was shipped, so both 4-piece items are counted as not shipped: 4 + 4 = 8.
		assertEquals(0, new BigDecimal("8").compareTo(row.getNotShippedQty()));
		assertEquals(0, BigDecimal.ZERO.compareTo(row.getShippedQty()));
	}

	/**
	 * The weights of a quote's parts as QuotePrintGenerator asks for them, with the company's weight
	 * units (kilograms as doubles) at hand: a part added through AddPartPane, whose shipping weight
	 * was never entered, weighs nothing.
	 */
	@Test
	public void weightInfoOfPartWithoutShippingWeight() throws Exception {
		WeightUnitVO unit = new WeightUnitVO();
		unit.setWeightUnitName(unique("W").toLowerCase());
		// The new unit is defined as 1 kg and 2.2 lb, as the settings store units in kilograms as
		// doubles.
		unit.setKg(1);
		unit.setLbs(2.2);
		CompanySettingServerActionManager.getInstance().addWeightUnit(unit);
		// The part is wrapped as INVENTORY; it has never had a shipping weight.
		BB2Part part = new BB2Part(TestServer.addPart(unique("P"), "weightless part"), "INVENTORY");
		HashSet<BB2Part> parts = new HashSet<BB2Part>();
		parts.add(part);
		// The result map is keyed by the part that was sent.
		BB2WeightInfoResult weight = manager.getWeightInfo(parts).get(part);
		assertEquals(0, BigDecimal.ZERO.compareTo(weight.getWeight()));
		// The unit comes back as "kg" and not as the name of the new unit.
		assertEquals("kg", weight.getWeightUnit());
	}
}
