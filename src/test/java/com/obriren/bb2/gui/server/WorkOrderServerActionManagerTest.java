/*
 * Exercises WorkOrderServerActionManager, with the address, HR, security, engineering,
 * manufacturing, accounting and warehouse managers it relies on, against a server started once for
 * the class, and drives several Swing panes and dialogs over the data. Each test makes its own
 * vendors, parts, employees, users and ids through unique(), so its lookups by id, prefix or
 * vendor see only its own rows, and server-wide counts are checked relative to a count read first.
 * addWorkOrder is the common fixture: a new order for a new vendor with item "001" of a new part,
 * saved and read back. Tests that act as an employee log in with as() and return to admin with
 * asAdmin() in a finally block, because the other tests and the approve helper run as admin.
 * Company settings that workOrderIssued changes are read back and restored in its finally block.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssueItemDetailAgent;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.MultiLanguageAccountsChartPK;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.common.POAndWOStatusResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.WO2WOAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.bom.BomTreeSelectPane;
import com.obriren.bb2.gui.man.mps.JFormattedDateBox;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.topo.DataInfo;
import com.obriren.bb2.gui.swing.topo.element.WorkOrderItem;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.BillItemReplaceDialog;
import com.obriren.bb2.gui.wo.workorder.POAndWOStatusUI;
import com.obriren.bb2.gui.wo.workorder.UWWorkOrderItemPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderCostTreeTable;
import com.obriren.bb2.gui.wo.workorder.WorkOrderUI;
import com.obriren.bb2.gui.wo.workorder.wowi.UpdateWOWorkInstructionSequencePane;
import com.obriren.bb2.gui.wo.workorder.wowi.UpdateWOWorkInstructionUI;
import com.obriren.bb2.gui.wo.workorder.wowi.WOWorkInstructionSeqItemPane;
import com.obriren.bb2.gui.wo.workorder.wowi.WOWorkInstructionUI;
import com.obriren.bb2.gui.wo.wws.WorkSheetItemPane;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import twaver.TDataBox;

/**
 * The work order jobs of gui/wo (work orders and their items, issues, approvals, boilerplates,
 * work sheets) through WorkOrderServerActionManager against the running server, then the rules
 * they rest on.
 */
public class WorkOrderServerActionManagerTest {

	/**
	 * Shared by every test and helper; set here and again in startServer once the test server is
	 * running.
	 */
	private static WorkOrderServerActionManager manager = WorkOrderServerActionManager.getInstance();
	/**
	 * Running counter whose last decimal digit unique() appends, so ids made in quick succession
	 * with the same nanoTime tail still differ (count 12 gives digit 2 and then becomes 13).
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the shared test server once for the whole class, before any test calls a manager.
		TestServer.start();
		// Fetches the manager again after start, so the tests use the instance obtained once the
		// server is up.
		manager = WorkOrderServerActionManager.getInstance();
	}

	/**
	 * An id different in each run.
	 */
	private static String unique(String prefix) {
		// The nanoTime in base 36, upper case, for ids that stay short.
		String time = Long.toString(System.nanoTime(), 36).toUpperCase();
		// Prefix, the last seven base-36 digits of the time, then one counter digit: unique("V")
		// yields nine characters such as V, seven digits and 4.
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * Adds an address flagged as vendor under a new id and returns the id; addWorkOrder refuses
	 * ids that are not such an address (see workOrderForUnknownVendorRefused).
	 */
	static String addVendor() throws Exception {
		String id = unique("V");
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("vendor " + id);
		// The vendor flag is what lets the address take work orders.
		vo.setVendorFlag("Y");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vo);
		return id;
	}

	/**
	 * A work order for the vendor with one item of a new part, as WorkOrderAddPane adds it and
	 * UWWorkOrderGeneralPane (bill and ship to the vendor) and UWWorkOrderItemPane fill it in.
	 */
	static WorkOrderVO addWorkOrder(String vendor, String qty) throws Exception {
		// The server creates the order for the vendor and returns its new number.
		String woNumber = manager.addWorkOrder(vendor);
		PartPK part = TestServer.addPart(unique("P"), "wo part");
		// The server builds item "001" for the new part and quantity; it is attached to the order
		// and saved only through the updateWorkOrder call below.
		WorkOrderItemVO item = manager.initWorkOrderItemForPart(woNumber, "001", part, new BigDecimal(qty));
		// Read back so the update sends the order exactly as the server holds it, with the item
		// set replaced.
		WorkOrderVO vo = manager.getWorkOrderByWo(woNumber);
		// Bill and ship to the vendor, as the general step of the wizard fills them in.
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		HashSet items = new HashSet();
		items.add(item);
		vo.setWorkOrderItem(items);
		// updateWorkOrder returns the number of the order it saved.
		assertEquals(woNumber, manager.updateWorkOrder(vo));
		// Read again so callers get the saved item with its server-side values.
		return manager.getWorkOrderByWo(woNumber);
	}

	@Test
	public void workOrderAddFindUpdateDelete() throws Exception {
		// One vendor for two orders, so the by-vendor counts below are exactly 2.
		String vendor = addVendor();
		WorkOrderVO first = addWorkOrder(vendor, "3");
		// The second order stays untouched, to show the delete at the end removes only the first.
		WorkOrderVO second = addWorkOrder(vendor, "5");
		String woNumber = first.getWorkOrderNumber();
		assertTrue(manager.isWorkOrderExist(woNumber));
		assertEquals(vendor, first.getVendorId());
		assertEquals(1, first.getWorkOrderItem().size());
		WorkOrderItemVO item = (WorkOrderItemVO) first.getWorkOrderItem().iterator().next();
		// compareTo rather than equals, since BigDecimal equals also compares scale and "3" and
		// "3.00" would differ.
		assertEquals(0, new BigDecimal("3").compareTo(item.getQuantity()));
		// Item number "001" is the one addWorkOrder gives its only item.
		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, "001");
		assertTrue(manager.isWorkOrderItemExist(itemPk));
		assertEquals(item.getPartNumber(), manager.getWorkOrderItemById(itemPk).getPartNumber());

