/*
 * Integration tests that drive the purchasing server actions, and some address, warehouse, HR,
 * security and company-setting actions, against a test server started once for the whole class.
 * Each test makes its own vendors, parts and employees with fresh ids from unique(). Counts
 * filtered by those ids are therefore asserted exactly, while counts over all records are only
 * checked with >=. Tests that need an approver log in as a new employee user and log admin back in
 * from a finally block, because a login changes the user of every later server call. Refused
 * business rules are checked by catching ServerActionException and reading its BIZReason through
 * ExceptionWorker.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderContractResult;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The purchasing jobs of gui/pur (purchase order boilerplates, purchase orders for a vendor)
 * through PurchasingServerActionManager against the running server, then the rules they rest on.
 */
public class PurchasingServerActionManagerTest {

	/**
	 * Shared by every test; set once in startServer, which runs before any test.
	 */
	private static PurchasingServerActionManager manager;
	/**
	 * Counter whose last digit is appended by unique(); it is static, so it keeps rising across
	 * all tests of the run.
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		// The test server is started before the manager singleton is fetched, so the manager's
		// calls have a running server behind them.
		TestServer.start();
		manager = PurchasingServerActionManager.getInstance();
	}

	/**
	 * An id of at most 10 characters, different in each run.
	 */
	private static String unique(String prefix) {
		// The current time in milliseconds in base 36, upper-cased, so the suffix holds only
		// digits and capital letters.
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		// The id is the prefix, the last 7 base-36 characters of the time and one counter digit.
		// For example, with a time string "LX9ABC12" and count 13, unique("B") gives "BX9ABC123",
		// which is 9 characters. The digit separates ids made within the same millisecond, cycling
		// 0 to 9.
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * Adds a boilerplate whose description is derived from its id and returns what the server
	 * stored.
	 */
	private static PurchaseOrderBoilerplateVO addBP(String id, String text) throws Exception {
		PurchaseOrderBoilerplateVO vo = new PurchaseOrderBoilerplateVO();
		vo.setBoilerplateId(id);
		vo.setDescription("desc " + id);
		vo.setPoBoilerplate(text);
		return manager.addPurchaseOrderBP(vo);
	}

	@Test
	public void boilerplateAddFindUpdateDelete() throws Exception {
		// One fresh prefix ties both boilerplates together, so the prefix search below sees
		// exactly these two.
		String prefix = unique("B");
		String first = prefix + "A";
		String second = prefix + "B";
		// Checked before the add, so the later true proves that the add created the record.
		assertFalse(manager.isPurchaseOrderBoilerplateExist(first));
		assertEquals(first, addBP(first, "terms one").getBoilerplateId());
		addBP(second, "terms two");
		assertTrue(manager.isPurchaseOrderBoilerplateExist(first));

		assertTrue(manager.getAllPurchaseOrderBPCount() >= 2);
		assertTrue(manager.findAllPurchaseOrderBP(0, 1000).size() >= 2);
		// Exact count, because no other run can have used this prefix.
		assertEquals(2, manager.getPurchaseOrderBPCountBybpID(prefix));
		Collection<PurchaseOrderBoilerplateVO> found = manager.findPurchaseOrderBPBybpID(prefix, 0, 10);
		assertEquals(2, found.size());
		// The first result is the "A" id, so the search is expected to return results in id order.
		assertEquals(first, found.iterator().next().getBoilerplateId());

		PurchaseOrderBoilerplateVO vo = manager.getPurchaseOrderBPByPk(second);
		assertEquals("terms two", vo.getPoBoilerplate());
		vo.setPoBoilerplate("terms changed");
		// The reloaded VO is changed and sent back, then read again to prove that the change was
		// stored.
		manager.updatePurchaseOrderBP(vo);
		assertEquals("terms changed", manager.getPurchaseOrderBPByPk(second).getPoBoilerplate());

		// Deleting one of the two leaves the prefix count at 1.
		manager.deletePurchaseOrderBP(first);
		assertFalse(manager.isPurchaseOrderBoilerplateExist(first));
		assertEquals(1, manager.getPurchaseOrderBPCountBybpID(prefix));
	}

	/**
	 * Registers a new address flagged as a vendor and returns its upper-case id; the purchase
	 * orders, requests and returns below need such a known vendor.
	 */
	private static String addVendor() throws Exception {
		String id = unique("V");
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("vendor " + id);
		vo.setVendorFlag("Y");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vo);
		return id;
	}

	@Test
	public void purchaseOrderAddFindUpdateCancelRefusedDelete() throws Exception {
		String vendor = addVendor();
		// The lower-cased id is accepted, and the assertion below expects the order to carry the
		// vendor's stored upper-case id.
		PurchaseOrderVO first = manager.addPurchaseOrder(vendor.toLowerCase());
		PurchaseOrderVO second = manager.addPurchaseOrder(vendor);
		assertNotNull(first.getPurchaseOrderNumber());
		// Each add draws its own order number.
		assertFalse(first.getPurchaseOrderNumber().equals(second.getPurchaseOrderNumber()));
		assertEquals(vendor, first.getVendorId());
		assertTrue(manager.isPurchaseOrderExistent(first.getPurchaseOrderNumber()));

		// Exactly 2, because the vendor was created by this test.
		assertEquals(2, manager.getAllPurchaseOrderCountByAddressId(vendor));
		assertEquals(2, manager.findAllPurchaseOrderByAddressId(vendor, 0, 10).size());
		assertTrue(manager.getAllPurchaseOrdersCount() >= 2);
		assertEquals(1, manager.getPurchaseOrderCountByPoNumber(first.getPurchaseOrderNumber()));
		// The search by number returns list rows, not full orders; the row carries the vendor id.
		Collection<PurchaseOrderListResult> byNumber = manager.findPurchaseOrderByPoNumber(first.getPurchaseOrderNumber(), 0, 10);
		assertEquals(1, byNumber.size());
		assertEquals(vendor, byNumber.iterator().next().getVendorId());

		PurchaseOrderVO vo = manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber());
		vo.setProjectName("proj " + vendor);
		vo.setBillToId(vendor);
		// an order must bill and ship to known addresses
		vo.setShipToId(unique("X"));
		// The ship-to id is a fresh id that was never added as an address, so the update must be
		// refused.
		try {
			manager.updatePurchaseOrder(vo);
			fail("ship to an unknown address " + vo.getShipToId());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		// With a known address the same VO is accepted.
		vo.setShipToId(vendor);
		manager.updatePurchaseOrder(vo);
		// the project is kept in upper case
		assertEquals("PROJ " + vendor, manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()).getProjectName());

