/*
 * Runs the engineering services through EngServerActionManager against the running server: parts,
 * categories, bills, design controls, change requests and notices, materials, traceability,
 * groups, security levels, sharing partners, drawings and approvers. The class setup starts the
 * server once and keeps the manager singleton in a static field that every test and helper uses.
 * Each test makes its own parts from a clock-based prefix, so counts and like-searches by that
 * prefix see only the rows the test created, while shared lookups such as category letters,
 * security levels and approver lists are read first and compared against that baseline. Helpers
 * build each value object the way the named add pane or wizard would and call the same server
 * method. A few tests log in as another user through FacadeWrapper and log admin back in inside
 * finally, because the session is global to the client.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.TestServer;
import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.biz.common.TrimTextFilter;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DesignControlListResult;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.LogPartDwgVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.common.PartTraceableCategoryPK;
import com.obriren.bb2.common.PartTraceableCategoryVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTraceableSpecPK;
import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetail;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomOEMPrintGenerator;
import com.obriren.bb2.gui.eng.material.MaterialWhereUsedUI;
import com.obriren.bb2.gui.eng.material.MaterialWhereUsedUIPrintGenerator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.scheduler.BB2TaskResult;
import com.obriren.bb2.scheduler.EngineeringSharingPartReceiver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engineering jobs of gui/eng (parts, part categories, bills of material) through
 * EngServerActionManager against the running server, then the rules they rest on.
 */
public class EngineeringServerActionManagerTest {