		// WorkOrderHomePageByWOSearchPane, WorkOrderHomePageOpenByIDPane, WorkOrderHomePageByPNSearchPane
		assertEquals(1, manager.getWorkOrderListResultsCountByWoNumber(woNumber));
		// Paged finders take a first row and a page size; 0 and 10 read the first page, enough for
		// one test's rows.
		assertEquals(woNumber, manager.findWorkOrderListResultsByWoNumber(woNumber, 0, 10).iterator().next().getWoItemPk().getWorkOrderNumber());
		assertEquals(1, manager.getOpenWorkOrderListResultsByWoNumberCount(woNumber));
		assertEquals(1, manager.findOpenWorkOrderListResultsByWoNumber(woNumber, 0, 10).size());
		// Both orders of this vendor count, approved or not.
		assertEquals(2, manager.getWorkOrderListResultsCountByVendorId(vendor));
		assertEquals(2, manager.findWorkOrderListResultsByVendorId(vendor, 0, 10).size());
		// WorkOrderHomePageByDateSearchPane: the items started today, up to today as picked on its calendar
		Date today = com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date());
		String[] all = new String[] {"ALL"};
		// Search on start date from today to today for this vendor, with each other filter empty
		// or ALL, finds the items of both orders.
		assertEquals(2, manager.getWorkOrderItemListResultsCountByDate("STARTDATE", today, today, "", "ALL", vendor, all, "", "", "", "", "", null, false));
		assertEquals(2, manager.findWorkOrderItemListResultsByDate("STARTDATE", today, today, "", "ALL", vendor, all, "", "", "", "", "", null, false, 0, 10).size());
		// not approved yet, so not among the open orders of the vendor (WorkOrderHomePageOpenByIDPane)
		assertEquals(0, manager.getOpenWorkOrderCountByVendorId(vendor));
		// the check list of orders waiting for approval (WorkOrderHomePageCheckListPane)
		assertEquals(1, manager.getWorkOrderCheckListResultsCount(woNumber));
		// The new order is listed as waiting for approval, and the open-by-vendor count just above
		// is 0 because it is not approved yet.
		assertEquals(woNumber, manager.findWorkOrderCheckListResults(woNumber, 0, 10).iterator().next().getWoNumber());
		// The part number is unique to this test, so matching it with part type M finds this one
		// item.
		assertEquals(1, manager.getWorkOrderItemListResultsCountByPartNumberLike(item.getPartNumber(), "M"));
		WorkOrderItemListResult byPart = manager.findWorkOrderItemListResultsByPartNumberLike(item.getPartNumber(), "M", 0, 10)
				.iterator().next();
		assertEquals(itemPk, byPart.getWoItemPk());

		// The item is the object held in first's item set, so changing it here is saved together
		// with the project by updateWorkOrder.
		first.setProject("PRJ" + vendor);
		item.setQuantity(new BigDecimal("4"));
		// One update saves both the header change and the item quantity going from 3 to 4.
		manager.updateWorkOrder(first);
		WorkOrderVO updated = manager.getWorkOrderByWo(woNumber);
		assertEquals("PRJ" + vendor, updated.getProject());
		assertEquals(0, new BigDecimal("4").compareTo(manager.getWorkOrderItemById(itemPk).getQuantity()));

		// CopyToNewWOPane: a new order with the items of this one
		WO2WOAgent agent = new WO2WOAgent();
		agent.setWoNumber(woNumber);
		agent.setVendorId(vendor);
		agent.setStartDate(new Date());
		agent.setDateRequired(new Date());
		// The copy gets its own number and starts NOT APPROVED, carrying over the part of the
		// copied item.
		WorkOrderVO copy = manager.getWorkOrderByWo(manager.copyWorkOrderFromWorkOrder(agent));
		assertFalse(woNumber.equals(copy.getWorkOrderNumber()));
		assertEquals("NOT APPROVED", copy.getStatus());
		assertEquals(item.getPartNumber(), ((WorkOrderItemVO) copy.getWorkOrderItem().iterator().next()).getPartNumber());

		// Deleting the order removes it from both existence checks and lookups by number.
		manager.deleteWorkOrder(updated);
		assertFalse(manager.isWorkOrderExist(woNumber));
		assertNull(manager.getWorkOrderByWo(woNumber));
		// The second order of the same vendor survives the delete.
		assertTrue(manager.isWorkOrderExist(second.getWorkOrderNumber()));
	}

	@Test
	public void workOrderListResultsKeepTheGivenStatus() throws Exception {
		// Lists filtered by status: ALL returns the new order, CLOSED returns nothing, and the
		// count agrees with the list.
		String vendor = addVendor();
		String woNumber = addWorkOrder(vendor, "2").getWorkOrderNumber();
		// Order number, status and vendor narrow the list to this one order.
		assertEquals(1, manager.findWorkOrderListResults(woNumber, "ALL", vendor, 0, 10).size());
		assertEquals(0, manager.findWorkOrderListResults(woNumber, "CLOSED", vendor, 0, 10).size());
		assertEquals(0, manager.getWorkOrderListResultsCount(woNumber, "CLOSED", vendor));
	}

	/**
	 * The order map (TopoUI) links a work order item to the target of its second reference list
	 * (WOItemGeneralPane), not to the item itself.
	 */
	@Test
	public void topoLinksWorkOrderItemToItsReferenceTarget() throws Exception {
		// Two orders: the first carries the reference, the second is its target.
		String vendor = addVendor();
		WorkOrderVO vo = addWorkOrder(vendor, "2");
		// The target order's item "001" is the end of the reference.
		String target = addWorkOrder(vendor, "1").getWorkOrderNumber();
		RefdocVO ref = new RefdocVO();
		ref.setForderNumber(vo.getWorkOrderNumber());
		ref.setFitemNumber("001");
		// The reference runs from item 001 of vo to item 001 of the target with quantity 1.
		ref.setTorderNumber(target);
		ref.setTitemNumber("001");
		ref.setQty(BigDecimal.ONE);
		((WorkOrderItemVO) vo.getWorkOrderItem().iterator().next()).getRefDocTwoes().add(ref);
		// The reference is added to the second list of the item inside vo's item set, so this
		// update saves it.
		manager.updateWorkOrder(vo);
		Set<String> linked = new HashSet<String>();
		// The order map names an item by order number, a dot and item number; the connected
		// objects of that item are gathered by id.
		for (DataInfo info : new WorkOrderItem(vo.getWorkOrderNumber() + ".001").getConnectedObjects()) {
			linked.add(info.getID());
		}
		// The link points to the target item, not back to the item that holds the reference.
		assertTrue(linked.contains(target + ".001"));
	}

	/**
	 * Add Part on a work order: the new item as the server hands it out is shown by the item
	 * editor's reference document lists (WOItemGeneralPane) and saved as WOPartEditPane does, with
	 * the references it lists.
	 */
	@Test
	public void workOrderItemAddedAsTheServerHandsItOut() throws Exception {
		// The item is built by the server, shown in both reference list panes and saved without
		// any other change, as the item editor's OK does.
		String vendor = addVendor();
		String woNumber = manager.addWorkOrder(vendor);
		// The item is initialised but not yet part of any saved order.
		WorkOrderItemVO item = manager.initWorkOrderItemForPart(woNumber, "001", TestServer.addPart(unique("P"), "wo part"), new BigDecimal("2"));
		// The pane given true shows the first reference list; its content is read back below.
		BB2RefDocListPane refDocOnes = new BB2RefDocListPane(true);
		refDocOnes.setRefDoc(item.getRefDocOnes());
		// The pane given false only shows the second list; nothing is read back from it.
		new BB2RefDocListPane(false).setRefDoc(item.getRefDocTwoes());
		// WOPartEditPane's OK requires a start date
		assertNotNull(item.getStartDate());
		// The item's first list is replaced by what the pane hands back, as WOPartEditPane saves
		// it.
		item.getRefDocOnes().clear();
		item.getRefDocOnes().addAll(refDocOnes.getRefDocs());
		WorkOrderVO vo = manager.getWorkOrderByWo(woNumber);
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		// The order's item set becomes just this item.
		vo.setWorkOrderItem(new HashSet(Collections.singleton(item)));
		manager.updateWorkOrder(vo);
		// The item exists only after the order carrying it has been updated.
		assertTrue(manager.isWorkOrderItemExist(new WorkOrderItemPK(woNumber, "001")));
	}

	/**
	 * Add BOM of the item step (AbstractBomEditUI's BomTreeSelectPane) on a bill of 2 and 1 per
	 * assembly: each line once, ticked (its rows selected); the top row (no quantity) is taken as
	 * getSinalItemFromTree does.
	 */
	@Test
	public void addBomListsEachLineOnce() throws Exception {
		// The assembly part whose bill is built; its own row in the picker is the top row.
		PartPK top = TestServer.addPart(unique("P"), "assembly");
		BillPK billPk = new BillPK(top);
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		Set lines = new HashSet();
		for (String n : new String[] {"1", "2"}) {
			BillItemVO line = new BillItemVO();
			// Line numbers "10" and "20" under the assembly's bill key.
			line.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), n + "0"));
			PartPK part = TestServer.addPart(unique("P"), "raw " + n);
			line.setPartNumber(part.getPartNumber());
			line.setPartType(part.getPartType());
			line.setPartQuantity(new BigDecimal(3 - Integer.parseInt(n)));
			lines.add(line);
		}
		bill.setBillItem(lines);
		// The bill is saved before the picker reads it by its key.
		EngServerActionManager.getInstance().addBill(bill);
		BomTreeSelectPane[] built = new BomTreeSelectPane[1];
		// The picker is a Swing pane, so it is made on the event thread; the array lets the lambda
		// hand it out.
		javax.swing.SwingUtilities.invokeAndWait(() -> built[0] = new BomTreeSelectPane(billPk)); // as the item step's Go
		// An empty task run after the constructor's own queued tasks, so the rows exist before the
		// counts below are read.
		javax.swing.SwingUtilities.invokeAndWait(() -> { }); // its rows are made after it
		BomTreeSelectPane picker = built[0];
		// Three rows: the top assembly and its two lines, each line once.
		assertEquals(3, picker.getTable().getDataBox().getAllElements().size());
		// Only the two lines are selected, in the data box and in the table alike.
		assertEquals(2, picker.getTable().getDataBox().getSelectionModel().getAllSelectedElement().size());
		assertEquals(2, picker.getTable().getSelectedRowCount());
		String woNumber = manager.addWorkOrder(addVendor());
		// The top row has no quantity, so the item for it is initialised with null and still gets
		// the assembly's part.
		assertEquals(top.getPartNumber(), manager.initWorkOrderItemForPart(woNumber, "001", top, null).getPartNumber());
	}

	/**
	 * The item step of the work order wizard (UWWorkOrderItemPane): a line removed before Finish
	 * is not saved.
	 */
	@Test
	public void removedItemNotSaved() throws Exception {
		// Two items go into the wizard's item step, one is removed, and only one reaches the saved
		// order.
		String vendor = addVendor();
		String woNumber = manager.addWorkOrder(vendor);
		WorkOrderVO vo = manager.getWorkOrderByWo(woNumber);
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		// The wizard step works on vo; leaving the step and updating vo saves what its table
		// holds.
		UWWorkOrderItemPane pane = new UWWorkOrderItemPane(vo);
		// The item step's first component is its item table pane, with the table and the Remove
		// button.
		AbstractItemOperatePane items = (AbstractItemOperatePane) pane.getComponent(0);
		// Two items, 001 and 002, each on a new part with quantity 1.
		for (String n : new String[] {"001", "002"})
			items.getTable().addElement(manager.initWorkOrderItemForPart(woNumber, n, TestServer.addPart(unique("P"), "wo part"), BigDecimal.ONE));
		// Remove acts on the selected row, here the first.
		items.getTable().setRowSelectionInterval(0, 0);
		// doClick runs the button's action as a user's click does.
		items.getBtnRemove().doClick();
		// The step must allow leaving, as Finish requires; by then vo carries the remaining item,
		// as the saved count shows.
		assertTrue(pane.beforeLeave());
		manager.updateWorkOrder(vo);
		// Of the two lines added, only the one not removed is saved.
		assertEquals(1, manager.getWorkOrderByWo(woNumber).getWorkOrderItem().size());
	}

	@Test
	public void workOrderForUnknownVendorRefused() throws Exception {
		// unique gives an id that was never added as an address.
		try {
			manager.addWorkOrder(unique("V"));
			fail("work order for an unknown vendor");
		} catch (ServerActionException e) {
			// ExceptionWorker reads the business reason out of the server exception.
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * An employee card as EmployeeAddPane adds it.
	 */
	private static String addEmployee() throws Exception {
		// The card gets a new id, a user name built from it, FULL TIME status and today as start
		// date.
		String id = unique("E");
		EmployeeCardVO vo = new EmployeeCardVO();
		vo.setId(id);
		vo.setLastName("approver");
		vo.setFirstName("first");
		vo.setUserName("user " + id);
		vo.setStatus("FULL TIME");
		vo.setStartDate(new Date());
		// The second argument is passed as false, as the add pane passes it.
		HRServerActionManager.getInstance().addEmployeeCard(vo, false);
		return id;
	}

	@Test
	public void approversAddFindUpdateDelete() throws Exception {
		// Two new employees: one to delete, one to update and to try adding twice.
		String first = addEmployee();
		String second = addEmployee();
		// A new employee is not an approver until added.
		assertFalse(manager.isWorkOrderApprovalExistent(first));
		assertEquals(first, manager.addWorkOrderApproval(first).getEmployeeId());
		manager.addWorkOrderApproval(second);
		assertTrue(manager.isWorkOrderApprovalExistent(first));
		// Approvers from other tests are counted too, so the check is at least 2 and the delete is
		// checked against this count.
		int all = manager.getAllWorkOrderApprovalsCount();
		assertTrue(all >= 2);
		boolean listed = false;
		// A page size beyond the count reads every approver in one page.
		for (WorkOrderApprovalVO vo : manager.findAllWorkOrderApprovals(0, all + 10))
			listed |= second.equals(vo.getEmployeeId());
		assertTrue(listed);

		// WOApprovalEditUI
		WorkOrderApprovalVO vo = manager.getWorkOrderApprovalByEmployeeId(second);
		vo.setApprovalLimit(new BigDecimal("800"));
		vo.setCanApproveOwnWorkOrder("Y");
		manager.updateWorkOrderApproval(vo);
		vo = manager.getWorkOrderApprovalByEmployeeId(second);
		assertEquals(0, new BigDecimal("800").compareTo(vo.getApprovalLimit()));
		assertEquals("Y", vo.getCanApproveOwnWorkOrder());

		// Deleting the first approver lowers the total by exactly one.
		manager.deleteWorkOrderApproval(first);
		assertNull(manager.getWorkOrderApprovalByEmployeeId(first));
		assertEquals(all - 1, manager.getAllWorkOrderApprovalsCount());

		// an employee is approver once, an unknown one not at all
		try {
			// second is still an approver, so adding it again is refused.
			manager.addWorkOrderApproval(second);
			fail("second approval of " + second);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.WORK_ORDER_APPROVAL_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		try {
			// An id that is no employee cannot become an approver.
			manager.addWorkOrderApproval(unique("E"));
			fail("approval of an unknown employee");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EMPLOYEE_ID_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		// admin is no approver, so his approval of a work order is refused
		WorkOrderVO order = addWorkOrder(addVendor(), "1");
		// The test runs as admin, who is no approver, so approveWorkOrder is refused.
		try {
			manager.approveWorkOrder(order);
			fail("approved by admin " + order.getWorkOrderNumber());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.WORK_ORDER_APPROVAL_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		// The refused approval leaves the order NOT APPROVED.
		assertEquals("NOT APPROVED", manager.getWorkOrderByWo(order.getWorkOrderNumber()).getStatus());
	}

	@Test
	public void boilerplatesAddFindUpdateDelete() throws Exception {
		// Both ids share a prefix unique to this run, so a search by the prefix finds exactly
		// these two.
		String prefix = unique("B");
		String first = prefix + "1";
		String second = prefix + "2";
		// Each boilerplate gets an id, a description and its text; add returns it with the same
		// id.
		for (String id : new String[] {first, second}) {
			WorkOrderBoilerplateVO vo = new WorkOrderBoilerplateVO();
			vo.setBoilerplateId(id);
			vo.setDescription("description " + id);
			vo.setWoBoilerplate("text " + id);
			assertEquals(id, manager.addWorkOrderBP(vo).getBoilerplateId());
		}
		assertTrue(manager.isWorkOrderBoilerplateExist(first));
		// Count and paged search by the id prefix both find the two.
		assertEquals(2, manager.getWorkOrderBPCountByBPId(prefix));
		assertEquals(2, manager.findWorkOrderBPByBPId(prefix, 0, 10).size());
		// Count of every boilerplate on the server; a page size above it returns them all.
		int all = manager.getAllWorkOrderBPCount();
		assertEquals(all, manager.findAllWorkOrderBP(0, all + 10).size());

		WorkOrderBoilerplateVO vo = manager.getWorkOrderBPByPk(first);
		vo.setWoBoilerplate("changed");
		manager.updateWorkOrderBP(vo);
		assertEquals("changed", manager.getWorkOrderBPByPk(first).getWoBoilerplate());

		// After the delete the prefix matches only the second boilerplate.
		manager.deleteWorkOrderBP(first);
		assertFalse(manager.isWorkOrderBoilerplateExist(first));
		assertEquals(1, manager.getWorkOrderBPCountByBPId(prefix));
	}

	/**
	 * A user who is the given employee (SecurityCenter's user window sets the employee as the
	 * user's reference id); returns the user name.
	 */
	private static String addUser(String employeeId) throws Exception {
		BizboxUserVO user = new BizboxUserVO();
		// User names are lower case; unique gives upper case.
		user.setUserName(unique("u").toLowerCase());
		user.setPassword("secret1");
		// The user's reference id ties the login to the employee, which work sheets and approvals
		// go by.
		user.setRefId(employeeId);
		SecurityServerActionManager.getInstance().addUser(user);
		return user.getUserName();
	}

	/**
	 * Logs the user in; {@link #asAdmin()} logs admin in again.
	 */
	private static void as(String userName) throws Exception {
		// Password as addUser sets it; the last login argument is passed as the tests pass it for
		// admin too.
		FacadeWrapper.getInstance().login(new BB2Login(userName, "secret1", "demo"));
	}

	private static void asAdmin() throws Exception {
		// Logs admin back in, the login every other test expects.
		FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
	}

	@Test
	public void workSheetsAddItemsDelete() throws Exception {
		// The employee's sheets are made while logged in as the employee's user.
		String employee = addEmployee();
		PartPK part = TestServer.addPart(unique("P"), "sheet part");
		// Everything up to the finally block runs as that user.
		as(addUser(employee));
		try {
			// WOWorksheetHomepageAddWOWorksheetPane: a new sheet of the user's own
			WorkOrderWorkSheetVO first = manager.addWorkOrderWorkSheet();
			// Two sheets, so the count and list by employee are 2 and the delete leaves 1.
			WorkOrderWorkSheetVO second = manager.addWorkOrderWorkSheet();
			// A sheet's key carries the employee of the logged-in user.
			assertEquals(employee, first.getPk().getEmployeeId());
			assertTrue(manager.isWorkOrderWorkSheetExistent(second.getPk()));
			// WOWorksheetHomepageMyWOWorksheetPane
			assertEquals(2, manager.getWorkOrderWorkSheetByCountByEmployeeId(employee));
			// The paged list holds the same two sheets as the count.
			assertEquals(2, manager.findWorkOrderWorkSheetByEmployeeId(employee, 0, 10).size());

			// WorkOrderSheetDetailUI: a part picked, then the sheet saved with its items
			WorkOrderWorkSheetItemWithRelatedInfoResult item = manager.initWorkOrderWorkSheetItemForPart(first.getPk(), "1", part,
					new BigDecimal("6"));
			// WorkSheetItemPane shows the new item and reads it back for Save Work Sheet
			WorkSheetItemPane pane = new WorkSheetItemPane(null);
			// The pane shows the item as its first row and reads it back as Save Work Sheet does.
			pane.setVO(item, 1);
			// Reading back must leave the item in a state the server saves.
			pane.getItemFromUI();
			HashSet items = new HashSet();
			// The sheet keeps the plain item VO, not the result wrapping it.
			items.add(item.getWorkSheetItem());
			first.setWorkOrderWorkSheetItem(items);
			first.setDescription("sheet " + employee);
			// The update saves the description and the item together.
			manager.updateWorkOrderWorkSheet(first);
			assertEquals("sheet " + employee, manager.getWorkOrderWorkSheetByPk(first.getPk()).getDescription());
			assertEquals(part.getPartNumber(), manager.findWorkOrderWorkSheetItemsByWorkSheetPk(first.getPk()).iterator().next()
					.getWorkSheetItem().getPartNumber());

			// the item marked with a written-in vendor makes a work order for that vendor
			String vendor = addVendor();
			// Read back so the sheet item carries what the server saved.
			first = manager.getWorkOrderWorkSheetByPk(first.getPk());
			WorkOrderWorkSheetItemVO sheetItem = (WorkOrderWorkSheetItemVO) first.getWorkOrderWorkSheetItem().iterator().next();
			// A written-in vendor: the vendor address added above, so the work order can be made
			// for it.
			sheetItem.setVendIdWritein(vendor);
			// Only items flagged Y are made into work orders; here the one item.
			sheetItem.setMakeWo("Y");
			// makeWorkOrders returns the order items it made, one per flagged sheet item here.
			Collection<WorkOrderItemListResult> made = manager.makeWorkOrders(first);
			assertEquals(1, made.size());
			WorkOrderVO order = manager.getWorkOrderByWo(made.iterator().next().getWoItemPk().getWorkOrderNumber());
			assertEquals(vendor, order.getVendorId());
			assertEquals(part.getPartNumber(), ((WorkOrderItemVO) order.getWorkOrderItem().iterator().next()).getPartNumber());

			// Deleting the second sheet leaves the first, now with its item, as the employee's
			// only sheet.
			manager.deleteWorkOrderWorkSheet(second);
			assertFalse(manager.isWorkOrderWorkSheetExistent(second.getPk()));
			assertEquals(1, manager.getWorkOrderWorkSheetByCountByEmployeeId(employee));
		} finally {
			// Back to admin even when an assertion above fails, so later tests still run as admin.
			asAdmin();
		}
		// admin is no employee, so he has no sheet of his own
		try {
			// Admin has no employee, so the server finds no employee id for the new sheet.
			manager.addWorkOrderWorkSheet();
			fail("work sheet of admin");
		} catch (ServerActionException e) {
			// The refusal reason is the empty input rule, not a separate no-employee reason.
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void approvalOpensTheWorkOrder() throws Exception {
		String approver = addEmployee();
		// The approver's limit is raised high enough that the order's value is within it.
		manager.addWorkOrderApproval(approver);
		WorkOrderApprovalVO limit = manager.getWorkOrderApprovalByEmployeeId(approver);
		// One million covers the order's value.
		limit.setApprovalLimit(new BigDecimal("1000000"));
		manager.updateWorkOrderApproval(limit);
		String vendor = addVendor();
		WorkOrderVO order = addWorkOrder(vendor, "2");
		String woNumber = order.getWorkOrderNumber();
		// The approval must come from the approver's own user, not admin.
		String user = addUser(approver);
		// Logged in as the approver up to the finally block.
		as(user);
		try {
			// WorkOrderCheckListUI / the status button of WorkOrderUI
			manager.approveWorkOrder(order);
		} finally {
			// The check below reads as admin.
			asAdmin();
		}
		order = manager.getWorkOrderByWo(woNumber);
		// Approval opens the order and its item alike.
		assertEquals("OPEN", order.getStatus());
		assertEquals("OPEN", ((WorkOrderItemVO) order.getWorkOrderItem().iterator().next()).getStatus());
		// The approved order leaves the check list of orders waiting for approval.
		assertEquals(0, manager.getWorkOrderCheckListResultsCount(woNumber));
		// Now open, the order counts among the vendor's open orders, and the list gives its
		// number.
		assertEquals(1, manager.getOpenWorkOrderCountByVendorId(vendor));
		assertEquals(woNumber, manager.findOpenWorkOrderByVendorId(vendor, 0, 10).iterator().next().getWoItemPk().getWorkOrderNumber());

		// an order approved already is not approved again
		as(user);
		// Second approval, again as the approver, in its own try so admin is restored after the
		// expected refusal.
		try {
			manager.approveWorkOrder(order);
			fail("second approval of " + woNumber);
		} catch (ServerActionException e) {
			// An open order is not an object to approve.
			assertEquals(BIZReason.NOT_OBJECT_TO_APPROVED, new ExceptionWorker(e).getBB2Reason());
		} finally {
			asAdmin();
		}
	}

	/**
	 * The issue of the item whose part has the number, null when there is none.
	 */
	private static WorkOrderItemIssueVO issueOf(WorkOrderItemPK itemPk, String partNumber) throws Exception {
		// Walks the item's part detail rows and returns the first issue with the part number, or
		// null when none matches.
		for (Object o : manager.getPartDetailResult(itemPk).getItems()) {
			WorkOrderItemIssueVO issue = ((WorkOrderItemPartDetailItemResult) o).getIssueVo();
			// Part numbers are compared exactly.
			if (issue.getPartNumber().equals(partNumber))
				return issue;
		}
		// No row for the part, as after its issue was deleted.
		return null;
	}

	@Test
	public void partsToIssueAddChangeDelete() throws Exception {
		// An order with one item; issues are added to item 001.
		WorkOrderVO order = addWorkOrder(addVendor(), "2");
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		PartPK first = TestServer.addPart(unique("P"), "material one");
		PartPK second = TestServer.addPart(unique("P"), "material two");
		// WorkOrderItemPartDetailEditUI: parts picked for the item
		WorkOrderItemPartDetailItemResult added = manager.addWorkOrderItemIssue(itemPk, new BB2Part(first, "INVENTORY"), new BigDecimal("4"));
		// The added row wraps the issue of the part it was added for.
		assertEquals(first.getPartNumber(), added.getIssueVo().getPartNumber());
		// A second part, so counts are 2 and a delete leaves 1.
		manager.addWorkOrderItemIssue(itemPk, new BB2Part(second, "INVENTORY"), new BigDecimal("1"));
		assertEquals(2, manager.getPartDetailResult(itemPk).getItems().size());
		// The issue count and the part detail rows agree.
		assertEquals(2, manager.getWorkOrderItemIssuesCount(itemPk));

		// The issue is fetched by part, since the key the server gave it is not known here.
		WorkOrderItemIssueVO issue = issueOf(itemPk, first.getPartNumber());
		issue.setQuantity(new BigDecimal("7"));
		// Quantity goes from 4 to 7.
		manager.updateWorkOrderItemIssue(issue);
		// The new quantity shows in the part detail and in a lookup by the issue's key alike.
		assertEquals(0, new BigDecimal("7").compareTo(issueOf(itemPk, first.getPartNumber()).getQuantity()));
		assertEquals(0, new BigDecimal("7").compareTo(manager.getWorkOrderItemIssueByPk(issue.getPk()).getQuantity()));

		// The issue to delete is the one the server lists for the second part.
		manager.deleteWorkOrderItemIssue(issueOf(itemPk, second.getPartNumber()));
		assertNull(issueOf(itemPk, second.getPartNumber()));
		// Only the first part's issue remains.
		assertEquals(1, manager.getWorkOrderItemIssuesCount(itemPk));
	}

	@Test
	public void partUseTypesAddFindUpdateDelete() throws Exception {
		// first gets a description the use type takes over.
		PartPK first = TestServer.addPart(unique("P"), "used part");
		// second's number is first's with X appended.
		PartPK second = TestServer.addPart(first.getPartNumber() + "X", "other part");
		// Use type ids share this prefix, with 1, 2 and 3 appended.
		String prefix = unique("U");
		// PartUseTypeAddPane
		assertEquals(prefix + "1", manager.addPartUseType(new PartUseTypeVO(prefix + "1", first.getPartNumber(), "M", "INVENTORY"))
				.getUseType());
		// A second use type on the second part, to be deleted below.
		manager.addPartUseType(new PartUseTypeVO(prefix + "2", second.getPartNumber(), "M", "INVENTORY"));
		// The first part now has a use type.
		assertTrue(manager.isExistPartInUseType(first));
		// WorkOrderHomePageSearchPartUseType
		assertEquals(1, manager.findPartUseTypeCount(first.getPartNumber(), "M", "INVENTORY", ""));
		// With first's number, part type M and INVENTORY the search finds only prefix+"1";
		// second's number begins with first's yet is not counted.
		assertEquals(prefix + "1", manager.findPartUseType(first.getPartNumber(), "M", "INVENTORY", "", 0, 10).iterator().next()
				.getUseType());
		// Searched by use type instead of part, with the part number empty.
		assertEquals(1, manager.findPartUseTypeCount("", "M", "INVENTORY", prefix + "2"));
		// The use type's description is that of its part.
		assertEquals("used part", manager.findPartUseTypeByPK(prefix + "1").getDescription());

		// UWPartUseTypeGeneralPane: the use type moved to another part, and the description with it
		PartPK third = TestServer.addPart(first.getPartNumber() + "Y", "third part");
		// The use type is moved to the third part.
		PartUseTypeVO vo = manager.findPartUseTypeByPK(prefix + "1");
		// Only the part number changes in the VO.
		vo.setPartNumber(third.getPartNumber());
		manager.updatePartUseType(vo);
		// The description follows the part: it now is the third part's.
		assertEquals("third part", manager.findPartUseTypeByPK(prefix + "1").getDescription());
		// The first part is left without a use type.
		assertFalse(manager.isExistPartInUseType(first));
		// a part has one use type only
		try {
			// third already holds prefix+"1", so a second use type for it is refused.
			manager.addPartUseType(new PartUseTypeVO(prefix + "3", third.getPartNumber(), "M", "INVENTORY"));
			fail("second use type of " + third.getPartNumber());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_USE_TYPE_IS_EXIST, new ExceptionWorker(e).getBB2Reason());
		}

		// The delete takes the VO as found by its id.
		manager.deletePartUseType(manager.findPartUseTypeByPK(prefix + "2"));
		assertNull(manager.findPartUseTypeByPK(prefix + "2"));
		// The part loses its use type, and the search by the use type finds none.
		assertFalse(manager.isExistPartInUseType(second));
		assertEquals(0, manager.findPartUseTypeCount("", "M", "INVENTORY", prefix + "2"));
	}

	/**
	 * A work center as WorkCenterAddPane adds it.
	 */
	private static String addWorkCenter() throws Exception {
		// A work center with a new id, a description and an empty group flag; returns the id the
		// server hands back.
		WorkCenterVO center = new WorkCenterVO();
		center.setWorkCenterId(unique("C"));
		center.setDescription("assembly");
		center.setWorkCenterGroupFlag("");
		return ManServerActionManager.getInstance().addWorkCenter(center).getWorkCenterId();
	}

	@Test
	public void timeDetailsAddChangeDelete() throws Exception {
		// The center the time details are booked on.
		String wc = addWorkCenter();
		WorkOrderVO order = addWorkOrder(addVendor(), "3");
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		WorkOrderItemVO item = manager.getWorkOrderItemById(itemPk);
		// Keys the server gives the two time details, used to read, change and delete them.
		Long[] ii = new Long[2];
		// Two details of 2.5 hours each on item 001.
		for (int i = 0; i < 2; i++) {
			// WorkOrderItemTimeDetailAddUI
			WorkOrderItemTimeDetailVO vo = new WorkOrderItemTimeDetailVO();
			// Work center, order and item numbers link the detail to the item.
			vo.setWorkCenter(wc);
			vo.setHours(new BigDecimal("2.5"));
			vo.setWorkOrderNumber(itemPk.getWorkOrderNumber());
			vo.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
			vo.setPartFrom(item.getPartFrom());
			vo.setPartNumber(item.getPartNumber());
			vo.setPartType(item.getPartType());
			vo.setDescription(item.getDescription());
			// No employee on the detail.
			vo.setEmployeeId("");
			// getIi is the key the server gave the new detail.
			ii[i] = manager.addWorkOrderItemTimeDetail(vo).getIi();
		}
		// The count and the time detail rows both show the two details.
		assertEquals(2, manager.getWorkOrderItemTimeDetailsCount(itemPk));
		assertEquals(2, manager.getTimeDetailResult(itemPk).getItems().size());

		// WorkOrderItemTimeEditUI
		WorkOrderItemTimeDetailVO vo = manager.getWorkOrderItemTimeDetailByPk(ii[0]);
		// The first detail goes from 2.5 to 4 hours.
		vo.setHours(new BigDecimal("4"));
		manager.updateWorkOrderItemTimeDetail(vo);
		assertEquals(0, new BigDecimal("4").compareTo(manager.getWorkOrderItemTimeDetailByPk(ii[0]).getHours()));

		// Deleting the second detail leaves the first.
		manager.deleteWorkOrderItemTimeDetail(ii[1]);
		assertNull(manager.getWorkOrderItemTimeDetailByPk(ii[1]));
		assertEquals(1, manager.getWorkOrderItemTimeDetailsCount(itemPk));
	}

	/**
	 * Approves the order as an approver with a high limit does (WorkOrderCheckListUI).
	 */
	static void approve(WorkOrderVO order) throws Exception {
		// Each call adds a new approver with its own user, so the helper works in any test without
		// setup.
		String approver = addEmployee();
		manager.addWorkOrderApproval(approver);
		WorkOrderApprovalVO limit = manager.getWorkOrderApprovalByEmployeeId(approver);
		// Limit one million, as in approvalOpensTheWorkOrder.
		limit.setApprovalLimit(new BigDecimal("1000000"));
		manager.updateWorkOrderApproval(limit);
		// The approval is made by the approver's user, as the check list UI does.
		as(addUser(approver));
		try {
			manager.approveWorkOrder(order);
		} finally {
			// Admin again after the approval, whether it worked or not.
			asAdmin();
		}
	}

	/**
	 * On-hand quantity of the part with part type M at the location.
	 */
	private static BigDecimal onhand(String partNumber, String location) throws Exception {
		return WarehouseServerActionManager.getInstance().findPartOnhandByPk(new PartOnhandPK(partNumber, "M", location)).getOnHandQuantity();
	}

	@Test
	public void workOrderReceived() throws Exception {
		// the receipt values the parts by the company's inventory cost method
		AccountingServerActionManagerTest.accountingSetup();
		// The order's item of 2 is received in full below.
		WorkOrderVO order = addWorkOrder(addVendor(), "2");
		String woNumber = order.getWorkOrderNumber();
		// the debit account picked in UWWorkOrderGeneralPane, as the chart of accounts pane adds it
		String language = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
		// Without a company language, English is used for the account's description.
		if (language == null || language.length() == 0)
			language = Constant.LanguageCode.EN;
		AccountsChartVO account = new AccountsChartVO();
		// A number from nanoTime modulo 36 to the power 7, so its base-36 form has at most seven
		// digits after the A.
		account.setAccountNumber("A" + Long.toString(System.nanoTime() % 78364164096L, 36).toUpperCase());
		// A level 1 account, so no upper level account.
		account.setLevel("1");
		account.setUpLevelAccount("");
		account.setDescription("wo receipts");
		// Debit account as picked in the general step.
		account.setAccountType(Constant.ChartOfAccountType.AC);
		account.setDebitOrCredit(Constant.DebitOrCredit.DEBIT);
		account.setDeductable("N");
		account.setActive(true);
		// The account carries its description in the company language.
		account.setMultiLanuageDescription(new HashSet(Collections.singleton(new MultiLanguageAccountsChartVO(
				new MultiLanguageAccountsChartPK(account.getAccountNumber(), language), "wo receipts"))));
		// The account is added before the order refers to it.
		AccountingServerActionManager.getInstance().addAccountsChart(account);
		// The order gets its debit account and is saved before it is approved.
		order.setDebitAccount(account.getAccountNumber());
		manager.updateWorkOrder(order);
		// Approval opens the order, after which it can be received.
		approve(manager.getWorkOrderByWo(woNumber));
		WorkOrderItemVO item = manager.getWorkOrderItemById(new WorkOrderItemPK(woNumber, "001"));
		BB2Part part = new BB2Part(new PartPK(item.getPartNumber(), item.getPartType()), item.getPartFrom());
		// A new location in the part's warehouse to receive into.
		String location = unique("L") + "-01";
		WarehouseServerActionManager ware = WarehouseServerActionManager.getInstance();
		// Location added for the item's part, so the receipt can put it there.
		ware.addNewLocation(part, location);

		// the order's view, open since before the receipt: nothing received, no shipping tab
		WorkOrderUI view = new WorkOrderUI();
		// The view shows the order as it is before the receipt.
		view.setVO(manager.getWorkOrderByWo(woNumber));
		// The ship tab's title as the view itself looks it up.
		String shipTab = WorkOrderUtil.getString("WorkOrderUITablePane.ShipAssy");
		JTabbedPane tabs = null;
		// Finds the tabbed pane that holds the Work Order Items tab; its ship tab is checked
		// before and after.
		for (Component pane : components(view, JTabbedPane.class))
			if (((JTabbedPane) pane).indexOfTab(WorkOrderUtil.getString("WorkOrderUITablePane.WorkOrderItems")) >= 0)
				tabs = (JTabbedPane) pane;
		// Not received yet, so no ship tab.
		assertEquals(-1, tabs.indexOfTab(shipTab));

		// ReceivingHomeReceiveFromWOPane, then WorkOrderReceiveUI
		ReceivingResult toReceive = ware.getWorkOrderReceivingResult(woNumber);
		// One item to receive: the order's only item.
		assertEquals(1, toReceive.getReceivingItems().size());
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		// Receiving 2, the item's whole quantity, into the new location.
		detail.setReceivedQty(new BigDecimal("2"));
		detail.setLocation(location);
		ReceiverItemAgent receiverItem = new ReceiverItemAgent();
		receiverItem.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
		// The receiver item names the order item to receive.
		receiverItem.setOrderItemNumber(((ReceivingItemResult) toReceive.getReceivingItems().iterator().next()).getItemNumber());
		receiverItem.setReceivedToDetails(new HashSet(Collections.singleton(detail)));
		// refresh is called on the item and on the receiver after their fields are set.
		receiverItem.refresh();
		ReceiverAgent agent = new ReceiverAgent();
		agent.setOrderNumber(woNumber);
		agent.setReceivedDate(new Date());
		// The receiver's warehouse is where the part comes from.
		agent.setWareHouse(part.getPartFrom());
		agent.setItems(new HashSet(Collections.singleton(receiverItem)));
		agent.refresh();
		// The receipt returns the order number.
		assertEquals(woNumber, ware.makeWorkOrderReceiver(agent));
		// Two pieces now on hand at the location.
		assertEquals(0, new BigDecimal("2").compareTo(onhand(part.getPartNumber(), location)));
		// its Refresh shows the shipping tab with the received item
		view.setVO(manager.getWorkOrderByWo(woNumber));
		// Same tabbed pane after the view's Refresh: the ship tab now appears.
		assertTrue(tabs.indexOfTab(shipTab) >= 0);
		view.dispose();

		// ReceivingWOHomePageByDateSearchPane, up to today as picked on its calendar
		Date from = new Date(System.currentTimeMillis() - 86400000L);
		// From yesterday to today as the date search pane rounds it, with the other filters empty.
		Date to = com.obriren.bb2.gui.ClientUtil.getRoundDate(new Date());
		// The count and the list both find the one receiver item.
		assertEquals(1, ware.getWOReceiverItemsCount(woNumber, "", "", "", from, to, "", "", new String[0]));
		assertEquals(1, ware.findWOReceiverItems(woNumber, "", "", "", from, to, "", "", new String[0], 0, 10).size());
	}

	@Test
	public void workOrderIssued() throws Exception {
		String vendor = addVendor();
		// The vendor becomes of type VENDOR with password secret, the password the issue asks for
		// below.
		CustomerVendorAddressVO cv = AddressServerActionManager.getInstance().getCustomerVendorAddressById(vendor);
		cv.setType(Constant.CVAddressType.VENDOR);
		cv.setPassword("secret");
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(cv);
		WorkOrderVO order = addWorkOrder(vendor, "2");
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		BB2Part component = new BB2Part(TestServer.addPart(unique("P"), "component"), "INVENTORY");
		// Four pieces of the component to issue to item 001.
		manager.addWorkOrderItemIssue(itemPk, component, new BigDecimal("4"));
		// The order is approved before parts are issued to it.
		approve(order);
		// ten pieces of the component in stock, counted in (InventoryAdjustmentActionManager)
		WarehouseServerActionManager ware = WarehouseServerActionManager.getInstance();
		// A new location for the component's stock.
		String location = unique("L") + "-01";
		ware.addNewLocation(component, location);
		// The rows of the component's inventory adjustment; the first is counted to 10 pieces at
		// cost 3 and saved.
		ArrayList counted = new ArrayList(ware.getInventoryAdjustmentDetail(component).getAverageCostResultList());
		// The first row, for the component's stock.
		PartOnhandWithAverageCostResult row = (PartOnhandWithAverageCostResult) counted.iterator().next();
		// Ten on hand after the adjustment.
		row.getPartOnhandVo().setOnHandQuantity(new BigDecimal("10"));
		row.setAverageCost(new BigDecimal("3"));
		// The adjustment is saved with the note counted.
		ware.adjustInventory(counted, component, "counted");

		// ShippingHomeSearchWOIssuePane, then WorkOrderIssueUI: four pieces out of the location
		IssuingItemResult toIssue = (IssuingItemResult) ware.getWorkOrderItemIssuingResult(itemPk, false).getIssuingItems().iterator().next();
		// Issue 4 pieces from the location at cost 3.
		IssueItemDetailAgent detail = new IssueItemDetailAgent();
		detail.setLocate(location);
		detail.setIssuedQty(new BigDecimal("4"));
		// The cost is the one the stock was counted at.
		detail.setCost(new BigDecimal("3"));
		IssueItemAgent agent = new IssueItemAgent();
		agent.setIsGroup(toIssue.getIsGroup());
		agent.setItemNumber(toIssue.getItemNumber());
		agent.setPartFrom(toIssue.getPartFrom());
		agent.setPartPk(toIssue.getPartPk());
		agent.setWorkOrderItemPk(itemPk);
		agent.setIssueItemDetails(new HashSet(Collections.singleton(detail)));
		// refresh is called with 2, as the issue UI calls it.
		agent.refresh(2);
		ArrayList agents = new ArrayList();
		agents.add(agent);
		// UWCompanyPane: separate vendor addresses, the vendor's password asked for issuing
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// Company settings are read first so their two flags can be restored.
		CompanyVO co = settings.getCompanySettings();
		// The two flags as they were before the test.
		boolean separate = co.isSeparateCV(), needPass = co.isNeedPassforIssuingWO();
		// Separate vendor addresses and a vendor password for issuing, so issuing checks the
		// vendor's password.
		co.setSeparateCV(true);
		co.setNeedPassforIssuingWO(true);
		settings.updateCompanySettings(co);
		// The issue number, read after the finally block.
		Integer issue;
		try {
			// A wrong vendor password refuses the issue.
			agent.setVendorPassword("wrong");
			try {
				ware.issuePartsToWorkOrderItem(agents);
				fail("issued with a wrong vendor password");
			} catch (ServerActionException e) {
				// Refused for the password, so nothing was issued yet.
				assertEquals(BIZReason.WRONG_PASSWORD, new ExceptionWorker(e).getBB2Reason());
			}
			agent.setVendorPassword("secret");
			// The right password issues and returns the issue number.
			issue = ware.issuePartsToWorkOrderItem(agents);
		} finally {
			// Settings are read again before restoring, so only the two flags are put back.
			co = settings.getCompanySettings();
			co.setSeparateCV(separate);
			co.setNeedPassforIssuingWO(needPass);
			settings.updateCompanySettings(co);
		}
		// Ten counted minus four issued leaves 6.
		assertEquals(0, new BigDecimal("6").compareTo(onhand(component.getPartNumber(), location)));

		// InventoryHomePagePartsIssuedPane
		Date from = new Date(System.currentTimeMillis() - 86400000L);
		// From yesterday to tomorrow, around the issue.
		Date to = new Date(System.currentTimeMillis() + 86400000L);
		// The issue's number, as a string, finds the one issue of this order.
		assertEquals(1, ware.getPartIssuedCountByDate(from, to, "", itemPk.getWorkOrderNumber(), "", "", "", "", "", issue + "", "", new String[0]));
		// The item's issued detail of the component is counted once.
		assertEquals(1, manager.getWorkOrderIssuedDetail(itemPk, component, ""));
	}

	@Test
	public void workOrderPickList() throws Exception {
		String vendor = addVendor();
		// An order for the vendor, whose pick list is checked by vendor too.
		WorkOrderVO order = addWorkOrder(vendor, "2");
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		BB2Part component = new BB2Part(TestServer.addPart(unique("P"), "component"), "INVENTORY");
		// Four pieces of the component are to be picked.
		manager.addWorkOrderItemIssue(itemPk, component, new BigDecimal("4"));
		// The pick lists are read once the order is approved.
		approve(order);
		WarehouseServerActionManager ware = WarehouseServerActionManager.getInstance();

		// PickListHomePageForWOPane, then PickListForWOUI
		WoItemPickListResult list = ware.getWoItemPickListResult(itemPk, BigDecimal.ZERO);
		// One pick line: the component, with 4 required.
		assertEquals(1, list.getItems().size());
		assertEquals(0, new BigDecimal("4").compareTo(list.getItems().iterator().next().getQtyRequired()));
		// PickListHomePageForWOByVendorPane
		Collection<WoItemPickListResult> byVendor = ware.findWoItemPickListResultsByVendorId(vendor);
		// The vendor has one order, so one pick list, for item 001.
		assertEquals(1, byVendor.size());
		assertEquals(itemPk, byVendor.iterator().next().getWoItemPk());
	}

	@Test
	public void workInstructionAddFindUpdateDelete() throws Exception {
		// the company's work instruction sequence length, as the manufacturing test sets it
		ManServerActionManagerTest.startServer();
		// Set up by ManServerActionManagerTest.startServer before this call.
		WorkOrderVO order = addWorkOrder(addVendor(), "2");
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		WorkOrderItemVO item = manager.getWorkOrderItemById(itemPk);
		ManServerActionManager man = ManServerActionManager.getInstance();
		// A work instruction for the item's part; the last key part is passed as null.
		WorkInstructionVO wi = man.addWorkInstruction(new WorkInstructionPK(item.getPartNumber(), item.getPartType(), item.getPartFrom(), null));
		// each step at a work center, as the sequence pane of the work instruction requires
		wi = man.getWorkInstructionByPk(wi.getPk());
		// Read back with its sequences; each gets a new work center.
		for (Object seq : wi.getSequences())
			((WorkInstructionSequenceVO) seq).setWorkCenter(addWorkCenter());
		// Saved before the order item is given the instruction.
		man.updateWorkInstruction(wi);
		// Copies the instruction onto order item 001 and returns it with its own key.
		WorkOrderWorkInstructionVO wowi = manager.addWorkOrderWorkInstruction(itemPk, wi.getPk());
		WorkOrderWorkInstructionPK pk = wowi.getPk();
		// The order item's instruction exists by its key and by the item key.
		assertTrue(manager.isWorkOrderWorkInstructionExist(pk));
		// WOWorkInstructionUI
		assertEquals(pk, manager.getWorkOrderWorkInstructionByWoItemPk(itemPk).getPk());
		// Its sequences are the instruction's sequences.
		assertEquals(wi.getSequences().size(), manager.getWorkOrderWorkInstructionSequencesCount(pk));
		// its Refresh shows each sequence once, so Create PO sends each once
		WOWorkInstructionUI view = new WOWorkInstructionUI();
		// Shown once, then again through the view's Refresh (retrieveVO with null); the pane count
		// must not double.
		view.setVO((WorkOrderWorkInstructionVO) view.retrieveVO(pk));
		// The second setVO is the Refresh.
		view.setVO((WorkOrderWorkInstructionVO) view.retrieveVO(null));
		// One sequence pane per sequence after the Refresh.
		assertEquals(wi.getSequences().size(), components(view, WOWorkInstructionSeqItemPane.class).size());
		view.dispose();

		// UpdateWOWorkInstructionUI
		WorkOrderWorkInstructionVO vo = manager.getWorkOrderWorkInstructionByPk(pk);
		// Only the description changes here.
		vo.setDescription("changed");
		manager.updateWorkOrderWorkInstruction(vo);
		assertEquals("changed", manager.getWorkOrderWorkInstructionByPk(pk).getDescription());
		// its sequences moved to start tomorrow at 8:00 are saved ending their hours after that
		UpdateWOWorkInstructionUI edit = new UpdateWOWorkInstructionUI();
		// The VO as the view reads it, edited in the update UI.
		vo = (WorkOrderWorkInstructionVO) view.retrieveVO(pk);
		edit.setUIData(vo);
		// Today's date at its minimum time plus 32 hours: tomorrow at 8:00.
		Date start = BB2Util.getDateAfter(BB2Util.getDateWithMinTime(new Date()), 32, Calendar.HOUR);
		// The start box is a private field, reached by reflection.
		Field txtStart = UpdateWOWorkInstructionSequencePane.class.getDeclaredField("txtStart");
		// Lets the test read the private field.
		txtStart.setAccessible(true);
		for (Component seqPane : components(edit, UpdateWOWorkInstructionSequencePane.class))
			((JFormattedDateBox) txtStart.get(seqPane)).setTime(start);
		// saveEdit writes the start dates into vo's sequences.
		edit.saveEdit();
		// vo's sequences handed over in a new HashSet before the update.
		vo.setSequences(new HashSet(vo.getSequences()));
		// The update saves the new start dates.
		manager.updateWorkOrderWorkInstruction(vo);
		edit.dispose();
		for (Object o : manager.getWorkOrderWorkInstructionByPk(pk).getSequences()) {
			WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) o;
			// Each sequence starts at tomorrow 8:00.
			assertEquals(start.getTime(), seq.getStartDate().getTime());
			// End is the start plus the hours WorkOrderUtil works out for the sequence and the
			// order's quantity, as whole hours.
			assertEquals(BB2Util.getDateAfter(start, WorkOrderUtil.getHoursBySeq(seq, vo.getQty()).intValue(), Calendar.HOUR).getTime(),
					seq.getEndDate().getTime());
		}

		// The order item's instruction is gone after delete.
		manager.deleteWorkOrderWorkInstruction(pk);
		assertFalse(manager.isWorkOrderWorkInstructionExist(pk));
	}

	/**
	 * The components of the type in the container, at any depth.
	 */
	private static List<Component> components(Container container, Class type) {
		// Depth-first over the container's children; a match is added and not searched further,
		// other containers are searched.
		List<Component> found = new ArrayList<Component>();
		for (Component child : container.getComponents()) {
			// A matching child that is also a container is not searched inside.
			if (type.isInstance(child))
				found.add(child);
			else if (child instanceof Container)
				found.addAll(components((Container) child, type));
		}
		// Matches in the order met, parents before the children of later siblings.
		return found;
	}

	@Test
	public void workOrderPrint() throws Exception {
		WorkOrderVO order = addWorkOrder(addVendor(), "2");
		// The work order view, with its print setting pane and generator.
		WorkOrderUI ui = new WorkOrderUI();
		ui.setVO(manager.getWorkOrderByWo(order.getWorkOrderNumber()));
		// The setting pane must accept its inputs before printing.
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		TemplateGenerator print = ui.getConcretGenerator();
		// Generates with null as the first argument, true and false.
		print.generate(null, true, false);
		// A PDF starts with %PDF; ISO-8859-1 maps each of the four bytes to one character.
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
		ui.dispose();
	}
	@Test
	public void openItemsOfPartsOnHold() throws Exception {
		// Approved, so its item counts among open items.
		WorkOrderVO order = addWorkOrder(addVendor(), "2");
		// Approval before the part is put on hold.
		approve(order);
		WorkOrderItemVO item = (WorkOrderItemVO) order.getWorkOrderItem().iterator().next();
		EngServerActionManager eng = EngServerActionManager.getInstance();
		PartVO part = eng.findPart(new PartPK(item.getPartNumber(), item.getPartType()));
		// The part goes on hold QA; make or buy and unit are set with it for the update.
		part.setHold("QA");
		part.setMakeBuy("BUY");
		part.setPartUnit("EA");
		// The item of the held part must then be listed.
		eng.updatePart(part);
		// WorkOrderInfoCenterUI: its select list names woi.comments and wo.comments
		boolean listed = false;
		// Every row at once, then searched for this order.
		for (WorkOrderItemListResult row : manager.findWorkOrderItemListResultsWithPartHold(0, Integer.MAX_VALUE))
			listed |= row.getWoItemPk().getWorkOrderNumber().equals(order.getWorkOrderNumber());
		assertTrue(listed);
	}

	/**
	 * The replacement dialog as SetupWorkOrderItemUI's replace column opens it: a bill item of 4
	 * with the one replacement REPL,M at ratio 1, and the row's saved replacements.
	 */
	private static BillItemReplaceDialog replaceDialog(String saved) {
		// The bill item is part ORIG, type M, quantity 4.
		BillItemOnHandWithPartInfoResult item = new BillItemOnHandWithPartInfoResult();
		// Part ORIG type M.
		item.setPartPk(new PartPK("ORIG", "M"));
		item.setPartQuantity(new BigDecimal("4"));
		// The one replacement, REPL type M at ratio 1.
		BillItemReplacementVO replacement = new BillItemReplacementVO();
		replacement.setReplacePartNumber("REPL");
		replacement.setReplacePartType("M");
		// Ratio 1.
		replacement.setRatio(BigDecimal.ONE);
		BB2Node node = new BB2Node();
		node.setUserObject(item);
		// The node carries the bill item; saved is the row's string of replacements.
		return new BillItemReplaceDialog(null, node, new HashSet<BillItemReplacementVO>(Collections.singleton(replacement)), saved);
	}

	/**
	 * The replacement dialog opened with a saved entry for a part that is not among the bill item's
	 * replacements selects no row and sets no quantity.
	 */
	@Test
	public void replaceDialogLeavesRowsOfOtherPartsUnselected() throws Exception {
		// A saved entry for GONE, which is not among the replacements.
		BillItemReplaceDialog dialog = replaceDialog("GONE,M,1,2");
		// The total replace quantity box, a private field reached by reflection.
		Field total = BillItemReplaceDialog.class.getDeclaredField("txtReplaceQtyAll");
		total.setAccessible(true);
		// The total shows zero, formatted as the client formats numbers.
		assertEquals(com.obriren.bb2.gui.ClientUtil.getNumberString(BigDecimal.ZERO), ((javax.swing.JTextField) total.get(dialog)).getText());
		dialog.dispose();
	}

	/**
	 * The replacement dialog reopened on a saved replacement and closed with OK untouched hands the
	 * checked replacement back.
	 */
	@Test
	public void replaceDialogHandsBackTheCheckedReplacement() throws Exception {
		// The saved entry is for REPL, the one replacement.
		BillItemReplaceDialog dialog = replaceDialog("REPL,M,1,2");
		// Closed untouched, the dialog returns the saved string unchanged.
		assertEquals("REPL,M,1,2", dialog.getSelectItemsToString());
		dialog.dispose();
	}

	/**
	 * POAndWOStatusUI refreshed lists the project's work order once, and none after it has moved
	 * to another project.
	 */
	@Test
	public void poAndWoStatusRefreshedShowsTheProjectsWorkOrdersOnly() throws Exception {
		// The vendor id makes the project name unique to this test.
		String vendor = addVendor();
		WorkOrderVO order = addWorkOrder(vendor, "2");
		// The order moves into project PRJ plus vendor.
		order.setProject("PRJ" + vendor);
		manager.updateWorkOrder(order);
		POAndWOStatusUI ui = new POAndWOStatusUI();
		// WorkOrderHomePageSearchPOAndWOStatusPane with its dates left empty
		ui.setVO(manager.findPOAndWOStatus(null, null, "PRJ" + vendor));
		// The work order tree table is private, reached by reflection.
		Field table = POAndWOStatusUI.class.getDeclaredField("woTable");
		table.setAccessible(true);
		// The tree's data box holds the listed work orders.
		TDataBox tree = ((WorkOrderCostTreeTable) table.get(ui)).getDataBox();
		// The project's one order, once.
		assertEquals(1, tree.size());
		// Refresh: the view reads its result again with retrieveVO(null).
		ui.setVO((POAndWOStatusResult) ui.retrieveVO(null));
		// Still one after the Refresh, not listed twice.
		assertEquals(1, tree.size());
		order = manager.getWorkOrderByWo(order.getWorkOrderNumber());
		// The order moves to another project.
		order.setProject("OTHER" + vendor);
		manager.updateWorkOrder(order);
		// Refresh after the move.
		ui.setVO((POAndWOStatusResult) ui.retrieveVO(null));
		// The project no longer has any work order.
		assertEquals(0, tree.size());
		ui.dispose();
	}
}
