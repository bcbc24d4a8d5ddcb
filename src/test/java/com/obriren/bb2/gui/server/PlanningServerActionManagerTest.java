/*
 * Exercises PlanningServerActionManager's ship list owners and ship lists against a server started
 * once for the class, then the failure rules these operations keep. Static helpers build owners,
 * ship list VOs with fixed fields, owner attribute rows and ship list numbers that differ between
 * runs, so tests sharing one database do not meet on the same keys. shipListOfNewOrder goes
 * through the address, sales and planning managers to produce a stored ship list holding one sales
 * order item, which the last two tests update and print. Expected failures are caught as
 * ServerActionException and mapped through ExceptionWorker to a BIZReason for comparison.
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
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.common.ShipListItemPK;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListOwnerAttributePK;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.plan.shiplist.ShipListPrintGenerator;
import com.obriren.bb2.gui.plan.shiplist.ShipListUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The planning jobs of gui/plan (ship list owners, ship lists) through PlanningServerActionManager
 * against the running server, then the rules they rest on.
 */
public class PlanningServerActionManagerTest {

	/**
	 * Set in startServer before any test runs; every helper uses it.
	 */
	private static PlanningServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = PlanningServerActionManager.getInstance();
	}

	private static String unique(String prefix) {
		// Base-36 nanoTime, upper-cased, after the prefix: a nanoTime of 1295 gives "ZZ", so
		// unique("OWN") would be "OWNZZ".
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	private static ShipListOwnerVO addOwner(String ownerName) throws Exception {
		ShipListOwnerVO owner = new ShipListOwnerVO();
		owner.setOwnerName(ownerName);
		owner.setDescription("owner " + ownerName);
		// Returns the owner as the server hands it back; some callers ignore it and use only the
		// name.
		return manager.addShipListOwner(owner);
	}

	private static ShipListVO newShipList(String number, String ownerName) {
		ShipListVO vo = new ShipListVO();
		vo.setShipList(number);
		vo.setDescription("list " + number);
		vo.setOwnerName(ownerName);
		// Every list starts OPEN, with date2 one day (86,400,000 ms) after date1 and the change
		// fields filled, so the add does not depend on defaults.
		vo.setStatus("OPEN");
		vo.setDate1(new Date());
		vo.setDate2(new Date(System.currentTimeMillis() + 86400000L));
		vo.setLastUser("admin");
		vo.setLastCahgeDate(new Date());
		return vo;
	}

	/**
	 * An owner's customer or vendor row, as UWShipListOwnerGeneralPane adds it.
	 */
	private static ShipListOwnerAttributeVO attribute(String ownerName, int ii, String customerId, String vendorId) {
		ShipListOwnerAttributeVO attr = new ShipListOwnerAttributeVO();
		// The key is the owner name plus the index cast to a Byte, so indexes must lie in
		// -128..127; a larger int wraps, e.g. 200 becomes -56.
		attr.setPk(new ShipListOwnerAttributePK(ownerName, new Byte((byte) ii)));
		attr.setCustomerId(customerId);
		attr.setVendorId(vendorId);
		return attr;
	}

	/**
	 * A legal ship list number (LegalShipListNumberChecker), different in each run.
	 */
	private static String uniqueShipList() {
		// Microseconds modulo 1,000,000 added to 9,000,000 give a seven-digit number: a nanoTime
		// of 5,123,456,789 gives 5,123,456 µs, remainder 123,456, and "SHIP_LIST9123456".
		return "SHIP_LIST" + (9000000 + System.nanoTime() / 1000 % 1000000);
	}

	private static Reason reason(ServerActionException e) {
		// ExceptionWorker pulls the Reason carried by the exception, which the tests compare with
		// BIZReason constants.
		return new ExceptionWorker(e).getBB2Reason();
	}

	@Test
	public void ownerAddFindUpdateDelete() throws Exception {
		String name = unique("OWN");
		// The name is new, so the owner must not exist before the add.
		assertFalse(manager.isShipListOwnerExistent(name));
		ShipListOwnerVO owner = addOwner(name);
		assertEquals(name, owner.getOwnerName());
		assertTrue(manager.isShipListOwnerExistent(name));
		// The count, the search and the lookup all go by the new name, so each sees only the owner
		// just added.
		assertEquals(1, manager.getShipListOwnersCountByName(name));
		Collection<ShipListOwnerVO> found = manager.findShipListOwnersByName(name, 0, 10);
		assertEquals(1, found.size());
		assertEquals("owner " + name, found.iterator().next().getDescription());
		assertTrue(manager.getAllShipListOwnersCount() >= 1);

		owner = manager.getShipListOwnerByName(name);
		owner.setDescription("changed");
		// Three rows with indexes 1 to 3: two carry a customer id with an empty vendor, one a
		// vendor id with an empty customer.
		HashSet attributes = new HashSet();
		attributes.add(attribute(name, 1, "C1", ""));
		attributes.add(attribute(name, 2, "C2", ""));
		attributes.add(attribute(name, 3, "", "V1"));
		owner.setShipListOwnerAttributes(attributes);
		ShipListOwnerVO updated = manager.updateShipListOwner(owner);
		assertEquals("changed", updated.getDescription());
		// The update returns the stored owner with all three attribute rows.
		assertEquals(3, updated.getShipListOwnerAttributes().size());

		// After the delete, the existence check is false and the lookup by name returns null
		// rather than throwing.
		manager.deleteShipListOwner(updated);
		assertFalse(manager.isShipListOwnerExistent(name));
		assertNull(manager.getShipListOwnerByName(name));
	}

	@Test
	public void ownerByNameRefusesDuplicate() throws Exception {
		String name = unique("OWN");
		// The overload taking only a name adds an owner as well; it must succeed the first time.
		assertNotNull(manager.addShipListOwner(name));
		try {
			// The same name a second time must throw; fail is reached only if it returns.
			manager.addShipListOwner(name);
			fail("second owner " + name);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SHIP_LIST_OWNER_HAS_EXIST, reason(e));
		}
	}

	@Test
	public void shipListAddFindUpdateDelete() throws Exception {
		String ownerName = unique("OWN");
		addOwner(ownerName);
		String number = uniqueShipList();
		ShipListVO added = manager.addShipList(newShipList(number, ownerName));
		assertEquals(number, added.getShipList());

		assertEquals(1, manager.getShipListsCountById(number));
		Collection<ShipListInfoVO> found = manager.findShipListsById(number, 0, 10);
		assertEquals(1, found.size());
		assertEquals(ownerName, found.iterator().next().getOwnerName());
		assertEquals(1, manager.getShipListsCountByOwer(ownerName));
		assertEquals(number, manager.findShipListsByOwner(ownerName, 0, 10).iterator().next().getShipList());
		assertEquals("list " + number, manager.findShipListByShipList(number).getDescription());
		assertTrue(manager.getAllShipListsCount() >= 1);

		ShipListVO vo = manager.getShipListByShipListNumber(number);
		vo.setDescription("changed");
		// updateShipList returns the number of the list it stored.
		assertEquals(number, manager.updateShipList(vo));
		assertEquals("changed", manager.getShipListByShipListNumber(number).getDescription());

		manager.deleteShipList(vo);
		// Once deleted, the lookup returns null and the count by id drops to 0.
		assertNull(manager.getShipListByShipListNumber(number));
		assertEquals(0, manager.getShipListsCountById(number));
	}

	@Test
	public void shipListFromAgentNeedsOwnerAndOpenOrders() throws Exception {
		// The owner name was never added, and the dates span only today.
		ShipListAgent agent = new ShipListAgent();
		agent.setOwnerName(unique("NOBODY"));
		agent.setStartDate(new Date());
		agent.setEndDate(new Date());
		try {
			// With an unknown owner the add fails with SHIP_LIST_OWNER_NOT_EXIST before any sales
			// order is looked at.
			manager.addShipList(agent);
			fail("ship list of an unknown owner");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SHIP_LIST_OWNER_NOT_EXIST, reason(e));
		}
		String ownerName = unique("OWN");
		addOwner(ownerName);
		agent.setOwnerName(ownerName);
		// Now the owner exists, but the only sales order number in the set is made up, so the add
		// fails with NO_OPEN_SALES_ORDER_FOUND.
		agent.setSalesOrderSet(new HashSet(Arrays.asList(new String[] { unique("NOSO") })));
		try {
			manager.addShipList(agent);
			fail("ship list without open sales orders");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.NO_OPEN_SALES_ORDER_FOUND, reason(e));
		}
	}

	/**
	 * The planning home page's part lookups: on hand, on demand, on order, where used and BOM
	 * cost, as its panes call them.
	 */
	@Test
	public void homePageLookupsOfPart() throws Exception {
		PartPK pk = TestServer.addPart(unique("P"), "planned part");
		// Wraps the part key with type "INVENTORY" for the warehouse lookups below.
		BB2Part part = new BB2Part(pk, "INVENTORY");
		PartWithOnhandsVO onhands = EngServerActionManager.getInstance().getPartWithOnhands(pk);
		assertEquals(pk, onhands.getPk());
		assertEquals("planned part", onhands.getDescription());
		// nothing of a new part is in stock, ordered or demanded
		assertNull(WarehouseServerActionManager.getInstance().getTotalOndemandDetail(part));
		assertNull(WarehouseServerActionManager.getInstance().getTotalOnorderDetail(part));
		PartWhereUsedResult used = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);
		assertEquals("planned part", used.getPartBasicInfo().getDescription());
		// Either null or an empty array counts as unused.
		assertTrue(used.getPartWhereUsedItemResult() == null || used.getPartWhereUsedItemResult().length == 0);
		// The bill key reuses the part's number and type; a new part has no bill, so its cost
		// result is null.
		BillPK bill = new BillPK();
		bill.setBillNumber(pk.getPartNumber());
		bill.setBillType(pk.getPartType());
		assertNull(EngServerActionManager.getInstance().getBillDetailCostResult(bill, "en"));
	}

	/**
	 * The batch ship list's sales order search and item fill, as BatchAddShipListUI and
	 * ShipListBatchAddSOPane call them, for orders nobody has.
	 */
	@Test
	public void batchShipListFindsNoOrdersOfUnknownCustomer() throws Exception {
		String ownerName = unique("OWN");
		addOwner(ownerName);
		String customer = unique("NOC");
		// A window of 30 days (30 × 86,400,000 ms) on each side of now.
		Date start = new Date(System.currentTimeMillis() - 86400000L * 30);
		Date end = new Date(System.currentTimeMillis() + 86400000L * 30);
		// The customer id was never added, so the count, the page and the item fill below all come
		// back empty.
		assertEquals(0, manager.getSalesOrderListResultsforShipListCount("", new String[] { customer }, start, end));
		assertEquals(0, manager.findSalesOrderListResultsforShipList("", new String[] { customer }, start, end, 0, 10).size());
		assertEquals(0, manager.initSOItemsToshiplist(uniqueShipList(), ownerName, start, end, Arrays.asList(unique("NOSO")),
				Arrays.asList(customer), false, new ArrayList(), new ArrayList()).size());
	}

	/**
	 * A ship list with the one item of a new sales order of a new customer, added as
	 * UWShipListPane adds it; returns its number.
	 */
	private static String shipListOfNewOrder(String customerId) throws Exception {
		String ownerName = unique("OWN");
		addOwner(ownerName);
		CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
		customer.setId(customerId);
		customer.setName("customer " + customer.getId());
		// The customer address is added before the sales order refers to it as customer, bill-to
		// and ship-to.
		AddressServerActionManager.getInstance().addCustomerVendorAddress(customer);
		SalesServerActionManager sales = SalesServerActionManager.getInstance();
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId(customer.getId());
		so.setBillToId(customer.getId());
		so.setShipToId(customer.getId());
		// The add's result supplies the number; the order read back by that number is the one the
		// item is added to and saved.
		so = sales.getSalesOrderById(sales.addSalesOrder(so).getSalesOrderNumber());
		SalesOrderItemVO item = sales.initSalesOrderItem(so, TestServer.addPart(unique("P"), "shipped part"), new BigDecimal("4"), false);
		// The item number is set to "001" so that the ship list item key below can name this item.
		item.getPk().setSalesOrderItemNumber("001");
		item.setPricePerUnit(new BigDecimal("2.50"));
		item.setDeliveryDate(new Date());
		so.getSalesOrderItems().add(item);
		sales.updateSalesOrder(so);

		String number = uniqueShipList();
		// The ship list is stored empty first; its item is attached and saved by the update below.
		ShipListVO vo = manager.addShipList(newShipList(number, ownerName));
		// as initShipListItem makes it for an open order item (a new order is not reviewed yet)
		ShipListItemVOResult shipped = new ShipListItemVOResult();
		// The key joins the ship list number, the sales order number and item "001", tying the
		// ship list row to the order item with the same required quantity of 4.
		shipped.setPk(new ShipListItemPK());
		shipped.getPk().setShipListNumber(number);
		shipped.getPk().setSalesOrderNumber(so.getSalesOrderNumber());
		shipped.getPk().setSalesOrderItemNumber("001");
		shipped.setCustId(customer.getId());
		shipped.setRequiredQty(new BigDecimal("4"));
		shipped.setStatus("OPEN");
		vo.setShipListItems(new HashSet(Arrays.asList(shipped)));
		manager.updateShipList(vo);

		return number;
	}

	/**
	 * UWShipListPane's Finish: the ship list as the server hands it out, its items as the rows of
	 * their sales order items, goes back unchanged.
	 */
	@Test
	public void shipListUpdatedAsTheServerHandsItOut() throws Exception {
		String customer = unique("C");
		String number = shipListOfNewOrder(customer);
		ShipListVO stored = manager.getShipListByShipListNumber(number);
		// The stored item carries the customer id set when the list was built.
		assertEquals(customer, ((ShipListItemVOResult) stored.getShipListItems().iterator().next()).getCustId());
		// Sending the stored list back unchanged returns its number, and it still holds exactly
		// one item, so the round trip neither drops nor duplicates items.
		assertEquals(number, manager.updateShipList(stored));
		assertEquals(1, manager.getShipListByShipListNumber(number).getShipListItems().size());
	}

	/**
	 * A ship list with one sales order item, added as UWShipListPane adds it, printed from
	 * ShipListUI with its print setting pane.
	 */
	@Test
	public void shipListPrint() throws Exception {
		String number = shipListOfNewOrder(unique("C"));
		ShipListUI ui = new ShipListUI();
		ShipListVO stored = manager.getShipListByShipListNumber(number);
		assertEquals(1, stored.getShipListItems().size());
		ui.setVO(stored);
		PrintSettingPane pane = ui.getConcretSettingPane();
		// The print setting pane's input check must pass before the generator is used.
		assertTrue(pane.checkInputAndGetData());
		ShipListPrintGenerator print = (ShipListPrintGenerator) ui.getConcretGenerator();
		print.generate(null, true, false);
		// The first four bytes, read as ISO-8859-1, must be "%PDF", the header every PDF file
		// starts with.
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
		// The window is disposed once the PDF has been checked.
		ui.dispose();
	}
}