	/**
	 * Set once in class setup and shared by every test; all server calls below go through it.
	 */
	private static EngServerActionManager manager;

	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the application server and logs in, so the manager's calls reach a live session.
		TestServer.start();
		manager = EngServerActionManager.getInstance();
	}

	/**
	 * A part number of eight characters at most, different in each run.
	 */
	private static String unique(String prefix) {
		// The modulus is 36^6, so the base-36 part has at most six characters; with a one- or
		// two-letter prefix that keeps numbers short. It comes from the millisecond clock, so two
		// calls in the same millisecond give the same value, and values repeat about every 25
		// days.
		return prefix + Long.toString(System.currentTimeMillis() % 2176782336L, 36).toUpperCase();
	}

	/**
	 * A new part as AddPartPane sends it: key, group, revision and description.
	 */
	private static PartPK addPart(String partNumber, String description) throws Exception {
		// Delegates to TestServer so every test builds parts the same way and gets back the key
		// the server stored.
		return TestServer.addPart(partNumber, description);
	}

	@Test
	public void partsAreAddedFoundUpdatedAndDeleted() throws Exception {
		// All parts of this test share the prefix, so the like-search below finds exactly the two
		// added here.
		String prefix = unique("P");
		PartPK first = addPart(prefix + "1", "FIRST PART");
		PartPK second = addPart(prefix + "2", "SECOND PART");
		assertEquals(prefix + "1", first.getPartNumber());
		assertTrue(manager.isPartExistent(second));

		// A new part starts at revision "A", the value the later ECN tests rely on as the old
		// revision.
		PartVO found = manager.findPart(first);
		assertEquals("FIRST PART", found.getDescription());
		assertEquals("A", found.getRevision());

		// The like-search takes the prefix and a blank second filter; 0 and 10 are the first row
		// and page size.
		Collection<PartBasicInfo> hits = manager.findPartsByPartLike(prefix, "", 0, 10);
		assertEquals(2, hits.size());
		assertEquals(2, manager.getPartsCountByPartLike(prefix, ""));

		// the description is kept per language; the company language's one is the part's
		found.setDescription("FIRST PART, CHANGED");
		// Every per-language description is changed too, since the part's own description is taken
		// from the company language's entry and would otherwise be restored from it.
		for (Object description : found.getMultiLanguage()) {
			((PartDescriptionVO) description).setDescription("FIRST PART, CHANGED");
		}
		found.setRevision("B");
		// as the update form sends it: make/buy and a unit of measure are required there
		found.setMakeBuy("BUY");
		found.setPartUnit("ea");
		// The unit went in as "ea" and comes back as "EA", so the server upper-cases it on update.
		manager.updatePart(found);
		PartVO updated = manager.findPart(first);
		assertEquals("FIRST PART, CHANGED", updated.getDescription());
		assertEquals("B", updated.getRevision());
		assertEquals("EA", updated.getPartUnit());

		// The delete flag marks the part; findPart still returns it, with isDeleted true.
		manager.updateDeletedFlag(second, true);
		assertTrue(manager.findPart(second).isDeleted());
		assertFalse(manager.findPart(first).isDeleted());

		// the same number and type again is refused
		try {
			// The same number and type ("M") as the first part, so the server must refuse it.
			addPart(prefix + "1", "duplicate");
			fail("a duplicate part was added");
		} catch (ServerActionException e) {
		}
		// The refused add must not overwrite the stored part.
		assertEquals("FIRST PART, CHANGED", manager.findPart(first).getDescription());
	}

	@Test
	public void newPartGoesThroughItsUpdateWizardAndOnHandScreenAsAdded() throws Exception {
		PartPK pk = addPart(unique("P") + "W", "WIZARD PART");
		// UWPartGeneralPane shows and sends back the shipping weight of the part the server hands out
		PartVO found = manager.findPart(pk);
		// A new part's shipping weight is zero, not null, which the wizard page needs to show and
		// send back a number.
		assertEquals(Float.valueOf(0f), found.getShippingWeight());
		found.setMakeBuy("BUY");
		found.setPartUnit("ea");
		manager.updatePart(found);
		// UpdatePartOnHandUI shows the weight of the part with its on-hand quantities
		assertEquals(Float.valueOf(0f), manager.getPartWithOnhands(pk).getShippingWeight());
	}

	@Test
	public void partScreenUpdateButtonOpensThePartUpdateWizard() throws Exception {
		PartPK pk = addPart(unique("P") + "U", "UPDATED PART");
		// UpdateButton.onClick opens the update UI of an UpdateableUI before it closes the screen
		com.obriren.bb2.gui.base.ClientUI ui = com.obriren.bb2.gui.eng.part.PartActionManager.createPartUI(null, pk);
		assertTrue(ui instanceof com.obriren.bb2.gui.base.UpdateableUI);
		assertTrue(((com.obriren.bb2.gui.base.UpdateableUI) ui).getUpdateUI() instanceof com.obriren.bb2.gui.swing.UpdatePane);
	}

	@Test
	public void partCategoriesAreKeptByBigAndSmallCategory() throws Exception {
		String big = unique("JTC");
		PartCatagoryVO vo = new PartCatagoryVO();
		// A category is keyed by its big and small codes; the big code is unique to this run.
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

		// Deleting by the full key removes one small category and leaves the other.
		manager.deletePartCatagory(new PartCatagoryPK(big, "S2"));
		assertEquals(1, manager.findAllSmallCatagorys(big).size());
		// The overload that takes only the big code removes the rest under it, so the big code
		// disappears from the list.
		manager.deletePartCatagory(big);
		assertFalse(manager.findAllBigCatagorys().contains(big));
	}

	@Test
	public void billOfMaterialHoldsAComponent() throws Exception {
		String prefix = unique("B");
		PartPK top = addPart(prefix + "T", "assembly");
		PartPK component = addPart(prefix + "C", "component");

		// A bill is keyed by its top part: the bill number and type come from the part's key.
		BillPK billPk = new BillPK(top);
		assertFalse(manager.isBillExistent(billPk));
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		BillItemVO item = new BillItemVO();
		// The item's key is bill number, bill type and item number "10".
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "10"));
		item.setPartNumber(component.getPartNumber());
		item.setPartType(component.getPartType());
		item.setPartQuantity(new BigDecimal("2"));
		// Raw Set, as BillVO's setter takes it.
		Set items = new HashSet();
		items.add(item);
		bill.setBillItem(items);
		manager.addBill(bill);

		assertTrue(manager.isBillExistent(billPk));
		BillVO stored = manager.getBill(billPk);
		assertEquals(1, stored.getBillItem().size());
		BillItemVO storedItem = (BillItemVO) stored.getBillItem().iterator().next();
		assertEquals(component.getPartNumber(), storedItem.getPartNumber());
		// compareTo, not equals, because BigDecimal.equals also compares scale and "2" could come
		// back as "2.00".
		assertEquals(0, new BigDecimal("2").compareTo(storedItem.getPartQuantity()));
		assertEquals(1, manager.getBillItemCount(billPk));

		// the same bill again, and a bill whose component is no part, are refused
		try {
			manager.addBill(bill);
			fail("a bill was added twice");
		} catch (ServerActionException e) {
		}
		// A second bill under the component, whose item points at prefix + "X", a part never
		// added.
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
		// The refused bill leaves no header behind, and the first bill still has its single item.
		assertFalse(manager.isBillExistent(otherPk));
		assertEquals(1, manager.getBillItemCount(billPk));
	}

	private static Reason reason(ServerActionException e) {
		// ExceptionWorker unwraps the server's reason from the exception so tests can compare it
		// with BIZReason constants.
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * A new design control of the part, as DesignControlAddPane sends it: only the part.
	 */
	private static DesignControlVO addDC(PartPK part) throws Exception {
		DesignControlVO vo = new DesignControlVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		// The server fills in the design control number and status, so the returned object, not
		// vo, is what callers use.
		return manager.addDC(vo);
	}

	@Test
	public void designControlsAreAddedFoundUpdatedAndClosed() throws Exception {
		String prefix = unique("D");
		PartPK part = addPart(prefix + "P", "design part");
		DesignControlVO first = addDC(part);
		DesignControlVO second = addDC(part);
		// Each add gets its own number, even for the same part.
		assertFalse(first.getDesignControlNumber().equals(second.getDesignControlNumber()));
		assertEquals(2, manager.getDCCountByPartLike(part.getPartNumber(), "M", ""));
		assertEquals(2, manager.findDCsByPartLike(part.getPartNumber(), "M", "", 0, 10).size());
		assertEquals(1, manager.getDCCountByDcNumber(first.getDesignControlNumber()));
		// The number search returns list rows; the first row must name the part the control was
		// added for.
		DesignControlListResult hit = manager.findDCsByDcNumber(first.getDesignControlNumber(), 0, 10)
				.iterator().next();
		assertEquals(part, hit.getPartPk());

		// the update wizard shows the part in the user's language; the engineer is kept in
		// capitals, the status closes it
		assertEquals(part, manager.getPartBasicInfo(part, ClientContext.getLanguageCode()).getPartPk());
		DesignControlVO vo = manager.getDCByDcNumber(second.getDesignControlNumber());
		vo.setProjectEngineer("eng " + prefix);
		vo.setProjectDescription("project " + prefix);
		vo.setStatus("CLOSED");
		manager.updateDC(vo);
		DesignControlVO updated = manager.getDCByDcNumber(second.getDesignControlNumber());
		// Entered as "eng …" and stored as "ENG …", so the engineer name is upper-cased; the
		// description keeps its case and is still found by the part search.
		assertEquals("ENG " + prefix, updated.getProjectEngineer());
		assertEquals("CLOSED", updated.getStatus());
		assertEquals(1, manager.getDCCountByEngineerNameLike("ENG " + prefix));
		assertEquals(1, manager.findDCsByEngineerNameLike("ENG " + prefix, 0, 10).size());
		assertEquals(1, manager.getDCCountByPartLike(part.getPartNumber(), "M", "project " + prefix));
	}

	@Test
	public void newDesignControlIsOpen() throws Exception {
		DesignControlVO added = addDC(addPart(unique("D") + "O", "open design part"));
		// the update wizard offers CLOSED first, so a new control must come back OPEN
		assertEquals("OPEN", added.getStatus());
		assertEquals("OPEN", manager.getDCByDcNumber(added.getDesignControlNumber()).getStatus());
	}

	@Test
	public void designControlRulesRefuseMissingPartsAndUnknownNumbers() throws Exception {
		// unique("DX") is never added as a part, so the key names a missing part.
		PartPK missing = new PartPK(unique("DX"), "M");
		try {
			addDC(missing);
			fail("a design control of a missing part was added");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, reason(e));
		}
		DesignControlVO vo = new DesignControlVO();
		// A design control number that no test creates, so the update must fail with
		// DESIGN_CONTROL_NOT_EXIST.
		vo.setDesignControlNumber("EDC999999");
		vo.setPartNumber(missing.getPartNumber());
		vo.setPartType("M");
		try {
			manager.updateDC(vo);
			fail("an unknown design control was updated");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DESIGN_CONTROL_NOT_EXIST, reason(e));
		}
	}

	/**
	 * A new change request of the part, as EcrAddPane sends it: only the part.
	 */
	private static EngineeringChangeRequestVO addECR(PartPK part) throws Exception {
		EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		return manager.addECRequest(vo);
	}

	private static int ecrCount(PartPK part, String status) throws Exception {
		// Counts change requests of the part and type "M" with the given status; "ALL" matches
		// every status.
		return manager.getECRequestsCountByPartLike(part.getPartNumber(), "M", "", "", "", status, "", "");
	}

	@Test
	public void changeRequestsAreAddedFoundUpdatedAndCancelled() throws Exception {
		PartPK part = addPart(unique("R") + "P", "request part");
		EngineeringChangeRequestVO first = addECR(part);
		EngineeringChangeRequestVO second = addECR(part);
		// A new request starts as NOT APPROVED.
		assertEquals("NOT APPROVED", first.getStatus());
		assertFalse(first.getEngineeringChangeRequestNumber().equals(second.getEngineeringChangeRequestNumber()));
		assertEquals(2, ecrCount(part, "ALL"));
		// EcrHomePageByPNSearchPane's priority box starts on "00", any priority
		assertEquals(2, manager.getECRequestsCountByPartLike(part.getPartNumber(), "M", "", "", "", "ALL", "", "00"));
		assertEquals(2, manager.findECRequestByPartLike(part.getPartNumber(), "M", "en", "", "", "", "ALL", "", "",
				0, 10).size());
		assertEquals(1, manager.getECRequestCountByEcrNumberLike(first.getEngineeringChangeRequestNumber()));
		assertEquals(1, manager.findECRequestByEcrNumberLike(first.getEngineeringChangeRequestNumber(), "en", 0, 10)
				.size());

		// the update wizard: a not approved request may only be cancelled
		EngineeringChangeRequestVO vo = manager.getECRequest(second.getEngineeringChangeRequestNumber());
		vo.setDescription("change it");
		vo.setStatus("CANCELLED");
		manager.updateECRequest(vo);
		EngineeringChangeRequestVO updated = manager.getECRequest(second.getEngineeringChangeRequestNumber());
		assertEquals("change it", updated.getDescription());
		assertEquals("CANCELLED", updated.getStatus());
		assertEquals(1, ecrCount(part, "CANCELLED"));
		// Cancelling one leaves the other as NOT APPROVED: one of each.
		assertEquals(1, ecrCount(part, "NOT APPROVED"));
	}

	@Test
	public void changeRequestRulesRefuseMissingPartsAndCopiesOfUnapprovedRequests() throws Exception {
		try {
			addECR(new PartPK(unique("RX"), "M"));
			fail("a change request of a missing part was added");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, reason(e));
		}
		EngineeringChangeRequestVO ecr = addECR(addPart(unique("RY") + "P", "request part"));
		try {
			// The request was just added and is still NOT APPROVED, so copying it to a change
			// notice is refused.
			manager.copyEcrToEcn(ecr.getEngineeringChangeRequestNumber());
			fail("a not approved change request was copied to a change notice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CAN_NOT_COPY_NOT_APPROVED_ECR, reason(e));
		}
	}

	/**
	 * A new change notice of the part, as EcnAddPane sends it: only the part.
	 */
	private static EngineeringChangeVO addECN(PartPK part) throws Exception {
		EngineeringChangeVO vo = new EngineeringChangeVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		return manager.addEngineeringChange(vo);
	}

	private static int ecnCount(String partNumber, String status) throws Exception {
		// Counts notices whose part matches the given number as a like-search, type "M", with the
		// given status.
		return manager.getEcnCountByConditions("", partNumber, "M", "", status, "", "", "");
	}

	@Test
	public void changeNoticesAreAddedFoundUpdatedAndCancelled() throws Exception {
		String prefix = unique("N");
		PartPK one = addPart(prefix + "1", "notice part one");
		PartPK two = addPart(prefix + "2", "notice part two");
		EngineeringChangeVO first = addECN(one);
		// Two different parts, because a part can hold only one notice that is not closed, as the
		// next test checks.
		EngineeringChangeVO second = addECN(two);
		assertEquals("NOT APPROVED", first.getStatus());
		// The old revision is taken from the part, which starts at "A".
		assertEquals("A", first.getOldRev());
		assertEquals(2, ecnCount(prefix, "ALL"));
		assertEquals(2, manager.findEcnByConditions("", prefix, "M", "", "ALL", "en", "", "", "", 0, 10).size());
		assertEquals(1, manager.getEngineeringChangesCountByEcnNumberLike(first.getEngineeringChangeNumber()));
		assertEquals(1, manager.findEngineeringChangeByEcnNumberLike(first.getEngineeringChangeNumber(), "en", 0, 10)
				.size());

		// the update wizard sends the whole notice; a not approved one may only be cancelled
		EngineeringChangeVO vo = manager.getEngineeringChangeById(second.getEngineeringChangeNumber());
		// Entered as "b", stored as "B": revisions are upper-cased.
		vo.setNewRev("b");
		vo.setDescription("new hole");
		vo.setEffectiveDate(new java.util.Date());
		vo.setStatus("CANCELLED");
		manager.updateEngineeringChange(vo);
		EngineeringChangeVO updated = manager.getEngineeringChangeById(second.getEngineeringChangeNumber());
		assertEquals("B", updated.getNewRev());
		assertEquals("new hole", updated.getDescription());
		assertEquals("CANCELLED", updated.getStatus());
		assertEquals(1, ecnCount(prefix, "CANCELLED"));
		// the part keeps its revision, and a cancelled notice leaves room for a new one
		assertEquals("A", manager.findPart(two).getRevision());
		addECN(two);
	}

	@Test
	public void changeNoticeRulesRefuseASecondOpenNoticeAndAnUnchangedRevision() throws Exception {
		PartPK part = addPart(unique("NX") + "P", "notice part");
		// The first notice stays NOT APPROVED, so a second one for the same part must be refused.
		EngineeringChangeVO ecn = addECN(part);
		try {
			addECN(part);
			fail("a second open change notice of a part was added");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, reason(e));
		}
		EngineeringChangeVO vo = manager.getEngineeringChangeById(ecn.getEngineeringChangeNumber());
		// The new revision equals the part's current "A", which the server refuses as
		// DUPLICATE_REVISION_LETTERS.
		vo.setNewRev("A");
		vo.setDescription("same revision");
		vo.setEffectiveDate(new java.util.Date());
		try {
			manager.updateEngineeringChange(vo);
			fail("a change notice kept the old revision");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DUPLICATE_REVISION_LETTERS, reason(e));
		}
	}

	@Test
	public void materialsAreAddedFoundUpdatedAndDeleted() throws Exception {
		String prefix = unique("M");
		PartPK one = addPart(prefix + "1", "material part one");
		PartPK two = addPart(prefix + "2", "material part two");
		// A material record is added by part key alone; its details come through the update below.
		manager.addPartMaterial(one);
		manager.addPartMaterial(two);
		// A key holding only the prefix as part number is used for the like-search over both
		// parts.
		PartPK like = new PartPK(prefix, "M");
		assertEquals(2, manager.getPartMaterialCountByPartLike(like));
		assertEquals(2, manager.findPartMaterialByPartLike(like, 0, 10).size());

		// the update wizard
		PartMaterialVO vo = manager.getPartMaterialByPk(one);
		vo.setMaterial("steel");
		vo.setLength(new BigDecimal("12.5"));
		vo.setLengthUnit("MM");
		manager.updatePartMaterial(vo);
		PartMaterialVO updated = manager.getPartMaterialByPk(one);
		// compareTo so that "12.5" and a stored "12.50" count as equal.
		assertEquals(0, new BigDecimal("12.5").compareTo(updated.getLength()));
		assertEquals("MM", updated.getLengthUnit());

		// the list's delete
		manager.deletePartMaterial(two);
		assertFalse(manager.isPartMaterialExist(two));
		assertEquals(1, manager.getPartMaterialCountByPartLike(like));

		// a second material of a part, and the material of a missing part, are refused
		try {
			// The first part already has its material, so the add fails with
			// PART_MATERIAL_ALREADY_EXIST.
			manager.addPartMaterial(one);
			fail("a part got a second material");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_MATERIAL_ALREADY_EXIST, reason(e));
		}
		try {
			// prefix + "X" was never added, so the add fails with PART_NOT_EXIST.
			manager.addPartMaterial(new PartPK(prefix + "X", "M"));
			fail("a missing part got a material");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, reason(e));
		}
	}

	@Test
	public void whereUsedPrintOfAnotherPartPrintsThatPartsWhereUsed() throws Exception {
		// the where-used window's print dialog given another part, one with a material record
		String prefix = unique("W");
		PartPK shown = addPart(prefix + "1", "shown part");
		PartPK other = addPart(prefix + "2", "other part");
		// Only the other part has a material record, so the print must use the part typed into the
		// dialog, not the one on screen.
		manager.addPartMaterial(other);
		MaterialWhereUsedUI ui = new MaterialWhereUsedUI();
		ui.setVO(manager.getPartMaterialWhereUsedResult(shown));
		PrintSettingPane pane = ui.getConcretSettingPane();
		((JTextField) pane.getComponent(1)).setText(other.getPartNumber());
		assertTrue(pane.checkInputAndGetData());
		assertEquals(other.getPartNumber(), ((PartMaterialWhereUsedResult) pane.getData()).getPartPk().getPartNumber());
		// The generator keeps the data in a private field "vo", read by reflection to see what it
		// would print.
		Field vo = MaterialWhereUsedUIPrintGenerator.class.getDeclaredField("vo");
		vo.setAccessible(true);
		// Identity, not equality: the generator must hold the very object the pane produced.
		assertTrue(pane.getData() == vo.get(ui.getConcretGenerator()));
		ui.dispose();
	}

	@Test
	public void oemBomPrintShowsTheRevisionOnItsRevisionRow() throws Exception {
		BomWithOEMResult vo = new BomWithOEMResult();
		vo.setBillPk(new BillPK("OEM1", "M"));
		vo.setItems(new HashSet());
		vo.setRev("C");
		vo.setUnit("EA");
		final Map<String, String> rows = new HashMap<String, String>();
		// The anonymous subclass records every label and value as the table is filled, then calls
		// super so the PDF is still built.
		new BomOEMPrintGenerator(vo) {
			public void addTableValue(PdfPTable table, String label, String text) {
				rows.put(label, text);
				super.addTableValue(table, label, text);
			}
		}.generate(null, true, false);
		// The row is found by the localized label of the revision row, and it must hold the bill's
		// revision "C".
		assertEquals("C", rows.get(EngineeringUtil.getString("BomOEMPrintGenerator.Rev")));
	}

	/**
	 * The traceable information of the part as UWPartTraceablePane sends it: a level, one
	 * category and one specification.
	 */
	private static void makeTraceable(PartPK part, TraceableCategoriesVO category, TraceableSpecsVO spec)
			throws Exception {
		// Starts from the part's current traceable record so the update sends a whole record back.
		PartTraceableInfoResult trace = manager.findPartTraceableByPk(part);
		trace.setTraceableLevel(Byte.valueOf((byte) 2));
		PartTraceableCategoryPK catPk = new PartTraceableCategoryPK();
		catPk.setPartNumber(part.getPartNumber());
		catPk.setPartType(part.getPartType());
		// The category item number is the character code of the category letter, e.g. "Z" gives
		// 90.
		catPk.setTraceableCategoryItem(Short.valueOf((short) category.getCategoryId().charAt(0)));
		PartTraceableCategoryVO cat = new PartTraceableCategoryVO();
		cat.setPk(catPk);
		cat.setCategoryId(category.getCategoryId());
		cat.setCategoryDescription(category);
		Collection cats = new ArrayList();
		cats.add(cat);
		trace.setCategory(cats);
		PartTraceableSpecPK specPk = new PartTraceableSpecPK();
		specPk.setPartNumber(part.getPartNumber());
		specPk.setPartType(part.getPartType());
		// The spec item number is the spec's quality id itself.
		specPk.setPartTraceableSpecItem(spec.getQualityId());
		PartTraceableSpecVO partSpec = new PartTraceableSpecVO();
		partSpec.setPk(specPk);
		partSpec.setSpecificationId(spec.getQualityId());
		partSpec.setSpecification(spec);
		Collection specs = new ArrayList();
		specs.add(partSpec);
		trace.setSpec(specs);
		// One update call stores level, categories and specs together.
		manager.updatePartTraceableInfoResult(trace);
	}

	@Test
	public void partsAreMadeTraceableFoundAndCleared() throws Exception {
		// categories are one capital letter and specifications a number; both are few and shared
		String letter = null;
		// Walks from Z down to A and takes the first letter with no category; if every letter is
		// taken, letter stays null.
		for (char c = 'Z'; letter == null && c >= 'A'; c--) {
			if (!manager.isTraceableCategoriesIDExist(String.valueOf(c)))
				letter = String.valueOf(c);
		}
		// 20000 plus the remainder of nanoTime by 10000, e.g. 123456789 gives 26789; the loop
		// below then steps up to the first id not in use.
		short id = (short) (20000 + System.nanoTime() % 10000);
		while (manager.isTraceableSpecsIDExist(Short.valueOf(id)))
			id++;
		TraceableCategoriesVO category = new TraceableCategoriesVO();
		category.setCategoryId(letter);
		category.setCriticalityCategory("critical");
		category = manager.addTraceableCategories(category);
		TraceableSpecsVO spec = new TraceableSpecsVO();
		spec.setQualityId(Short.valueOf(id));
		spec.setQualitySpecification("hardness");
		spec = manager.addTraceableSpecs(spec);
		// The finally block removes the category and spec even when a check fails, since the few
		// letters and ids are shared with later runs.
		try {
			String prefix = unique("T");
			PartPK one = addPart(prefix + "1", "traced part one");
			PartPK two = addPart(prefix + "2", "traced part two");
			makeTraceable(one, category, spec);
			makeTraceable(two, category, spec);
			assertEquals(2, manager.getPartTraceabeListResultsCount(prefix, "M"));
			assertEquals(2, manager.findPartTraceableListResults(prefix, "M", 0, 10).size());
			PartTraceableInfoResult stored = manager.findPartTraceableByPk(one);
			assertEquals(Byte.valueOf((byte) 2), stored.getTraceableLevel());
			assertEquals(1, stored.getCategory().size());
			assertEquals(1, stored.getSpec().size());
			// the search by part, level, category and specification
			String[] cats = new String[] { letter };
			Short[] specs = new Short[] { Short.valueOf(id) };
			// Level 2 with this category and spec matches both parts; level 3 matches none.
			assertEquals(2, manager.getTraceableCategoriesByPartCount(prefix, "M", 2, cats, specs));
			assertEquals(2, manager.findTraceableCategoriesByPart(prefix, "M", 2, cats, specs, 0, 10).size());
			assertEquals(0, manager.getTraceableCategoriesByPartCount(prefix, "M", 3, cats, specs));
			assertTrue(manager.isTraceableCategoriesIDUsed(letter));
			assertTrue(manager.isTraceableSpecsIDUsed(Short.valueOf(id)));

			manager.deletePartTraceable(two);
			// After the delete the part's traceable record is still returned, but with no
			// categories.
			assertEquals(0, manager.findPartTraceableByPk(two).getCategory().size());
			assertEquals(1, manager.getPartTraceabeListResultsCount(prefix, "M"));
			manager.deletePartTraceable(one);
			// Once neither part uses the letter, the category is free to be deleted.
			assertFalse(manager.isTraceableCategoriesIDUsed(letter));
		} finally {
			manager.deleteTraceableSpecs(Short.valueOf(id));
			manager.deleteTraceableCategories(letter);
		}
		assertFalse(manager.isTraceableCategoriesIDExist(letter));
		assertFalse(manager.isTraceableSpecsIDExist(Short.valueOf(id)));
	}

	/**
	 * An organization under the parent, as AddPartOrganizationPane sends it.
	 */
	private static String addEngGroup(String parent, String id, String name) throws Exception {
		EngGroupVO vo = new EngGroupVO();
		// The id is the parent id, a dot and the child id, upper-cased, e.g. parent "X" and child
		// "lab" give "X.LAB"; the parent id is upper-cased the same way so the two match.
		vo.setId((parent + "." + id).toUpperCase());
		vo.setParentId(parent.toUpperCase());
		vo.setName(name);
		manager.addEngGroup(vo);
		return vo.getId();
	}

	@Test
	public void organizationsAreAddedFoundUpdatedAndDeleted() throws Exception {
		// Groups hang under the company id, the root of the tree.
		String company = CompanySettingServerActionManager.getInstance().getCompanyId();
		String top = addEngGroup(company, unique("O"), "plant");
		String sub = addEngGroup(top, "LAB", "laboratory");
		assertTrue(manager.isEngGroupExistent(sub));
		// The list for top counts two groups, top itself and sub under it.
		assertEquals(2, manager.getEngGroupListCount(top));
		assertEquals(2, manager.findEngGroupListById(top, 0, 10).size());

		EngGroupVO vo = manager.getEngGroupByPK(sub);
		vo.setName("test laboratory");
		manager.updateEngGroup(vo);
		assertEquals("test laboratory", manager.getEngGroupByPK(sub).getName());

		// a group that holds a group or a part stays
		PartPK part = addPart(unique("OP"), "organized part");
		// Puts the part in sub with a blank security level.
		manager.updatePartEngGroupAndLevel(part, sub, "");
		assertEquals(sub, manager.findPart(part).getEngGroup());
		try {
			// Refused because sub still sits under top.
			manager.deleteEngGroup(top);
			fail("a group with groups under it was deleted");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ENGROUP_HAS_ITEM, reason(e));
		}
		try {
			// Refused because the part still belongs to sub.
			manager.deleteEngGroup(sub);
			fail("a group of a part was deleted");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ENG_GROUP_USED_IN_PART, reason(e));
		}
		// Moving the part back to the company group frees sub; sub must go before top, which would
		// otherwise still hold a group.
		manager.updatePartEngGroupAndLevel(part, company, "");
		manager.deleteEngGroup(sub);
		manager.deleteEngGroup(top);
		assertFalse(manager.isEngGroupExistent(top));
		assertEquals(0, manager.getEngGroupListCount(top));
	}

	@Test
	public void securityLevelsAreAddedFoundUpdatedAndDeleted() throws Exception {
		// a level is one character, so the few there are are shared
		String level = null;
		// Walks from 9 down to 0 and takes the first level with no record; a null lookup means the
		// level is free.
		for (char c = '9'; level == null && c >= '0'; c--) {
			if (manager.getPartSecurityLevelByPk(String.valueOf(c)) == null)
				level = String.valueOf(c);
		}
		// Levels are shared, so the test compares counts against this baseline rather than a fixed
		// number.
		int count = manager.getAllPartSecurityLevelCount();
		PartSecurityLevelVO vo = new PartSecurityLevelVO();
		vo.setLevelId(level);
		vo.setLevelDescription("secret");
		manager.addPartSecurityLevel(vo);
		// The finally block deletes the level even when a check fails, since only ten
		// one-character levels exist.
		try {
			assertEquals(count + 1, manager.getAllPartSecurityLevelCount());
			assertEquals(1, manager.getPartSecurityLevelByIdCount(level));
			assertEquals(1, manager.findPartSecurityLevelById(level, 0, 10).size());
			vo.setLevelDescription("top secret");
			manager.updatePartSecurityLevel(vo);
			assertEquals("top secret", manager.getPartSecurityLevelByPk(level).getLevelDescription());

			// a level that a part has stays
			PartPK part = addPart(unique("SL"), "secret part");
			String company = CompanySettingServerActionManager.getInstance().getCompanyId();
			manager.updatePartEngGroupAndLevel(part, company, level);
			try {
				manager.deletePartSecurityLevel(level);
				fail("a level of a part was deleted");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.PART_SECURITY_LEVEL_USED_IN_PART, reason(e));
			}
			// The part's level is cleared here, or the delete in finally would be refused with
			// PART_SECURITY_LEVEL_USED_IN_PART.
			manager.updatePartEngGroupAndLevel(part, company, "");
		} finally {
			manager.deletePartSecurityLevel(level);
		}
		assertNull(manager.getPartSecurityLevelByPk(level));
	}

	/**
	 * A sharing partner as EngSharingAddUI sends it.
	 */
	private static EngineeringSharingVO addSharing(String id, String name) throws Exception {
		EngineeringSharingVO vo = new EngineeringSharingVO();
		vo.setCompanyId(id);
		vo.setCompanyName(name);
		vo.setValidFrom(new java.util.Date());
		// Valid from now for 30 days: 86400000 ms a day times 30.
		vo.setValidTo(new java.util.Date(System.currentTimeMillis() + 86400000L * 30));
		return manager.addEngineeringSharing(vo);
	}

	@Test
	public void engineeringSharingPartnersAndTheirPartsAreAddedFoundUpdatedAndDeleted() throws Exception {
		String prefix = unique("ES");
		addSharing(prefix + "A", "partner a");
		addSharing(prefix + "B", "partner b");
		// Both partner ids start with the prefix, so the count by company id finds exactly two.
		assertEquals(2, manager.getEngineeringSharingByCompanyIdCount(prefix));
		assertEquals(2, manager.findEngineeringSharingsByCompanyId(prefix, 0, 10).size());

		EngineeringSharingVO vo = manager.getEngineeringSharingsById(prefix + "A");
		vo.setContact("mr. smith");
		manager.updateEngineeringSharing(vo);
		assertEquals("mr. smith", manager.getEngineeringSharingsById(prefix + "A").getContact());

		// the parts the partner sees, picked in EngSharingPartDialog
		ArrayList<PartPK> parts = new ArrayList<PartPK>();
		parts.add(addPart(prefix + "1", "shared part one"));
		parts.add(addPart(prefix + "2", "shared part two"));
		// Both parts are shared with partner A in one call.
		manager.addEngineeringSharingItems(parts, prefix + "A");
		// The two blank arguments leave the part filters open.
		assertEquals(2, manager.getEngineeringSharingItemByCompanyIdCount(prefix + "A", "", ""));
		assertEquals(2, manager.findEngineeringSharingItemByCompanyId(prefix + "A", "", "", "en", 0, 10).size());
		EngineeringSharingItemPK itemPk = new EngineeringSharingItemPK();
		itemPk.setCompanyId(prefix + "A");
		itemPk.setPartNumber(prefix + "2");
		itemPk.setPartType("M");
		assertTrue(manager.isEngineeringSharingItemExist(itemPk));
		// Removes one shared part by company id, part number and type.
		manager.deletedEngineeringSharingItem(itemPk);
		assertFalse(manager.isEngineeringSharingItemExist(itemPk));
		assertEquals(1, manager.getEngineeringSharingItemByCompanyIdCount(prefix + "A", "", ""));

		manager.deletedEngineeringSharing(prefix + "B");
		assertEquals(1, manager.getEngineeringSharingByCompanyIdCount(prefix));

		try {
			// Partner A still exists, so adding the same id fails with
			// ENGINEERING_SHARING_ALREADY_EXIST.
			addSharing(prefix + "A", "again");
			fail("a partner was added twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ENGINEERING_SHARING_ALREADY_EXIST, reason(e));
		}
	}

	@Test
	public void sharedPartsFileWithABadLineIsKeptAndNothingOfItImported() throws Exception {
		// the folder a partner's parts come through (EngineeringSharingPartReceiverTask)
		PartPK part = addPart(unique("S"), "SHARED PART");
		File folder = Files.createTempDirectory("bb2-sharing").toFile();
		String stamp = "2024-01-02 03:04:05";
		// the first line revises the part; the second has a weight that is no number
		String parts = "START\n" + part.getPartNumber() + "|M|B||EA|SHARED PART|||1|LB|" + stamp + "|" + stamp + "|admin\n"
				+ part.getPartNumber() + "X|M|A||EA|BAD WEIGHT|||heavy|LB|" + stamp + "|" + stamp + "|admin\nEND\n";
		Files.write(new File(folder, "PART_1.txt").toPath(), parts.getBytes("UTF-8"));
		// The other three files the receiver expects are present but hold no records.
		for (String name : new String[] { "DESC_1.txt", "BM_1.txt", "BN_1.txt" }) {
			Files.write(new File(folder, name).toPath(), "START\nEND\n".getBytes("UTF-8"));
		}
		for (File file : folder.listFiles()) {
			// Every file gets the same modification time.
			file.setLastModified(1700000000000L);
		}
		// Receives from the folder for company "demo"; the blank arguments are the connection
		// fields the receiver is not given here.
		BB2TaskResult result = new EngineeringSharingPartReceiver().receiver("demo", "", "", "", "", "", "", folder.getPath());
		// The bad line makes the whole run fail.
		assertFalse(result.isSucess());
		// none of the file is imported, and it stays for the next run
		assertEquals("A", manager.findPart(part).getRevision());
		assertTrue(new File(folder, "PART_1.txt").exists());
	}

	/**
	 * A drawing of the part as UploadDwfUI sends it.
	 */
	private static PartDwfAgent uploadDwf(PartPK part, String revision, String content) throws Exception {
		PartDwfAgent agent = new PartDwfAgent();
		agent.setPartNumber(part.getPartNumber());
		agent.setPartType(part.getPartType());
		// Drawings of stock parts are kept under "INVENTORY", the drawing type whose setting the
		// test prepares.
		agent.setPartFrom("INVENTORY");
		agent.setLanguage("en");
		agent.setDrawingRevision(revision);
		agent.setExtension("dwf");
		agent.setDrawing(content.getBytes());
		// A 4 by 3 preview image; its width is checked after the upload.
		agent.setPicture(new javax.swing.ImageIcon(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB)));
		manager.uploadFtpDWF(agent);
		return agent;
	}

	@Test
	public void drawingsAreUploadedFoundReplacedAndDeleted() throws Exception {
		// drawings of stock parts are kept where the company's settings say
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// A missing INVENTORY setting is created with a folder under the system temp directory; an
		// existing one is kept.
		DwfUploadSettingsVO setting = settings.getDwfUploadSettingsVO("INVENTORY");
		if (setting == null) {
			setting = new DwfUploadSettingsVO();
			setting.setDrawingType("INVENTORY");
			setting.setLocalPath(new java.io.File(System.getProperty("java.io.tmpdir"), "bb2-dwf").getPath());
			settings.addDwfUploadSettings(setting);
		}
		// The folder must exist before a drawing is written into it, whether the setting is new or
		// not.
		new java.io.File(setting.getLocalPath()).mkdirs();

		String prefix = unique("W");
		PartPK one = addPart(prefix + "1", "drawn part one");
		PartPK two = addPart(prefix + "2", "drawn part two");
		PartDwfAgent first = uploadDwf(one, "A", "drawing one");
		PartDwfAgent second = uploadDwf(two, "A", "drawing two");
		assertTrue(manager.isPartDwfExist(first.getPartDwfPk()));
		// Two drawings whose part numbers start with the prefix; the false argument is a flag of
		// the search.
		assertEquals(2, manager.getPartDwfCount(prefix, "M", "INVENTORY", "", false));
		assertEquals(2, manager.findPartDwf(prefix, "M", "INVENTORY", "", false, 0, 10).size());
		assertEquals("drawing one", new String(manager.downloadFtpDWF(first)));

		// a new revision replaces the drawing
		PartDwfAgent replaced = uploadDwf(one, "B", "drawing one, B");
		// Revision B of part one is found under the first upload's key, so the new revision
		// replaced the old one rather than adding a record.
		assertEquals("B", manager.getPartDwfWithPartInfoResult(first.getPartDwfPk()).getRevision());
		// with the preview picture DwfDrawingUI shows
		assertEquals(4, manager.getPartDwfWithPartInfoResult(first.getPartDwfPk()).getPicture().getIconWidth());
		assertEquals("drawing one, B", new String(manager.downloadFtpDWF(replaced)));
		// Part one still has one drawing after the replacement.
		assertEquals(1, manager.getPartDwfCount(prefix + "1", "M", "INVENTORY", "", false));

		manager.deleteFtpDWF(second);
		assertFalse(manager.isPartDwfExist(second.getPartDwfPk()));
		assertEquals(1, manager.getPartDwfCount(prefix, "M", "INVENTORY", "", false));
		// each upload, download and delete is logged
		assertEquals(3, manager.getPartDwfLogCount(prefix, "M", "INVENTORY", "UPLOAD", "", "", "", "", "", null, null));
		assertEquals(1, manager.getPartDwfLogCount(prefix, "M", "INVENTORY", "DELETE", "", "", "", "", "", null, null));
		assertEquals(6, manager.findPartDwfLog(prefix, "M", "INVENTORY", "", "", "", "", "", "", null, null, 0, 10).size());

		// a drawing without content is refused
		try {
			// An empty drawing is refused with PARTDWF_NOT_FOUND.
			uploadDwf(two, "A", "");
			fail("an empty drawing was uploaded");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PARTDWF_NOT_FOUND, reason(e));
		}
	}

	/**
	 * An employee as EmployeeAddPane fills the card in.
	 */
	private static String addEmployee(String id) throws Exception {
		EmployeeCardVO vo = new EmployeeCardVO();
		vo.setId(id);
		vo.setLastName("approver");
		vo.setFirstName("first");
		// The user name is "user " plus the id; once upper-cased it is what the approval test
		// expects to see as the approver.
		vo.setUserName("user " + id);
		vo.setStatus("FULL TIME");
		vo.setStartDate(new java.util.Date());
		// The false argument goes with the card to addEmployeeCard; the returned string is the
		// employee id.
		return HRServerActionManager.getInstance().addEmployeeCard(vo, false);
	}

	@Test
	public void changeApproversAreAddedFoundUpdatedAndDeleted() throws Exception {
		String one = addEmployee(unique("AP") + "1");
		String two = addEmployee(unique("AP") + "2");
		// Approvers are shared across runs, so counts are compared against this baseline.
		int count = manager.getAllECNControlCount();
		manager.addECNControl(one);
		manager.addECNControl(two);
		assertTrue(manager.isECNControlRecorded(one));
		assertEquals(count + 2, manager.getAllECNControlCount());
		// A page of count + 10 rows is wide enough to list every approver.
		assertEquals(count + 2, manager.findAllECNControl(0, count + 10).size());
		ECNReviewVO ecn = manager.getECNControlByEmployeeId(one);
		ecn.setComments("signs notices");
		manager.updateECNControl(ecn);
		assertEquals("signs notices", manager.getECNControlByEmployeeId(one).getComments());
		manager.deleteECNControl(two);
		assertFalse(manager.isECNControlRecorded(two));
		assertEquals(count + 1, manager.getAllECNControlCount());

		// the approvers of change requests are kept apart
		int requests = manager.getAllECRControlCount();
		manager.addECRControl(two);
		assertTrue(manager.isECRControlRecorded(two));
		assertFalse(manager.isECRControlRecorded(one));
		assertEquals(requests + 1, manager.getAllECRControlCount());
		ECRReviewVO ecr = manager.getECRControlByEmployeeId(two);
		ecr.setComments("signs requests");
		manager.updateECRControl(ecr);
		assertEquals("signs requests", manager.getECRControlByEmployeeId(two).getComments());
		manager.deleteECRControl(two);
		assertEquals(requests, manager.getAllECRControlCount());
	}

	/**
	 * Logs in as a new user who is the given employee, as the approver of change requests and
	 * notices is. The caller logs admin in again.
	 */
	private static void loginAsEmployee(String employeeId) throws Exception {
		BizboxUserVO user = new BizboxUserVO();
		user.setUserName(unique("u").toLowerCase());
		user.setPassword("secret1");
		// The new user is tied to the employee through refId, which is how the server finds the
		// employee approving.
		user.setRefId(employeeId);
		user.setType(0);
		SecurityServerActionManager.getInstance().addUser(user);
		// This replaces the client's session; until admin logs in again, every later call runs as
		// this user.
		FacadeWrapper.getInstance().login(new BB2Login(user.getUserName(), "secret1", "demo"));
	}

	@Test
	public void changeRequestAndNoticeAreApprovedAndClosed() throws Exception {
		String employee = addEmployee(unique("EA"));
		// The employee may approve both requests and notices.
		manager.addECRControl(employee);
		manager.addECNControl(employee);
		PartPK part = addPart(unique("A") + "P", "approved part");
		String ecr = addECR(part).getEngineeringChangeRequestNumber();
		// the notice as the update wizard fills it in before it is approved
		EngineeringChangeVO ecn = manager.getEngineeringChangeById(addECN(part).getEngineeringChangeNumber());
		ecn.setNewRev("B");
		ecn.setDescription("new hole");
		ecn.setEffectiveDate(new java.util.Date());
		manager.updateEngineeringChange(ecn);
		// the admin is no employee, so no approver
		try {
			// The logged-in admin is no employee, so no approver is found for the request.
			manager.approvedECR(ecr);
			fail("a change request was approved by a user who is no approver");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ECR_APPROVAL_NOT_EXIST, reason(e));
		}
		loginAsEmployee(employee);
		try {
			// the status field of EcrUI and EcnUI approves
			EngineeringChangeRequestVO request = manager.approvedECR(ecr);
			assertEquals("OPEN", request.getStatus());
			// Approved shows the employee's user name upper-cased, "USER " plus the id, as set in
			// addEmployee.
			assertEquals("USER " + employee, request.getApproved());
			ecn = manager.approveEngineeringChange(ecn.getEngineeringChangeNumber());
			assertEquals("OPEN", ecn.getStatus());
			assertEquals("USER " + employee, ecn.getApproved());
			// Approving the notice moves the part to the notice's new revision B.
			assertEquals("B", manager.findPart(part).getRevision());
			// the update wizards close them
			request.setStatus("CLOSED");
			request.setClosedOutDate(new java.util.Date());
			assertEquals("CLOSED", manager.updateECRequest(request).getStatus());
			ecn.setStatus("CLOSED");
			assertEquals("CLOSED", manager.updateEngineeringChange(ecn).getStatus());
		} finally {
			// Logs admin back in even when a check fails, so later tests keep their admin session.
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
		assertEquals("CLOSED", manager.getECRequest(ecr).getStatus());
		assertEquals(1, ecnCount(part.getPartNumber(), "CLOSED"));
		// Closing the notice keeps the part at revision B.
		assertEquals("B", manager.findPart(part).getRevision());
	}

	/**
	 * A bill of the top part holding the component once, as the add wizard sends it.
	 */
	public static BillPK addBill(PartPK top, PartPK component) throws Exception {
		BillPK billPk = new BillPK(top);
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		BillItemVO item = new BillItemVO();
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "10"));
		item.setPartNumber(component.getPartNumber());
		item.setPartType(component.getPartType());
		// One of the component; the bill's key comes from the top part, so a part can head only
		// one bill.
		item.setPartQuantity(BigDecimal.ONE);
		Set items = new HashSet();
		items.add(item);
		bill.setBillItem(items);
		manager.addBill(bill);
		return billPk;
	}

	@Test
	public void billsAreFoundAndTheirItemsChanged() throws Exception {
		String prefix = unique("BS");
		PartPK component = addPart(prefix + "C", "component");
		// Both bills use the same component, so its where-used list below has two entries.
		BillPK first = addBill(addPart(prefix + "1", "assembly one"), component);
		addBill(addPart(prefix + "2", "assembly two"), component);
		// the search screen: created any time, every type and status
		assertEquals(2, manager.getBillsCountByBillNumberLike(true, null, null, prefix, "ALL", false, "", "", ""));
		assertEquals(2, manager.findBillswithPartInfoByBillNumberLike(true, null, null, prefix, "ALL", "en", false, "", "",
				"ALL", 0, 10).size());
		// created today, as the date pickers give the day
		java.util.Calendar day = java.util.Calendar.getInstance();
		// Midnight of today, the value a date picker gives for a day; using it as both bounds must
		// still match bills created later today.
		day.set(java.util.Calendar.HOUR_OF_DAY, 0);
		day.set(java.util.Calendar.MINUTE, 0);
		day.set(java.util.Calendar.SECOND, 0);
		day.set(java.util.Calendar.MILLISECOND, 0);
		assertEquals(1, manager.getBillsCountByBillNumberLike(true, day.getTime(), day.getTime(), prefix + "1", "M", false,
				"", "", ""));

		// the update wizard changes the quantity of the item
		BillVO bill = manager.getBill(first);
		// Each bill holds one item, so the first from the iterator is the one added.
		BillItemVO item = (BillItemVO) bill.getBillItem().iterator().next();
		item.setPartQuantity(new BigDecimal("3"));
		manager.updateBill(bill);
		BillItemVO stored = (BillItemVO) manager.getBill(first).getBillItem().iterator().next();
		assertEquals(0, new BigDecimal("3").compareTo(stored.getPartQuantity()));
		// The where-used of the component lists both assemblies.
		assertEquals(2, manager.findPartWhereIsUsed(component).getPartWhereUsedItemResult().length);
	}

	/**
	 * The BOM page and the BOM on-hand page show the assembly's shipping weight with its unit, as
	 * the part update wizard stores them.
	 */
	@Test
	public void billShowsTheWeightOfItsPart() throws Exception {
		com.obriren.bb2.common.WeightUnitVO unit = new com.obriren.bb2.common.WeightUnitVO();
		// A unique unit name is added first so the part can refer to a unit the company knows.
		unit.setWeightUnitName(unique("W"));
		com.obriren.bb2.gui.server.CompanySettingServerActionManager.getInstance().addWeightUnit(unit);
		String prefix = unique("BW");
		PartPK top = addPart(prefix + "1", "weighed assembly");
		PartVO vo = manager.findPart(top);
		vo.setShippingWeight(Float.valueOf(3.5f));
		vo.setShippingWeightUnit(unit.getWeightUnitName());
		vo.setMakeBuy("BUY");
		vo.setPartUnit("EA");
		manager.updatePart(vo);
		BillPK bill = addBill(top, addPart(prefix + "C", "component"));
		// The bill page and the on-hand page both show the top part's weight and unit.
		assertEquals(0, new BigDecimal("3.5").compareTo(manager.getBillWithPartInfoByBillPk(bill, "en").getWeight()));
		assertEquals(unit.getWeightUnitName(), manager.getBillWithPartInfoByBillPk(bill, "en").getWeightUnit());
		assertEquals(0, new BigDecimal("3.5").compareTo(manager.getBillOnHandWithPartInfoResultByBillPk(bill, "en").getWeight()));
	}

	@Test
	public void partVendorsAreAddedAndRemovedThroughThePartUpdate() throws Exception {
		String prefix = unique("PV");
		PartPK part = addPart(prefix + "P", "bought part");
		String vendor = prefix + "V";
		CustomerVendorAddressVO cv = new CustomerVendorAddressVO();
		cv.setId(vendor);
		cv.setName("vendor " + vendor);
		cv.setVendorFlag("Y");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(cv);

		// the vendor step of the update wizard: the vendor's line starts from its address
		PartVO vo = manager.findPart(part);
		// The server builds the vendor line from the vendor's address record; the item number and
		// price are then filled in as the wizard does.
		PartVendorVO line = manager.InitPartVendorVoByAddressId(part, vendor);
		assertEquals(vendor, line.getVendorId());
		// The vendor item number becomes part of the line's key.
		line.getPk().setVendorItem(Byte.valueOf((byte) 1));
		line.setVendorPrice(new BigDecimal("4.50"));
		vo.getVendors().add(line);
		vo.setMakeBuy("BUY");
		vo.setPartUnit("EA");
		manager.updatePart(vo);
		Collection<PartVendorVO> vendors = manager.findPartVendorsByPartPk(part);
		assertEquals(1, vendors.size());
		assertEquals(0, new BigDecimal("4.50").compareTo(vendors.iterator().next().getVendorPrice()));

		vo = manager.findPart(part);
		// Clearing the vendor list and updating the part removes its vendor lines on the server.
		vo.getVendors().clear();
		manager.updatePart(vo);
		assertEquals(0, manager.findPartVendorsByPartPk(part).size());
	}

	@Test
	public void partsAreFoundByDescriptionKeywords() throws Exception {
		// PartHomePageByDescGoogleStylePane: blank keywords find every part, two keywords both
		String word = unique("W");
		PartPK part = addPart(unique("P"), word + " GOOGLE STYLE");
		EngServerActionManager eng = EngServerActionManager.getInstance();
		// A single blank keyword matches every part, so the count is above zero whatever else is
		// stored.
		assertTrue(eng.getPartsCountsByDescriptionAndLang(new String[] { "" }, "EN") > 0);
		// Both keywords must match; lower-case "style" still matches the upper-case description.
		assertEquals(1, eng.getPartsCountsByDescriptionAndLang(new String[] { word, "style" }, "EN"));
		// The unique word alone finds exactly this part as the first hit.
		assertEquals(part, eng.findPartsByDescriptionAndLang(new String[] { word }, "EN", 0, 10).iterator().next()
				.getPartPk());
		// The second keyword matches nothing, so no part has both.
		assertEquals(0, eng.getPartsCountsByDescriptionAndLang(new String[] { word, "other" }, "EN"));
	}

	@Test
	public void partsAreFoundByPartRangeForTheSearchAndTheLabels() throws Exception {
		String prefix = unique("R");
		for (int i = 1; i <= 3; i++) {
			addPart(prefix + i, "RANGE PART " + i);
		}
		// PartHomePageByTwoPartsAndDesSearchPane: any type (blank) and any make/buy (ALL)
		assertEquals(2, manager.findPartsByPartAndDesc(prefix + "1", prefix + "2", "", "", "", "", "", "EN", "", "", "ALL", 0, 10).size());
		// LabelHomePageMakePartLabels and its print setting pane: the range's parts under P/A
		assertEquals(3, manager.getPartsCountByPartAndDesc(prefix + "1", prefix + "3", "P/A", "", "", "", "", "EN", "", "", ""));
		assertEquals(3, manager.findPartsByPartAndDesc(prefix + "1", prefix + "3", "P/A", "", "", "", "", "EN", "", "", "", 0, Integer.MAX_VALUE).size());
	}

	/**
	 * Apache FtpServer on a free port of 127.0.0.1 serving the folder, made the FTP server of the
	 * DWG settings of INVENTORY drawings.
	 */
	private static FtpServer startDwgFtp(File home) throws Exception {
		BaseUser user = new BaseUser();
		user.setName("bb2");
		user.setPassword("bb2");
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		// The user is saved after the user manager is set, through the factory's own manager.
		factory.getUserManager().save(user);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		FtpServer ftp = factory.createServer();
		ftp.start();
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		DwgUploadSettingsVO dwg = settings.getDwgUploadSettingsVO("INVENTORY");
		// When no INVENTORY DWG setting exists one is added, otherwise the existing one is
		// repointed at this server.
		boolean add = dwg == null;
		dwg = add ? new DwgUploadSettingsVO() : dwg;
		dwg.setDrawingType("INVENTORY");
		dwg.setServerIp("127.0.0.1");
		// The port is read after start, because port 0 leaves the choice to the system.
		dwg.setServerPort(Integer.toString(factory.getListener("default").getPort()));
		dwg.setUserName("bb2");
		dwg.setUserPassword("bb2");
		dwg.setFtpPath("/");
		dwg.setSaveToFtp(true);
		if (add) {
			settings.addDwgUploadSettings(dwg);
		} else {
			settings.updateDwgUploadSettings(dwg);
		}
		// The caller must stop the returned server once its test is done.
		return ftp;
	}

	/**
	 * Sends the drawing (and the preview picture, when given) as UploadDwgUI does, from a progress
	 * bar in a window; its finish action, which opens the new drawing, finds it stored.
	 */
	private static void uploadDwg(PartDwgPK pk, byte[] content, FileInputStream picture) throws Exception {
		File file = File.createTempFile("bb2-dwg", ".dwg");
		Files.write(file.toPath(), content);
		JProgressBar bar = new JProgressBar();
		// The bar is placed in a window, as UploadDwgUI's bar is, before the upload starts.
		new ClientUI().add(bar);
		CompletableFuture<Boolean> stored = new CompletableFuture<Boolean>();
		// The finish action runs after the upload; it completes the future with whether the
		// drawing is now stored, or with the error of the check.
		DocumentUtil.uploadDwgDrawing(pk, new FileInputStream(file), file.length(), picture, bar, () -> {
			try {
				stored.complete(manager.isPartDwgExist(pk));
			} catch (Exception e) {
				stored.completeExceptionally(e);
			}
		});
		// Waits at most 30 seconds; a timeout or a failed check throws and fails the test.
		assertTrue(stored.get(30, TimeUnit.SECONDS));
	}

	/**
	 * A DWG drawing of an INVENTORY part goes up as UploadDwgUI sends it, onto the FTP server of the
	 * DWG settings, is listed, comes down through the a.downloaddwg address DocumentUtil forms and is
	 * deleted as DwgActionManager does.
	 */
	@Test
	public void dwgDrawingUploadFindDownloadDelete() throws Exception {
		File home = Files.createTempDirectory("bb2-dwg").toFile();
		FtpServer ftp = startDwgFtp(home);
		// try/finally stops this test's own FTP server even when a check fails.
		try {
			String part = unique("G");
			TestServer.addPart(part, "drawn part");
			PartDwgPK pk = new PartDwgPK(part, "M", "INVENTORY", "A");
			// a binary drawing: CR, LF, CR LF and NUL bytes come back as they went
			byte[] content = { 'd', 'w', 'g', 13, 10, 13, 0, 10, 13 };
			uploadDwg(pk, content, null);
			assertTrue(manager.isPartDwgExist(pk));
			// Exactly one file in the FTP folder starts with the part number.
			assertEquals(1, home.list((dir, name) -> name.startsWith(part)).length);
			PartDwgWithPartInfoResult found = manager.findPartDwg(part, "M", "INVENTORY", "", 0, 10).iterator().next();
			assertEquals("A", found.getRevision());

			// DocumentUtil.downloadDwg logs the download before it fetches the drawing
			manager.downLoadDWG(pk.toString());
			// The address is built by hand: user name and company in the query, drawing type,
			// part, type and revision; the user name is URL-encoded.
			String url = DocumentUtil.getDownloadDwgAddress() + "?un=" + URLEncoder.encode(ClientContext.getUserName(), "utf8")
					+ "&sm=" + ClientContext.getCompany() + "&pf=INVENTORY&pn=" + part + "&pa=M&rv=A";
			URLConnection connection = new URL(url).openConnection();
			// The password goes in the "pd" header, URL-encoded here.
			connection.setRequestProperty("pd", URLEncoder.encode(ClientContext.getPassword(), "utf8"));
			try (InputStream in = connection.getInputStream()) {
				assertArrayEquals(content, in.readAllBytes());
			}

			PartDwgAgent agent = new PartDwgAgent();
			agent.setPartFrom(found.getPartFrom());
			agent.setPartNumber(found.getPartNumber());
			agent.setRevision(found.getRevision());
			agent.setPartType(found.getPartType());
			manager.deleteFtpDWG(agent);
			assertFalse(manager.isPartDwgExist(pk));
			// Deleting the record also removes the file from the FTP folder.
			assertEquals(0, home.list((dir, name) -> name.startsWith(part)).length);
		} finally {
			ftp.stop();
		}
	}

	/**
	 * The preview picture UploadDwgUI sends after the drawing is the one DwgUI shows, and the upload
	 * and the delete are in the log DwgHomePageLogSearchPane searches.
	 */
	@Test
	public void dwgPreviewPictureAndLog() throws Exception {
		File home = Files.createTempDirectory("bb2-dwg").toFile();
		FtpServer ftp = startDwgFtp(home);
		// Declared outside the try so the log checks after the server has stopped can use it.
		String part = unique("GP");
		try {
			TestServer.addPart(part, "previewed part");
			PartDwgPK pk = new PartDwgPK(part, "M", "INVENTORY", "A");
			File picture = File.createTempFile("bb2-dwg", ".png");
			ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
			uploadDwg(pk, "a dwg drawing".getBytes(), new FileInputStream(picture));
			ImageIcon preview = manager.getPartDwgWithPartInfoResult(pk).getPicture();
			assertEquals(4, preview.getIconWidth());
			assertEquals(3, preview.getIconHeight());
			PartDwgAgent agent = new PartDwgAgent();
			agent.setPartFrom("INVENTORY");
			agent.setPartNumber(part);
			agent.setPartType("M");
			agent.setRevision("A");
			manager.deleteFtpDWG(agent);
		} finally {
			ftp.stop();
		}
		// One upload row for the part, found with open user and date filters.
		assertEquals(1, manager.getPartDwgLogCount(part, "M", "INVENTORY", "UPLOAD", "", "", "", "", "", null, null));
		// as the search pane asks: this month, every action, by the user
		java.util.Date from = ClientUtil.getMonthFirstDay();
		// "ALL" matches every part type; with user admin and this month there are two rows, the
		// upload and the delete.
		assertEquals(2, manager.getPartDwgLogCount(part, "ALL", "INVENTORY", "", "admin", "", "", "", "", from, new java.util.Date()));
		LogPartDwgVO last = manager.findPartDwgLog(part, "ALL", "INVENTORY", "", "admin", "", "", "", "", from,
				new java.util.Date(), 0, 10).iterator().next();
		// The first row of the result is the delete, the later of the two actions.
		assertEquals("DELETE", last.getOperation());
		assertEquals("A", last.getRevision());
	}
	@Test
	public void partsToDeleteIssuedOnOpenWorkOrders() throws Exception {
		// Builds a work order through the work-order test's helpers; the second argument "2" is
		// passed as they take it.
		WorkOrderVO order = WorkOrderServerActionManagerTest.addWorkOrder(WorkOrderServerActionManagerTest.addVendor(), "2");
		// Item "001" of the new order.
		WorkOrderItemPK itemPk = new WorkOrderItemPK(order.getWorkOrderNumber(), "001");
		PartPK part = addPart(unique("D"), "to delete");
		// One unit of the new part is issued to that item from INVENTORY.
		WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(itemPk, new BB2Part(part, "INVENTORY"), BigDecimal.ONE);
		// Marks the part as one to delete before the list is read.
		manager.initPartsToDeleteByPns(new String[] {part.getPartNumber()}, part.getPartType());
		// the parts-to-delete list of work order items: its HQL reads the issue's last date as LDATE
		boolean listed = false;
		for (WorkOrderItemPartDetail row : manager.findPartsToDeleteInWoItemDetail(0, Integer.MAX_VALUE))
			listed |= itemPk.equals(row.getWoItemPk()) && part.equals(row.getPartPk());
		assertTrue(listed);
	}

	@Test
	public void dottedSetterPathCallsEveryGetter() throws Exception {
		// the filters' setter paths: "getPk.setPartType" and one getter more
		PartVO vo = new PartVO();
		vo.setPk(new PartPK("P1", "M"));
		vo.setPartInventory(new PartInventoryVO());
		vo.getPartInventory().setPk(new PartPK("P1", "M"));
		// A dotted path calls each getter in turn, then the setter on the last object; true means
		// the value was set.
		assertTrue(BizUtil.setValueByReflection(vo, "getPk.setPartType", "A"));
		assertEquals("A", vo.getPk().getPartType());
		// Two getters before the setter reach the inventory's key.
		assertTrue(BizUtil.setValueByReflection(vo, "getPartInventory.getPk.setPartType", "B"));
		assertEquals("B", vo.getPartInventory().getPk().getPartType());
	}

	@Test
	public void trimFilterTurnsNullIntoEmpty() throws Exception {
		PartPK pk = new PartPK("P1", null);
		// The filter reads the field through setPartType; a null value comes back as an empty
		// string.
		new TrimTextFilter(pk, "PART_TYPE", "setPartType", null).execute();
		assertEquals("", pk.getPartType());
	}
}
