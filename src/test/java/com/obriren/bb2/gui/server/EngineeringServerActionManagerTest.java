package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engineering jobs of gui/eng (parts, part categories, bills of material) through
 * EngServerActionManager against the running server, then the rules they rest on.
 */
public class EngineeringServerActionManagerTest {

	private static EngServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = EngServerActionManager.getInstance();
	}

	/**
	 * A part number of eight characters at most, different in each run.
	 */
	private static String unique(String prefix) {
		return prefix + Long.toString(System.currentTimeMillis() % 2176782336L, 36).toUpperCase();
	}

	/**
	 * A new part as AddPartPane sends it: key, group, revision and description.
	 */
	private static PartPK addPart(String partNumber, String description) throws Exception {
		return TestServer.addPart(partNumber, description);
	}

	@Test
	public void partsAreAddedFoundUpdatedAndDeleted() throws Exception {
		String prefix = unique("P");
		PartPK first = addPart(prefix + "1", "FIRST PART");
		PartPK second = addPart(prefix + "2", "SECOND PART");
		assertEquals(prefix + "1", first.getPartNumber());
		assertTrue(manager.isPartExistent(second));

		PartVO found = manager.findPart(first);
		assertEquals("FIRST PART", found.getDescription());
		assertEquals("A", found.getRevision());

		Collection<PartBasicInfo> hits = manager.findPartsByPartLike(prefix, "", 0, 10);
		assertEquals(2, hits.size());
		assertEquals(2, manager.getPartsCountByPartLike(prefix, ""));

		// the description is kept per language; the company language's one is the part's
		found.setDescription("FIRST PART, CHANGED");
		for (Object description : found.getMultiLanguage()) {
			((PartDescriptionVO) description).setDescription("FIRST PART, CHANGED");
		}
		found.setRevision("B");
		// as the update form sends it: make/buy and a unit of measure are required there
		found.setMakeBuy("BUY");
		found.setPartUnit("ea");
		manager.updatePart(found);
		PartVO updated = manager.findPart(first);
		assertEquals("FIRST PART, CHANGED", updated.getDescription());
		assertEquals("B", updated.getRevision());
		assertEquals("EA", updated.getPartUnit());

		manager.updateDeletedFlag(second, true);
		assertTrue(manager.findPart(second).isDeleted());
		assertFalse(manager.findPart(first).isDeleted());

		// the same number and type again is refused
		try {
			addPart(prefix + "1", "duplicate");
			fail("a duplicate part was added");
		} catch (ServerActionException e) {
		}
		assertEquals("FIRST PART, CHANGED", manager.findPart(first).getDescription());
	}

	@Test
	public void partCategoriesAreKeptByBigAndSmallCategory() throws Exception {
		String big = unique("JTC");
		PartCatagoryVO vo = new PartCatagoryVO();
		vo.setPk(new PartCatagoryPK(big, "S1"));
		vo.setName("small one");
		manager.addPartCatagory(vo);
		PartCatagoryVO vo2 = new PartCatagoryVO();
		vo2.setPk(new PartCatagoryPK(big, "S2"));
		vo2.setName("small two");
		manager.addPartCatagory(vo2);

		assertTrue(manager.findAllBigCatagorys().contains(big));
		Collection<String> smalls = manager.findAllSmallCatagorys(big);
		assertEquals(2, smalls.size());
		assertTrue(smalls.contains("S1") && smalls.contains("S2"));

		vo.setName("small one, renamed");
		manager.updatePartCatagory(vo);
		assertEquals("small one, renamed", manager.getPartCatagoryByPk(new PartCatagoryPK(big, "S1")).getName());

		manager.deletePartCatagory(new PartCatagoryPK(big, "S2"));
		assertEquals(1, manager.findAllSmallCatagorys(big).size());
		manager.deletePartCatagory(big);
		assertFalse(manager.findAllBigCatagorys().contains(big));
	}

	@Test
	public void billOfMaterialHoldsAComponent() throws Exception {
		String prefix = unique("B");
		PartPK top = addPart(prefix + "T", "assembly");
		PartPK component = addPart(prefix + "C", "component");

		BillPK billPk = new BillPK(top);
		assertFalse(manager.isBillExistent(billPk));
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		BillItemVO item = new BillItemVO();
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "10"));
		item.setPartNumber(component.getPartNumber());
		item.setPartType(component.getPartType());
		item.setPartQuantity(new BigDecimal("2"));
		Set items = new HashSet();
		items.add(item);
		bill.setBillItem(items);
		manager.addBill(bill);

		assertTrue(manager.isBillExistent(billPk));
		BillVO stored = manager.getBill(billPk);
		assertEquals(1, stored.getBillItem().size());
		BillItemVO storedItem = (BillItemVO) stored.getBillItem().iterator().next();
		assertEquals(component.getPartNumber(), storedItem.getPartNumber());
		assertEquals(0, new BigDecimal("2").compareTo(storedItem.getPartQuantity()));
		assertEquals(1, manager.getBillItemCount(billPk));

		// the same bill again, and a bill whose component is no part, are refused
		try {
			manager.addBill(bill);
			fail("a bill was added twice");
		} catch (ServerActionException e) {
		}
		BillPK otherPk = new BillPK(component);
		BillVO other = new BillVO();
		other.setPk(otherPk);
		BillItemVO missing = new BillItemVO();
		missing.setPk(new BillItemPK(otherPk.getBillNumber(), otherPk.getBillType(), "10"));
		missing.setPartNumber(prefix + "X");
		missing.setPartType("M");
		missing.setPartQuantity(BigDecimal.ONE);
		Set otherItems = new HashSet();
		otherItems.add(missing);
		other.setBillItem(otherItems);
		try {
			manager.addBill(other);
			fail("a bill of a part that does not exist was added");
		} catch (ServerActionException e) {
		}
		assertFalse(manager.isBillExistent(otherPk));
		assertEquals(1, manager.getBillItemCount(billPk));
	}
}
