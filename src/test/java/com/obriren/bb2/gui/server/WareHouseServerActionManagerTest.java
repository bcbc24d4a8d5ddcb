/*
 * Integration tests that start a server once and drive the shared warehouse manager through its
 * work: warehouses, part locations, counts and adjustments, cycle and physical inventory,
 * receiving, shipping, on-loans, RMAs, RTVs, proforma invoices, label templates and several Swing
 * windows built directly. Static helpers build each fixture through the other managers
 * (engineering, address, HR, security, purchasing, sales). These are parts with inventory records,
 * customers, vendors, and employees with users of their own. Approval and review helpers log in as
 * a new employee and always log back in as admin in a finally block, because every later manager
 * call acts as the logged-in user. Private window fields are reached by reflection, and a Swing
 * timer closes modal messages.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.ware.ReceivingLocationsPane;
import com.obriren.bb2.gui.ware.ReceivingToPane;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ware.picklist.PickListForWOByVendorTreeTable;
import com.obriren.bb2.gui.ware.picklist.PickListForWOUI;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverUI;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiveUI;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiverUI;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassComboBox;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.ware.warehouse.StockTransactionUI;
import com.obriren.bb2.gui.ware.warehouse.StockTransactionVO;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import twaver.Element;

/**
 * The warehouse jobs of gui/ware (warehouses, part locations, inventory of a part) through
 * WarehouseServerActionManager against the running server, then the rules they rest on.
 */
public class WareHouseServerActionManagerTest {

	/**
	 * Static because JUnit builds a new instance for each test method; it is set once in
	 * startServer and then shared by every test and helper.
	 */
	private static WarehouseServerActionManager manager;

	/**
	 * Runs once before any test of the class, so the server and the manager exist before the first
	 * fixture is built.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started before the manager instance is fetched, and every later call goes
		// through that instance.
		TestServer.start();
		manager = WarehouseServerActionManager.getInstance();
	}

	/**
	 * Appends the current nanoTime in upper-case base 36 to the prefix, so each fixture gets a new
	 * id in a shared database. Upper case matters: the server hands locations back upper-cased,
	 * and the tests compare those values with strings built here.
	 */
	private static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/**
	 * A warehouse as WarehouseAddPane fills it.
	 */
	private static WarehouseVO newWarehouse(String prefix) {
		// Comments are set to an empty string rather than left null, and both dates are set to
		// now. The name is "warehouse " plus the prefix, which the add and duplicate tests read
		// back to prove the stored row is the first one.
		WarehouseVO vo = new WarehouseVO();
		vo.setWarehousePrefix(prefix);
		vo.setName("warehouse " + prefix);
		vo.setComments("");
		vo.setLastChangeUser("admin");
		vo.setLastChangeDate(new Date());
		vo.setAdate(new Date());
		return vo;
	}