		// a new order waits for approval: it cannot be cancelled yet
		assertEquals("NOT APPROVED", manager.getPurchaseOrderStatus(first.getPurchaseOrderNumber()));
		try {
			// Cancelling needs an open, approved order, and this one is still waiting for
			// approval.
			manager.cancelPurchaseOrder(first.getPurchaseOrderNumber());
			fail("cancelled before approval " + first.getPurchaseOrderNumber());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PURCHASE_ORDER_NOT_OPEN, new ExceptionWorker(e).getBB2Reason());
		}

		// the other one is deleted
		manager.deletePurchaseOrder(manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()));
		// After deleting one order the vendor's count drops from 2 to 1.
		assertFalse(manager.isPurchaseOrderExistent(second.getPurchaseOrderNumber()));
		assertEquals(1, manager.getAllPurchaseOrderCountByAddressId(vendor));
	}

	@Test
	public void purchaseOrderCheckListCarriesVendor() throws Exception {
		// the approval list groups its vendor columns (PurchaseOrderCheckListUI)
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// The search by this order's number returns one row, and the test reads its first row.
		PurchaseOrderCheckListResult row = manager.findPurchaseOrderCheckListResults(po.getPurchaseOrderNumber(), 0, 10).iterator().next();
		assertEquals(vendor, row.getVendorId());
		// The vendor was stored as "vendor <id>", and the row shows the name in upper case.
		assertEquals(("vendor " + vendor).toUpperCase(), row.getVendorName());
	}

	@Test
	public void purchaseOrderItemForPart() throws Exception {
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// A new part, so its order-item counts start at zero.
		PartPK pk = TestServer.addPart(unique("P"), "part for " + po.getPurchaseOrderNumber());

		// An empty item number is passed, and the server fills the item for the part and its
		// quantity of 3.
		PurchaseOrderItemVO item = manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("3"));
		assertEquals(pk.getPartNumber(), item.getPartNumber());
		// the item editor (UpdatePurchaseOrderItemUI) saves the required date as the arrival less the delay days
		assertEquals(item.getDateRequired(), BB2Util.getDateAfter(item.getArriveDate(), -item.getDelayDays()));
		// The item returned by init is not stored until it is added here.
		manager.addPurchaseOrderItem(item);
		assertEquals(1, manager.getPurchaseOrderItemCountByPoNumber(po.getPurchaseOrderNumber()));
		PurchaseOrderItemVO stored = manager.findPurchaseOrderItemsByPoNumber(po.getPurchaseOrderNumber()).iterator().next();
		// compareTo is used instead of equals because BigDecimal.equals also compares the scale,
		// so 3 and 3.00 would differ.
		assertEquals(0, new BigDecimal("3").compareTo(stored.getQuantityOrdered()));
		// Counted by part, so exactly 1 for the new part.
		assertEquals(1, manager.getPurchaseOrderItemCountByPartPk(pk));
	}

	/**
	 * A new order in the company's own currency takes its rate of one, which the order's general
	 * pane (UWPurchaseOrderGeneralPane) shows and its Finish accepts.
	 */
	@Test
	public void newPurchaseOrderInCompanyCurrencyHasRateOne() throws Exception {
		PurchaseOrderVO po = manager.addPurchaseOrder(addVendor());
		// A vendor added without a currency gets the company currency.
		assertEquals(CompanySettingServerActionManager.getInstance().getCompanyCurrency(), po.getCurrency());
		// compareTo ignores the scale, so a stored 1.000000 also matches ONE.
		assertEquals(0, BigDecimal.ONE.compareTo(po.getExchange()));
	}

	/**
	 * PurchaseOrderAddFromFilePane: a new order with the items the server inits for the file's
	 * parts, as they are handed out (the item editor UpdatePurchaseOrderItemGeneralPane shows their
	 * references the same way), saved in one update.
	 */
	@Test
	public void purchaseOrderImportedFromFile() throws Exception {
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// the test company has no bill-to and ship-to address of its own
		po.setBillToId(vendor);
		po.setShipToId(vendor);
		// The items are collected in a set and attached to the order, so a single
		// updatePurchaseOrder saves both.
		Set<PurchaseOrderItemVO> items = new HashSet<PurchaseOrderItemVO>();
		for (String number : new String[] { "001", "002" }) {
			// Each item gets its own number, 001 and 002, and its own new part.
			PurchaseOrderItemVO item = manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), number,
					TestServer.addPart(unique("P"), "imported part"), new BigDecimal("2"));
			// The panes are built only to show that the item's references load into them without
			// an exception; the panes themselves are thrown away.
			new BB2RefDocListPane(true, true).setRefDoc(item.getRefDocOnes());
			new BB2RefDocListPane(false, false, false, false).setRefDoc(item.getRefDocTwoes());
			items.add(item);
		}
		po.setPurchaseOrderItem(items);
		// One update stores the header addresses and both items, so the count below is 2.
		manager.updatePurchaseOrder(po);
		assertEquals(2, manager.getPurchaseOrderItemCountByPoNumber(po.getPurchaseOrderNumber()));
	}

	/**
	 * The order's update step (UWPurchaseOrderGeneralPane) saves a not approved order with its
	 * stored items and the rate it shows (1.10 kept as 0.909091), and saves it so again.
	 */
	@Test
	public void notApprovedOrderWithItemsUpdatedKeepsRate() throws Exception {
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// The item is stored before the loop, so each update carries one stored item.
		manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "001",
				TestServer.addPart(unique("P"), "part"), BigDecimal.ONE));
		// Two rounds of reload, edit and update; the second shows that saving an order already
		// saved this way works again.
		for (int i = 0; i < 2; i++) {
			// Reloaded each round so the update starts from the stored state of the order.
			po = manager.getPurchaseOrderByPoNumber(po.getPurchaseOrderNumber());
			po.setBillToId(vendor);
			po.setShipToId(vendor);
			po.setExchange(new BigDecimal("0.909091"));
			manager.updatePurchaseOrder(po);
		}
		// Still one item after two updates, so re-saving does not duplicate the stored items.
		assertEquals(1, manager.getPurchaseOrderItemCountByPoNumber(po.getPurchaseOrderNumber()));
		// The rate reads back as 0.909091, compared with compareTo so the scale does not matter.
		assertEquals(0, new BigDecimal("0.909091").compareTo(manager.getPurchaseOrderByPoNumber(po.getPurchaseOrderNumber()).getExchange()));
	}

	@Test
	public void purchaseOrderForUnknownVendorRefused() throws Exception {
		try {
			// A fresh id is never an address, so the order is refused.
			manager.addPurchaseOrder(unique("X"));
			fail("purchase order for an unknown vendor");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * Adds an employee card with a unique id and a user name derived from it, and returns the id.
	 */
	private static String addEmployee() throws Exception {
		String id = unique("E");
		EmployeeCardVO card = new EmployeeCardVO();
		card.setId(id);
		card.setLastName("buyer");
		card.setFirstName("first");
		card.setUserName("user " + id);
		card.setStatus("FULL TIME");
		card.setStartDate(new Date());
		// The HR manager adds the card; approvers and work-sheet users below refer to it by id.
		HRServerActionManager.getInstance().addEmployeeCard(card, false);
		return id;
	}

	/**
	 * A currency the company knows, added when there is none.
	 */
	private static String currency() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// Added only when missing, so repeated runs against the same database do not add it twice.
		if (settings.getCurrencyByPk("USD") == null) {
			CurrencyVO vo = new CurrencyVO();
			vo.setCurrency("USD");
			vo.setSymbol("$");
			settings.addCurrency(vo);
		}
		// Always returns the same code, whether it was found or just added.
		return "USD";
	}

	@Test
	public void purchaseOrderApproverAddFindUpdateDelete() throws Exception {
		String first = addEmployee();
		String second = addEmployee();
		// addPurchaseOrderApproval returns the new approval VO, here checked by its employee id.
		assertEquals(first, manager.addPurchaseOrderApproval(first).getEmployeeId());
		manager.addPurchaseOrderApproval(second);
		int all = manager.getAllPurchaseOrderApprovalsCount();
		assertTrue(all >= 2);
		// A page of all+10 rows is large enough to hold every approval, so the size must equal the
		// count.
		assertEquals(all, manager.findAllPurchaseOrderApprovals(0, all + 10).size());

		// as POReviewEditUI saves it
		PurchaseOrderApprovalVO vo = manager.getPurchaseOrderApprovalByEmployeeId(second);
		vo.setCurrency(currency());
		vo.setApproveLimit(new BigDecimal("500"));
		vo.setCanApproveOwnPurchaseOrder("Y");
		vo.setComments("limit");
		// The update is read back to check that the limit and the own-order flag were stored.
		manager.updatePurchaseOrderApproval(vo);
		vo = manager.getPurchaseOrderApprovalByEmployeeId(second);
		assertEquals(0, new BigDecimal("500").compareTo(vo.getApproveLimit()));
		assertEquals("Y", vo.getCanApproveOwnPurchaseOrder());
		// an approver's currency must be known
		vo.setCurrency("Q" + unique("").substring(0, 2));
		try {
			manager.updatePurchaseOrderApproval(vo);
			fail("unknown currency " + vo.getCurrency());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CURRENCY_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}

		// Deleting an approver makes the lookup return null and lowers the total by one.
		manager.deletePurchaseOrderApproval(first);
		assertNull(manager.getPurchaseOrderApprovalByEmployeeId(first));
		assertEquals(all - 1, manager.getAllPurchaseOrderApprovalsCount());
	}

	/**
	 * POReviewAddPane adds the approver of an employee; its follow-up POReviewEditUI saves only
	 * with the user name, which it shows read-only.
	 */
	@Test
	public void purchaseOrderApproverAddedWithTheEmployeeUserName() throws Exception {
		String employee = addEmployee();
		// The approval takes its user name from the employee card, upper-cased.
		assertEquals(("user " + employee).toUpperCase(), manager.addPurchaseOrderApproval(employee).getUserName());
	}

	@Test
	public void requestForQuoteAddFindUpdateNotYetApproved() throws Exception {
		String vendor = addVendor();
		// Two requests for one vendor, so the counts by vendor below are exactly 2.
		RequestForQuoteVO first = manager.addRequestForQuote(vendor);
		RequestForQuoteVO second = manager.addRequestForQuote(vendor);
		String number = first.getRequestForQuoteNumber();
		assertFalse(number.equals(second.getRequestForQuoteNumber()));
		assertTrue(manager.isRequestForQuoteExistent(number));
		// found from the prefix RfqHomePageByRfqSearchPane starts with
		assertTrue(number.startsWith(ClientUtil.getSearchPrefixWithYear("RFQ")));
		// Exactly one request carries this number.
		assertEquals(1, manager.getRequestForQuoteListResultsCountByRfqNumber(number));
		assertEquals(vendor, manager.findRequestForQuoteListResultsByRfqNumber(number, 0, 10).iterator().next().getVendorId());
		assertEquals(2, manager.getRequestForQuoteListResultsCountByVendorId(vendor));
		assertEquals(2, manager.findRequestForQuoteListResultsByVendorId(vendor, 0, 10).size());

		// as UWRfqItemPane leaves it: one item for a part, then the update
		PartPK pk = TestServer.addPart(unique("P"), "part for " + number);
		RequestForQuoteVO vo = manager.getRequestForQuoteByRfqNumber(number);
		// The item is made for the part with quantity 5 in the request's language.
		RequestForQuoteItemVO item = manager.initRequestForQuoteItemForPart(number, "001", pk, new BigDecimal("5"), vo.getLanguage());
		assertEquals(pk.getPartNumber(), item.getPartNumber());
		// The set replaces the request's items, so the update stores just this one.
		vo.setRequestForQuoteItem(new HashSet(Arrays.asList(item)));
		vo.setProjectName("proj");
		vo.setPleaseRespondBy(new Date());
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		manager.updateRequestForQuote(vo);
		vo = manager.getRequestForQuoteByRfqNumber(number);
		assertEquals(1, vo.getRequestForQuoteItem().size());
		// The part is new, so the part-number search over request items finds only this item.
		assertEquals(1, manager.getRequestForQuoteItemListResultsCountByPartNumberLike(pk.getPartNumber(), pk.getPartType()));
		assertEquals(1, manager.findRequestForQuoteItemListResultsByPartNumberLike(pk.getPartNumber(), pk.getPartType(), 0, 10).size());


		// only an approved request makes an order, and only a purchase order approver (admin is
		// none) approves it
		try {
			// The request is still not approved, so making an order from it is refused.
			manager.addPurchaseOrderFromRequestForQuote(number);
			fail("order from a request not approved " + number);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.NOT_APPROVED_REQUEST_FOR_QUOTE_IS_NOT_ALLOWED_TO_PURCHASE_ORDER, new ExceptionWorker(e).getBB2Reason());
		}
		try {
			// The test runs as admin, who has no purchase order approval record, so approving is
			// refused.
			manager.approveRequestForQuote(vo);
			fail("approved by admin " + number);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void requestForQuoteForUnknownVendorRefused() throws Exception {
		try {
			// A fresh id is no address, so the request is refused.
			manager.addRequestForQuote(unique("X"));
			fail("request for quote to an unknown vendor");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void returnToVendorAddFindUpdate() throws Exception {
		String vendor = addVendor();
		// The agent names a vendor by id; setByVendor(true) marks the value as a vendor id.
		AddRTVAgent agent = new AddRTVAgent();
		agent.setValue(vendor);
		agent.setByVendor(true);
		// The add returns only the new return number, not a VO.
		String first = manager.addReturnToVendor(agent);
		String second = manager.addReturnToVendor(agent);
		// Each add draws its own number, so the vendor counts below are exactly 2.
		assertFalse(first.equals(second));
		assertTrue(manager.isReturnToVendorExistent(first));
		assertEquals(2, manager.getReturnToVendorListResultsCountByVendorId(vendor));
		assertEquals(2, manager.findReturnToVendorListResultsByVendorId(vendor, 0, 10).size());
		assertEquals(1, manager.getReturnToVendorListResultsCountByRtvNumber(first));
		assertEquals(first, manager.findReturnToVendorListResultsByRtvNumber(first, 0, 10).iterator().next().getRtvNumber());

		// as UWRtvItemPane leaves it: one item for a part, then the update
		PartPK pk = TestServer.addPart(unique("P"), "part for " + first);
		ReturnToVendorVO vo = manager.getReturnToVendorByRtvNumber(first);
		// Item 001 returns 2 of the new part.
		ReturnToVendorItemVO item = manager.initReturnToVendorItemForPart(first, "001", pk, new BigDecimal("2"));
		assertEquals(pk.getPartNumber(), item.getPartNumber());
		// Replaces the return's items with this one before the update.
		vo.setRtvItems(new HashSet(Arrays.asList(item)));
		vo.setProject("proj");
		vo.setBillToId(vendor);
		vo.setShipTo(vendor);
		manager.updateReturnToVendor(vo);
		vo = manager.getReturnToVendorByRtvNumber(first);
		assertEquals(1, vo.getRtvItems().size());
		// The project is stored as given, unlike the order's project, which is kept upper-cased.
		assertEquals("proj", vo.getProject());
		assertEquals(1, manager.getReturnToVendorItemListResultsCountByPartNumberLike(pk.getPartNumber(), pk.getPartType()));
		assertEquals(1, manager.findReturnToVendorItemListResultsByPartNumberLike(pk.getPartNumber(), pk.getPartType(), 0, 10).size());
		// A new return is not approved, just like a new order.
		assertEquals("NOT APPROVED", manager.getReturnToVendorStatus(first));
	}

	@Test
	public void returnToVendorApproverAddUpdateDelete() throws Exception {
		String first = addEmployee();
		String second = addEmployee();
		// Unlike the order approval, the return approval add returns only the employee id.
		assertEquals(first, manager.addRTVApproval(first));
		manager.addRTVApproval(second);
		int all = manager.getAllRTVApprovalsCount();
		assertTrue(all >= 2);
		assertEquals(all, manager.findAllRTVApprovals(0, all + 10).size());

		RTVApprovalVO vo = manager.getRTVApproval(second);
		vo.setCurrency(currency());
		vo.setApprovalLimit(new BigDecimal("70"));
		vo.setCanApproveOwnRTV("Y");
		// A limit of 70 in USD, with approving one's own return allowed.
		manager.updateRTVApproval(vo);
		assertEquals(0, new BigDecimal("70").compareTo(manager.getRTVApproval(second).getApprovalLimit()));

		// Deleting drops the total by one, and the lookup returns null.
		manager.deleteRTVApproval(first);
		assertNull(manager.getRTVApproval(first));
		assertEquals(all - 1, manager.getAllRTVApprovalsCount());
	}

	@Test
	public void returnToVendorForUnknownVendorRefused() throws Exception {
		AddRTVAgent agent = new AddRTVAgent();
		// The agent names a fresh id that is not an address.
		agent.setValue(unique("X"));
		agent.setByVendor(true);
		try {
			manager.addReturnToVendor(agent);
			fail("return to an unknown vendor");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * The contract runs from now for 30 days in the USD currency; the server returns the new
	 * contract number.
	 */
	private static String addContract(String name) throws Exception {
		VendorContractPriceVO vo = new VendorContractPriceVO();
		vo.setContractName(name);
		vo.setCurrency(currency());
		vo.setStartDate(new Date());
		// 86400000L * 30 is 2,592,000,000 ms; the long literal keeps this from overflowing, since
		// it exceeds the int maximum of 2,147,483,647.
		vo.setExpireDate(new Date(System.currentTimeMillis() + 86400000L * 30));
		vo.setDescription("contract " + name);
		return manager.addVendorContractPrice(vo);
	}

	/**
	 * Builds an item keyed by contract and part, with list price 10 and discount 5. The key has no
	 * part source, and the server fills it on add.
	 */
	private static VendorContractPriceItemVO contractItem(String number, String name, PartPK part) {
		VendorContractPriceItemVO vo = new VendorContractPriceItemVO();
		VendorContractPriceItemPK pk = new VendorContractPriceItemPK();
		pk.setContractNumber(number);
		pk.setPartNumber(part.getPartNumber());
		pk.setPartType(part.getPartType());
		vo.setPk(pk);
		vo.setContractName(name);
		vo.setListPrice(new BigDecimal("10"));
		vo.setDiscount(new BigDecimal("5"));
		return vo;
	}

	@Test
	public void vendorContractPriceAddFindUpdateDelete() throws Exception {
		String name = unique("C");
		String first = addContract(name);
		// A second contract with a different name; both get server-made numbers, which must
		// differ.
		String second = addContract(name + "2");
		assertFalse(first.equals(second));
		assertTrue(manager.getAllVendorContractsCount() >= 2);
		assertEquals(1, manager.getVendorContractsCountByContractNumber(first));
		// The search by number returns the contract with its name.
		assertEquals(name, manager.findVendorContractsByContractNumber(first, 0, 10).iterator().next().getContractName());

		VendorContractPriceVO vo = manager.getVendorContractPriceById(second);
		vo.setDescription("changed");
		manager.updateVendorContractPrice(vo);
		assertEquals("changed", manager.getVendorContractPriceById(second).getDescription());

		// a vendor and a part priced under the first contract, as the contract's add panes send them
		String vendor = addVendor();
		VendorContractPriceVendorVO link = new VendorContractPriceVendorVO();
		// The link key is the contract number and the vendor id.
		link.setPk(new VendorContractPriceVendorPK(first, vendor));
		link.setContractName(name);
		manager.addVendorContractPriceVendor(link);
		assertTrue(manager.isVendorContractPriceVendorExistent(link.getPk()));
		assertEquals(1, manager.getContractVendorsCountByContractNumber(first));
		assertEquals(1, manager.findContractVendorsByContractNumber(first, 0, 10).size());
		// The vendor is new and linked once, so exactly one contract is found by its address.
		assertEquals(1, manager.getVendorContractsByAddressIdCount(vendor));
		VendorContractPriceVendorVO byVendor = manager.findVendorContractsByAddressId(vendor, 0, 10).iterator().next();
		assertEquals(first, byVendor.getPk().getContractNumber());
		// VendorContractPriceHomePageSearchByIDPane shows the vendor's id and name
		assertEquals(vendor, byVendor.getVendorInfo().getId());
		PartPK part = TestServer.addPart(unique("P"), "part for " + first);
		VendorContractPriceItemVO item = contractItem(first, name, part);
		// the server files the part as an inventory part
		item = manager.addVendorContractPriceItem(item);
		assertEquals("INVENTORY", item.getPk().getPartFrom());
		assertTrue(manager.isVendorContractPriceItemExistent(item.getPk()));
		assertEquals(1, manager.getVendorContractItemsCountByContractNumber(first));
		assertEquals(1, manager.findVendorContractItemsByContractNumber(first, 0, 10).size());
		item = manager.getVendorContractPriceItem(item.getPk());
		item.setListPrice(new BigDecimal("12"));
		// The list price changes from 10 to 12 and is read back.
		manager.updateVendorContractPriceItem(item);
		assertEquals(0, new BigDecimal("12").compareTo(manager.getVendorContractPriceItem(item.getPk()).getListPrice()));
		// one part once per contract, and only a known part
		try {
			// Same contract and part as the stored item, so the key already exists.
			manager.addVendorContractPriceItem(contractItem(first, name, part));
			fail("part twice in contract " + first);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		try {
			// A fresh NOP-prefixed number that was never added as a part.
			manager.addVendorContractPriceItem(contractItem(first, name, new PartPK(unique("NOP"), part.getPartType())));
			fail("unknown part in contract " + first);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}

		// a BOM's parts come in one batch, as AddBOMToVendorContractPriceUI sends them
		ArrayList batch = new ArrayList();
		// The batch holds one item for a new part; the server returns one stored item, and the
		// contract then has 2 items.
		batch.add(contractItem(first, name, TestServer.addPart(unique("P"), "bom part of " + first)));
		assertEquals(1, manager.addVendorContractPriceItems(batch).size());
		assertEquals(2, manager.getVendorContractItemsCountByContractNumber(first));

		// Removed in order: the item, the vendor link, then the second contract, which has
		// neither.
		manager.deleteVendorContractPriceItem(item);
		assertFalse(manager.isVendorContractPriceItemExistent(item.getPk()));
		manager.deleteVendorContractPriceVendor(link);
		assertFalse(manager.isVendorContractPriceVendorExistent(link.getPk()));
		manager.deleteVendorContractPrice(manager.getVendorContractPriceById(second));
		// No contract carries the deleted contract's number any more.
		assertEquals(0, manager.getVendorContractsCountByContractNumber(second));
	}

	/**
	 * A vendor-group user tied to a vendor, with a full name and an e-mail derived from the user
	 * name.
	 */
	private static VendorGroupUserVO vgUser(String vendor, String userName) {
		VendorGroupUserVO vo = new VendorGroupUserVO();
		vo.setVendorId(vendor);
		vo.setUserName(userName);
		vo.setPassword("secret");
		vo.setFullName("full " + userName);
		vo.setUserEmail(userName + "@example.com");
		return vo;
	}

	@Test
	public void vendorGroupUserAndPartAddFindUpdateDelete() throws Exception {
		AddressServerActionManager address = AddressServerActionManager.getInstance();
		String vendor = addVendor();
		String first = unique("U");
		String second = unique("U");
		assertFalse(address.isVendorGroupUserExistent(first));
		address.addVendorGroupUser(vgUser(vendor, first));
		address.addVendorGroupUser(vgUser(vendor, second));
		assertTrue(address.isVendorGroupUserExistent(first));
		// An empty name filter counts all users of the vendor, here 2; a user name narrows it to
		// 1.
		assertEquals(2, address.getVgUserCount(vendor, ""));
		assertEquals(2, address.findVgUser(vendor, "", 0, 10).size());
		assertEquals(1, address.getVgUserCount(vendor, first));

		VendorGroupUserVO user = address.getVendorGroupUser(second);
		user.setFullName("changed");
		address.updateVendorGroupUser(user);
		assertEquals("changed", address.getVendorGroupUser(second).getFullName());
		// Resetting a password returns a non-null result for an existing user.
		assertNotNull(address.resetVendorGroupPassword(second));
		address.deleteVendorGroupUser(first);
		assertFalse(address.isVendorGroupUserExistent(first));
		// One of the two users is left after the delete.
		assertEquals(1, address.getVgUserCount(vendor, ""));

		// the vendor's own numbers for our parts, as VendorPartAddPane sends them
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		PartPK part = TestServer.addPart(unique("P"), "part of " + vendor);
		VendorPartVO vp = new VendorPartVO();
		// The same VO is added twice under two keys, so the vendor has two vendor-part rows for
		// one part.
		vp.setPk(new VendorPartPK(unique("VP"), "P/A", "INVENTORY", vendor));
		vp.setPartNumber(part.getPartNumber());
		vp.setPartType(part.getPartType());
		vp.setPartFrom("INVENTORY");
		warehouse.addVendorPart(vp);
		VendorPartPK other = new VendorPartPK(unique("VP"), "P/A", "INVENTORY", vendor);
		vp.setPk(other);
		warehouse.addVendorPart(vp);
		assertTrue(warehouse.isVendorPartExistent(other));
		// Empty strings leave those filters open, so only the vendor filter applies and exactly 2
		// rows match.
		assertEquals(2, warehouse.getVendorPartsCount("", "", "", vendor, "", "", ""));
		assertEquals(2, warehouse.findVendorParts("", "", "", vendor, "", "", "", 0, 10).size());
		warehouse.deleteVendorPart(other);
		assertFalse(warehouse.isVendorPartExistent(other));
		// With the part number filter added, the single row left after the delete is found.
		assertEquals(1, warehouse.getVendorPartsCount("", "", "", vendor, part.getPartNumber(), "", ""));
	}

	/**
	 * Logs in as a new user who is the given employee; only an employee keeps work sheets. The
	 * caller logs admin in again.
	 */
	private static void loginAsEmployee(String employeeId) throws Exception {
		// A lower-cased unique name for a new user, so each call logs in as a user no one else
		// used.
		String name = unique("u").toLowerCase();
		BizboxUserVO user = new BizboxUserVO();
		user.setUserName(name);
		user.setPassword("secret1");
		// The reference id ties the user to the employee, so the server sees the logged-in user as
		// that employee.
		user.setRefId(employeeId);
		user.setType(0);
		SecurityServerActionManager.getInstance().addUser(user);
		// From here on every manager call runs as this user until admin logs in again.
		FacadeWrapper.getInstance().login(new BB2Login(name, "secret1", "demo"));
	}

	@Test
	public void workSheetAddFindUpdateMakeOrderDelete() throws Exception {
		// The user is an approver; the finally block restores admin even if the job fails, so
		// later tests still run as admin.
		loginAsEmployee(addApprover());
		try {
			workSheetJob();
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
	}

	private static void workSheetJob() throws Exception {
		// The user's sheet count before the adds, so the checks below are relative to it.
		int mine = manager.getMyPurchaseWorkSheetByCount();
		PurchaseWorkSheetVO first = manager.addPurchaseWorkSheet();
		PurchaseWorkSheetVO second = manager.addPurchaseWorkSheet();
		// Each add makes a separate sheet with its own key.
		assertFalse(first.getPk().equals(second.getPk()));
		assertEquals(mine + 2, manager.getMyPurchaseWorkSheetByCount());
		assertEquals(mine + 2, manager.findMyPurchaseWorkSheet(0, mine + 10).size());
		assertTrue(manager.getAllPurchaseWorkSheetCount() >= mine + 2);

		// as PurchaseWorkSheetUI saves it: an item for a part, to be ordered from a written-in vendor
		String vendor = addVendor();
		PartPK part = TestServer.addPart(unique("P"), "part for " + vendor);
		// The init returns a wrapper; the item itself is read from it.
		PurchaseWorkSheetItemVO item = manager.initPurchaseWorkSheetItemForPart(second.getPk(), "001", part, new BigDecimal("4")).getWorkSheetItem();
		assertEquals(part.getPartNumber(), item.getPartNumber());
		// A written-in vendor and the make-order flag mark the item to become an order line.
		item.setVendIdWritein(vendor);
		item.setMakePo("Y");
		PurchaseWorkSheetVO vo = manager.getPurchaseWorkSheetByPk(second.getPk());
		vo.setPurchaseWorkSheetItem(new HashSet(Arrays.asList(item)));
		vo.setDescription("sheet " + vendor);
		vo.setDueDate(new Date());
		// The sheet's items are replaced by the single item and stored with a description and a
		// due date.
		manager.updatePurchaseWorkSheet(vo);
		assertEquals("sheet " + vendor, manager.getPurchaseWorkSheetByPk(second.getPk()).getDescription());
		assertEquals(1, manager.findPurchaseWorkSheetItemsByWorkSheetPk(second.getPk()).size());

		// Built from the reloaded sheet; one marked item with one vendor yields one order.
		Collection<PurchaseOrderListResult> made = manager.makePurchaseOrders(manager.getPurchaseWorkSheetByPk(second.getPk()));
		assertEquals(1, made.size());
		String poNumber = made.iterator().next().getPoNumber();
		assertEquals(vendor, manager.getPurchaseOrderByPoNumber(poNumber).getVendorId());
		// The made order holds the sheet's item as one line.
		assertEquals(1, manager.getPurchaseOrderItemCountByPoNumber(poNumber));
		// approved, the order puts the part in stock keeping
		manager.approvePurchaseOrder(poNumber);

		// the other sheet asks the written-in vendor for a quote, as the item pane marks it
		PurchaseWorkSheetItemVO quote = manager.initPurchaseWorkSheetItemForPart(first.getPk(), "001", part, new BigDecimal("6")).getWorkSheetItem();
		// The written-in vendor and the make-request flag mark this item for a request for quote.
		quote.setRfqIdWritein(vendor);
		quote.setMakeRfq("Y");
		vo = manager.getPurchaseWorkSheetByPk(first.getPk());
		vo.setPurchaseWorkSheetItem(new HashSet(Arrays.asList(quote)));
		manager.updatePurchaseWorkSheet(vo);
		// Built from the reloaded first sheet; one marked item yields one request, sent to the
		// written-in vendor.
		Collection<RequestForQuoteListResult> asked = manager.makeRequestForQuotes(manager.getPurchaseWorkSheetByPk(first.getPk()));
		assertEquals(1, asked.size());
		assertEquals(vendor, manager.getRequestForQuoteByRfqNumber(asked.iterator().next().getRfqNumber()).getVendorId());

		// Deleting the first sheet leaves the user one more sheet than at the start, the second
		// one.
		manager.deletePurchaseWorkSheet(manager.getPurchaseWorkSheetByPk(first.getPk()));
		assertFalse(manager.isPurchaseWorkSheetExistent(first.getPk()));
		assertEquals(mine + 1, manager.getMyPurchaseWorkSheetByCount());
	}

	@Test
	public void mrpOfPartListAndItem() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "mrp part");
		// the report pane's part range: a part without demand or supply is listed only on request
		MrpReportAgent agent = new MrpReportAgent();
		// From and to both hold the new part's number, and an empty part type puts no limit on the
		// type.
		agent.setPartNumberFrom(pk.getPartNumber());
		agent.setPartNumberTo(pk.getPartNumber());
		agent.setPartType("");
		// The new part has no demand or supply, so it is left out.
		assertEquals(0, manager.getPartPKList(agent).size());
		agent.setListAllPart(true);
		// With list-all set, the range yields exactly this part.
		assertEquals(Arrays.asList(pk), manager.getPartPKList(agent));
		agent.setListAllPart(false);
		agent.setPartNumbers(new String[] { pk.getPartNumber() });
		// An explicit list of part numbers also yields it, with list-all off.
		assertEquals(Arrays.asList(pk), manager.getPartPKList(agent));

		// an order line not yet approved shows only among the orders not reviewed
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// The line stays not approved because nobody approves the order.
		manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("3")));
		// Lines of orders that are not reviewed are counted only when this flag is set.
		agent.setShowNotReviewOrder(true);
		MrpItemResult mrp = manager.getMrpItemResult(pk, agent);
		assertEquals(pk, mrp.getPart());
		assertEquals("mrp part", mrp.getPartBasicInfo().getDescription());
		// The result is expected to hold 13 month entries.
		assertEquals(13, mrp.getMonthsInfo().size());
		// No approved lines are on order; the line of 3 counts only as not reviewed, so nothing
		// must be ordered and no shortage is reported.
		assertEquals(0, mrp.getPoOnOrderList().size());
		assertEquals(1, mrp.getPoNotApprovedOnOrderList().size());
		assertEquals(0, new BigDecimal("3").compareTo(mrp.getNotReviewedOnOrderQty()));
		assertEquals(0, BigDecimal.ZERO.compareTo(mrp.getMustOrder()));
		assertNull(mrp.getShortItemPk());

		// the single part screen's call
		assertEquals(1, manager.getMrpItemResult(pk, true).getPoNotApprovedOnOrderList().size());
		// A part that does not exist gives a null result.
		assertNull(manager.getMrpItemResult(new PartPK(unique("NOP"), pk.getPartType()), false));
	}

	@Test
	public void purchaseContractReportOfOrder() throws Exception {
		String vendor = addVendor();
		String type = unique("T");
		// Reloaded after the add so the full stored order is edited.
		PurchaseOrderVO vo = manager.getPurchaseOrderByPoNumber(manager.addPurchaseOrder(vendor).getPurchaseOrderNumber());
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		vo.setPoType(type);
		vo.setContractDate(new Date());
		vo.setBudgetAmount(new BigDecimal("100"));
		// The related document becomes the report's contract column.
		vo.setRelatedDoc("K" + type);
		manager.updatePurchaseOrder(vo);

		// the order and the total row, as PurchaseContractHomePageByYearPane asks for them
		List<PurchaseOrderContractResult> report = new ArrayList<PurchaseOrderContractResult>(manager.findPurchaseContract(new Date(), new Date(), vo.getCurrency(), type));
		assertEquals(2, report.size());
		assertEquals(vo.getPurchaseOrderNumber(), report.get(0).getPurchaseOrderNumber());
		assertEquals("K" + type, report.get(0).getContract());
		// Nothing of the order has arrived.
		assertEquals("Not In Stock", report.get(0).getArrivalStatus());
		assertEquals("Total", report.get(1).getContract());
		// The total row sums the budget, here the single 100.
		assertEquals(0, new BigDecimal("100").compareTo(report.get(1).getBudgetAmount()));
		// A type with no orders gives no rows at all, not even a total.
		assertEquals(0, manager.findPurchaseContract(new Date(), new Date(), vo.getCurrency(), unique("T")).size());
	}

	@Test
	public void proformaReceiverFromVendorsInvoice() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "shipped part");
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		// the vendor's proforma invoice, as AddPRFromPFPane reads it: one box with our part
		PackingBoxItemVO pbItem = new PackingBoxItemVO();
		pbItem.setPartNumber(pk.getPartNumber());
		pbItem.setPartType(pk.getPartType());
		pbItem.setPartFrom("INVENTORY");
		pbItem.setQuantity(new BigDecimal("2"));
		pbItem.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
		PackingBoxVO box = new PackingBoxVO();
		// The box key is the invoice number and box number 1.
		box.setPk(new PackingBoxPK("PF1", Integer.valueOf(1)));
		box.getPackingBoxItems().add(pbItem);
		ProformaInvoiceVO pf = new ProformaInvoiceVO();
		pf.getPackingBoxes().add(box);

		// Builds the receiver agent from the invoice for the vendor; boxes and their items are
		// kept in maps keyed by the box key.
		ProformaReceiverPackingBoxAgent agent = manager.initProformaReceiverPackingBoxs(pf, vendor);
		assertEquals(vendor, agent.getPbs().get(box.getPk()).getVendorId());
		ProformaReceiverPackingBoxItemAgent item = agent.getPbItems().get(box.getPk()).get(0);
		assertTrue(item.isPartExist());
		// The part is known, but no vendor part number was added for it.
		assertFalse(item.isVendPartExist());
		// the order is not approved yet, so no open order item takes the goods
		assertEquals(0, item.getPOItems().size());
		// The receiver item keeps the box quantity of 2.
		assertEquals(0, new BigDecimal("2").compareTo(item.getPrPBItem().getQuantity()));
	}

	/**
	 * A line of 10 with 4 received, then 5 received by a proforma receiver made from the vendor's
	 * invoice (AddPRFromPFPane) and finished: the 5 are split off, and the line keeps its 4.
	 */
	@Test
	public void finishedProformaReceiverSplitKeepsTheLinesReceivedQuantity() throws Exception {
		String vendor = addVendor();
		// Helpers from the warehouse test add a part, approve the order and build a receiver.
		BB2Part part = WareHouseServerActionManagerTest.addPart();
		String location = unique("PL") + "-01";
		// The part needs a location to be received into.
		WarehouseServerActionManager.getInstance().addNewLocation(part, location);
		String poNumber = manager.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(poNumber, "001", part.getPartPk(), new BigDecimal("10")));
		WareHouseServerActionManagerTest.approve(poNumber);
		// 4 of the 10 are received into the new location.
		WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(
				WareHouseServerActionManagerTest.receive(poNumber, "001", location, "4"));

		PackingBoxItemVO pbItem = new PackingBoxItemVO();
		pbItem.setPartNumber(part.getPartPk().getPartNumber());
		pbItem.setPartType(part.getPartPk().getPartType());
		pbItem.setPartFrom(part.getPartFrom());
		// The vendor's invoice ships 5 more against the same order.
		pbItem.setQuantity(new BigDecimal("5"));
		pbItem.setPurchaseOrderNumber(poNumber);
		PackingBoxVO box = new PackingBoxVO();
		box.setPk(new PackingBoxPK("PF1", Integer.valueOf(1)));
		box.getPackingBoxItems().add(pbItem);
		ProformaInvoiceVO pf = new ProformaInvoiceVO();
		pf.getPackingBoxes().add(box);
		// The agent built from the invoice is stored as a receiver, and its number is returned.
		String receiver = manager.addPfReceiver(manager.initProformaReceiverPackingBoxs(pf, vendor));
		// Finishing with a default agent applies the receipt to the order line.
		manager.finishProformaReceiver(receiver, new FinishProformaReceiverAgent());

		PurchaseOrderItemVO line = null;
		for (Object o : manager.getPurchaseOrderByPoNumber(poNumber).getPurchaseOrderItem())
			if (((PurchaseOrderItemVO) o).getPk().getPurchaseOrderItemNumber().equals("001"))
				line = (PurchaseOrderItemVO) o;
		// The 5 received are split off, so the line's ordered quantity is 10 − 5 = 5.
		assertEquals(0, new BigDecimal("5").compareTo(line.getQuantityOrdered()));
		assertEquals(0, new BigDecimal("4").compareTo(line.getQuantityReceived()));
	}

	/**
	 * An employee who may approve orders of any size, his own too.
	 */
	private static String addApprover() throws Exception {
		String employee = addEmployee();
		PurchaseOrderApprovalVO vo = manager.addPurchaseOrderApproval(employee);
		vo.setCurrency(currency());
		// A limit of 1,000,000 in USD, high enough for any order in these tests.
		vo.setApproveLimit(new BigDecimal("1000000"));
		vo.setCanApproveOwnPurchaseOrder("Y");
		// Saved so the approver can approve at once after logging in.
		manager.updatePurchaseOrderApproval(vo);
		return employee;
	}

	@Test
	public void approvedOrdersGoOnOrderAndRequestBecomesOrder() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "approved part");
		loginAsEmployee(addApprover());
		try {
			PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
			manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("3")));
			// Approval opens the order.
			assertEquals("OPEN", manager.approvePurchaseOrder(po.getPurchaseOrderNumber()).getStatus());
			try {
				// An open order is no longer waiting for approval, so a second approval is
				// refused.
				manager.approvePurchaseOrder(po.getPurchaseOrderNumber());
				fail("approved twice " + po.getPurchaseOrderNumber());
			} catch (ServerActionException e) {
				assertEquals(BIZReason.NOT_OBJECT_TO_APPROVED, new ExceptionWorker(e).getBB2Reason());
			}

			// the open line is on order: the MRP lists the part and counts the line as supply
			MrpReportAgent agent = new MrpReportAgent();
			agent.setPartNumberFrom(pk.getPartNumber());
			agent.setPartNumberTo(pk.getPartNumber());
			// Once the line is open, the part is listed without the list-all flag.
			assertEquals(Arrays.asList(pk), manager.getPartPKList(agent));
			MrpItemResult mrp = manager.getMrpItemResult(pk, agent);
			assertEquals(1, mrp.getPoOnOrderList().size());
			// The open line of 3 counts as on order and covers the need, so nothing must be
			// ordered.
			assertEquals(0, new BigDecimal("3").compareTo(mrp.getPartInventory().getOnOrderQty()));
			assertEquals(0, BigDecimal.ZERO.compareTo(mrp.getMustOrder()));

			// An open order can be cancelled; the status only needs to start with CANCELLED.
			manager.cancelPurchaseOrder(po.getPurchaseOrderNumber());
			assertTrue(manager.getPurchaseOrderStatus(po.getPurchaseOrderNumber()).startsWith("CANCELLED"));

			// an approved request for quote becomes an order of its items
			RequestForQuoteVO rfq = manager.addRequestForQuote(vendor);
			// One item of 5 for the same part is set on the request before the update.
			rfq.setRequestForQuoteItem(new HashSet(Arrays.asList(manager.initRequestForQuoteItemForPart(rfq.getRequestForQuoteNumber(), "001", pk, new BigDecimal("5"), rfq.getLanguage()))));
			rfq.setPleaseRespondBy(new Date());
			rfq.setBillToId(vendor);
			rfq.setShipToId(vendor);
			manager.updateRequestForQuote(rfq);
			// Approved from a reload, by the logged-in approver.
			manager.approveRequestForQuote(manager.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber()));
			// The approved request becomes an order for the same vendor with its one item.
			String poNumber = manager.addPurchaseOrderFromRequestForQuote(rfq.getRequestForQuoteNumber());
			assertEquals(vendor, manager.getPurchaseOrderByPoNumber(poNumber).getVendorId());
			assertEquals(1, manager.getPurchaseOrderItemCountByPoNumber(poNumber));
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
	}

	/**
	 * An open order sent back from PurchaseOrderUI with its header NOT APPROVED stays open by its
	 * open line, whose quantity stays on order once.
	 */
	@Test
	public void openOrderSavedWithHeaderNotApprovedKeepsItsLineOnOrderOnce() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "open part");
		loginAsEmployee(addApprover());
		try {
			PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
			manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "001", pk, new BigDecimal("3")));
			manager.approvePurchaseOrder(po.getPurchaseOrderNumber());
			PurchaseOrderVO vo = manager.getPurchaseOrderByPoNumber(po.getPurchaseOrderNumber());
			vo.setBillToId(vendor);
			vo.setShipToId(vendor);
			// The header is sent back as NOT APPROVED, as the order window may send it.
			vo.setStatus("NOT APPROVED");
			manager.updatePurchaseOrder(vo);
			// The stored status stays OPEN because the order has an open line.
			assertEquals("OPEN", manager.getPurchaseOrderStatus(po.getPurchaseOrderNumber()));
			// 3, not 6: the open line is counted on order only once after the re-save.
			assertEquals(0, new BigDecimal("3").compareTo(manager.getMrpItemResult(pk, true).getPartInventory().getOnOrderQty()));
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
	}

	@Test
	public void mrpMustOrderNotBelowMustOrderBefore() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "minimum part");
		// the part's minimum of 4, nothing on hand
		EngServerActionManager eng = EngServerActionManager.getInstance();
		// A new part may have no inventory record yet, so one is built with the part's version.
		PartInventoryVO inventory = eng.getPartInventoryByPk(pk);
		if (inventory == null) {
			inventory = new PartInventoryVO();
			inventory.setPk(pk);
			inventory.setVersion(eng.findPart(pk).getVersion());
		}
		// A minimum of 4 with nothing on hand.
		inventory.setMinQty(new BigDecimal("4"));
		eng.updatePartInventory(inventory);
		loginAsEmployee(addApprover());
		try {
			// an approved order of 10 comes in
			PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
			// The order is for 10 of the part.
			manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("10")));
			manager.approvePurchaseOrder(po.getPurchaseOrderNumber());
			// the MRP with the minimum quantity: short by 4 until the order arrives
			MrpReportAgent agent = new MrpReportAgent();
			// The minimum quantity counts in the MRP only when this flag is set.
			agent.setMinQty(true);
			MrpItemResult mrp = manager.getMrpItemResult(pk, agent);
			// On hand 0 against a minimum of 4 leaves a shortage of 4 before the order arrives;
			// must-order is then at least that 4.
			assertEquals(0, new BigDecimal("4").compareTo(mrp.getMustOrderBefore()));
			assertEquals(0, new BigDecimal("4").compareTo(mrp.getMustOrder()));
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
	}

	@Test
	public void purchaseOrderMessageToVendorGroup() throws Exception {
		String vendor = addVendor();
		PartPK pk = TestServer.addPart(unique("P"), "message part");
		String first = manager.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		String second = manager.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		// Only the first order gets an item; both are sent as messages.
		manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(first, "", pk, new BigDecimal("2")));
		// as PurchaseOrderUI sends an order to the vendor group
		assertFalse(manager.isPoMessageExistent(first));
		// A message is made per order, and its status starts as NEW.
		PoMessageVO message = manager.addPoMessage(first);
		manager.addPoMessage(second);
		assertTrue(manager.isPoMessageExistent(first));
		assertEquals("NEW", manager.getPoMessageStatus(first));
		assertEquals(message.getPoMessageNumber(), manager.getPoMessageByPoNumber(first).getPoMessageNumber());
		String[] status = { "NEW" };
		// Both messages are NEW for this vendor, so both are counted and found.
		assertEquals(2, manager.getPoMessageCountByStatusAndID(status, vendor));
		assertEquals(2, manager.findPoMessagesByStatusAndID(status, vendor, 0, 10).size());

		// the buyer writes to the vendor, who is then awaited; only a message the vendor approved
		// can be accepted
		manager.savePoMessage(message.getPoMessageNumber(), "please confirm", new Hashtable());
		// Saving the buyer's text moves the message to WAITING; only one of the two is waiting.
		assertEquals("WAITING", manager.getPoMessageStatus(first));
		assertEquals(1, manager.getPoMessageCountByStatusAndID(new String[] { "WAITING" }, vendor));
		try {
			// The vendor has not approved the message, so accepting it is refused.
			manager.acceptPoMessage(message.getPoMessageNumber(), "ok", new Hashtable());
			fail("accepted before the vendor approved " + first);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void requestForQuoteMessageToVendorGroup() throws Exception {
		String vendor = addVendor();
		String rfq = manager.addRequestForQuote(vendor).getRequestForQuoteNumber();
		// as RfqUI sends a request to the vendor group: one message per request
		assertNull(manager.getRfqMessageByRfqNumber(rfq));
		RfqMessageVO message = manager.addRfqMessage(rfq);
		assertEquals(message.getRfqMessageNumber(), manager.getRfqMessageByRfqNumber(rfq).getRfqMessageNumber());
		assertEquals("NEW", manager.getRfqMessageStatus(rfq));
		assertEquals(1, manager.getRfqMessageCountByStatusAndID(new String[] { "NEW" }, vendor));
		assertEquals(1, manager.findRfqMessagesByStatusAndID(new String[] { "NEW" }, vendor, 0, 10).size());
		// Saving the buyer's text moves the request message from NEW to WAITING.
		manager.saveRfqMessage(message.getRfqMessageNumber(), "please quote", new Hashtable());
		assertEquals("WAITING", manager.getRfqMessageStatus(rfq));
		assertEquals(1, manager.getRfqMessageCountByStatusAndID(new String[] { "WAITING" }, vendor));
	}

	@Test
	public void vendorOnTimeDeliveryRateCountsVendorsWithItemsDue() throws Exception {
		// PurchaseOrderHomePageDeliveryRatePane: the vendor's open item due yesterday counts
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		PurchaseOrderItemVO item = manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "",
				TestServer.addPart(unique("P"), "part due"), new BigDecimal("3"));
		// The item is due one day ago and is marked open.
		item.setArriveDate(new Date(System.currentTimeMillis() - 86400000L));
		item.setStatus("OPEN");
		manager.addPurchaseOrderItem(item);
		// The window runs from three days ago to now, so yesterday's due date falls inside it.
		Date from = new Date(System.currentTimeMillis() - 3 * 86400000L);
		Date to = new Date();
		// The vendor with an open item due in the window counts once; a new vendor with no items
		// counts zero.
		assertEquals(1, manager.getVendorOnTimeDeliveryRateCountByVendorId(vendor, from, to, "ARRIVAL DATE", 5, 0));
		assertEquals(0, manager.getVendorOnTimeDeliveryRateCountByVendorId(addVendor(), from, to, "ARRIVAL DATE", 5, 0));
	}

	/**
	 * An order with an item printed from its detail window, PurchaseOrderUI, with its print setting
	 * pane.
	 */
	@Test
	public void purchaseOrderPrint() throws Exception {
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		PartPK pk = TestServer.addPart(unique("P"), "part for " + po.getPurchaseOrderNumber());
		manager.addPurchaseOrderItem(manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("3")));
		// The order window is loaded with the reloaded order, including its item.
		PurchaseOrderUI ui = new PurchaseOrderUI();
		ui.setVO(manager.getPurchaseOrderByPoNumber(po.getPurchaseOrderNumber()));
		// The print settings must pass their own check before the generator is used.
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		TemplateGenerator print = ui.getConcretGenerator();
		print.generate(null, true, false);
		// The first four bytes are read in ISO-8859-1, which maps each byte to one character, and
		// must be the PDF header.
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
		// Disposed so the window does not outlive the test.
		ui.dispose();
	}

	/**
	 * The dashboard's purchase incoming chart (PurchaseIncomingChart): an open item of an order
	 * whose exchange rate was never entered (a new order's rate is zero) counts at rate one.
	 */
	@Test
	public void incomingChartTakesMissingExchangeRateAsOne() throws Exception {
		// a vendor's currency whose rate was never entered leaves the new order's rate at zero
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// Added once with no exchange rate; later runs find it and reuse it.
		if (settings.getCurrencyByPk("ZZZ") == null) {
			CurrencyVO zzz = new CurrencyVO();
			zzz.setCurrency("ZZZ");
			zzz.setExchange(null);
			settings.addCurrency(zzz);
		}
		CustomerVendorAddressVO vendor = AddressServerActionManager.getInstance().getCustomerVendorAddressById(addVendor());
		// The vendor's currency becomes the one without a rate, so the new order takes a rate of
		// zero.
		vendor.setCurrency("ZZZ");
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(vendor);
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor.getId());
		PurchaseOrderItemVO item = manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "",
				TestServer.addPart(unique("P"), "part incoming"), new BigDecimal("3"));
		// 3 at 10 each is an amount of 30 in the order's currency.
		item.setCostPerUnit(new BigDecimal("10"));
		// Required today and open, so the line falls in the chart's next twelve months.
		item.setDateRequired(new Date());
		item.setStatus("OPEN");
		manager.addPurchaseOrderItem(item);
		// Confirms that the order's rate really is zero before the chart is read.
		assertEquals(0, BigDecimal.ZERO.compareTo(manager.getPurchaseOrderByPoNumber(po.getPurchaseOrderNumber()).getExchange()));
		IncomeByMonthChartResult chart = manager.getNext12MonthPoShipAmount();
		// At rate one this line adds 30; >= allows for open lines from other tests and runs.
		assertTrue(chart.getTotalAmount().compareTo(new BigDecimal("30")) >= 0);
	}
}
