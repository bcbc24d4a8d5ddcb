package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The purchasing jobs of gui/pur (purchase order boilerplates, purchase orders for a vendor)
 * through PurchasingServerActionManager against the running server, then the rules they rest on.
 */
public class PurchasingServerActionManagerTest {

	private static PurchasingServerActionManager manager;
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = PurchasingServerActionManager.getInstance();
	}

	/**
	 * An id of at most 10 characters, different in each run.
	 */
	private static String unique(String prefix) {
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	private static PurchaseOrderBoilerplateVO addBP(String id, String text) throws Exception {
		PurchaseOrderBoilerplateVO vo = new PurchaseOrderBoilerplateVO();
		vo.setBoilerplateId(id);
		vo.setDescription("desc " + id);
		vo.setPoBoilerplate(text);
		return manager.addPurchaseOrderBP(vo);
	}

	@Test
	public void boilerplateAddFindUpdateDelete() throws Exception {
		String prefix = unique("B");
		String first = prefix + "A";
		String second = prefix + "B";
		assertFalse(manager.isPurchaseOrderBoilerplateExist(first));
		assertEquals(first, addBP(first, "terms one").getBoilerplateId());
		addBP(second, "terms two");
		assertTrue(manager.isPurchaseOrderBoilerplateExist(first));

		assertTrue(manager.getAllPurchaseOrderBPCount() >= 2);
		assertTrue(manager.findAllPurchaseOrderBP(0, 1000).size() >= 2);
		assertEquals(2, manager.getPurchaseOrderBPCountBybpID(prefix));
		Collection<PurchaseOrderBoilerplateVO> found = manager.findPurchaseOrderBPBybpID(prefix, 0, 10);
		assertEquals(2, found.size());
		assertEquals(first, found.iterator().next().getBoilerplateId());

		PurchaseOrderBoilerplateVO vo = manager.getPurchaseOrderBPByPk(second);
		assertEquals("terms two", vo.getPoBoilerplate());
		vo.setPoBoilerplate("terms changed");
		manager.updatePurchaseOrderBP(vo);
		assertEquals("terms changed", manager.getPurchaseOrderBPByPk(second).getPoBoilerplate());

		manager.deletePurchaseOrderBP(first);
		assertFalse(manager.isPurchaseOrderBoilerplateExist(first));
		assertEquals(1, manager.getPurchaseOrderBPCountBybpID(prefix));
	}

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
		PurchaseOrderVO first = manager.addPurchaseOrder(vendor.toLowerCase());
		PurchaseOrderVO second = manager.addPurchaseOrder(vendor);
		assertNotNull(first.getPurchaseOrderNumber());
		assertFalse(first.getPurchaseOrderNumber().equals(second.getPurchaseOrderNumber()));
		assertEquals(vendor, first.getVendorId());
		assertTrue(manager.isPurchaseOrderExistent(first.getPurchaseOrderNumber()));

		assertEquals(2, manager.getAllPurchaseOrderCountByAddressId(vendor));
		assertEquals(2, manager.findAllPurchaseOrderByAddressId(vendor, 0, 10).size());
		assertTrue(manager.getAllPurchaseOrdersCount() >= 2);
		assertEquals(1, manager.getPurchaseOrderCountByPoNumber(first.getPurchaseOrderNumber()));
		Collection<PurchaseOrderListResult> byNumber = manager.findPurchaseOrderByPoNumber(first.getPurchaseOrderNumber(), 0, 10);
		assertEquals(1, byNumber.size());
		assertEquals(vendor, byNumber.iterator().next().getVendorId());

		PurchaseOrderVO vo = manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber());
		vo.setProjectName("proj " + vendor);
		vo.setBillToId(vendor);
		// an order must bill and ship to known addresses
		vo.setShipToId(unique("X"));
		try {
			manager.updatePurchaseOrder(vo);
			fail("ship to an unknown address " + vo.getShipToId());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		vo.setShipToId(vendor);
		manager.updatePurchaseOrder(vo);
		// the project is kept in upper case
		assertEquals("PROJ " + vendor, manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()).getProjectName());

		// a new order waits for approval: it cannot be cancelled yet
		assertEquals("NOT APPROVED", manager.getPurchaseOrderStatus(first.getPurchaseOrderNumber()));
		try {
			manager.cancelPurchaseOrder(first.getPurchaseOrderNumber());
			fail("cancelled before approval " + first.getPurchaseOrderNumber());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PURCHASE_ORDER_NOT_OPEN, new ExceptionWorker(e).getBB2Reason());
		}

		// the other one is deleted
		manager.deletePurchaseOrder(manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()));
		assertFalse(manager.isPurchaseOrderExistent(second.getPurchaseOrderNumber()));
		assertEquals(1, manager.getAllPurchaseOrderCountByAddressId(vendor));
	}

	@Test
	public void purchaseOrderItemForPart() throws Exception {
		String vendor = addVendor();
		PurchaseOrderVO po = manager.addPurchaseOrder(vendor);
		PartPK pk = TestServer.addPart(unique("P"), "part for " + po.getPurchaseOrderNumber());

		PurchaseOrderItemVO item = manager.initPurchaseOrderItemForPart(po.getPurchaseOrderNumber(), "", pk, new BigDecimal("3"));
		assertEquals(pk.getPartNumber(), item.getPartNumber());
		manager.addPurchaseOrderItem(item);
		assertEquals(1, manager.getPurchaseOrderItemCountByPoNumber(po.getPurchaseOrderNumber()));
		PurchaseOrderItemVO stored = manager.findPurchaseOrderItemsByPoNumber(po.getPurchaseOrderNumber()).iterator().next();
		assertEquals(0, new BigDecimal("3").compareTo(stored.getQuantityOrdered()));
		assertEquals(1, manager.getPurchaseOrderItemCountByPartPk(pk));
	}

	@Test
	public void purchaseOrderForUnknownVendorRefused() throws Exception {
		try {
			manager.addPurchaseOrder(unique("X"));
			fail("purchase order for an unknown vendor");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_ID_DOES_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}
}