	/**
	 * A linear scan by warehouse prefix that returns false for an empty collection. It calls
	 * equals on the prefix, so a stored row whose prefix is null simply does not match.
	 */
	private static boolean containsPrefix(Collection<WarehouseVO> list, String prefix) {
		for (WarehouseVO vo : list) {
			if (prefix.equals(vo.getWarehousePrefix())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new inventory part added through the engineering manager.
	 */
	static BB2Part addPart() throws Exception {
		// a short part number, within the length the company allows
		PartPK pk = TestServer.addPart("W" + Long.toString(System.nanoTime() % 2176782336L, 36).toUpperCase(),
				"warehouse test part");
		// The engineering manager is used to check for the part's inventory record, and to write
		// one when the company does not set it up on its own.
		EngServerActionManager eng = EngServerActionManager.getInstance();
		// Only a part without an inventory record gets one here, so a server that already creates
		// it keeps its own.
		if (eng.getPartInventoryByPk(pk) == null) {
			// the inventory record, as the part's inventory pane saves it where the company does
			// not set it up for new parts
			PartInventoryVO inventory = new PartInventoryVO();
			inventory.setPk(pk);
			// The inventory record takes the part's current version from findPart, so the update
			// goes out with the version the server holds for the part.
			inventory.setVersion(eng.findPart(pk).getVersion());
			eng.updatePartInventory(inventory);
		}
		// The part key is paired with "INVENTORY", the same warehouse string receive() sets and
		// the loan item and inventory queries filter on later.
		return new BB2Part(pk, "INVENTORY");
	}

	/**
	 * A customer added through the address manager, as gui/addr does.
	 */
	private static String addCustomer() throws Exception {
		// The fully qualified name is used because this value class is not imported.
		com.obriren.bb2.common.CustomerVendorAddressVO vo = new com.obriren.bb2.common.CustomerVendorAddressVO();
		String time = Long.toString(System.nanoTime(), 36).toUpperCase();
		// The id is "C" plus the last eight base-36 characters of the time, nine characters in
		// all; the tail changes fastest, so two customers made in one test differ.
		vo.setId("C" + time.substring(time.length() - 8));
		vo.setName("customer " + vo.getId());
		// The id is read back from the record the server returns, not from the local object, so
		// any change the server makes to the id is what later calls use.
		return AddressServerActionManager.getInstance().addCustomerVendorAddress(vo).getId();
	}

	/**
	 * ExceptionWorker pulls the business reason out of the failed call. Tests compare it with
	 * BIZReason constants to tell which rule refused the action, not merely that something failed.
	 */
	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * A vendor added through the address manager, as gui/addr does.
	 */
	static String addVendor() throws Exception {
		com.obriren.bb2.common.CustomerVendorAddressVO vo = new com.obriren.bb2.common.CustomerVendorAddressVO();
		String time = Long.toString(System.nanoTime(), 36).toUpperCase();
		// Built like addCustomer, but with a "V" prefix and the vendor flag set to "Y", so
		// purchase orders and RTVs can name this address as their vendor.
		vo.setId("V" + time.substring(time.length() - 8));
		vo.setName("vendor " + vo.getId());
		vo.setVendorFlag("Y");
		return AddressServerActionManager.getInstance().addCustomerVendorAddress(vo).getId();
	}

	/**
	 * A new employee (gui/hr) with a user of its own (gui/security), who reviews and approves.
	 */
	static String addEmployeeUser() throws Exception {
		String time = Long.toString(System.nanoTime(), 36).toUpperCase();
		// The employee id doubles as the user's reference; the user name is its lower-case form,
		// and every later login call passes that same lower-case name.
		String employee = "E" + time.substring(time.length() - 8);
		com.obriren.bb2.common.EmployeeCardVO card = new com.obriren.bb2.common.EmployeeCardVO();
		card.setId(employee);
		card.setLastName("approver");
		card.setFirstName("first");
		card.setUserName("user " + employee);
		// The card is filled in with a full-time status, today's start date and a display user
		// name before it is saved.
		card.setStatus("FULL TIME");
		card.setStartDate(new Date());
		// The card must exist before the user whose refId points to it, and before the approval
		// and review tables that are keyed by the employee id.
		HRServerActionManager.getInstance().addEmployeeCard(card, false);
		com.obriren.bb2.common.BizboxUserVO user = new com.obriren.bb2.common.BizboxUserVO();
		user.setUserName(employee.toLowerCase());
		user.setPassword("secret1");
		user.setRefId(employee);
		// The user is created with type 0 and a fixed password; the approval and review helpers
		// log in with that same password.
		user.setType(0);
		SecurityServerActionManager.getInstance().addUser(user);
		return employee;
	}

	static void login(String user, String password) throws Exception {
		// Sends a new login through the facade with the fixed third argument "demo". Manager calls
		// after it act as this user until the next login.
		FacadeWrapper.getInstance().login(new com.obriren.bb2.common.BB2Login(user, password, "demo"));
	}

	/**
	 * Approves the order as an approver of purchase orders set up in gui/pur does.
	 */
	static void approve(String poNumber) throws Exception {
		// Every call makes a new employee, so approver rows left by earlier tests never clash with
		// this one.
		String employee = addEmployeeUser();
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		purchasing.addPurchaseOrderApproval(employee);
		com.obriren.bb2.common.PurchaseOrderApprovalVO approver = purchasing.getPurchaseOrderApprovalByEmployeeId(employee);
		// The approver's currency is set to the company currency and the limit to a million, so
		// any order these tests build falls within it.
		approver.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		approver.setApproveLimit(new BigDecimal("1000000"));
		// Own approval is allowed because the order is approved while this same employee is logged
		// in.
		approver.setCanApproveOwnPurchaseOrder("Y");
		// The approver settings are saved before the login switch, while the admin session is
		// still active.
		purchasing.updatePurchaseOrderApproval(approver);
		login(employee.toLowerCase(), "secret1");
		// The approval is made as the employee; the finally block logs back in as admin even if
		// approval throws, otherwise every later test would run as the wrong user.
		try {
			purchasing.approvePurchaseOrder(poNumber);
		} finally {
			login("admin", "admin");
		}
	}

	/**
	 * Approves the RTV as an approver of RTVs set up in gui/pur does, in RTVUI.
	 */
	static void approveRtv(String rtvNumber) throws Exception {
		// Built like approve, but through the RTV approval calls, which use their own names
		// (getRTVApproval, setApprovalLimit, setCanApproveOwnRTV).
		String employee = addEmployeeUser();
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		purchasing.addRTVApproval(employee);
		com.obriren.bb2.common.RTVApprovalVO approver = purchasing.getRTVApproval(employee);
		approver.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		approver.setApprovalLimit(new BigDecimal("1000000"));
		approver.setCanApproveOwnRTV("Y");
		purchasing.updateRTVApproval(approver);
		login(employee.toLowerCase(), "secret1");
		try {
			// The RTV is fetched by number while logged in as the approver, then handed whole to
			// the approval call.
			purchasing.approveReturnToVendor(purchasing.getReturnToVendorByRtvNumber(rtvNumber));
		} finally {
			login("admin", "admin");
		}
	}

	/**
	 * Reviews the loan as a reviewer of on-loans set up with OnLoanReviewAddPane does.
	 */
	private static void review(String loanNumber) throws Exception {
		// Reviewer rows for on-loans are kept by this manager itself, unlike the purchasing and
		// sales approvers.
		String employee = addEmployeeUser();
		manager.addOnloanControl(employee);
		com.obriren.bb2.common.OnloanReviewVO reviewer = manager.getOnloanControlByEmployeeId(employee);
		reviewer.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		reviewer.setReviewLimit(new BigDecimal("1000000"));
		// Own review is switched on because the loan is reviewed while this same employee is
		// logged in; onLoanReviewerSavedUnchangedKeepsOwnReviewOff covers the stored "N" case.
		reviewer.setCanReviewOwnOnloan("Y");
		manager.updateOnloanControl(reviewer);
		login(employee.toLowerCase(), "secret1");
		try {
			// The loan is fetched again at review time, so the review sees the items saved by the
			// caller's update.
			manager.reviewOnLoan(manager.getOnLoanByLoanNumber(loanNumber));
		} finally {
			login("admin", "admin");
		}
	}

	/**
	 * Reviews the sales order as a reviewer of sales orders set up in gui/sales does.
	 */
	private static void reviewSalesOrder(String soNumber) throws Exception {
		// Built like review, but through the sales manager's sales order control calls.
		String employee = addEmployeeUser();
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		sales.addSalesOrderControl(employee);
		com.obriren.bb2.common.SalesOrderReviewVO reviewer = sales.getSalesOrderControlByEmployeeId(employee);
		reviewer.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		reviewer.setReviewLimit(new BigDecimal("1000000"));
		reviewer.setCanReviewOwnSalesOrder("Y");
		sales.updateSalesOrderControl(reviewer);
		login(employee.toLowerCase(), "secret1");
		try {
			// The order is fetched again as the reviewing user, so the review acts on the stored
			// order with its item.
			sales.reviewSalesOrder(sales.getSalesOrderById(soNumber));
		} finally {
			login("admin", "admin");
		}
	}

	/**
	 * A sales order of the part for the customer, as SalesOrderAddPane and the order's item pane
	 * make it (item "001" at 10 a piece), reviewed.
	 */
	private static String addReviewedSalesOrder(String customer, BB2Part part, String qty) throws Exception {
		// The order is saved empty first, because the server assigns the number; the item is then
		// added to a fresh copy and saved with the whole order.
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		com.obriren.bb2.common.SalesOrderVO so = new com.obriren.bb2.common.SalesOrderVO();
		so.setCustomerId(customer);
		so.setBillToId(customer);
		so.setShipToId(customer);
		so.setCustomerPo("PO1");
		so.setContact("");
		String soNumber = sales.addSalesOrder(so).getSalesOrderNumber();
		// The order is read back, so the item is added to the server's version and not to the
		// local object sent to add.
		so = sales.getSalesOrderById(soNumber);
		// initSalesOrderItem fills in the part's defaults for the quantity. The item number and
		// price are then set by hand: "001" is what the packing tests use to build the sales order
		// item key, and 10 a piece gives the 30 grand total for three pieces.
		com.obriren.bb2.common.SalesOrderItemVO soItem = sales.initSalesOrderItem(so, part.getPartPk(), new BigDecimal(qty), false);
		soItem.getPk().setSalesOrderItemNumber("001");
		soItem.setPricePerUnit(new BigDecimal("10"));
		so.getSalesOrderItems().add(soItem);
		sales.updateSalesOrder(so);
		// Review comes last, after the item is saved; the shipping calls in the tests need a
		// reviewed order.
		reviewSalesOrder(soNumber);
		return soNumber;
	}

	/**
	 * Reviews the RMA as a reviewer of RMAs set up in gui/sales does.
	 */
	private static void reviewRma(String rmaNumber) throws Exception {
		String employee = addEmployeeUser();
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		sales.addRMAReview(employee);
		com.obriren.bb2.common.RMAReviewVO reviewer = sales.getRMAReview(employee);
		reviewer.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		reviewer.setReviewLimit(new BigDecimal("1000000"));
		reviewer.setCanReviewOwnRMA("Y");
		sales.updateRMAReview(reviewer);
		login(employee.toLowerCase(), "secret1");
		try {
			sales.reviewRma(sales.findRmaById(rmaNumber));
		} finally {
			login("admin", "admin");
		}
	}

	/**
	 * What PurchaseOrderReceiveUI sends for one item of the order: the quantity into one location
	 * at the cost.
	 */
	static ReceiverAgent receive(String poNumber, String itemNumber, String location, String qty) {
		// A single detail carries the whole quantity into one location. The tests rely on the
		// server creating that location if the part has none there yet.
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		detail.setReceivedQty(new BigDecimal(qty));
		detail.setLocation(location);
		ReceiverItemAgent item = new ReceiverItemAgent();
		// Every item is received as not checked, with a cost of 2. The tool room test expects a
		// subtotal of 10 for five pieces, which is 5 times 2.
		item.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
		item.setOrderItemNumber(itemNumber);
		item.setReceivedToDetails(new HashSet<ReceiverItemDetailAgent>(java.util.Collections.singleton(detail)));
		item.setCost(new BigDecimal("2"));
		// Item refresh is called after the details are set and before the item joins the agent, so
		// whatever it works out from them is in place first.
		item.refresh();
		ReceiverAgent agent = new ReceiverAgent();
		agent.setOrderNumber(poNumber);
		agent.setReceivedDate(new Date());
		// The warehouse defaults to INVENTORY; toolRoomReceiptsTotalledByDate changes it to TOOL
		// ROOM after the call.
		agent.setWareHouse("INVENTORY");
		agent.setItems(new HashSet<ReceiverItemAgent>(java.util.Collections.singleton(item)));
		// The agent is refreshed last, once its single item is attached. The same agent shape
		// serves purchase order, on-loan shipper and RMA receipts, with the order number set to
		// that document's number.
		agent.refresh();
		return agent;
	}

	/**
	 * An on-loan record for the customer as OnLoanAddPane sends it.
	 */
	private static OnLoanVO addOnLoan(String customer) throws Exception {
		// Bill-to and ship-to are both the customer, with a fixed customer PO and an empty
		// contact. The loan the server returns carries the assigned loan number, which callers use
		// to fetch the stored loan.
		OnLoanVO vo = new OnLoanVO();
		vo.setCustomerId(customer);
		vo.setBilltoId(customer);
		vo.setShiptoId(customer);
		vo.setCustomerPo("PO1");
		vo.setContact("");
		return manager.addOnLoan(vo);
	}

	@Test
	public void onLoanOfCustomerWithoutCurrencyTakesCompanyCurrency() throws Exception {
		// A new customer is used so that clearing its currency affects no other test.
		String customer = addCustomer();
		// the customer's currency cleared in the address update
		com.obriren.bb2.common.CustomerVendorAddressVO cv = AddressServerActionManager.getInstance().getCustomerVendorAddressById(customer);
		// An empty currency, not a null one, is what the address update stores here.
		cv.setCurrency("");
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(cv);
		OnLoanVO loan = manager.getOnLoanByLoanNumber(addOnLoan(customer).getLoanNumber());
		// The loan takes the currency from the company settings when the customer has none.
		assertEquals(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency(), loan.getCurrency());
	}

	@Test
	public void newOnLoanItemShowsItsDelay() throws Exception {
		BB2Part part = addPart();
		OnLoanVO loan = manager.getOnLoanByLoanNumber(addOnLoan(addCustomer()).getLoanNumber());
		// UpdateOnLoanItemGeneralPane shows the delay of the item the server initializes
		OnLoanItemVO item = manager.initOnLoanItem(loan, part.getPartPk(), new BigDecimal("1"), false);
		assertEquals(Integer.valueOf(0), item.getDelay());
	}

	/**
	 * A label template as LabelTemplateAddPane fills it.
	 */
	private static LabelTemplateVO newLabelTemplate(String name) {
		// Type "Asset" is the type the activation checks query. Templates start inactive, so only
		// the update or activeLabelTemplate makes one active; width and height are 100 and 50.
		LabelTemplateVO vo = new LabelTemplateVO();
		vo.setLabelType("Asset");
		vo.setName(name);
		vo.setComments("");
		vo.setActive(false);
		vo.setWidth(new Integer(100));
		vo.setHeight(new Integer(50));
		return vo;
	}

	/**
	 * Counts the part's locations as InventoryAdjustmentActionManager sends the counted rows back:
	 * each location ending in a key of the map gets that quantity at the given cost.
	 */
	private static void count(BB2Part part, java.util.Map<String, String> qtyBySuffix, String cost) throws Exception {
		// The rows are taken from the server's adjustment detail, so every existing location of
		// the part is sent back, each with its own counted quantity.
		ArrayList counted = new ArrayList(manager.getInventoryAdjustmentDetail(part).getAverageCostResultList());
		for (Object o : counted) {
			PartOnhandWithAverageCostResult row = (PartOnhandWithAverageCostResult) o;
			String location = row.getPartOnhandVo().getPk().getLocation();
			// The key is the text from the last hyphen on: "I1A2B-01" looks up "-01". Every
			// location needs a hyphen and a suffix found in the map; otherwise the lookup gives
			// null and new BigDecimal throws a NullPointerException.
			row.getPartOnhandVo().setOnHandQuantity(new BigDecimal(qtyBySuffix.get(location.substring(location.lastIndexOf('-')))));
			// Every location takes the same average cost; with two locations at different costs
			// the part's average is weighted, as partInventoryAdjustedByLocation shows.
			row.setAverageCost(new BigDecimal(cost));
		}
		// A single adjustInventory call with the comment "counted" writes one adjustment record
		// and one log entry per change, and the month, log and stock transaction tests count
		// those.
		manager.adjustInventory(counted, part, "counted");
	}

	@Test
	public void warehouseAddFindUpdateDelete() throws Exception {
		// Two warehouses are made so the update and delete of one can be shown to leave the other
		// alone.
		String first = unique("W");
		String second = unique("W");
		// Not present before the add, so the true after it proves the add worked.
		assertFalse(manager.isWarehouseExist(first));
		manager.addWarehouse(newWarehouse(first));
		manager.addWarehouse(newWarehouse(second));
		assertTrue(manager.isWarehouseExist(first));
		assertTrue(manager.isWarehouseExist(second));
		assertEquals("warehouse " + first, manager.getWarehouseByPK(first).getName());
		// The total count is taken first and then used as the page size, so findAllWarehouses(0,
		// count) returns every warehouse on a shared server, both new ones included.
		int count = manager.getAllWarehousesCount();
		assertTrue(count >= 2);
		Collection<WarehouseVO> all = manager.findAllWarehouses(0, count);
		assertTrue(containsPrefix(all, first));
		assertTrue(containsPrefix(all, second));

		// The warehouse is fetched fresh so the update carries the server's current row, then read
		// again to prove the name and comments were stored.
		WarehouseVO vo = manager.getWarehouseByPK(second);
		vo.setName("changed");
		vo.setComments("moved");
		manager.updateWarehouse(vo);
		WarehouseVO updated = manager.getWarehouseByPK(second);
		assertEquals("changed", updated.getName());
		assertEquals("moved", updated.getComments());

		// A warehouse with no part locations is not in use, which is the case in which the client
		// offers delete.
		assertFalse(manager.isWarehouseUsing(first));
		manager.deleteWarehouse(first);
		assertFalse(manager.isWarehouseExist(first));
		// After a delete, getWarehouseByPK gives null rather than throwing, and the other
		// warehouse still exists.
		assertNull(manager.getWarehouseByPK(first));
		assertTrue(manager.isWarehouseExist(second));
		manager.deleteWarehouse(second);
	}

	@Test
	public void warehouseDuplicateRefused() throws Exception {
		String prefix = unique("W");
		manager.addWarehouse(newWarehouse(prefix));
		try {
			// The same prefix again must be refused with a ServerActionException; the catch is
			// empty because only the refusal matters here.
			manager.addWarehouse(newWarehouse(prefix));
			fail("second warehouse " + prefix);
		} catch (ServerActionException e) {
		}
		// The first warehouse survives the failed add unchanged.
		assertEquals("warehouse " + prefix, manager.getWarehouseByPK(prefix).getName());
		manager.deleteWarehouse(prefix);
	}

	@Test
	public void partLocationsAddFindDelete() throws Exception {
		BB2Part part = addPart();
		String warehouse = unique("L");
		// The warehouse is never added first: a location can be made for any prefix. The
		// lower-case text with a trailing space comes back trimmed and upper-cased, for example
		// "lx1-01 " becomes "LX1-01".
		PartOnhandPK first = manager.addNewLocation(part, warehouse.toLowerCase() + "-01 ");
		assertEquals(warehouse + "-01", first.getLocation());
		PartOnhandPK second = manager.addNewLocation(part, warehouse + "-02");
		// Locations are grouped by the text before the hyphen, so both locations count under the
		// prefix alone.
		assertEquals(2, manager.getPartLocationCount(warehouse));
		Collection<String> locations = manager.findPartLocation(warehouse, 0, 10);
		// Both sides become sets, because findPartLocation does not promise an order.
		assertEquals(new HashSet(java.util.Arrays.asList(new String[] { warehouse + "-01", warehouse + "-02" })), new HashSet(locations));
		Collection<PartOnhandVO> onhand = manager.findPartOnHandByLocation(warehouse + "-01");
		assertEquals(1, onhand.size());
		assertEquals(part.getPartNumber(), onhand.iterator().next().getPk().getPartNumber());
		assertNotNull(manager.findPartOnhandByPk(second));
		// A prefix with part locations is in use, unlike the warehouse in
		// warehouseAddFindUpdateDelete.
		assertTrue(manager.isWarehouseUsing(warehouse));

		try {
			// A second location of the same part with the same name is refused, and the count
			// stays at 2.
			manager.addNewLocation(part, warehouse + "-02");
			fail("second location " + warehouse + "-02");
		} catch (ServerActionException e) {
		}
		assertEquals(2, manager.getPartLocationCount(warehouse));
	}

	@Test
	public void partInventoryAdjustedByLocation() throws Exception {
		BB2Part part = addPart();
		String warehouse = unique("I");
		manager.addNewLocation(part, warehouse + "-01");
		manager.addNewLocation(part, warehouse + "-02");

		// as InventoryAdjustmentActionManager: the counted rows of the detail go back with a comment
		InventoryAdjustmentDetailResult detail = manager.getInventoryAdjustmentDetail(part);
		assertEquals(2, detail.getAverageCostResultList().size());
		assertEquals(0, BigDecimal.ZERO.compareTo(detail.getTotalOnhand()));
		ArrayList counted = new ArrayList(detail.getAverageCostResultList());
		for (Object o : counted) {
			PartOnhandWithAverageCostResult row = (PartOnhandWithAverageCostResult) o;
			// Rows are told apart by their hyphen suffix, because the detail list does not promise
			// an order.
			boolean first = row.getPartOnhandVo().getPk().getLocation().endsWith("-01");
			row.getPartOnhandVo().setOnHandQuantity(new BigDecimal(first ? "10" : "30"));
			row.setAverageCost(new BigDecimal(first ? "2" : "3"));
		}
		manager.adjustInventory(counted, part, "counted");

		detail = manager.getInventoryAdjustmentDetail(part);
		assertEquals(0, new BigDecimal("40").compareTo(detail.getTotalOnhand()));
		// The average is weighted by quantity: 10 at 2 plus 30 at 3 is 20 + 90 = 110, and 110 over
		// 40 pieces gives 2.75.
		assertEquals(0, new BigDecimal("2.75").compareTo(detail.getPartInventoryInfo().getAverageCost()));
		// The per-location on-hand holds the counted figure, 10 at "-01", not the total.
		assertEquals(0, new BigDecimal("10").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), part.getPartType(), warehouse + "-01")).getOnHandQuantity()));
		// One call gives one adjustment record, whose old and new totals are 0 and 40, even though
		// two locations changed.
		assertEquals(1, manager.getInventoryAdjustmentRecordsCount(part));
		InventoryAdjustmentListResult record = manager.findInventoryAdjustmentRecords(part, 0, 10).iterator().next();
		assertEquals(0, BigDecimal.ZERO.compareTo(record.getOldOnhandQty()));
		assertEquals(0, new BigDecimal("40").compareTo(record.getNewOnhandQty()));
		// InventoryHomeByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		assertEquals(1, manager.findInventoryAdjustmentRecords(part.getPartNumber(), part.getPartType(), "INVENTORY", "",
				com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(), com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date()), 0, 10).size());
		// At least one, since the log by part may also hold entries written when the part or its
		// locations were set up.
		assertTrue(manager.getLogInventoryCountByPart(part) >= 1);
	}

	@Test
	public void inventoryFoundByPartAndLocation() throws Exception {
		// Both parts share one location, but only one is counted to 5; the other's row stays at
		// zero, which drives every "on hand only" versus "all rows" check below.
		BB2Part counted = addPart();
		BB2Part empty = addPart();
		String location = unique("N") + "-01";
		manager.addNewLocation(counted, location);
		manager.addNewLocation(empty, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(counted, qty, "2");

		// InventoryHomePageSearchInventoryPane: of the listed parts, only those with a quantity
		String both = counted.getPartNumber() + "," + empty.getPartNumber();
		String language = com.obriren.bb2.gui.ClientContext.getLanguageCode();
		// The first flag asks for parts with a quantity only, so the empty part drops out and one
		// row is left.
		assertEquals(1, manager.getInventoryListResultsCount(true, false, false, false, null, null, null, both, null, null, language, null));
		Collection<com.obriren.bb2.common.InventoryListResult> onhand = manager.findInventoryListResults(true, false, false, false, null, null, null, both, null, null, language, null, 0, 10);
		assertEquals(1, onhand.size());
		assertEquals(counted.getPartNumber(), onhand.iterator().next().getPart().getPartNumber());
		assertEquals(0, new BigDecimal("5").compareTo(onhand.iterator().next().getOnhand()));
		// With the first flag off and the part type "M" given, the count is still one; the two new
		// parts are of type M.
		assertEquals(1, manager.getInventoryListResultsCount(false, false, false, false, null, null, null, both, "M", null, language, null));
		// its info pane: the cost of what is listed, 5 at 2
		assertEquals(0, new BigDecimal("10").compareTo(manager.getInventoryListResultsCost(true, false, false, false, null, null, null, both, null, null, null).getTotalOnhandAvgCost()));

		// InventoryHomePageSearchInventoryByLocationPane: on hand only (no zero rows), then all
		assertEquals(1, manager.getPartOnhandResultsCountByLocate(location, null, null, false));
		assertEquals(1, manager.findPartOnhandResultsByLocate(location, null, null, false, false, 0, 10).size());
		assertEquals(2, manager.getPartOnhandResultsCountByLocate(location, null, null, true));
		assertEquals(2, manager.findPartOnhandResultsByLocate(location, null, null, true, false, 0, 10).size());
		// InventoryHomePageLocationWithZeroPane
		assertEquals(1, manager.getPartOnhandIsZeroByPartCount(empty.getPartPk()));
		assertEquals(0, manager.getPartOnhandIsZeroByPartCount(counted.getPartPk()));
		assertEquals(location, manager.findPartOnhandIsZeroByPart(empty.getPartPk(), 0, 10).iterator().next().getPk().getLocation());
		// the inventory log of the count, searched by part
		assertEquals(1, manager.getLogInventoryCountByPartLike(counted.getPartNumber(), "M", null, null, null, null, null));
		assertEquals(1, manager.findLogInventoryByPartLike(counted.getPartNumber(), "M", null, null, null, null, null, 0, 10).size());
	}

	@Test
	public void proformaInvoiceAddFindUpdate() throws Exception {
		String customer = addCustomer();
		// PFInvoiceAddPane: a new proforma invoice for the customer, open, with its first box
		String first = manager.addProformaInvoice(customer.toLowerCase());
		String second = manager.addProformaInvoice(customer);
		// Each call gets its own proforma number even for the same customer, so both count under
		// the customer below.
		assertFalse(first.equals(second));
		ProformaInvoiceVO vo = manager.getPFInvoiceByPFNumber(first);
		assertEquals(customer, vo.getCustomerId());
		assertEquals("OPEN", vo.getStatus());
		// A new invoice starts with exactly one packing box.
		assertEquals(1, manager.getPackingBoxesCountByPfNumber(first));
		// InvoicePFHomePage search panes: by customer, by number
		assertEquals(2, manager.getProformaInvoiceListResultsCountByCustomerId(customer));
		assertEquals(2, manager.findProformaInvoiceListResultsByCustomerId(customer, 0, 10).size());
		assertEquals(1, manager.getProformaInvoiceListResultsCountByPfNumber(second));
		Collection<ProformaInvoiceListResult> found = manager.findProformaInvoiceListResultsByPfNumber(second, 0, 10);
		assertEquals(second, found.iterator().next().getPfnumber());

		// InvoiceActionManager's update wizard
		vo = manager.getPFInvoiceByPFNumber(second);
		// The invoice is fetched fresh, two fields are changed, it is saved, and it is read back,
		// so the check covers the stored row.
		vo.setShippedBy("JOE");
		vo.setTracking("1Z999");
		manager.updateProformaInvoice(vo);
		vo = manager.getPFInvoiceByPFNumber(second);
		assertEquals("JOE", vo.getShippedBy());
		assertEquals("1Z999", vo.getTracking());

		// InvoiceUITablePane: no new box while the last one is empty
		try {
			// The only box is still empty, so a second one is refused with
			// LAST_PACKING_BOX_IS_EMPTY and the box count stays at 1;
			// proformaInvoicePackedAndShipped adds one after packing.
			manager.addPackingBox(second);
			fail("a second box behind an empty one on " + second);
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.LAST_PACKING_BOX_IS_EMPTY, reason(e));
		}
		assertEquals(1, manager.getPackingBoxesCountByPfNumber(second));
	}

	@Test
	public void proformaInvoiceForUnknownCustomerRefused() throws Exception {
		try {
			// A unique id that no address has cannot be a customer, and the server names that
			// reason.
			manager.addProformaInvoice(unique("X"));
			fail("proforma invoice for an unknown customer");
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.ADDRESS_ID_IS_NOT_CUSTOMER, reason(e));
		}
	}

	@Test
	public void labelTemplateAddFindUpdateActivateDelete() throws Exception {
		String name = unique("T");
		// Two templates with unique names, so the searches and the activation switch can be
		// checked against each other.
		LabelTemplateVO first = manager.addLabelTemplate(newLabelTemplate(name + "A"));
		LabelTemplateVO second = manager.addLabelTemplate(newLabelTemplate(name + "B"));
		assertTrue(manager.isLabelTemplateExist(first.getIi()));
		// As with warehouses, the full count becomes the page size so both new templates must be
		// in the single page.
		int count = manager.getAllLabelTemplateCount();
		assertTrue(count >= 2);
		int found = 0;
		for (LabelTemplateVO vo : manager.findAllLabelTemplate(0, count)) {
			// Each template found adds one, so 2 means each appears in the page; the ternary keeps
			// the sum at 0 or 1 per row.
			found += vo.getIi().equals(first.getIi()) || vo.getIi().equals(second.getIi()) ? 1 : 0;
		}
		assertEquals(2, found);

		// the update wizard makes the second one the active template of its type
		LabelTemplateVO vo = manager.getLabelTemplate(second.getIi());
		vo.setComments("for assets");
		vo.setWidth(new Integer(120));
		// Saving with active true makes this template the active one for type "Asset".
		vo.setActive(true);
		manager.updateLabelTemplate(vo);
		vo = manager.getLabelTemplate(second.getIi());
		assertEquals("for assets", vo.getComments());
		assertEquals(new Integer(120), vo.getWidth());
		assertEquals(second.getIi(), manager.getActiveLabelTemplateByType("Asset").getIi());
		// activating the first one takes the flag from the second
		manager.activeLabelTemplate(first.getIi());
		assertEquals(first.getIi(), manager.getActiveLabelTemplateByType("Asset").getIi());
		assertFalse(manager.getLabelTemplate(second.getIi()).isActive());

		// Templates are deleted by their generated id, and the other template survives the delete.
		manager.deleteLabelTemplate(first.getIi());
		assertFalse(manager.isLabelTemplateExist(first.getIi()));
		assertTrue(manager.isLabelTemplateExist(second.getIi()));
		manager.deleteLabelTemplate(second.getIi());
	}

	@Test
	public void onLoanAddFindUpdateClose() throws Exception {
		String customer = addCustomer();
		BB2Part part = addPart();
		// Two loans of the same customer get different numbers, and the by-customer count below
		// sees only loans of this new customer.
		OnLoanVO first = addOnLoan(customer);
		OnLoanVO second = addOnLoan(customer);
		assertFalse(first.getLoanNumber().equals(second.getLoanNumber()));
		// OnLoanHomePageSearchPane by number, OnLoanHomePageByCustomerIDSearchPane
		assertEquals(1, manager.getOnLoansByLoanNumberCount(first.getLoanNumber()));
		assertEquals(first.getLoanNumber(), manager.findOnLoansByLoanNumber(first.getLoanNumber(), 0, 10).iterator().next().getLoanNumber());

		// the update wizard adds an item of the part (UWOnLoanItemPane numbers it "001")
		OnLoanVO vo = manager.getOnLoanByLoanNumber(second.getLoanNumber());
		assertEquals(customer, vo.getCustomerId());
		// initOnLoanItem builds the item for the loan; the item number is then set by hand, since
		// the update adds items as given.
		OnLoanItemVO item = manager.initOnLoanItem(vo, part.getPartPk(), new BigDecimal("3"), false);
		item.getPk().setLoanItemNumber("001");
		vo.getOnLoanItems().add(item);
		// The project is stored upper-cased: "demo" comes back "DEMO".
		vo.setProject("demo");
		// updateOnLoan returns the loan number it saved.
		assertEquals(second.getLoanNumber(), manager.updateOnLoan(vo));
		vo = manager.getOnLoanByLoanNumber(second.getLoanNumber());
		assertEquals("DEMO", vo.getProject());
		assertEquals(1, vo.getOnLoanItems().size());
		assertEquals(0, new BigDecimal("3").compareTo(((OnLoanItemVO) vo.getOnLoanItems().iterator().next()).getLoanQuantity()));
		// Loan items are searched by part key and warehouse "INVENTORY", the warehouse the part
		// was made with.
		assertEquals(1, manager.getLoanItemByPartPkCount(part.getPartPk(), "INVENTORY"));
		assertEquals(1, manager.findLoanItemByPartPk(part.getPartPk(), "INVENTORY", 0, 10).size());
		assertEquals(1, manager.getAllOnLoanCountByAddressId(customer));

		// an open loan moves to CLOSED only
		vo = manager.getOnLoanByLoanNumber(first.getLoanNumber());
		// The loan's opening status is kept for the failure message.
		String open = vo.getStatus();
		// Any change from the open status other than to CLOSED is refused with
		// STATUS_ONLY_CAN_CHANGE_TO_CLOSE; the loan is then fetched fresh before the allowed
		// change.
		vo.setStatus("SHIPPED");
		try {
			manager.updateOnLoan(vo);
			fail("on loan " + open + " to SHIPPED");
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE, reason(e));
		}
		vo = manager.getOnLoanByLoanNumber(first.getLoanNumber());
		vo.setStatus("CLOSED");
		manager.updateOnLoan(vo);
		assertEquals("CLOSED", manager.getOnLoanByLoanNumber(first.getLoanNumber()).getStatus());
	}

	@Test
	public void partClassAndCycleCountTakenCountedCommitted() throws Exception {
		// PartClassAddPane: a part class is one upper case letter not taken yet
		String id = null;
		// Class ids are single letters from A to Z. The loop stops at the first letter with no
		// class, so reruns on a shared server do not collide.
		for (char c = 'A'; id == null && c <= 'Z'; c++) {
			if (manager.getPartClassByID(String.valueOf(c)) == null) {
				id = String.valueOf(c);
			}
		}
		assertNotNull("a free part class letter", id);
		PartClassVO partClass = new PartClassVO();
		// A lower-case id is accepted and returned upper-case, and the duplicate check that
		// follows uses the upper-case letter.
		partClass.setId(id.toLowerCase());
		assertEquals(id, manager.addPartClass(partClass).getId());
		try {
			partClass = new PartClassVO();
			partClass.setId(id);
			manager.addPartClass(partClass);
			fail("second part class " + id);
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.PART_CLASS_ALREADY_EXIST, reason(e));
		}
		// The set is declared before the try, so the finally block can take the class back off
		// whatever parts got it, even after a failure partway.
		HashSet<PartPK> parts = new HashSet<PartPK>();
		try {
			// UWPartClassPane
			partClass = manager.getPartClassByID(id);
			partClass.setComments("cycle test");
			partClass.setPeriod(new Integer(3));
			partClass.setPeriodUnit("MONTH");
			// The class gets a period of 3 with the unit MONTH; the second argument of
			// updatePartClass is false.
			manager.updatePartClass(partClass, false);
			assertEquals("cycle test", manager.getPartClassByID(id).getComments());

			// two counted parts of the class (PartWithoutClassListUIInfoPane sets the class)
			BB2Part first = addPart();
			BB2Part second = addPart();
			String location = unique("Y") + "-01";
			java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
			qty.put("-01", "5");
			// Each part gets the same location and is counted to 5 at 1. The worksheet lists
			// locations with something on hand, so both parts give a row.
			for (BB2Part part : new BB2Part[] { first, second }) {
				manager.addNewLocation(part, location);
				count(part, qty, "1");
			}
			parts.add(first.getPartPk());
			parts.add(second.getPartPk());
			// Setting the class on both parts at once is what puts them on the class's worksheet.
			manager.updatePartPartClass(parts, id);

			// CycleCountAddPane: a worksheet of the class's locations with something on hand
			TakeCycleCountAgent agent = new TakeCycleCountAgent();
			// The next worksheet number is asked for first, and takeInitCycleCount returns the
			// number it used, which the test checks is the same.
			agent.setWorkSheetNumber(manager.getNextCycleWorkSheetNumber().intValue());
			agent.setDescription("cycle test");
			agent.setPartClass(id);
			agent.setOrderBy("PART_NO");
			// Zero locations are left off, so only the two counted rows appear.
			agent.setZerolocation(false);
			int sheet = manager.takeInitCycleCount(agent);
			assertEquals(agent.getWorkSheetNumber(), sheet);
			assertTrue(manager.isCycleWorkSheetExist(sheet));
			assertEquals(2, manager.getCycleCountListResultsCount(sheet));
			Collection<CycleCountListResult> rows = manager.findCycleCountListResults(sheet, 0, 10);
			assertEquals(2, rows.size());

			// CycleCountCommitWorkSheetUpdateUI: the first part counted 3, then the sheet committed
			ArrayList<CycleCountAgent> counted = new ArrayList<CycleCountAgent>();
			for (CycleCountListResult row : rows) {
				// Only the first part is changed. Its row's key and current location go back with
				// a count of 3; the second part's row is not sent and keeps its count.
				if (row.getPartNumber().equals(first.getPartNumber())) {
					CycleCountAgent change = new CycleCountAgent();
					change.setPk(row.getPk());
					change.setPhysicalCount(new BigDecimal("3"));
					change.setLocation(row.getNewLocation());
					counted.add(change);
				}
			}
			manager.updateCycleCount(counted);
			// Committing turns the counts into on-hand: the first part drops from 5 to 3 and the
			// second stays at 5.
			manager.commitCycleCount(sheet);
			assertEquals(0, new BigDecimal("3").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(first.getPartNumber(), "M", location)).getOnHandQuantity()));
			assertEquals(0, new BigDecimal("5").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(second.getPartNumber(), "M", location)).getOnHandQuantity()));
			try {
				// A committed sheet is closed, and committing it again is refused with
				// CYCLE_WORK_SHEET_ALREADY_CLOSED.
				manager.commitCycleCount(sheet);
				fail("worksheet " + sheet + " committed twice");
			} catch (ServerActionException e) {
				assertEquals(com.obriren.bb2.common.BIZReason.CYCLE_WORK_SHEET_ALREADY_CLOSED, reason(e));
			}
		} finally {
			// Clearing the class with "" before deleting it releases the parts. This runs even
			// when an assertion failed, so the letter is free again for later runs, as the null
			// check after the block confirms.
			manager.updatePartPartClass(parts, "");
			manager.deletePartClass(id);
		}
		assertNull(manager.getPartClassByID(id));
	}

	@Test
	public void bomPickListForAnAssembly() throws Exception {
		BB2Part top = addPart();
		BB2Part component = addPart();
		// the bill as the engineering BOM screens add it: two components per assembly
		BillPK billPk = new BillPK(top.getPartPk());
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		BillItemVO item = new BillItemVO();
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "10"));
		item.setPartNumber(component.getPartNumber());
		item.setPartType(component.getPartType());
		// Two components per assembly: a pick list for three assemblies asks for 2 times 3 = 6.
		item.setPartQuantity(new BigDecimal("2"));
		bill.setBillItem(new HashSet(java.util.Collections.singleton(item)));
		// The bill is saved through the engineering manager before the pick list is asked for.
		EngServerActionManager.getInstance().addBill(bill);

		// PickListHomePageForBOMPane: what to pick for three assemblies
		BomPickListResult result = manager.getBomPickList(billPk, new BigDecimal("3"));
		assertEquals(billPk.getBillNumber(), result.getBillPk().getBillNumber());
		assertEquals(1, result.getItems().size());
		BomPickListItemResult row = (BomPickListItemResult) result.getItems().iterator().next();
		assertEquals(component.getPartNumber(), row.getPartPk().getPartNumber());
		assertEquals(0, new BigDecimal("6").compareTo(row.getQtyRequested()));
	}

	/**
	 * A work order item's pick list of one component, as getWoItemPickListResult gives it: 10 to
	 * assemble, 20 of the component per item, 20 required, 15 on hand.
	 */
	private static WoItemPickListResult woItemPickList() {
		// Built by hand, with no server call, so the pick list windows can be shown from fixed
		// numbers.
		WoItemPickListResult vo = new WoItemPickListResult();
		vo.setWoItemPk(new WorkOrderItemPK("WO1", "001"));
		vo.setPartPk(new PartPK("TOP", "M"));
		// 10 assemblies to make, each needing 20 of the component. With 15 on hand, the assemblies
		// possible are 15 / 20 * 10 = 7.5.
		vo.setQuantity(new BigDecimal("10"));
		WoItemPickListItemResult row = new WoItemPickListItemResult();
		WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
		// Only the item number of the issue key is set; the rest stays at its defaults.
		issuePk.setItemNumber((short) 1);
		row.setWoItemIssuePk(issuePk);
		row.setPartPk(new PartPK("COMP", "M"));
		row.setQuantity(new BigDecimal("20"));
		row.setQtyRequired(new BigDecimal("20"));
		row.setOnhand(new BigDecimal("15"));
		vo.getItems().add(row);
		return vo;
	}

	/**
	 * PickListForWOUI: shown again (refresh), the pick list still lets only as many be assembled as
	 * the stock on hand allows, 15 of 20 for 10 gives 7.5.
	 */
	@Test
	public void pickListForWorkOrderShownAgainAssemblesNoMoreThanOnHand() throws Exception {
		PickListForWOUI ui = new PickListForWOUI();
		// setVO is called twice with fresh copies, the way a refresh shows the same pick list
		// again; the check is that the second showing still limits the quantity to the stock.
		ui.setVO(woItemPickList());
		ui.setVO(woItemPickList());
		// The quantity field is private, so reflection reads the text it shows.
		java.lang.reflect.Field field = PickListForWOUI.class.getDeclaredField("txtQtyToAssemble");
		field.setAccessible(true);
		String qty = ((javax.swing.JTextField) field.get(ui)).getText();
		// The shown text goes through ClientUtil.getStringNumber before BigDecimal parses it, and
		// compareTo ignores scale, so "7.5" and "7.50" both match.
		assertEquals(0, new BigDecimal("7.5").compareTo(new BigDecimal(ClientUtil.getStringNumber(qty))));
		ui.dispose();
	}

	/**
	 * PickListForWOByVendorTreeTable: a work order item expanded, closed and expanded again lists
	 * its pick list line once.
	 */
	@Test
	public void pickListByVendorExpandedTwiceListsEachLineOnce() throws Exception {
		PickListForWOByVendorTreeTable table = new PickListForWOByVendorTreeTable();
		// The root is a single work order item pick list, so the first element in the data box is
		// that item's node.
		table.setRoot(java.util.Collections.singleton(woItemPickList()));
		Element node = (Element) table.getDataBox().getAllElements().get(0);
		// Expanding, collapsing and expanding again must leave exactly one child, the one
		// component line of the fixture, and not one more per expand.
		table.getTree().expand(node);
		table.getTree().collapse(node);
		table.getTree().expand(node);
		assertEquals(1, node.getChildren().size());
	}

	/**
	 * RMAReceiverUI printed as a spreadsheet: the customer's invoice/DM stands beside its label and
	 * the subtotal line shows the credit memo's subtotal, not its total.
	 */
	@Test
	public void rmaReceiverSpreadsheetShowsItsInvoiceAndSubtotal() throws Exception {
		// The credit memo figures are 100, 10, 5 and 115; the spreadsheet must print 100 beside
		// the subtotal label, not the 115 total.
		RMAReceiverVO vo = new RMAReceiverVO();
		vo.setReceiverNumber("RR1");
		vo.setStatus("OPEN");
		vo.setCustomerDm("DM7");
		vo.setCmSub(new BigDecimal("100"));
		vo.setCmTax(new BigDecimal("10"));
		vo.setCmFreight(new BigDecimal("5"));
		vo.setCmTotal(new BigDecimal("115"));
		RMAReceiverUI ui = new RMAReceiverUI();
		ui.setVO(vo);
		// The print settings must accept their input before the generator writes anything.
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		// The workbook is written to a byte array stream, so nothing reaches disk.
		WritableWorkbook book = Workbook.createWorkbook(new java.io.ByteArrayOutputStream());
		ui.getConcretGenerator().addXLSData(book);
		WritableSheet sheet = book.getSheet(0);
		// The value is located by its label: the cell after the invoice label in the same row must
		// hold the DM number.
		Cell invoice = sheet.findCell(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoice"));
		assertEquals("DM7", sheet.getCell(invoice.getColumn() + 1, invoice.getRow()).getContents());
		Cell subtotal = sheet.findCell(GeneralUtil.getString("TemplateGenerator.SubTotal"));
		// A zero delta makes the match exact.
		assertEquals(100, ((NumberCell) sheet.getCell(subtotal.getColumn() + 1, subtotal.getRow())).getValue(), 0);
		ui.dispose();
	}

	/**
	 * OnLoanReceiverUI: opened for an on-loan receiver that is not there (a link to a removed one),
	 * its Edit opens nothing instead of failing.
	 */
	@Test
	public void onLoanReceiverNotFoundEditOpensNothing() throws Exception {
		OnLoanReceiverUI ui = new OnLoanReceiverUI();
		// "LNR999999" is taken to be a receiver number the server does not have. Whatever the
		// lookup returns for it is what the window shows.
		ui.setVO(manager.getOnloanReceiver("LNR999999"));
		java.lang.reflect.Field field = OnLoanReceiverUI.class.getDeclaredField("windowButtonPane");
		field.setAccessible(true);
		((ButtonPane) field.get(ui)).getUpdateButton().doClick();
		ui.dispose();
	}

	/**
	 * PartClassComboBox: with part classes on the server it starts on its blank entry, so no class
	 * is taken that the user did not choose.
	 */
	@Test
	public void partClassComboBoxStartsWithNoClassChosen() throws Exception {
		String id = null;
		// The same A to Z search for a free letter; adding a class means the combo box has at
		// least one real class to choose from.
		for (char c = 'A'; id == null && c <= 'Z'; c++) {
			if (manager.getPartClassByID(String.valueOf(c)) == null) {
				id = String.valueOf(c);
			}
		}
		PartClassVO partClass = new PartClassVO();
		partClass.setId(id);
		manager.addPartClass(partClass);
		try {
			// The combo box starts on the blank entry "", not on the first class it loads.
			assertEquals("", new PartClassComboBox().getSelectedItem());
		} finally {
			// The class is deleted in finally, so the letter is free again even if the assertion
			// fails.
			manager.deletePartClass(id);
		}
	}

	/**
	 * OnLoanReceiveUI: the customer's ship date picked on the receive screen goes to the receiver
	 * as its ship date.
	 */
	@Test
	public void onLoanReceiveKeepsTheShipDatePicked() throws Exception {
		// A loan result with no items and zero freight is enough to show the window without a
		// server call.
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber("LNS1");
		result.setFreight(BigDecimal.ZERO);
		result.setReceivingItems(new HashSet());
		OnLoanReceiveUI ui = new OnLoanReceiveUI();
		ui.setVO(result);
		Date shipped = new java.util.GregorianCalendar(2020, 0, 2).getTime();
		java.lang.reflect.Field field = OnLoanReceiveUI.class.getDeclaredField("txtShipDate");
		field.setAccessible(true);
		((JDatePicker) field.get(ui)).setSelectedDate(shipped);
		java.lang.reflect.Method getAgent = OnLoanReceiveUI.class.getDeclaredMethod("getAgent");
		getAgent.setAccessible(true);
		// getAgent is private and is invoked by reflection; the ship date it puts on the receiver
		// must be the date picked.
		assertEquals(shipped, ((ReceiverAgent) getAgent.invoke(ui)).getVendorShipDate());
		ui.dispose();
	}

	/**
	 * StockTransactionUI printed as a spreadsheet: a part received nine times and then counted
	 * keeps all nine receiver rows; the adjustment section goes below them, not over the last.
	 */
	@Test
	public void stockTransactionSpreadsheetKeepsEveryReceiverRow() throws Exception {
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		BB2Part part = addPart();
		String poNumber = purchasing.addPurchaseOrder(addVendor()).getPurchaseOrderNumber();
		// A single order item of 9 pieces, so nine receipts of 1 use it up exactly.
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", part.getPartPk(), new BigDecimal("9")));
		approve(poNumber);
		String location = unique("R") + "-01";
		// Nine separate receipts into one location make nine receiver rows for the part.
		for (int i = 0; i < 9; i++)
			manager.makePurchaseOrderReceiver(receive(poNumber, "001", location, "1"));
		// The count to 8 adds an adjustment after the receipts. The spreadsheet must put its
		// section below the ninth receiver row.
		count(part, java.util.Collections.singletonMap("-01", "8"), "2");
		StockTransactionUI ui = new StockTransactionUI();
		// The stock transaction data comes from the server by part key; the two nulls leave its
		// other arguments unset.
		ui.setVO(new StockTransactionVO(manager.getStockTransactionPartInfoResultByPartPk(part.getPartPk()), null, null));
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		WritableWorkbook book = Workbook.createWorkbook(new java.io.ByteArrayOutputStream());
		ui.getConcretGenerator().addXLSData(book);
		WritableSheet sheet = book.getSheet(0);
		int receiverRows = 0;
		// Each row holding the PO number in column 2 is a receiver row. The column check comes
		// first, because getCell on a sheet without a third column would fail.
		for (int row = 0; row < sheet.getRows(); row++) {
			if (sheet.getColumns() > 2 && poNumber.equals(sheet.getCell(2, row).getContents()))
				receiverRows++;
		}
		// All nine receipts must be there; an adjustment written over the last receiver row would
		// leave eight.
		assertEquals(9, receiverRows);
		ui.dispose();
	}

	/**
	 * PurchaseOrderReceiveUI: the whole open quantity of a purchase order item, typed into the
	 * location table of its receiving pane, is kept for the receiver.
	 */
	@Test
	public void purchaseOrderItemReceivedInFullOnTheReceivingScreen() throws Exception {
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String poNumber = purchasing.addPurchaseOrder(addVendor()).getPurchaseOrderNumber();
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", addPart().getPartPk(), new BigDecimal("5")));
		approve(poNumber);
		// The order has one item, so the first receiving item is the item to receive.
		ReceivingItemResult item = (ReceivingItemResult) manager.getPurchaseOrderReceivingResult(poNumber).getReceivingItems().iterator().next();
		// The pane is built and filled from the receiving item without a window.
		ReceivingToPane pane = new ReceivingToPane(false);
		pane.setUIData(item);
		String location = unique("R") + "-01";
		BB2Node row = new BB2Node();
		// The location is set before the row joins the table, and the quantity after it, as
		// happens when a user adds a row and then types its quantity.
		row.putClientProperty(ReceivingLocationsPane.LOCATION, location);
		pane.getLocationTable().getDataBox().addElement(row);
		row.putClientProperty(ReceivingLocationsPane.NEW_QUANTITY, new BigDecimal("5"));
		BigDecimal received = BigDecimal.ZERO;
		// The details are searched by location, since the pane may also list details for other
		// rows.
		for (Object detail : pane.getReceiverItemDetails()) {
			if (location.equals(((ReceiverItemDetailAgent) detail).getLocation()))
				received = ((ReceiverItemDetailAgent) detail).getReceivedQty();
		}
		// All 5 open pieces must be kept for the typed location.
		assertEquals(0, new BigDecimal("5").compareTo(received));
	}

	/**
	 * PurchaseOrderReceiveUI: a quantity typed into a location, cleared and typed again is received.
	 */
	@Test
	public void purchaseOrderItemQuantityClearedAndTypedAgainOnTheReceivingScreen() throws Exception {
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String poNumber = purchasing.addPurchaseOrder(addVendor()).getPurchaseOrderNumber();
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", addPart().getPartPk(), new BigDecimal("5")));
		approve(poNumber);
		ReceivingToPane pane = new ReceivingToPane(false);
		pane.setUIData((ReceivingItemResult) manager.getPurchaseOrderReceivingResult(poNumber).getReceivingItems().iterator().next());
		String location = unique("R") + "-01";
		BB2Node row = new BB2Node();
		row.putClientProperty(ReceivingLocationsPane.LOCATION, location);
		pane.getLocationTable().getDataBox().addElement(row);
		// 5, then cleared to null, then 3: the last value typed must win, not the first and not
		// the empty one.
		row.putClientProperty(ReceivingLocationsPane.NEW_QUANTITY, new BigDecimal("5"));
		row.putClientProperty(ReceivingLocationsPane.NEW_QUANTITY, null);
		row.putClientProperty(ReceivingLocationsPane.NEW_QUANTITY, new BigDecimal("3"));
		BigDecimal received = BigDecimal.ZERO;
		for (Object detail : pane.getReceiverItemDetails()) {
			if (location.equals(((ReceiverItemDetailAgent) detail).getLocation()))
				received = ((ReceiverItemDetailAgent) detail).getReceivedQty();
		}
		assertEquals(0, new BigDecimal("3").compareTo(received));
	}

	/**
	 * PurchaseOrderReceiveUI: the rest of an order goes into the location that got its first part,
	 * which the item's receiving pane lists with its on-hand (and Add Location then calls a duplicate).
	 */
	@Test
	public void purchaseOrderRestReceivedIntoTheLocationOfTheFirstPart() throws Exception {
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String poNumber = purchasing.addPurchaseOrder(addVendor()).getPurchaseOrderNumber();
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", addPart().getPartPk(), new BigDecimal("5")));
		approve(poNumber);
		String location = unique("R") + "-01";
		// A first receipt of 2 into a new location gives the part on-hand there.
		manager.makePurchaseOrderReceiver(receive(poNumber, "001", location, "2"));
		ReceivingToPane pane = new ReceivingToPane(false);
		pane.setUIData((ReceivingItemResult) manager.getPurchaseOrderReceivingResult(poNumber).getReceivingItems().iterator().next());
		// Once data is set, the receiving pane lists that location with its 2 on hand, and no
		// other row.
		assertEquals(1, pane.getLocationTable().getDataBox().size());
		BB2Node row = (BB2Node) pane.getLocationTable().getDataBox().iterator().next();
		assertEquals(location, row.getClientProperty(ReceivingLocationsPane.LOCATION));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) row.getClientProperty(ReceivingLocationsPane.ONHAND_QUANTITY)));
	}

	@Test
	public void purchaseOrderReceivedFoundUpdated() throws Exception {
		// an approved order of five pieces of a part that has a location
		BB2Part part = addPart();
		String location = unique("R") + "-01";
		// The location exists before the order, so receipts add to it rather than create it.
		manager.addNewLocation(part, location);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		PurchaseOrderVO po = purchasing.addPurchaseOrder(addVendor());
		String poNumber = po.getPurchaseOrderNumber();
		PurchaseOrderItemVO poItem = purchasing.initPurchaseOrderItemForPart(poNumber, "001", part.getPartPk(), new BigDecimal("5"));
		purchasing.addPurchaseOrderItem(poItem);
		approve(poNumber);

		// ReceivingHomeReceiveFromPOPane, then PurchaseOrderReceiveUI: two receivers, 3 and 2 pieces
		ReceivingResult toReceive = manager.getPurchaseOrderReceivingResult(poNumber);
		assertEquals(1, toReceive.getReceivingItems().size());
		// The item number the server assigns is read from the receiving result and used in every
		// receipt that follows.
		String itemNumber = ((ReceivingItemResult) toReceive.getReceivingItems().iterator().next()).getItemNumber();
		// Each receipt call returns the numbers of the receivers it made, here exactly one.
		Collection<String> first = manager.makePurchaseOrderReceiver(receive(poNumber, itemNumber, location, "3"));
		assertEquals(1, first.size());
		String firstNumber = first.iterator().next();
		assertEquals(0, new BigDecimal("3").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		String secondNumber = manager.makePurchaseOrderReceiver(receive(poNumber, itemNumber, location, "2")).iterator().next();
		assertFalse(firstNumber.equals(secondNumber));
		// Two receipts of 3 and 2 into one location add up to 5 on hand.
		assertEquals(0, new BigDecimal("5").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		// InventoryMonthReportSearchPane, count first: a part only received this month has nothing out
		Date begin = com.obriren.bb2.common.BB2Util.getMonthFirstDate(new Date());
		Date end = com.obriren.bb2.common.BB2Util.getMonthLastDateMaxTime(new Date());
		assertEquals(1, manager.getInventoryMonthReportCount(begin, end, part.getPartNumber(), part.getPartType()));
		com.obriren.bb2.common.InventoryMonthReport month = manager.findInventoryMonthReport(begin, end, part.getPartNumber(), part.getPartType(), 0, 10).iterator().next();
		assertEquals(0, new BigDecimal("5").compareTo(month.getInQty()));
		// The part was only received this month, so out is 0 and in is 5.
		assertEquals(0, BigDecimal.ZERO.compareTo(month.getOutQty()));

		// ReceivingPOHomePageByRNSearchPane and the receivers of the part
		assertEquals(1, manager.getReceiversCountByRn(firstNumber));
		assertEquals(firstNumber, manager.findReceiversByRn(firstNumber, 0, 10).iterator().next().getReceiverNumber());
		// Both receipts count under the part's key, one receiver item each.
		assertEquals(2, manager.getPOReceiverItemsCountByPartPK(part.getPartPk()));
		assertEquals(2, manager.findPOReceiverItemsByPartPK(part.getPartPk(), 0, 10).size());
		// ReceivingPOHomePageByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		Date today = com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date());
		assertEquals(2, manager.getPOReceiverItemsCount("", "", "", part.getPartNumber(), "M", "", com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(),
				today, "RECEIVED", "", "", "", new String[0]));
		assertEquals(2, manager.findPOReceiverItems("", "", "", part.getPartNumber(), "M", "", com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(),
				today, "RECEIVED", "", "", "", new String[0], 0, 10).size());
		// the receiver tab of the part's StockTransactionUI, up to today as picked
		assertEquals(2, manager.getStockTransactionPOReceiverResultsCount(com.obriren.bb2.gui.ClientUtil.getMonthFirstDay(), today, part.getPartNumber(), "M"));

		// the receiver's update wizard
		ReceiverVO receiver = manager.getReceiverById(secondNumber);
		assertEquals(poNumber, receiver.getPurchaseOrderNumber());
		receiver.setComments("checked");
		manager.updateReceiver(receiver);
		assertEquals("checked", manager.getReceiverById(secondNumber).getComments());

		// the order is closed: nothing is left to receive
		try {
			// All 5 ordered pieces have been received, so a sixth is refused with
			// CAN_NOT_BE_RECEIVED.
			manager.makePurchaseOrderReceiver(receive(poNumber, itemNumber, location, "1"));
			fail("received more than ordered on " + poNumber);
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.CAN_NOT_BE_RECEIVED, reason(e));
		}
	}

	@Test
	public void onLoanReviewerSavedUnchangedKeepsOwnReviewOff() throws Exception {
		// OnLoanReviewAddPane: a reviewer without own review (stored "N"); UWOnLoanReviewPane
		// shows it and saves it unchanged
		String employee = addEmployeeUser();
		manager.addOnloanControl(employee);
		com.obriren.bb2.common.OnloanReviewVO reviewer = manager.getOnloanControlByEmployeeId(employee);
		// Only the currency is set; own review keeps the "N" it was stored with.
		reviewer.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		// The true argument builds the general pane as the update wizard uses it.
		com.obriren.bb2.gui.ware.loan.OnLoanReviewGeneralPane pane = new com.obriren.bb2.gui.ware.loan.OnLoanReviewGeneralPane(true);
		pane.setVO(reviewer);
		// getVO must accept the data shown unchanged, which is what lets the reviewer be saved as
		// it was.
		assertTrue(pane.getVO());
		manager.updateOnloanControl(reviewer);
		// After an unchanged save, own review is still not "Y".
		assertFalse("Y".equals(manager.getOnloanControlByEmployeeId(employee).getCanReviewOwnOnloan()));
	}

	@Test
	public void onLoanReviewedShippedFoundUpdated() throws Exception {
		// five pieces on hand; a loan of three of them for a customer
		BB2Part part = addPart();
		String location = unique("S") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		// Five pieces at 2 are on hand before the loan, so shipping 3 of them is allowed.
		count(part, qty, "2");
		String customer = addCustomer();
		OnLoanVO loan = manager.getOnLoanByLoanNumber(addOnLoan(customer).getLoanNumber());
		OnLoanItemVO item = manager.initOnLoanItem(loan, part.getPartPk(), new BigDecimal("3"), false);
		item.getPk().setLoanItemNumber("001");
		loan.getOnLoanItems().add(item);
		manager.updateOnLoan(loan);
		String loanNumber = loan.getLoanNumber();
		review(loanNumber);
		// After review, the loan is OPEN and can be shipped.
		assertEquals("OPEN", manager.getOnLoanByLoanNumber(loanNumber).getStatus());

		// OnLoanShipUI: two pieces from the location, then the third
		ShippingResult toShip = manager.getOnLoanShippingResult(loanNumber);
		assertEquals(1, toShip.getShippingItems().size());
		String itemNumber = ((ShippingItemResult) toShip.getShippingItems().iterator().next()).getItemNumber();
		// Shipping 2 and then 1 makes two shippers for the one item. On-hand falls from 5 to 2.
		String first = manager.makeOnLoanShipper(ship(loanNumber, itemNumber, location, "2"));
		String second = manager.makeOnLoanShipper(ship(loanNumber, itemNumber, location, "1"));
		assertFalse(first.equals(second));
		assertEquals(0, new BigDecimal("2").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));

		// the on-loan shipper search panes
		assertEquals(2, manager.getOnloanShipperListResultsCountByLoanNumber(loanNumber));
		assertEquals(2, manager.findOnloanShipperListResultsByLoanNumber(loanNumber, 0, 10).size());
		assertEquals(1, manager.getOnloanShipperListResultsCountByOnloanShipperNumber(first));
		assertEquals(2, manager.getOnloanShipperListResultsCountByCustomerId(customer));
		// The customer search pane's own result list must count the same two shippers as the
		// manager call.
		assertEquals(2, ((com.obriren.bb2.gui.base.AbstractListUI) new com.obriren.bb2.gui.ware.shipping.ShippingHomepageOnloanShipperSearchByCustomerIDPane().getSearchResultUI(customer)).getTotalCount());
		// ShippingHomepageOnloanShipperItemSearchByDatePane: part type All and status ALL, then typed (first ships part of the item)
		Date today = new Date();
		assertEquals(2, manager.getLnShipperItemListResultsCount(today, today, "", loanNumber, "", "", customer, "ALL"));
		// The first shipper sent 2 of 3, so its item row is PARTIAL; the second finished the item,
		// so SHIPPED matches one row.
		assertEquals(first, manager.findLnShipperItemListResults(today, today, "", loanNumber, part.getPartNumber(), "M", customer, "PARTIAL", 0, 10).iterator().next().getLnShipperNumber());
		assertEquals(1, manager.getLnShipperItemListResultsCount(today, today, "", loanNumber, "", "", customer, "SHIPPED"));
		// ShippingHomepageOnloanShipperItemSearchByPartPane: the part with its type picked
		assertEquals(2, manager.getLnShipperItemListResultsCountByPartNumber(part.getPartNumber(), "M"));
		assertEquals(2, manager.findLnShipperItemListResultsByPartNumber(part.getPartNumber(), "M", 0, 10).size());

		// the shipper's update wizard
		com.obriren.bb2.common.OnloanShipperVO shipper = manager.getOnloanShipperById(second);
		shipper.setTracking("1Z999");
		manager.updateOnloanShipper(shipper);
		assertEquals("1Z999", manager.getOnloanShipperById(second).getTracking());

		// ReceivingHomeSearchOnloanShipperPane: the shipped ones open for receiving, by number
		assertEquals(1, manager.getOpenOnloanShipperForReceiverCount(first));
		assertEquals(1, manager.findOpenOnloanShipperForReceiver(first, 0, 10).size());

		// OnLoanReceiveUI: the two pieces of the first shipper come back to the location
		ReceivingResult toReturn = manager.getOnloanReceivingResult(first);
		assertEquals(1, toReturn.getReceivingItems().size());
		String shipperItem = ((ReceivingItemResult) toReturn.getReceivingItems().iterator().next()).getItemNumber();
		// The on-loan receipt uses the shipper number as its order number and the shipper's item
		// number. Two pieces back raise on-hand from 2 to 4.
		assertEquals(1, manager.makeOnloanReceiver(receive(first, shipperItem, location, "2")).size());
		assertEquals(0, new BigDecimal("4").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		assertEquals(1, manager.getOnloanReceiverListResultsCountByLnShipperNumber(first));
		assertEquals(1, manager.getOnloanReceiverListResultsCountByCustID(customer));
		// the receiver items by part: the part and its type, as the client call sends them
		assertEquals(1, manager.getOnloanReceiverItemListResultsCountByPartNumber(part.getPartNumber(), "M"));
	}

	/**
	 * What OnLoanShipUI sends for one item of the loan: the quantity from one location.
	 */
	private static ShipperAgent ship(String orderNumber, String itemNumber, String location, String qty) {
		// One detail sends the whole quantity from one location. Only the item number and details
		// are set; the rest of the item is left to the server.
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setLocate(location);
		detail.setShippedQty(new BigDecimal(qty));
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber(itemNumber);
		item.setShipperItemDetails(new HashSet(java.util.Collections.singleton(detail)));
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(orderNumber);
		agent.setItems(new HashSet<ShipperItemAgent>(java.util.Collections.singleton(item)));
		// The agent is refreshed once its single item is attached. Callers may merge items from
		// another agent into this one's set, as the one-shipper loan test does.
		agent.refresh();
		return agent;
	}

	@Test
	public void onLoanShippedWholeInOneShipperClosesWithItsShippedAmount() throws Exception {
		BB2Part part = addPart();
		String location = unique("S") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		OnLoanVO loan = manager.getOnLoanByLoanNumber(addOnLoan(addCustomer()).getLoanNumber());
		for (String number : new String[] { "001", "002" }) {
			OnLoanItemVO item = manager.initOnLoanItem(loan, part.getPartPk(), new BigDecimal("1"), false);
			// Two items, "001" and "002", each of one piece at 10.
			item.getPk().setLoanItemNumber(number);
			item.setPricePerUnit(new BigDecimal("10"));
			loan.getOnLoanItems().add(item);
		}
		manager.updateOnLoan(loan);
		review(loan.getLoanNumber());
		// OnLoanShipUI ships both items in one shipper
		ShipperAgent agent = ship(loan.getLoanNumber(), "001", location, "1");
		// The second agent's item is merged into the first agent's item set, so one shipper
		// carries both items.
		agent.getItems().addAll(ship(loan.getLoanNumber(), "002", location, "1").getItems());
		manager.makeOnLoanShipper(agent);
		loan = manager.getOnLoanByLoanNumber(loan.getLoanNumber());
		// Shipping every item in full closes the loan.
		assertEquals("CLOSED", loan.getStatus());
		// saved again by the loan's update wizard, each item's shipped amount is its price
		manager.updateOnLoan(loan);
		OnLoanItemVO saved = (OnLoanItemVO) manager.getOnLoanByLoanNumber(loan.getLoanNumber()).getOnLoanItems().iterator().next();
		assertEquals(0, new BigDecimal("10").compareTo(saved.getArShip()));
	}

	@Test
	public void physicalInventoryTakenCountedCommitted() throws Exception {
		BB2Part part = addPart();
		String location = unique("P") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "4");
		// Four pieces at 1 before the sheet is taken, so its row shows 4 as system on-hand.
		count(part, qty, "1");

		// PhysicalInventoryAddPane: a sheet of every location, zero ones too
		int sheet = manager.getNextPhysicalWorkSheetNumber().intValue();
		// The fourth argument, true, puts zero locations on the sheet too; the sheet number
		// returned is the one asked for.
		assertEquals(sheet, manager.takeInitPhysicalInventory(sheet, "physical test", "PART_NO", true, false));
		assertTrue(manager.isPhysicalWorkSheetExist(sheet));
		assertTrue(manager.getPhysicalWorkSheetTotalPagesNumber(sheet) >= 1);
		// PhysicalInventoryHomePageSearchByPart
		assertEquals(1, manager.getPhysicalInventoryListByPartNumberCount(sheet, part.getPartNumber(), "M", null));
		com.obriren.bb2.common.PhysicalInventoryListResult row = manager.findPhysicalInventoryListByPartNumber(sheet, part.getPartNumber(), "M", null, 0, 10).iterator().next();
		assertEquals(location, row.getLocation());
		assertEquals(0, new BigDecimal("4").compareTo(row.getSystemOnhand()));

		// PhysicalInventoryWorkSheetUpdateUI: the row counted 6, and a second location added on its page
		com.obriren.bb2.common.UpdatePhysicalInventoryAgent counted = new com.obriren.bb2.common.UpdatePhysicalInventoryAgent();
		// The row's current location and key go back with count 6 and tag "T1".
		counted.setLocation(row.getNewLocation());
		counted.setPhysicalCount(new BigDecimal("6"));
		counted.setPk(row.getPk());
		counted.setTagNumber("T1");
		manager.updatePhysicalInventory(new ArrayList(java.util.Collections.singleton(counted)));
		com.obriren.bb2.common.AddPhysicalInventoryAgent added = new com.obriren.bb2.common.AddPhysicalInventoryAgent();
		// The new location is the "-02" twin of the first one, added on the same page as the
		// counted row.
		added.setLocation(location.replace("-01", "-02"));
		added.setTagNumber("T2");
		added.setNewOnhand(new BigDecimal("1"));
		added.setPageNumber(row.getPk().getPageNumber().intValue());
		added.setPartPk(part.getPartPk());
		added.setWorkSheetNumber(sheet);
		manager.addPhysicalInventory(added);
		Collection<com.obriren.bb2.common.PhysicalInventoryListResult> rows = manager.findPhysicalInventoryListByPartNumber(sheet, part.getPartNumber(), "M", null, 0, 10);
		assertEquals(2, rows.size());
		for (com.obriren.bb2.common.PhysicalInventoryListResult r : rows) {
			// Rows are matched by location suffix: "-01" must show 6 and "-02" must show 1.
			assertEquals(r.getLocation(), 0, new BigDecimal(r.getLocation().endsWith("-01") ? "6" : "1").compareTo(r.getNewOnhand()));
		}
		assertEquals("physical test", manager.getPhysicalInventoryStatusVO(sheet).getDescription());

		// PhysicalInventoryFinalCommitWorkSheetUI: every page committed, the counts become the on-hand
		for (int page = 1; page <= manager.getPhysicalWorkSheetTotalPagesNumber(sheet); page++) {
			manager.commitPhysicalInventory(sheet, page);
		}
		assertEquals(0, new BigDecimal("6").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		assertEquals(0, new BigDecimal("1").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", added.getLocation())).getOnHandQuantity()));
		assertEquals("COMMITTED", manager.getPhysicalInventoryStatusVO(sheet).getStatus());

		// PhysicalInventoryHomePageCommitWorkSheet: the uncommitted rows only; then the box
		// unticked without a lookup and the sheet printed with all rows
		com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryCommitWorkSheetUI ui = new com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryCommitWorkSheetUI();
		// The list is fetched with its flag set to true, so it holds the uncommitted rows only,
		// starting at row 0 with no row limit.
		ui.setVO(new com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryWorkSheetVO((ArrayList) manager.findCommitPhysicalInventoryListResults(sheet, true, 0, Integer.MAX_VALUE), sheet, true));
		java.lang.reflect.Field box = ui.getClass().getDeclaredField("txtShowUnCommitOnly");
		box.setAccessible(true);
		((javax.swing.JCheckBox) box.get(ui)).setSelected(false);
		com.obriren.bb2.gui.print.PrintSettingPane pane = ui.getConcretSettingPane();
		assertTrue(pane.checkInputAndGetData());
		boolean printed = false;
		for (Object o : (Collection) pane.getData()) {
			// The loop ORs a match for every printed row, so printed is true if any row has the
			// counted row's key.
			printed |= row.getPk().equals(((com.obriren.bb2.common.PhysicalInventoryListResult) o).getPk());
		}
		assertTrue(printed);
	}

	@Test
	public void physicalInventoryPagePrintedWithTheRangeFieldsCleared() throws Exception {
		// PhysicalInventoryWorkSheetUI on page 1 of 1, printing its current page
		com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryWorkSheetUI ui = new com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryWorkSheetUI();
		// A sheet with no rows, on page 1 of 1.
		ui.setVO(new com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryWorkSheetVO(new ArrayList(), 1, 1, 1, "", true));
		com.obriren.bb2.gui.print.PrintSettingPane pane = ui.getConcretSettingPane();
		java.lang.reflect.Field from = pane.getClass().getDeclaredField("txtFrom");
		from.setAccessible(true);
		((javax.swing.JTextField) from.get(pane)).setText("");
		assertTrue(pane.checkInputAndGetData());
	}

	@Test
	public void physicalInventoryLineOnNewPage() throws Exception {
		BB2Part part = addPart();
		String location = unique("P") + "-01";
		manager.addNewLocation(part, location);
		int sheet = manager.getNextPhysicalWorkSheetNumber().intValue();
		// A sheet is taken that includes zero locations, so the new part's zero location gives it
		// at least one page.
		manager.takeInitPhysicalInventory(sheet, "new page test", "PART_NO", true, false);
		int pages = manager.getPhysicalInventoryStatusVO(sheet).getTotalPages();
		// PhysicalInventoryWorkSheetUpdateUI: a line of the part typed in below the sheet, on a new page
		com.obriren.bb2.common.UpdatePhysicalInventoryAgent line = new com.obriren.bb2.common.UpdatePhysicalInventoryAgent();
		line.setLocation(location);
		line.setPhysicalCount(new BigDecimal("2"));
		// The key carries only the sheet number, with no page or line. A line of that kind goes on
		// a new page, and the page total rises by one.
		line.setPk(new com.obriren.bb2.common.PhysicalInventoryPK());
		line.getPk().setWorkSheetNumber(sheet);
		line.setPartPk(part.getPartPk());
		manager.updatePhysicalInventory(new ArrayList(java.util.Collections.singleton(line)));
		assertEquals(pages + 1, manager.getPhysicalInventoryStatusVO(sheet).getTotalPages());
	}

	@Test
	public void locationsMovedToAnotherWarehouse() throws Exception {
		BB2Part part = addPart();
		// a location's first letter names its warehouse
		String rest = unique("") + "-01";
		manager.addNewLocation(part, "M" + rest);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");

		// BatchMoveLocationListUI: two of the five into warehouse N
		java.util.Map<PartOnhandPK, BigDecimal> moved = new java.util.HashMap<PartOnhandPK, BigDecimal>();
		moved.put(new PartOnhandPK(part.getPartNumber(), "M", "M" + rest), new BigDecimal("2"));
		// The map gives each source location the quantity to move, and the target location name is
		// the same with the first letter replaced by "N".
		manager.batchMoveLocation(moved, "N");
		assertEquals(0, new BigDecimal("3").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", "M" + rest)).getOnHandQuantity()));
		assertEquals(0, new BigDecimal("2").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", "N" + rest)).getOnHandQuantity()));
		// Moving leaves the total unchanged: 3 plus 2 is still 5.
		assertEquals(0, new BigDecimal("5").compareTo(manager.getInventoryAdjustmentDetail(part).getTotalOnhand()));
	}

	@Test
	public void salesOrderShippedFoundUpdated() throws Exception {
		// five pieces on hand; an order of three of them, as SalesOrderAddPane and the order's
		// item pane make it, reviewed
		BB2Part part = addPart();
		String location = unique("O") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String customer = addCustomer();
		String soNumber = addReviewedSalesOrder(customer, part, "3");

		// ShippingHomeShipSOPane, then SalesOrderShipUI: two pieces, then the third
		ShippingResult toShip = manager.getSalesOrderShippingResult(soNumber);
		assertEquals(1, toShip.getShippingItems().size());
		String itemNumber = ((ShippingItemResult) toShip.getShippingItems().iterator().next()).getItemNumber();
		// the first with a serial typed on SalesOrderShipItemPane
		ShipperAgent withSerial = ship(soNumber, itemNumber, location, "2");
		String serial = unique("SN");
		((ShipperItemAgent) withSerial.getItems().iterator().next()).setSerial(serial);
		String first = manager.makeSaleOrderShipper(withSerial);
		// ShipperUI's SO Shipped (ordered, shipped of it) and Back Ordered (this shipper, still to ship)
		com.obriren.bb2.common.ShipperItemVO shipped = (com.obriren.bb2.common.ShipperItemVO) manager.getShipperById(first).getShipperItems().iterator().next();
		// The first shipper's item shows 2 of 3 shipped and 1 still on back order.
		assertEquals(0, new BigDecimal("2").compareTo(shipped.getBb2SoShippedQty()));
		assertEquals(0, new BigDecimal("1").compareTo(shipped.getBb2BackOrderQty()));
		String second = manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));
		assertFalse(first.equals(second));
		// 5 on hand, minus 2, minus 1, leaves 2.
		assertEquals(0, new BigDecimal("2").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));

		// the shipper search panes
		assertEquals(2, manager.getShippersCountBySo(soNumber));
		assertEquals(2, manager.findShippersBySo(soNumber, 0, 10).size());
		assertEquals(1, manager.getShippersCountByShipperNumber(first));
		assertEquals(2, manager.getShipperItemListResultsCountBySalesOrderNumber(soNumber));
		assertEquals(2, manager.findShipperItemListResultsByCustomerId(customer, 0, 10).size());
		// ShippingHomePageByDateSearchPane (part type All, no account, no branch warehouses) and
		// its totals; SingleMrpUIShippersTab
		Date today = new Date();
		// The search between today and today with status SHIPPED finds both shippers; CLOSED finds
		// none.
		assertEquals(2, manager.getShipperItemListResultsCount(today, today, "", "", "", part.getPartNumber(), "", customer, "SHIPPED", "", null, new String[0]));
		assertEquals(0, manager.getShipperItemListResultsCount(today, today, "", "", "", part.getPartNumber(), "", customer, "CLOSED", "", null, new String[0]));
		TotalByDateResult total = manager.findShipperItemListResultsTotal(today, today, "", "", "", part.getPartNumber(), "", customer, "SHIPPED", "", null, new String[0]).iterator().next();
		// The grand total is 3 pieces at 10, which is 30, from the price set in
		// addReviewedSalesOrder.
		assertEquals(0, new BigDecimal("30").compareTo(total.getGrandTotal()));
		assertEquals(2, manager.findShipperItemListResults(today, today, "", "", "", part.getPartNumber(), "M", "", "ALL", "", "", null, 0, Integer.MAX_VALUE).size());
		// the same search with a project no shipper has: no rows, and no totals
		com.obriren.bb2.gui.ware.shipping.ShippingHomePageByDateSearchPane search = new com.obriren.bb2.gui.ware.shipping.ShippingHomePageByDateSearchPane();
		((javax.swing.JTextField) search.getInputComponent(4)).setText(unique("PJ"));
		com.obriren.bb2.gui.base.AbstractListUI list = (com.obriren.bb2.gui.base.AbstractListUI) search.getSearchResultUI();
		for (int i = 0; i < search.getInputComponentCount(); i++)
			list.setValue(i, com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane.getValue(search.getInputComponent(i)));
		// With no rows there must also be no totals, so the info pane's data is an empty
		// collection.
		assertEquals(0, list.getTotalCount());
		assertTrue(((Collection) list.getInfoPaneData()).isEmpty());
		// ShippingHomePageBySerialNumberSearchPane: (shipper, SO, part, part type, customer, invoice, serial)
		assertEquals(1, manager.getShipperItemListResultsCountBySerialNumber(first, soNumber, part.getPartNumber(), "", customer, "", "", new String[0]));
		assertEquals(first, manager.findShipperItemListResultsBySerialNumber("", "", "", "", "", "", serial, new String[0], 0, 10).iterator().next().getShipperNumber());
		// the search by part: the part and its type, as the client call sends them
		assertEquals(2, manager.getShipperItemListResultsCountByPartNumber(part.getPartNumber(), "M"));
		// ARHomePageShipperSearchPane and AddARWithShipperItemsPane: the customer's shippers without
		// invoice up to today as picked on the calendar
		Date picked = com.obriren.bb2.gui.ClientUtil.getRoundDate(today);
		AccountingServerActionManager ar = AccountingServerActionManager.getInstance();
		assertEquals(2, ar.getShipperWithOutInvoiceCount(customer, "", "", "", picked, picked));
		assertEquals(2, ar.findShipperWithItemsWithOutInvoice(customer, "", "", "", picked, picked, 0, 10).size());

		// the shipper's update wizard
		com.obriren.bb2.common.ShipperVO shipper = manager.getShipperById(second);
		shipper.setTracking("1Z999");
		manager.updateShipper(shipper);
		assertEquals("1Z999", manager.getShipperById(second).getTracking());

		// the order is shipped in full
		try {
			// All 3 ordered pieces are shipped, so a fourth is refused with
			// SALES_ORDER_ALREADY_CLOSED.
			manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));
			fail("shipped more than ordered on " + soNumber);
		} catch (ServerActionException e) {
			assertEquals(com.obriren.bb2.common.BIZReason.SALES_ORDER_ALREADY_CLOSED, reason(e));
		}
	}

	@Test
	public void proformaInvoicePackedAndShipped() throws Exception {
		BB2Part part = addPart();
		String location = unique("K") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String customer = addCustomer();
		String soNumber = addReviewedSalesOrder(customer, part, "3");

		// UWPackingBoxItemPane: the order's item into the first box of a new proforma invoice
		String pfNumber = manager.addProformaInvoice(customer);
		// A new proforma invoice has one box, so the first box found is where the item is packed.
		com.obriren.bb2.common.PackingBoxPK box = manager.findPackingBoxesByPfNumber(pfNumber, 0, 10).iterator().next().getPk();
		com.obriren.bb2.common.PackingBoxSalesOrderItemAgent agent = new com.obriren.bb2.common.PackingBoxSalesOrderItemAgent();
		agent.setPackingBoxPk(box);
		agent.setSoItemPk(new com.obriren.bb2.common.SalesOrderItemPK(soNumber, "001"));
		// The agent maps each location to the quantity taken from it: 3 pieces from the one
		// location.
		agent.put(location, new BigDecimal("3"));
		manager.addSalesOrderItemToPackingBox(agent);
		assertEquals(1, manager.getPackingBoxItemListResultsCountByPfNumbe(pfNumber));
		// InvoiceUITablePane: a second box behind the packed one, deleted again
		com.obriren.bb2.common.PackingBoxPK extra = manager.addPackingBox(pfNumber);
		assertEquals(Integer.valueOf(2), extra.getPackingBoxNumber());
		assertEquals(2, manager.getPackingBoxesCountByPfNumber(pfNumber));
		manager.deletePackingBox(extra);
		assertEquals(1, manager.getPackingBoxesCountByPfNumber(pfNumber));

		// the invoice's shipping and arrival dates, then FinishedPFOptionDialog ships it without
		// box details
		ProformaInvoiceVO pf = manager.getPFInvoiceByPFNumber(pfNumber);
		// Both dates are saved before finishing, as the invoice is filled in before it ships.
		pf.setEstimatedArrival(new Date());
		pf.setDateShipped(new Date());
		manager.updateProformaInvoice(pf);
		// The two true flags finish the invoice into a shipper without box details. The shipper's
		// number comes back, and 3 pieces leave the location: 5 - 3 = 2.
		String shipper = manager.finishProformaShipper(manager.getPFInvoiceByPFNumber(pfNumber), true, true);
		assertNotNull(shipper);
		assertEquals(0, new BigDecimal("2").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		assertEquals("SHIPPED", manager.getPFInvoiceByPFNumber(pfNumber).getStatus());
		// InvoiceHomePageSearchPane with the status ALL
		assertEquals(1, manager.getProformaInvoiceItemsCount(new Date(), new Date(), pfNumber, "", "", "", "", "ALL"));
		// and with its part number and its SO typed
		assertEquals(1, manager.findProformaInvoiceItems(new Date(), new Date(), "", part.getPartNumber(), "", soNumber, "", "ALL", 0, 10).size());
		// Finishing made one ordinary sales order shipper, found by the order number.
		assertEquals(1, manager.getShippersCountBySo(soNumber));
		// ClosePFPane closes only what accounting has invoiced
		assertNull(manager.checkCloseProformaInvoice(pfNumber));
	}

	@Test
	public void returnedPartsReceivedOnRma() throws Exception {
		// three pieces shipped on a sales order, an RMA of the order's items reviewed
		BB2Part part = addPart();
		String location = unique("A") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String customer = addCustomer();
		String soNumber = addReviewedSalesOrder(customer, part, "3");
		ShippingResult toShip = manager.getSalesOrderShippingResult(soNumber);
		String itemNumber = ((ShippingItemResult) toShip.getShippingItems().iterator().next()).getItemNumber();
		// All 3 ordered pieces ship at once, leaving 2 on hand.
		manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "3"));
		// The RMA is made from the sales order's items with the flag set to true, then reviewed.
		String rmaNumber = SalesServerActionManager.getInstance().addRmaBySalesOrder(soNumber, true);
		reviewRma(rmaNumber);

		// ReceivingHomeReceiveFromRmaPane, then RmaReceiveUI: one piece back to the location
		ReceivingResult toReceive = manager.getRmaReceivingResult(rmaNumber);
		assertEquals(1, toReceive.getReceivingItems().size());
		String rmaItem = ((ReceivingItemResult) toReceive.getReceivingItems().iterator().next()).getItemNumber();
		// The RMA receipt uses the RMA number as its order number. One piece back raises on-hand
		// from 2 to 3.
		assertEquals(1, manager.makeRmaReceiver(receive(rmaNumber, rmaItem, location, "1")).size());
		assertEquals(0, new BigDecimal("3").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));
		// the receiver items by part: the part and its type, as the client call sends them
		assertEquals(1, manager.getRMAReceiverItemListResultsCountByPartNumber(part.getPartNumber(), "M"));
	}

	@Test
	public void returnToVendorShippedFound() throws Exception {
		// five pieces received on an approved order
		BB2Part part = addPart();
		String location = unique("V") + "-01";
		manager.addNewLocation(part, location);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String vendor = addVendor();
		String poNumber = purchasing.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", part.getPartPk(), new BigDecimal("5")));
		approve(poNumber);
		String poItem = ((ReceivingItemResult) manager.getPurchaseOrderReceivingResult(poNumber).getReceivingItems().iterator().next()).getItemNumber();
		// All 5 ordered pieces are received into the location, so the RTV has stock to send back.
		manager.makePurchaseOrderReceiver(receive(poNumber, poItem, location, "5"));

		// RtvAddPane by our PO number with the order's received item, approved in RTVUI
		com.obriren.bb2.common.AddRTVAgent rtv = new com.obriren.bb2.common.AddRTVAgent();
		// The RTV is keyed by the PO number, with every item the purchasing manager offers for
		// return on that order.
		rtv.setValue(poNumber);
		for (PurchaseOrderItemVO item : purchasing.getPOItemsforRtv(poNumber)) {
			rtv.getPoItemPk().add(item.getPk());
		}
		String rtvNumber = purchasing.addReturnToVendor(rtv);
		approveRtv(rtvNumber);

		// ShippingHomeSearchShipByRTVPane, then RTVShipUI: two pieces back to the vendor
		assertEquals(1, purchasing.getOpenReturnToVendorListResultsCountByRtvNumber(rtvNumber));
		ShippingResult toShip = manager.getRtvShippingResult(rtvNumber);
		assertEquals(1, toShip.getShippingItems().size());
		String itemNumber = ((ShippingItemResult) toShip.getShippingItems().iterator().next()).getItemNumber();
		// 2 of the 5 go back to the vendor, leaving 3 on hand.
		String shipper = manager.makeRtvShipper(ship(rtvNumber, itemNumber, location, "2"));
		assertEquals(0, new BigDecimal("3").compareTo(manager.findPartOnhandByPk(new PartOnhandPK(part.getPartNumber(), "M", location)).getOnHandQuantity()));

		// the RTV shipper search panes and its detail
		assertEquals(1, manager.getRtvShipperListResultsCountByRTVNumber(rtvNumber));
		assertEquals(shipper, manager.findRtvShipperListResultsByPONumber(poNumber, 0, 10).iterator().next().getRtvShipperNumber());
		assertEquals(1, manager.getRtvShipperListResultsCountByVendorID(vendor));
		assertEquals(1, manager.findRtvShipperItemListResultsByRTVShipperNumber(shipper, 0, 10).size());
		// RTVShippingHomeByDateSearchPane: part type All and status ALL, then typed (the item is shipped in part)
		Date today = new Date();
		assertEquals(1, manager.getRtvShipperItemListResultsCountByDate("", rtvNumber, vendor, part.getPartNumber(), "", "ALL", today, today));
		// 2 of 5 sent makes the item PARTIAL, and a search for SHIPPED finds nothing.
		assertEquals(shipper, manager.findRtvShipperItemListResultsByDate("", rtvNumber, vendor, part.getPartNumber(), "M", "PARTIAL", today, today, 0, 10).iterator().next().getRtvShipperNumber());
		assertEquals(0, manager.getRtvShipperItemListResultsCountByDate("", rtvNumber, vendor, "", "", "SHIPPED", today, today));
		// the search by part: the part and its type, as the client call sends them
		assertEquals(1, manager.getRtvShipperItemListResultsCountByPartNumber(part.getPartNumber(), "M"));
		// RTVShipUI opens the shipper's window, where the vendor picks it up
		com.obriren.bb2.common.RtvShipperVO vo = manager.getRtvShipperById(shipper);
		assertEquals(rtvNumber, vo.getRtvNumber());
		com.obriren.bb2.gui.ware.shipping.RTVShipperDetailUI ui = new com.obriren.bb2.gui.ware.shipping.RTVShipperDetailUI();
		// The shipper's window is shown and closed before the vendor-picked flag is set through
		// the manager.
		ui.setVO(vo);
		ui.dispose();
		manager.setRtvShipperVendorPicked(vo);
		assertTrue(manager.getRtvShipperById(shipper).isVendorPicked());
	}

	@Test
	public void salesOrderPickListShownAndPrinted() throws Exception {
		// an order of three pieces, one of them shipped
		BB2Part part = addPart();
		String location = unique("Q") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String soNumber = addReviewedSalesOrder(addCustomer(), part, "3");
		String itemNumber = ((ShippingItemResult) manager.getSalesOrderShippingResult(soNumber).getShippingItems().iterator().next()).getItemNumber();
		// One of three pieces ships first, so the pick list has 2 left to pick.
		manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));

		// PickListHomePageForSODetailPane: the two pieces left to pick, printed from its window
		com.obriren.bb2.common.SoPickListResult pickList = manager.getSoPickListResult(soNumber);
		assertEquals("OPEN", pickList.getStatus());
		BomPickListItemResult row = (BomPickListItemResult) pickList.getItems().iterator().next();
		assertEquals(part.getPartNumber(), row.getPartPk().getPartNumber());
		assertEquals(0, new BigDecimal("2").compareTo(row.getQtyRequested()));
		// A sales order number that does not exist gives a null pick list rather than an
		// exception.
		assertNull(manager.getSoPickListResult(unique("S")));
		// the locations its print lists to pick from, of a part saved without a shipping weight
		assertEquals(location, ((PartOnhandVO) manager.getTotalOnhandDetail(part).getDetails().iterator().next()).getPk().getLocation());
		com.obriren.bb2.gui.ware.picklist.PickListForSODetailUI detail = new com.obriren.bb2.gui.ware.picklist.PickListForSODetailUI();
		detail.setVO(pickList);
		assertTrue(detail.getConcretSettingPane().checkInputAndGetData());
		com.obriren.bb2.gui.print.TemplateGenerator print = detail.getConcretGenerator();
		// Printed to bytes with no printer. A PDF always starts with the bytes "%PDF", and
		// ISO-8859-1 turns each byte into one character, so the first four characters show the
		// output is a PDF.
		print.generate(null, true, false);
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
		detail.dispose();

		// PickListHomePageForSOPane: the order's pick list window, printed
		com.obriren.bb2.gui.ware.picklist.PickListForSOUI ui = new com.obriren.bb2.gui.ware.picklist.PickListForSOUI();
		// The pick list window for the whole order is built from the sales order itself, not from
		// the pick list result.
		ui.setVO(SalesServerActionManager.getInstance().getSalesOrderById(soNumber));
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		print = ui.getConcretGenerator();
		print.generate(null, true, false);
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
		ui.dispose();
	}

	@Test
	public void salesOrderShipDatesListed() throws Exception {
		// an order of three pieces, one of them shipped
		BB2Part part = addPart();
		String location = unique("D") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String customer = addCustomer();
		String soNumber = addReviewedSalesOrder(customer, part, "3");
		String itemNumber = ((ShippingItemResult) manager.getSalesOrderShippingResult(soNumber).getShippingItems().iterator().next()).getItemNumber();
		String shipper = manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));

		// SalseOrderHomePageAllShipDateSearchPane: the order's item with its ship date and last shipper
		assertEquals(1, manager.getSalesOrderShipDateListResultsCountByDate(soNumber, customer, part.getPartNumber(), null, null));
		com.obriren.bb2.common.SalesOrderShipDateListResult row = manager.findSalesOrderShipDateListResultsByDate(soNumber, customer, part.getPartNumber(), null, null, 0, 10).iterator().next();
		assertEquals(itemNumber, row.getPk().getSalesOrderItemNumber());
		assertEquals(customer, row.getCustID());
		assertEquals(part.getPartNumber(), row.getPartNumber());
		assertEquals(0, new BigDecimal("3").compareTo(row.getQuantityOrdered()));
		// 1 of 3 shipped, and the row names the shipper that sent it and carries a ship date.
		assertEquals(0, BigDecimal.ONE.compareTo(row.getQuantityShipped()));
		assertEquals(shipper, row.getShipperNumber());
		assertNotNull(row.getShippedDate());
	}

	@Test
	public void inventoryMonthReportOfAPartMovedThisMonth() throws Exception {
		// counted to 10, then to 4: this month's row opens at 0, takes 10 in and 6 out, closes at 4
		BB2Part part = addPart();
		manager.addNewLocation(part, unique("M") + "-01");
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "10");
		count(part, qty, "2");
		// The same map is reused with the suffix changed. The second count sets the location to 4,
		// so the month shows 10 in and 6 out.
		qty.put("-01", "4");
		count(part, qty, "2");

		// InventoryMonthReportSearchPane: the month's first day to its last, count first, as the list asks
		Date begin = com.obriren.bb2.common.BB2Util.getMonthFirstDate(new Date());
		Date end = com.obriren.bb2.common.BB2Util.getMonthLastDateMaxTime(new Date());
		assertEquals(1, manager.getInventoryMonthReportCount(begin, end, part.getPartNumber(), part.getPartType()));
		com.obriren.bb2.common.InventoryMonthReport row = manager.findInventoryMonthReport(begin, end, part.getPartNumber(), part.getPartType(), 0, 10).iterator().next();
		// Start plus in minus out gives the end: 0 + 10 - 6 = 4.
		assertEquals(0, BigDecimal.ZERO.compareTo(row.getStartQty()));
		assertEquals(0, new BigDecimal("10").compareTo(row.getInQty()));
		assertEquals(0, new BigDecimal("6").compareTo(row.getOutQty()));
		assertEquals(0, new BigDecimal("4").compareTo(row.getEndQty()));
		// One total row covers the part's report for the month.
		assertEquals(1, manager.findInventoryMonthReportTotal(begin, end, part.getPartNumber(), part.getPartType()).size());
	}

	/**
	 * The rows of a not-used list, by part number, as the list reads them: the count, then one
	 * page of that many.
	 */
	private static java.util.Map<String, com.obriren.bb2.common.InventoryNotUsedInMonthsResult> notUsed(Object since, boolean showZero) throws Exception {
		java.util.Map<String, com.obriren.bb2.common.InventoryNotUsedInMonthsResult> rows = new java.util.HashMap<String, com.obriren.bb2.common.InventoryNotUsedInMonthsResult>();
		// An Integer means months without use; anything else is cast to a Date, including null,
		// since null is not an Integer. The count is read first and then used as the page size, so
		// one page holds every row.
		int count = since instanceof Integer ? manager.getInventoryNotUsedInMonthsResultsCount((Integer) since, showZero)
				: manager.getInventoryNotUsedInMonthsResultsCount((Date) since, showZero);
		Collection<com.obriren.bb2.common.InventoryNotUsedInMonthsResult> page = since instanceof Integer
				? manager.findInventoryNotUsedInMonthsResults((Integer) since, showZero, 0, count)
				: manager.findInventoryNotUsedInMonthsResults((Date) since, showZero, 0, count);
		// A null page leaves the map empty rather than failing.
		if (page != null) {
			for (com.obriren.bb2.common.InventoryNotUsedInMonthsResult row : page) {
				// Rows are keyed by part number, so the test can pick out its own parts among any
				// others on the server.
				rows.put(row.getPart().getPartNumber(), row);
			}
		}
		return rows;
	}

	@Test
	public void inventoryNotUsedInMonthsAndSinceADate() throws Exception {
		// five pieces at 2 of two parts: one stays on the shelf, one of the other is shipped now
		BB2Part idle = addPart();
		manager.addNewLocation(idle, unique("U") + "-01");
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(idle, qty, "2");
		BB2Part shipped = addPart();
		String location = unique("U") + "-01";
		manager.addNewLocation(shipped, location);
		// The same map and cost for the second part; then 1 of its 5 ships on a reviewed order.
		count(shipped, qty, "2");
		String soNumber = addReviewedSalesOrder(addCustomer(), shipped, "1");
		String itemNumber = ((ShippingItemResult) manager.getSalesOrderShippingResult(soNumber).getShippingItems().iterator().next()).getItemNumber();
		manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));

		// InventoryHomePageInventoryNotUsedByMonthPane, one month: the idle part only
		java.util.Map<String, com.obriren.bb2.common.InventoryNotUsedInMonthsResult> rows = notUsed(1, false);
		com.obriren.bb2.common.InventoryNotUsedInMonthsResult row = rows.get(idle.getPartNumber());
		assertEquals(0, new BigDecimal("5").compareTo(row.getOnhand()));
		// assertEquals on BigDecimal compares scale too, so the result must be exactly "10.00": 5
		// at 2.
		assertEquals(new BigDecimal("10.00"), row.getExtAvgCost());
		assertNull(row.getLastUsedDate());
		assertFalse(rows.containsKey(shipped.getPartNumber()));
		// At least 10, because other parts on the server add to the total.
		assertTrue(manager.getInventoryNotUsedCostInMonths(1).getTotalAvgCost().compareTo(new BigDecimal("10")) >= 0);

		// InventoryHomePageInventoryNotUsedPane, not used since tomorrow: the shipped part too, last used now
		Date tomorrow = new Date(System.currentTimeMillis() + 24L * 3600 * 1000);
		rows = notUsed(tomorrow, false);
		assertTrue(rows.containsKey(idle.getPartNumber()));
		row = rows.get(shipped.getPartNumber());
		assertEquals(0, new BigDecimal("4").compareTo(row.getOnhand()));
		// The shipped part has 4 left at 2, which gives 8.00, and its last used date is the date
		// of its last shipment.
		assertEquals(new BigDecimal("8.00"), row.getExtAvgCost());
		assertEquals(row.getLastOutDate(), row.getLastUsedDate());
		// At least 10 + 8 = 18, since both new parts now count.
		assertTrue(manager.getInventoryNotUsedCostInMonths(tomorrow).getTotalAvgCost().compareTo(new BigDecimal("18")) >= 0);
		// with the date picker cleared: the parts that never moved
		rows = notUsed(null, false);
		assertTrue(rows.containsKey(idle.getPartNumber()));
		assertFalse(rows.containsKey(shipped.getPartNumber()));
	}

	@Test
	public void toolRoomReceiptsTotalledByDate() throws Exception {
		// five tools at 2 on a tool order (gui/man), approved by an approver of tool orders
		PartPK tool = ManServerActionManagerTest.addTool(unique("T"), "gage").getPk();
		ManServerActionManager man = ManServerActionManager.getInstance();
		String vendor = addVendor();
		String poNumber = man.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		PurchaseOrderItemVO item = man.initPurchaseOrderItemForTool(poNumber, "001", tool, new BigDecimal("5"));
		// The tool order item costs 2 a piece, so 5 tools make a subtotal of 10.
		item.setCostPerUnit(new BigDecimal("2"));
		man.addPurchaseOrderItem(item);
		// The approver here is made through the manufacturing manager, because tool orders are
		// approved there and not through purchasing.
		String employee = addEmployeeUser();
		man.addPurchaseOrderApproval(employee);
		com.obriren.bb2.common.PurchaseOrderApprovalVO approver = man.getPurchaseOrderApprovalByEmployeeId(employee);
		approver.setCurrency(CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency());
		approver.setApproveLimit(new BigDecimal("1000000"));
		approver.setCanApproveOwnPurchaseOrder("Y");
		man.updatePurchaseOrderApproval(approver);
		login(employee.toLowerCase(), "secret1");
		try {
			man.approvePurchaseOrder(poNumber);
		} finally {
			login("admin", "admin");
		}

		// ReceivingHomeReceiveFromPOPane, then PurchaseOrderReceiveUI into the tool room
		String poItem = ((ReceivingItemResult) manager.getPurchaseOrderReceivingResult(poNumber).getReceivingItems().iterator().next()).getItemNumber();
		ReceiverAgent received = receive(poNumber, poItem, unique("T") + "-01", "5");
		// The warehouse is changed after receive() sets INVENTORY, so the tools go into the tool
		// room and raise the tool's on-hand to 5.
		received.setWareHouse("TOOL ROOM");
		assertEquals(1, manager.makePurchaseOrderReceiver(received).size());
		assertEquals(0, new BigDecimal("5").compareTo(man.getToolInventoryByPk(tool).getOnhand()));

		// ReceivingPOHomePageByDateSearchPane, part from the tool room: the order's currency, then
		// the local one with the standard cost of the tool inventory
		Date begin = com.obriren.bb2.common.BB2Util.getMonthFirstDate(new Date());
		Date end = com.obriren.bb2.common.BB2Util.getMonthLastDateMaxTime(new Date());
		Collection<com.obriren.bb2.common.TotalByDateResult> totals = manager.getTotalPOReceiverResult(poNumber, "", vendor, "", "ALL", "TOOL ROOM", begin, end, "ALL", "", "", "", new String[0]);
		// Two total rows come back, one in the order's currency and one in the local currency;
		// each has a subtotal of 10, and the second carries the standard cost.
		assertEquals(2, totals.size());
		for (com.obriren.bb2.common.TotalByDateResult total : totals) {
			assertEquals(0, new BigDecimal("10").compareTo(total.getSubTotal()));
		}
		assertNotNull(new ArrayList<com.obriren.bb2.common.TotalByDateResult>(totals).get(1).getTotalStandardCost());
		// InventoryHomePageSearchInQANeedtobeAuditReportPane, tool room: nothing of the tool to audit
		assertEquals(0, manager.getTotalAuditPartInQACount(tool.getPartNumber(), "ALL", "TOOL ROOM"));
		assertTrue(manager.findTotalAuditPartInQA(tool.getPartNumber(), "ALL", "TOOL ROOM", 0, 10).isEmpty());
	}

	@Test
	public void workOrderItemsToIssueListed() throws Exception {
		// an approved work order of two pieces of a part with five on hand, with notes on the
		// order and on its item
		WorkOrderVO order = WorkOrderServerActionManagerTest.addWorkOrder(addVendor(), "2");
		order.setWorkOrderComments("order note");
		// The work order's single item is given a note and saved with the order before approval.
		WorkOrderItemVO item = (WorkOrderItemVO) order.getWorkOrderItem().iterator().next();
		item.setWorkOrderItemComments("item note");
		WorkOrderServerActionManager wo = WorkOrderServerActionManager.getInstance();
		wo.updateWorkOrder(order);
		WorkOrderServerActionManagerTest.approve(wo.getWorkOrderByWo(order.getWorkOrderNumber()));
		// The item's part is wrapped with warehouse INVENTORY, so it can be given a location and
		// counted to 5.
		BB2Part part = new BB2Part(new PartPK(item.getPartNumber(), item.getPartType()), "INVENTORY");
		manager.addNewLocation(part, unique("I") + "-01");
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");

		// WorkOrderHomePageAllOpenPOSearchPane: open items of inventory parts on hand, issued or not
		int count = wo.getWOItemsCanIssueCount("INVENTORY", false, null, null, true);
		com.obriren.bb2.common.WorkOrderItemListResult row = null;
		for (com.obriren.bb2.common.WorkOrderItemListResult r : wo.findWOItemsCanIssue("INVENTORY", false, null, null, true, 0, count)) {
			if (r.getWoItemPk().getWorkOrderNumber().equals(order.getWorkOrderNumber())) {
				row = r;
			}
		}
		assertEquals(part.getPartNumber(), row.getPartPk().getPartNumber());
		assertEquals(0, new BigDecimal("2").compareTo(row.getQty()));
		assertEquals("item note", row.getComments());
		assertEquals("order note", row.getWoComments());
	}

	@Test
	public void inventoryLogAndStockTransactionsOfAPart() throws Exception {
		// counted to five, then one shipped on a sales order
		BB2Part part = addPart();
		String location = unique("L") + "-01";
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "5");
		count(part, qty, "2");
		String soNumber = addReviewedSalesOrder(addCustomer(), part, "1");
		String itemNumber = ((ShippingItemResult) manager.getSalesOrderShippingResult(soNumber).getShippingItems().iterator().next()).getItemNumber();
		manager.makeSaleOrderShipper(ship(soNumber, itemNumber, location, "1"));

		// WarehouseHomePageSearchInventoryLogPane: the part's moves, this month
		Date begin = com.obriren.bb2.common.BB2Util.getMonthFirstDate(new Date());
		Date end = com.obriren.bb2.common.BB2Util.getMonthLastDateMaxTime(new Date());
		// Two moves this month: the count to 5 and the shipment of 1.
		assertEquals(2, manager.getLogInventoryCountByPartLike(part.getPartNumber(), "ALL", "INVENTORY", "", "", begin, end));
		for (com.obriren.bb2.common.LogInventoryListResult row : manager.findLogInventoryByPartLike(part.getPartNumber(), "ALL", "INVENTORY", "", "", begin, end, 0, 10)) {
			// A positive out quantity marks the shipment row, whose new on-hand is 4 and whose
			// first reference starts with the SO number. The count row shows 5.
			boolean shipped = row.getOutQty().signum() > 0;
			assertEquals(0, new BigDecimal(shipped ? "4" : "5").compareTo(row.getNewOnhand()));
			assertEquals(shipped, row.getRefDoc1().startsWith(soNumber));
		}
		// StockTransactionUI of the part (WarehouseHomePageSearchStockTransaction): its shipper and
		// its adjustment, up to today as picked on the calendar
		Date picked = com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date());
		assertEquals(1, manager.getStockTransactionSOShipperResultsCount(begin, picked, part.getPartNumber(), part.getPartType()));
		assertEquals(1, manager.findStockTransactionSOShipperResults(begin, picked, part.getPartNumber(), part.getPartType(), 0, 10).size());
		assertEquals(1, manager.getStockTransactionAdjustmentResultsCount(begin, picked, part.getPartNumber(), part.getPartType()));
		assertEquals(1, manager.findStockTransactionAdjustmentResults(begin, picked, part.getPartNumber(), part.getPartType(), 0, 10).size());
	}

	@Test
	public void inventoryNotUsedListsZeroOnhandOnlyOnRequest() throws Exception {
		BB2Part empty = addPart();
		// A new part with nothing on hand is left off unless zero rows are asked for; when they
		// are, its on-hand and cost are both 0.
		assertFalse(notUsed(1, false).containsKey(empty.getPartNumber()));
		com.obriren.bb2.common.InventoryNotUsedInMonthsResult row = notUsed(1, true).get(empty.getPartNumber());
		assertEquals(0, BigDecimal.ZERO.compareTo(row.getOnhand()));
		assertEquals(0, BigDecimal.ZERO.compareTo(row.getExtAvgCost()));
	}

	/**
	 * OnLoanShipperDetailUI: the shipper of a loan with nothing received back, shown after a
	 * shipper whose loan has a receiver, lists no receivers.
	 */
	@Test
	public void onLoanShipperWindowListsNoReceiversOfTheShipperShownBefore() throws Exception {
		// The first loan's shipper gets a receiver of its one piece back into its location, and
		// the second loan's shipper gets none.
		String[] returned = shipOneOnLoan();
		ReceivingResult toReturn = manager.getOnloanReceivingResult(returned[0]);
		String shipperItem = ((ReceivingItemResult) toReturn.getReceivingItems().iterator().next()).getItemNumber();
		manager.makeOnloanReceiver(receive(returned[0], shipperItem, returned[1], "1"));
		String kept = shipOneOnLoan()[0];

		com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI ui = new com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI();
		ui.setVO(manager.getOnloanShipperById(returned[0]));
		com.obriren.bb2.gui.swing.HyperElementTable receivers = null;
		// Every table in the window is searched, and the one whose first row is an on-loan
		// receiver item is the receivers table.
		for (com.obriren.bb2.gui.swing.HyperElementTable table : tablesIn(ui)) {
			if (!table.getAllObject().isEmpty() && table.getAllObject().iterator().next() instanceof com.obriren.bb2.common.OnloanReceiverItemListResult)
				receivers = table;
		}
		assertNotNull(receivers);
		// The same window shows the second shipper; the receivers table kept from before must now
		// be empty.
		ui.setVO(manager.getOnloanShipperById(kept));
		assertTrue(receivers.getAllObject().isEmpty());
	}

	/**
	 * ShipperUI: after a shipper already in my print list, a shipper not in it can be added.
	 */
	@Test
	public void shipperWindowOffersAddToMyPrintListForAShipperNotInIt() throws Exception {
		com.obriren.bb2.common.ShipperVO listed = new com.obriren.bb2.common.ShipperVO();
		listed.setShipperNumber(unique("SH"));
		// Only the first shipper is in the print list. The second is built locally and never
		// saved.
		manager.addShipperToMyPrintList(listed.getShipperNumber());
		com.obriren.bb2.common.ShipperVO other = new com.obriren.bb2.common.ShipperVO();
		other.setShipperNumber(unique("SH"));
		com.obriren.bb2.gui.ware.shipping.ShipperUI ui = new com.obriren.bb2.gui.ware.shipping.ShipperUI();
		ui.setVO(listed);
		ui.setVO(other);
		javax.swing.JButton add = null;
		// The add button is found among the left buttons of the window's button pane by its
		// localized text.
		for (java.awt.Component c : ui.getComponents()) {
			if (c instanceof com.obriren.bb2.gui.swing.ButtonPane) {
				for (java.awt.Component b : ((com.obriren.bb2.gui.swing.ButtonPane) c).getLeftButtonPane().getComponents()) {
					if (b instanceof javax.swing.JButton && com.obriren.bb2.gui.pur.PurchasingUtil.getString("PurchaseOrderUI.2AddtoMyPrintList").equals(((javax.swing.JButton) b).getText()))
						add = (javax.swing.JButton) b;
				}
			}
		}
		// Shown second, the shipper that is not in the list offers the add button.
		assertTrue(add.isVisible());
	}

	/**
	 * UpdateOnLoanReceiverItemUI: OK with a tax rate that is no number leaves the item as it was, so
	 * closing the window then keeps none of the edit.
	 */
	@Test
	public void onLoanReceiverItemEditWithABadNumberChangesNothing() throws Exception {
		com.obriren.bb2.common.OnloanReceiverItemVO item = new com.obriren.bb2.common.OnloanReceiverItemVO();
		item.setPk(new com.obriren.bb2.common.OnloanReceiverItemPK("LR1", "001"));
		item.setDescription("bolt");
		item.setStatus("RECEIVED");
		com.obriren.bb2.common.OnloanReceiverVO receiver = new com.obriren.bb2.common.OnloanReceiverVO();
		receiver.setReceiverItem(new HashSet(java.util.Collections.singleton(item)));
		// The item edit window is built on a receiver holding the item, as the wizard pane opens
		// it.
		com.obriren.bb2.gui.ware.receiving.UpdateOnLoanReceiverItemUI ui = new com.obriren.bb2.gui.ware.receiving.UpdateOnLoanReceiverItemUI(item, new com.obriren.bb2.gui.ware.receiving.UWOnLoanReceiverItemPane(receiver));
		Object pane = field(ui, "generalInfoPane");
		((javax.swing.text.JTextComponent) field(pane, "txtDescription")).setText("nut");
		((javax.swing.text.JTextComponent) field(pane, "txtTaxRate")).setText("x");
		// A description change with a tax rate of "x", then OK. The messages it shows are closed,
		// and the item must keep "bolt".
		closingMessages(((com.obriren.bb2.gui.swing.ButtonPane) field(ui, "buttonPane")).getOkButton()::doClick);
		assertEquals("bolt", item.getDescription());
	}

	/**
	 * WorkOrderReceiveUI: Receive with a freight that is no number leaves the button enabled, so
	 * the receipt can be sent once the freight is corrected.
	 */
	@Test
	public void workOrderReceiveWithABadFreightCanBeSentAgain() throws Exception {
		com.obriren.bb2.gui.ware.receiving.WorkOrderReceiveUI ui = new com.obriren.bb2.gui.ware.receiving.WorkOrderReceiveUI();
		// receivingResult makes a new part, so each receive window has a real item to show.
		ui.setVO(receivingResult());
		assertTrue(receiveEnabledAfterBadNumber(ui, "txtFreight"));
		ui.dispose();
	}

	/**
	 * RmaReceiveUI: Receive with a QA quantity that is no number leaves the button enabled.
	 */
	@Test
	public void rmaReceiveWithABadQuantityCanBeSentAgain() throws Exception {
		com.obriren.bb2.gui.ware.receiving.RmaReceiveUI ui = new com.obriren.bb2.gui.ware.receiving.RmaReceiveUI();
		ui.setVO(receivingResult());
		assertTrue(receiveEnabledAfterBadNumber(ui, "txtReceiveToQA"));
		ui.dispose();
	}

	/**
	 * Types "x" into the named field of the receive window's first item and presses Receive.
	 */
	private static boolean receiveEnabledAfterBadNumber(Object ui, String itemField) throws Exception {
		// The window's private panel named "pane" holds one sub-pane per item, and component 0 is
		// the first item's. The named text field is read from that sub-pane.
		javax.swing.JTextField text = (javax.swing.JTextField) field(((javax.swing.JPanel) field(ui, "pane")).getComponent(0), itemField);
		javax.swing.JButton ok = ((com.obriren.bb2.gui.swing.ButtonPane) field(ui, "buttonPane")).getOkButton();
		closingMessages(() -> {
			text.setText("x");
			try {
				// The click is made while the messages are being closed. A NumberFormatException
				// reaching this point is caught, so the test looks only at whether the button is
				// enabled afterwards.
				ok.doClick();
			} catch (NumberFormatException e) {
				// the bad number, unreported as before
			}
		});
		return ok.isEnabled();
	}

	/**
	 * RMAReceiverUI shown again (refresh): its credit memo button opens the memo once.
	 */
	@Test
	public void rmaReceiverShownTwiceOpensItsCreditMemoOnce() throws Exception {
		RMAReceiverVO vo = new RMAReceiverVO();
		vo.setReceiverNumber("RR1");
		vo.setStatus("OPEN");
		vo.setCreditMemoNumber("CM1");
		RMAReceiverUI ui = new RMAReceiverUI();
		ui.setVO(vo);
		com.obriren.bb2.gui.swing.BrowserPane cm = (com.obriren.bb2.gui.swing.BrowserPane) field(field(ui, "generalPane"), "txtCM");
		int listeners = cm.getButton().getActionListeners().length;
		ui.setVO(vo);
		assertEquals(listeners, cm.getButton().getActionListeners().length);
		ui.dispose();
	}

	/**
	 * One item of a new part, two to receive, as the receiving results bring it.
	 */
	private static ReceivingResult receivingResult() throws Exception {
		// A new part on the server, but the receiving result is built locally: item "001", 2
		// pieces and a unique order number.
		BB2Part part = addPart();
		ReceivingItemResult item = new ReceivingItemResult();
		item.setItemNumber("001");
		item.setPartPk(part.getPartPk());
		item.setPartFrom(part.getPartFrom());
		item.setQuantity(new BigDecimal("2"));
		ReceivingResult result = new ReceivingResult();
		result.setOrderNumber(unique("R"));
		result.getReceivingItems().add(item);
		return result;
	}

	/**
	 * Runs the action, closing the messages it shows.
	 */
	private static void closingMessages(Runnable action) {
		// A repeating Swing timer that every 300 ms disposes each showing dialog, so a modal
		// message opened by the action does not block the run.
		javax.swing.Timer closer = new javax.swing.Timer(300, e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					w.dispose();
		});
		closer.start();
		// The timer stops in finally, so it cannot close dialogs of later tests after an
		// exception.
		try {
			action.run();
		} finally {
			closer.stop();
		}
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there and not in a superclass.
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * One piece of a new part counted into a new location, lent to a new customer and shipped:
	 * the shipper number and the location.
	 */
	private static String[] shipOneOnLoan() throws Exception {
		BB2Part part = addPart();
		String location = unique("S") + "-01";
		// One piece is counted into a new location, so the loan has exactly the stock it ships.
		manager.addNewLocation(part, location);
		java.util.Map<String, String> qty = new java.util.HashMap<String, String>();
		qty.put("-01", "1");
		count(part, qty, "2");
		OnLoanVO loan = manager.getOnLoanByLoanNumber(addOnLoan(addCustomer()).getLoanNumber());
		OnLoanItemVO item = manager.initOnLoanItem(loan, part.getPartPk(), new BigDecimal("1"), false);
		item.getPk().setLoanItemNumber("001");
		loan.getOnLoanItems().add(item);
		manager.updateOnLoan(loan);
		// The loan is reviewed after its item is saved, then its single item ships in full. The
		// shipper number and the location are returned, the location for the receipt back.
		review(loan.getLoanNumber());
		String itemNumber = ((ShippingItemResult) manager.getOnLoanShippingResult(loan.getLoanNumber()).getShippingItems().iterator().next()).getItemNumber();
		return new String[] { manager.makeOnLoanShipper(ship(loan.getLoanNumber(), itemNumber, location, "1")), location };
	}

	private static java.util.List<com.obriren.bb2.gui.swing.HyperElementTable> tablesIn(java.awt.Container container) {
		java.util.List<com.obriren.bb2.gui.swing.HyperElementTable> tables = new ArrayList<com.obriren.bb2.gui.swing.HyperElementTable>();
		// Depth-first over the whole component tree. A matching table is collected but not
		// searched further, and any other container is searched recursively.
		for (java.awt.Component c : container.getComponents()) {
			if (c instanceof com.obriren.bb2.gui.swing.HyperElementTable)
				tables.add((com.obriren.bb2.gui.swing.HyperElementTable) c);
			else if (c instanceof java.awt.Container)
				tables.addAll(tablesIn((java.awt.Container) c));
		}
		return tables;
	}
}
