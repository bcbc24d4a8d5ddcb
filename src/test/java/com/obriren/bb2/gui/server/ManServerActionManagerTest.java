/*
 * Drives ManServerActionManager's manufacturing calls end to end against a server that is started
 * once for the whole class, then checks the business rules by the BIZReason that a refused call
 * carries. Every record is created fresh, with keys built from System.nanoTime, so the tests share
 * one database without clashing and need no fixed order among themselves. Small static builders
 * make tools, equipment, vendors, work centers, employees, work instructions and approved work
 * orders, and many tests chain them: a work order needs a vendor, a part, a work center and a
 * default work instruction. A failed call is read by turning its ServerActionException into a
 * Reason. Some tests build Swing panes directly and use reflection to read private fields or call
 * private methods, so they can see what a screen would show.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPRow;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.common.InspectionItemPK;
import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.calibration.CalibrationItemAddUI;
import com.obriren.bb2.gui.man.calibration.UWCalibrationItemTablePane;
import com.obriren.bb2.gui.man.equipment.EquipmentHomePageByHoursSearchPane;
import com.obriren.bb2.gui.man.equipment.EquipmentListUI;
import com.obriren.bb2.gui.man.equipment.EquipmentPrintGenerator;
import com.obriren.bb2.gui.man.equipment.EquipmentPrintSettingPane;
import com.obriren.bb2.gui.man.mps.ScheduleUtil;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterGroupPrintSettingPane;
import com.obriren.bb2.gui.man.workcenter.WorkCenterGroupUI;
import com.obriren.bb2.gui.man.oi.OperatingInstructionContentPane;
import com.obriren.bb2.gui.man.oi.SerialComboBox;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import twaver.Element;
import twaver.TDataBox;
import twaver.list.TList;

/**
 * The manufacturing jobs of gui/man through ManServerActionManager against the running server,
 * then the rules they rest on.
 */
public class ManServerActionManagerTest {

	/**
	 * Every test uses this one instance. It is set once in startServer before any test runs, so no
	 * test should reassign it.
	 */
	private static ManServerActionManager manager;

	/**
	 * Runs once before all tests. The server must be running before getInstance, and the setup
	 * part and the sequence length must exist before any tool or work instruction is added further
	 * down.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Comes first, because every later call goes through the running server.
		TestServer.start();
		// Read once and reused; the helpers below call getInstance again on their own, and both
		// ways reach the same manager methods.
		manager = ManServerActionManager.getInstance();
		// the part settings (number length, part type "M") a tool needs too
		TestServer.addPart(unique("MP"), "setup");
		// the work instruction sequence length a new work instruction numbers its first step with
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// The company settings are read, changed and written back as a whole VO.
		CompanyVO co = settings.getCompanySettings();
		// The length is set only when the company has none, so a value already configured is left
		// as it is. The first step of a new work instruction needs this length to get its number.
		if (co.getWiSeqLength() == null) {
			co.setWiSeqLength(Integer.valueOf(3));
			settings.updateCompanySettings(co);
		}
	}

	/**
	 * Appends System.nanoTime in base 36, upper-cased, to the prefix. For example a nanoTime of
	 * 1000000 gives "lfls" in base 36, so unique("EQ") would return "EQLFLS". Keys differ as long
	 * as nanoTime has moved on between calls, and the upper case matches the several values that
	 * the assertions read back upper-cased.
	 */
	private static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/**
	 * ExceptionWorker pulls the Reason out of the failure, and callers compare it with BIZReason
	 * constants by assertEquals.
	 */
	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * Adds a tool of type "M" as AddToolPane sends it (key, revision, description).
	 */
	static ToolVO addTool(String toolNumber, String description) throws Exception {
		// The tool's key is the number with part type "M"; the revision is always "A". The VO that
		// addTool returns is the server's stored copy, and callers take its getPk as the tool's
		// key.
		ToolVO vo = new ToolVO();
		vo.setPk(new PartPK(toolNumber, "M"));
		vo.setRevision("A");
		vo.setDescription(description);
		return ManServerActionManager.getInstance().addTool(vo);
	}

	/**
	 * A calibration row as CalibrationItemAddUI fills it.
	 */
	private static ToolCalibrationVO calibration(PartPK pk, long ii, String serial, String assignedTo, Date next) {
		// Location, inspection period and status are fixed. The last inspection is one day
		// (86400000 ms) before now. ii is the row's control number, which the edit test checks is
		// kept.
		ToolCalibrationVO vo = new ToolCalibrationVO();
		vo.setIi(new Long(ii));
		vo.setPartNumber(pk.getPartNumber());
		vo.setPartType(pk.getPartType());
		vo.setSerialNumber(serial);
		vo.setAssignedTo(assignedTo);
		vo.setLocation("LAB");
		vo.setInspectionPeriod("1");
		vo.setLastInspection(new Date(System.currentTimeMillis() - 86400000L));
		vo.setNextInspection(next);
		vo.setStatus("OK");
		return vo;
	}

	@Test
	public void calibrationAddFindUpdateDelete() throws Exception {
		// The calibration rows below need a stored tool, so the tool is added first and its stored
		// key is used.
		PartPK pk = addTool(unique("CT"), "gage").getPk();
		// A unique assignee, so the search by date and assignee can only find the two rows added
		// here.
		String assigned = unique("EMP");
		// Two days in the past: 2 × 86400000 ms before now. The first row is therefore already
		// due, which makes findCalibrationsDue return at least one row.
		Date past = new Date(System.currentTimeMillis() - 2 * 86400000L);
		ArrayList list = new ArrayList();
		list.add(calibration(pk, 1, "S1", assigned, past));
		// Thirty days ahead. The product 30 × 86400000 = 2592000000 ms does not fit in an int, and
		// the L on the factor keeps the arithmetic in long.
		list.add(calibration(pk, 2, "S2", assigned, new Date(System.currentTimeMillis() + 30 * 86400000L)));
		// Saving the whole list for the tool returns the stored rows joined with the tool's
		// description, here "gage".
		Collection<ToolCalibrateListResult> stored = manager.updateToolCalibration(list, pk);
		assertEquals(2, stored.size());
		assertEquals("gage", stored.iterator().next().getToolDescription());

		assertEquals(2, manager.getToolCalibrationsByPartCount(pk));
		assertEquals(2, manager.findToolCalibrationsByPart(pk, 0, 10).size());
		// the by part search's type "All" (and the quick search) is the empty type
		assertEquals(2, manager.getToolCalibrationsByPartCount(new PartPK(pk.getPartNumber(), "")));
		// The empty type gives the same two rows for the paged find as for the count above.
		assertEquals(2, manager.findToolCalibrationsByPart(new PartPK(pk.getPartNumber(), ""), 0, 10).size());
		assertEquals(2, manager.findCalibrationByPart(pk.getPartNumber(), pk.getPartType()).size());
		// With no date bounds, the tool key and the unique assignee alone narrow the result to
		// exactly these two rows.
		assertEquals(2, manager.getCalibrationsCountByDate(null, null, true, pk, assigned));
		assertEquals(2, manager.findCalibrationsByDate(null, null, true, pk, assigned, 0, 10).size());
		assertTrue(manager.getCalibrationsDueCount() >= 1);
		assertFalse(manager.findCalibrationsDue(0, 10).isEmpty());
		// Adding calibration rows changes the tool itself: its calibration field reads
		// "CALIBRATION" afterwards.
		assertEquals("CALIBRATION", manager.getToolByPk(pk).getCalibration());

		// Copied into an ArrayList so that a row can be picked by index, since the server hands
		// back a Collection.
		ArrayList changed = new ArrayList(manager.findCalibrationByPart(pk.getPartNumber(), pk.getPartType()));
		((ToolCalibrationVO) changed.get(0)).setComment("changed");
		// The list is saved again through the same method that first added it, and this time it
		// changes the comment of a row that is already stored.
		manager.updateToolCalibration(changed, pk);
		// The comment is stored upper-cased, so "changed" is read back as "CHANGED".
		assertEquals("CHANGED", manager.findCalibrationByPart(pk.getPartNumber(), pk.getPartType()).iterator().next().getComment());

		// The second row, as read back from the server, is deleted, and one row remains for the
		// tool.
		manager.deleteCalibration((ToolCalibrationVO) new ArrayList(manager.findCalibrationByPart(pk.getPartNumber(), pk.getPartType())).get(1));
		assertEquals(1, manager.getToolCalibrationsByPartCount(pk));
	}

	@Test
	public void calibrationNeedsAnExistingTool() throws Exception {
		// A fresh key that is never added. Even an empty list is refused for it, with
		// PART_NOT_EXIST.
		PartPK pk = new PartPK(unique("NT"), "M");
		try {
			manager.updateToolCalibration(new ArrayList(), pk);
			fail("calibration of a missing tool");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, reason(e));
		}
	}

	/**
	 * UWCalibrationItemTablePane's Edit on a row: OK keeps the row's control number.
	 */
	@Test
	public void calibrationEditKeepsItsNumber() throws Exception {
		// No server call is made here. The key is fresh, and the pane works only on the list held
		// in memory.
		PartPK pk = new PartPK(unique("CE"), "M");
		ArrayList list = new ArrayList();
		list.add(calibration(pk, 1, "S1", "EMP", new Date()));
		list.add(calibration(pk, 2, "S2", "EMP", new Date()));
		// The pane takes the list itself, so an edit made through it shows up in list.get(0).
		UWCalibrationItemTablePane pane = new UWCalibrationItemTablePane(list, "gage", pk);
		// The pane's table is private, so it is reached by reflection in order to select a row.
		Field field = UWCalibrationItemTablePane.class.getDeclaredField("table");
		field.setAccessible(true);
		TDataBox box = ((HyperElementTable) field.get(pane)).getDataBox();
		// Selects the element whose user object is the very same first VO (by identity, not
		// equals), as a user's click on that row would.
		for (Object element : box.getAllElements())
			if (((Element) element).getUserObject() == list.get(0))
				box.getSelectionModel().setSelection((Element) element);
		// Opens the add dialog in edit mode on the selected row and presses OK without changing
		// anything.
		new CalibrationItemAddUI(pane, "edit", false).okAction();
		// After OK the edited row must still carry control number 1.
		assertEquals(Long.valueOf(1), ((ToolCalibrationVO) list.get(0)).getIi());
	}

	private static EquipmentVO addEquipment(String id, String description) throws Exception {
		// Only the id and the description are filled; the equipment that addEquipment returns is
		// the stored copy.
		EquipmentVO vo = new EquipmentVO();
		vo.setEquipmentId(id);
		vo.setDescription(description);
		return manager.addEquipment(vo);
	}

	@Test
	public void equipmentAddFindUpdate() throws Exception {
		// Both ids start with the same unique base, so a search on the base can only count these
		// two.
		String base = unique("EQ");
		// The stored id comes back exactly as sent, base plus "A".
		assertEquals(base + "A", addEquipment(base + "A", "lathe").getEquipmentId());
		addEquipment(base + "B", "mill");
		assertEquals(2, manager.getEquipmentByEquipmentIdCount(base, "", "", ""));
		Collection<EquipmentListResult> found = manager.findEquipmentsByEquipmentId(base, "", "", "", 0, 10);
		assertEquals(2, found.size());
		assertTrue(manager.getAllEquipmentsCount() >= 2);
		assertFalse(manager.findAllEquipments(0, 10).isEmpty());

		// Read back by id in order to change it.
		EquipmentVO vo = manager.getEquipmentById(base + "A");
		// Descriptions are stored upper-cased: "lathe" reads back as "LATHE".
		assertEquals("LATHE", vo.getDescription());
		vo.setModel("M1");
		// 90 of 100 run hours, with a three-month maintenance period.
		vo.setCurrentRunHours(new BigDecimal("90"));
		vo.setRunHoursLimit(new BigDecimal("100"));
		vo.setMaintencePeriod(Integer.valueOf(3));
		vo.setPeriodUnit("MONTH");
		// today, as the screen's date chooser gives it (the due-in-hours search compares dates)
		vo.setNextScheduledMaintenanceDate(com.obriren.bb2.common.BB2Util.getDateWithMinTime(new Date()));
		// Saved, then read again so that the checks see what the server stored.
		manager.updateEquipment(vo);
		vo = manager.getEquipmentById(base + "A");
		assertEquals("M1", vo.getModel());
		// Checked with compareTo, not equals, because a BigDecimal read back may carry another
		// scale: 90.00 and 90 compare as 0 but are not equal.
		assertEquals(0, new BigDecimal("90").compareTo(vo.getCurrentRunHours()));
		// With 90 of 100 hours used and maintenance due today, the search with 20 finds at least
		// this equipment.
		assertTrue(manager.getEquipmentByHours(20) >= 1);
		assertFalse(manager.findEquipmentsByHours(20, 0, 100).isEmpty());
	}

	/**
	 * EquipmentHomePageByHoursSearchPane takes days; the quick search of its list, with the same
	 * days, finds what the search found.
	 */
	@Test
	public void equipmentDueInDaysQuickSearch() throws Exception {
		// A fresh id, so nothing else in the database shares it.
		String id = unique("EQ");
		addEquipment(id, "press");
		EquipmentVO vo = manager.getEquipmentById(id);
		// due the day after tomorrow, as the screen's date chooser gives it
		vo.setNextScheduledMaintenanceDate(com.obriren.bb2.common.BB2Util.getDateWithMinTime(new Date(System.currentTimeMillis() + 2L * 24
				* 3600 * 1000)));
		// Saved with maintenance due in two days, which lies inside the three days searched below.
		manager.updateEquipment(vo);
		// An anonymous subclass adds a search method that calls the pane's getSearchResultUI with
		// "3", as if three days had been typed; the result is the equipment list screen.
		EquipmentListUI ui = (EquipmentListUI) new EquipmentHomePageByHoursSearchPane() {
			ClientUI search() throws Exception {
				return getSearchResultUI("3");
			}
		}.search();
		// Due in two days falls within the three days asked for, so there is at least one row.
		assertTrue(ui.getTotalCount() >= 1);
		// The list's quick search with the same "3" must agree with the pane's total count.
		assertEquals(ui.getTotalCount(), ui.getCountOnQuickSearch("3"));
		// A page of up to 1000 rows must then hold every one of them.
		assertEquals(ui.getTotalCount(), ui.getDataOnQuickSearch("3", 0, 1000).size());
	}

	/**
	 * EquipmentUI's print: the run information's total hours are the equipment's run hours.
	 */
	@Test
	public void equipmentPrintShowsRunHours() throws Exception {
		// This VO is never saved, so the print works only from what is held in memory.
		EquipmentVO vo = new EquipmentVO();
		vo.setEquipmentId("EQ1");
		vo.setCurrentRunHours(new BigDecimal("90"));
		vo.setTotalPower(new BigDecimal("7.5"));
		EquipmentPrintSettingPane pane = new EquipmentPrintSettingPane(vo);
		// Must return true before the generator reads the pane's data.
		assertTrue(pane.checkInputAndGetData());
		// Declared final so the anonymous Document below can add to it.
		final List<PdfPTable> tables = new ArrayList<PdfPTable>();
		// The anonymous subclass's initializer calls addGeneralInfo with a Document that records
		// each PdfPTable it is given. Other elements are accepted and dropped; for them add
		// returns true without recording anything.
		new EquipmentPrintGenerator(pane) {
			{
				addGeneralInfo(new Document() {
					public boolean add(com.lowagie.text.Element element) {
						return !(element instanceof PdfPTable) || tables.add((PdfPTable) element);
					}
				});
			}
		};
		// PdfPRow keeps its cells in a private field, which is read here by reflection.
		Field field = PdfPRow.class.getDeclaredField("cells");
		field.setAccessible(true);
		// The second table that was added is the run information; the second cell of its first row
		// holds the total hours.
		PdfPCell[] row = (PdfPCell[]) field.get(tables.get(1).getRow(0));
		// Compared through ClientUtil.getNumberString, so the check follows the client's own
		// number format for 90.
		assertEquals(ClientUtil.getNumberString(new BigDecimal("90")), row[1].getPhrase().getContent());
	}

	@Test
	public void equipmentIdRules() throws Exception {
		// The first add succeeds, so the second one below meets an existing id.
		String id = unique("EQ");
		addEquipment(id, "press");
		try {
			// The same id again is refused with EQUIPMENT_ALREADY_EXIST.
			addEquipment(id, "again");
			fail("second equipment " + id);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EQUIPMENT_ALREADY_EXIST, reason(e));
		}
		try {
			// An empty id is refused with INPUT_CAN_NOT_BE_EMPTY_STRING.
			addEquipment("", "no id");
			fail("equipment without id");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, reason(e));
		}
	}

	/**
	 * Adds a manufacturing ECN for the tool as EcnAddPane does in its MECN form.
	 */
	private static EngineeringChangeVO addMecn(PartPK tool) throws Exception {
		// Only the tool's key is filled; the server assigns the change number.
		EngineeringChangeVO vo = new EngineeringChangeVO();
		vo.setPartNumber(tool.getPartNumber());
		vo.setPartType(tool.getPartType());
		return manager.addManufacturerEngineeringChange(vo);
	}

	@Test
	public void mecnAddFindUpdate() throws Exception {
		String base = unique("ET");
		// Tools A and B share base, so the part-like searches below count exactly two.
		PartPK tool = addTool(base + "A", "fixture").getPk();
		EngineeringChangeVO first = addMecn(tool);
		EngineeringChangeVO second = addMecn(addTool(base + "B", "jig").getPk());
		String number = first.getEngineeringChangeNumber();
		// The number is given as the failure message so that a wrong one is shown; manufacturing
		// change numbers start with "M".
		assertTrue(number, number.startsWith("M"));
		assertFalse(number.equals(second.getEngineeringChangeNumber()));
		// The tool still has an MECN that is not closed, so a second one is refused.
		try {
			addMecn(tool);
			fail("second open MECN for " + tool.getPartNumber());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.MANUFACTURE_ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, reason(e));
		}

		assertEquals(2, manager.getManufacturerEngineeringChangesCountByPartLike(base, tool.getPartType()));
		assertEquals(2, manager.findManufacturerEngineeringChangeByPartLike(base, tool.getPartType(), "en", 0, 10).size());
		// Searched by its full number, only the first change is found.
		assertEquals(1, manager.getManufacturerEngineeringChangesCountByMecnNumberLike(number));
		assertEquals(1, manager.findManufacturerEngineeringChangeByEcnNumberLike(number, "en", 0, 10).size());
		// a new MECN is NOT APPROVED, so it is neither open nor due yet
		manager.getOpenManufacturerEngineeringChangesCount();
		manager.findOpenManufacturerEngineeringChange("en", 0, 10);
		manager.getDueManufacturerEngineeringChangesCount();
		manager.findDueManufacturerEngineerningChange("en", 0, 10);

		// Read by its number to check that it belongs to the first tool and to update it.
		EngineeringChangeVO vo = manager.getManufacturerEngineeringChangeById(number);
		assertEquals(tool.getPartNumber(), vo.getPartNumber());
		vo.setDescription("new gauge");
		vo.setNewRev("B");
		vo.setOriginator("admin");
		vo.setDueDate(new Date());
		vo.setEffectiveDate(new Date());
		// The update goes through EngServerActionManager's updateEngineeringChange, and the result
		// is seen through the manufacturing lookup.
		EngServerActionManager.getInstance().updateEngineeringChange(vo);
		// Here the description comes back in the case it was sent in, unlike the equipment
		// description.
		assertEquals("new gauge", manager.getManufacturerEngineeringChangeById(number).getDescription());
	}

	@Test
	public void mecrAddFindUpdate() throws Exception {
		String base = unique("RT");
		PartPK tool = addTool(base + "A", "punch").getPk();
		// addMECRequest takes only the tool's key and numbers the request itself.
		EngineeringChangeRequestVO first = manager.addMECRequest(tool);
		EngineeringChangeRequestVO second = manager.addMECRequest(addTool(base + "B", "die").getPk());
		String number = first.getEngineeringChangeRequestNumber();
		// Two requests for two tools get two different numbers.
		assertFalse(number.equals(second.getEngineeringChangeRequestNumber()));

		// Both tools share base, so the part-like searches count exactly two.
		assertEquals(2, manager.getManufacturerECRequestsCountByPartLike(base, tool.getPartType()));
		assertEquals(2, manager.findManufacturerECRequestByPartLike(base, tool.getPartType(), "en", 0, 10).size());
		assertEquals(1, manager.getManufacturerECRequestCountByEcrNumberLike(number));
		assertEquals(1, manager.findManufacturerECRequestByEcrNumberLike(number, "en", 0, 10).size());
		// The open and due lookups are not asserted; they must only complete without a
		// ServerActionException.
		manager.getOpenManufacturerECRequestsCount();
		manager.findOpenManufacturerECRequest("en", 0, 10);
		manager.getDueManufacturerECRequestsCount();
		manager.findDueManufacturerECRequest("en", 0, 10);

		// Read by its number, then updated and read again to see the new description.
		EngineeringChangeRequestVO vo = manager.getMECRequest(number);
		assertEquals(tool.getPartNumber(), vo.getPartNumber());
		vo.setDescription("wider punch");
		vo.setOriginator("admin");
		vo.setDueDate(new Date());
		manager.updateManufacturerECRequest(vo);
		assertEquals("wider punch", manager.getMECRequest(number).getDescription());
	}

	private static String addVendor() throws Exception {
		// Orders and quotes below need a stored vendor, so each call adds one under a new id and
		// returns that id.
		String id = unique("V");
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName("vendor " + id);
		// "Y" sets the vendor flag on the address.
		vo.setVendorFlag("Y");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vo);
		return id;
	}

	/**
	 * The MPO wizard's general pane shows the new order's rate: today's rate of the vendor's
	 * currency, which its Finish needs.
	 */
	@Test
	public void newMpoTakesRateOfVendorCurrency() throws Exception {
		// Currency settings are shared by the whole company.
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// MPX with rate 0.5 is added only when it is absent, so a later run against the same
		// database reuses it.
		if (settings.getCurrencyByPk("MPX") == null) {
			CurrencyVO mpx = new CurrencyVO();
			mpx.setCurrency("MPX");
			mpx.setExchange(new BigDecimal("0.5"));
			settings.addCurrency(mpx);
		}
		// The vendor is added, read back, and then given the MPX currency.
		CustomerVendorAddressVO vendor = AddressServerActionManager.getInstance().getCustomerVendorAddressById(addVendor());
		vendor.setCurrency("MPX");
		AddressServerActionManager.getInstance().updateCustomerVendorAddress(vendor);
		// The new order takes today's rate of the vendor's currency, 0.5, compared with compareTo
		// so that its scale does not matter.
		assertEquals(0, new BigDecimal("0.5").compareTo(manager.addPurchaseOrder(vendor.getId()).getExchange()));
	}

	@Test
	public void mpoAddFindUpdateDelete() throws Exception {
		String vendor = addVendor();
		// Two orders for one vendor must get different numbers.
		PurchaseOrderVO first = manager.addPurchaseOrder(vendor);
		PurchaseOrderVO second = manager.addPurchaseOrder(vendor);
		String number = first.getPurchaseOrderNumber();
		assertFalse(number.equals(second.getPurchaseOrderNumber()));
		// MPurchasingHomePageByPOSearchPane's default search, "MP" and the two-digit year, finds both
		String search = ClientUtil.getSearchPrefixWithYear("MP");
		assertTrue(number.startsWith(search) && second.getPurchaseOrderNumber().startsWith(search));
		assertTrue(manager.getPurchaseOrderCountByPoNumber(search) >= 2);
		assertEquals(vendor, first.getVendorId());
		assertTrue(manager.isPurchaseOrderExistent(number));

		// Searched by the full number, only that order is found.
		assertEquals(1, manager.getPurchaseOrderCountByPoNumber(number));
		assertEquals(vendor, manager.findPurchaseOrderByPoNumber(number, 0, 10).iterator().next().getVendorId());
		// The check list by the full number also holds just this one order.
		assertEquals(1, manager.getPurchaseOrderCheckListResultsCount(number));
		assertEquals(1, manager.findPurchaseOrderCheckListResults(number, 0, 10).size());
		// the MPO check list shows the vendor's name beside its id
		assertEquals(("vendor " + vendor).toUpperCase(),
				manager.findPurchaseOrderCheckListResults(number, 0, 10).iterator().next().getVendorName().toUpperCase());
		// Neither result is asserted; the open-item calls must only complete.
		manager.getOpenPurchaseOrderItemCount();
		manager.findOpenPurchaseOrderItems(0, 10);

		PartPK tool = addTool(unique("PT"), "cutter").getPk();
		// Builds an item for two of the tool on the first order, with an empty item number
		// argument; it is counted only after addPurchaseOrderItem stores it.
		PurchaseOrderItemVO item = manager.initPurchaseOrderItemForTool(number, "", tool, new BigDecimal("2"));
		assertEquals(tool.getPartNumber(), item.getPartNumber());
		manager.addPurchaseOrderItem(item);
		assertEquals(1, manager.getPurchaseOrderItemCountByPartPk(tool));
		// MPurchasingHomePageByPNSearchPane's type "All" is the empty type
		assertEquals(1, manager.getPurchaseOrderItemCountByPartPk(new PartPK(tool.getPartNumber(), "")));
		assertEquals(1, manager.findPurchaseOrderItemsByPartPk(tool, 0, 10).size());

		// Bill-to and ship-to are both set to the vendor before the update; the project name then
		// reads back upper-cased as "TOOLS".
		PurchaseOrderVO vo = manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber());
		vo.setProjectName("tools");
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		manager.updatePurchaseOrder(vo);
		assertEquals("TOOLS", manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()).getProjectName());

		// Deleted through a freshly read copy; afterwards its number no longer exists.
		manager.deletePurchaseOrder(manager.getPurchaseOrderByPoNumber(second.getPurchaseOrderNumber()));
		assertFalse(manager.isPurchaseOrderExistent(second.getPurchaseOrderNumber()));
	}

	@Test
	public void mrfqAddFindUpdate() throws Exception {
		String vendor = addVendor();
		// Two requests for one vendor must get different numbers.
		RequestForQuoteVO first = manager.addRequestForQuote(vendor);
		RequestForQuoteVO second = manager.addRequestForQuote(vendor);
		String number = first.getRequestForQuoteNumber();
		assertFalse(number.equals(second.getRequestForQuoteNumber()));
		assertTrue(manager.isRequestForQuoteExistent(number));
		// a new request waits for approval
		assertEquals("NOT APPROVED", manager.getRequestForQuoteByRfqNumber(number).getStatus());

		assertEquals(1, manager.getRequestForQuoteListResultsCountByRfqNumber(number));
		assertEquals(vendor, manager.findRequestForQuoteListResultsByRfqNumber(number, 0, 10).iterator().next().getVendorId());
		// Includes requests from other tests, so only a lower bound is checked.
		assertTrue(manager.getAllRfqCheckListResultsCount() >= 2);
		assertFalse(manager.findAllRfqCheckListResults(0, 10).isEmpty());
		// These four calls are not asserted; they must only complete.
		manager.getOpenRequestForQuoteItemListResultsCount();
		manager.findOpenRequestForQuoteItemListResults(0, 10);
		manager.getDueRequestForQuoteItemListResultsCount();
		manager.findDueRequestForQuoteItemListResults(0, 10);

		PartPK tool = addTool(unique("QT"), "reamer").getPk();
		RequestForQuoteVO vo = manager.getRequestForQuoteByRfqNumber(number);
		// Item "001" for four of the tool. Unlike the order item above, it is not added on its own
		// but saved as the request's item set by the update below.
		RequestForQuoteItemVO item = manager.initRequestForQuoteItemForTool(number, "001", tool, new BigDecimal("4"), "en");
		assertEquals(tool.getPartNumber(), item.getPartNumber());
		HashSet items = new HashSet();
		items.add(item);
		vo.setRequestForQuoteItem(items);
		vo.setProjectName("quote soon");
		vo.setRfqDate(new Date());
		// The reply is due seven days ahead: 7 × 86400000 = 604800000 ms after now.
		vo.setPleaseRespondBy(new Date(System.currentTimeMillis() + 7 * 86400000L));
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		// Saves the project, the dates, both addresses and the item together.
		manager.updateRequestForQuote(vo);
		// The item is then found by the tool's number and type.
		assertEquals(1, manager.getRequestForQuoteItemListResultsCountByPartNumberLike(tool.getPartNumber(), tool.getPartType()));
		assertEquals(1, manager.findRequestForQuoteItemListResultsByPartNumberLike(tool.getPartNumber(), tool.getPartType(), 0, 10).size());

	}

	@Test
	public void toolAddFindUpdate() throws Exception {
		String base = unique("TR");
		// A fresh key is absent before it is added.
		assertFalse(manager.isToolExistent(new PartPK(base + "A", "M")));
		addTool(base + "A", "drill " + base);
		addTool(base + "B", "tap " + base);
		assertTrue(manager.isToolExistent(new PartPK(base + "A", "M")));

		// The tool-like search by base and type "M" counts both tools.
		assertEquals(2, manager.getToolsCountByToolLike(base, "", "M"));
		assertEquals(2, manager.findToolsByToolLike(base, "", "M", 0, 10).size());
		// Search by start of description: only "drill " plus base begins that way.
		assertEquals(1, manager.getToolsCountByDescriptionStart("drill " + base));
		assertEquals(1, manager.findToolsByDescriptionStart("drill " + base, 0, 10).size());
		// Search inside the description: "ill " plus base appears only in "drill " plus base,
		// since "tap " plus base does not contain it, so the count is 1.
		assertEquals(1, manager.getToolsCountByDescriptionInside("ill " + base));
		assertTrue(manager.getAllToolsCount() >= 2);
		// The remaining counts are not asserted; they must only complete.
		manager.getToolsCountByOnHold();
		manager.findToolsOnHold(0, 10);
		manager.getToolsWithToolListCount();
		manager.getToolsWithDrawingCount();
		manager.getToolsWithWICount();

		PartPK pk = new PartPK(base + "A", "M");
		// The basic info keeps the description exactly as typed.
		ToolBasicInfo info = manager.getToolBasicInfo(pk);
		assertEquals("drill " + base, info.getDescription());
		ToolVO vo = manager.getToolByPk(pk);
		// AddToolExecuter makes the user adding it the tool's owner
		assertEquals(SecurityServerActionManager.getInstance().findTrueName("admin"), vo.getOwner());
		// Make/buy and unit are set before updateTool here, as in the other tool updates of this
		// class.
		vo.setModelNumber("MD7");
		vo.setComment("sharp");
		vo.setMakeBuy("BUY");
		vo.setPartUnit("ea");
		manager.updateTool(vo);
		assertEquals("MD7", manager.getToolByPk(pk).getModelNumber());
		// The where-used result names the tool itself in its basic info.
		assertEquals(pk.getPartNumber(), manager.findToolWhereIsUsed(pk).getToolBasicInfo().getPartPk().getPartNumber());

		try {
			// Adding the same key a second time is refused with PART_ALREADY_EXIST.
			addTool(base + "A", "again");
			fail("second tool " + base + "A");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_ALREADY_EXIST, reason(e));
		}
	}

	@Test
	public void newToolGoesThroughItsUpdateWizard() throws Exception {
		PartPK pk = new PartPK(unique("TW"), "M");
		addTool(pk.getPartNumber(), "reamer");
		// UWToolGeneralPane shows the shipping weight of the tool the server hands out as a number
		ToolVO vo = manager.getToolByPk(pk);
		// A new tool's shipping weight is a Float of 0, not null.
		assertEquals(Float.valueOf(0f), vo.getShippingWeight());
		// Make/buy and unit are filled as in the other tool updates, while the weight is left
		// alone.
		vo.setMakeBuy("BUY");
		vo.setPartUnit("ea");
		manager.updateTool(vo);
		// The weight is still 0 after an update that never set it.
		assertEquals(Float.valueOf(0f), manager.getToolByPk(pk).getShippingWeight());
	}

	@Test
	public void toolListAddFindUpdateDelete() throws Exception {
		String base = unique("TL");
		PartPK top = addTool(base + "A", "holder").getPk();
		PartPK part = addTool(base + "B", "insert").getPk();
		// A tool list is keyed by its top tool's number and type, wrapped as a BillPK.
		BillPK billPk = new BillPK(top.getPartNumber(), top.getPartType());
		assertFalse(manager.isToolListExistent(billPk));
		ToolListVO list = new ToolListVO();
		list.setPk(billPk);
		// A list with only its key; its items come later through updateToolList.
		manager.addToolList(list);
		ToolListVO other = new ToolListVO();
		other.setPk(new BillPK(part.getPartNumber(), part.getPartType()));
		// A second list, under the other tool, so the search by base counts two.
		manager.addToolList(other);
		assertTrue(manager.isToolListExistent(billPk));
		assertEquals(2, manager.getToolListsCountByBillNumberLike(base, "M"));
		assertEquals(2, manager.findToolListswithToolInfoByBillNumberLike(base, "M", "en", 0, 10).size());

		ToolListVO vo = manager.getToolList(billPk);
		ToolListItemVO item = new ToolListItemVO();
		// Item "001" of the first list points at the second tool with quantity 2; it is saved as
		// the list's item set.
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "001"));
		item.setPartNumber(part.getPartNumber());
		item.setPartType(part.getPartType());
		item.setPartQuantity(new BigDecimal("2"));
		HashSet items = new HashSet();
		items.add(item);
		vo.setItems(items);
		manager.updateToolList(vo);
		// The item is read back joined with the tool's info, and it names the second tool.
		Collection<ToolListItemWithToolInfoResult> stored = manager.findToolListItemWithToolInfoByBillPk(billPk, "en");
		assertEquals(1, stored.size());
		assertEquals(part.getPartNumber(), stored.iterator().next().getPartPk().getPartNumber());

		// Deleting the other list leaves one under base.
		manager.deleteToolList(manager.getToolList(new BillPK(part.getPartNumber(), part.getPartType())));
		assertEquals(1, manager.getToolListsCountByBillNumberLike(base, "M"));
	}

	@Test
	public void toolListItemsFoundByPage() throws Exception {
		String base = unique("TP");
		PartPK top = addTool(base + "A", "holder").getPk();
		PartPK part = addTool(base + "B", "insert").getPk();
		BillPK billPk = new BillPK(top.getPartNumber(), top.getPartType());
		ToolListVO vo = new ToolListVO();
		vo.setPk(billPk);
		// Same setup as the test above: a list for the top tool with one item for the other tool.
		manager.addToolList(vo);
		vo = manager.getToolList(billPk);
		ToolListItemVO item = new ToolListItemVO();
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "001"));
		item.setPartNumber(part.getPartNumber());
		item.setPartType(part.getPartType());
		item.setPartQuantity(BigDecimal.ONE);
		HashSet items = new HashSet();
		items.add(item);
		vo.setItems(items);
		manager.updateToolList(vo);
		// The paged lookup, from 0 with room for 10, returns the item.
		Collection<ToolListItemWithToolInfoResult> page = manager.findToolListItemWithToolInfoByBillPk(billPk, "en", 0, 10);
		assertEquals(part.getPartNumber(), page.iterator().next().getPartPk().getPartNumber());
	}

	/**
	 * A tool list link to a tool that the server does not find opens an empty tool list view.
	 */
	@Test
	public void toolListOfAnUnknownToolOpens() throws Exception {
		// A null first argument and a key that was never added still produce a view that is not
		// null.
		assertNotNull(ToolListActionManager.createToolList(null, new BillPK(unique("TN"), "M")));
	}

	/**
	 * Adds a work center as WorkCenterAddPane does.
	 */
	private static WorkCenterVO addWorkCenter(String id, String description) throws Exception {
		WorkCenterVO vo = new WorkCenterVO();
		vo.setWorkCenterId(id);
		vo.setDescription(description);
		// The group flag is an empty string; groups are added separately by addWorkCenterGroup.
		vo.setWorkCenterGroupFlag("");
		return manager.addWorkCenter(vo);
	}

	@Test
	public void workCenterAddFindUpdateDelete() throws Exception {
		String base = unique("WC");
		// A fresh id does not exist before it is added.
		assertFalse(manager.isWorkCenterExist(base + "A"));
		addWorkCenter(base + "A", "lathes");
		addWorkCenter(base + "B", "mills");
		assertTrue(manager.isWorkCenterExist(base + "A"));
		// getWorkCenterByWcNumber returns a count here, 2 for the two centers under base.
		assertEquals(2, manager.getWorkCenterByWcNumber(base));
		assertEquals(2, manager.findWorkCenterByWcNumber(base, 0, 10).size());

		WorkCenterVO vo = manager.getWorkCenterById(base + "A");
		// toUpperCase on the value read back lets the check pass whatever case is stored.
		assertEquals("LATHES", vo.getDescription().toUpperCase());
		vo.setDepartment("D1");
		vo.setMachineHoursPerDay(new BigDecimal("8"));
		manager.updateWorkCenter(vo);
		// Hours per day are compared with compareTo, so scale does not matter.
		assertEquals(0, new BigDecimal("8").compareTo(manager.getWorkCenterById(base + "A").getMachineHoursPerDay()));
		// A new work center has no equipment.
		assertEquals(0, manager.findEquipmentByWorkCenterId(base + "A", 0, 10).size());

		// Deleted through a freshly read copy.
		manager.deleteWorkCenter(manager.getWorkCenterById(base + "B"));
		assertFalse(manager.isWorkCenterExist(base + "B"));
		try {
			// A second center with an existing id is refused with WORK_CENTER_HAS_EXIST.
			addWorkCenter(base + "A", "again");
			fail("second work center " + base + "A");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.WORK_CENTER_HAS_EXIST, reason(e));
		}
	}

	@Test
	public void workCenterGroupAddFindDelete() throws Exception {
		String id = unique("WG");
		// A work center is added under the same id first; the group then uses that id.
		addWorkCenter(id, "cell");
		WorkCenterGroupVO group = new WorkCenterGroupVO();
		group.setWorkCenterGroupId(id);
		group.setGroupDescription("cell");
		manager.addWorkCenterGroup(group);
		assertTrue(manager.isWorkCenterGroupExist(id));
		// The empty second argument still finds exactly the one group.
		assertEquals(1, manager.getWorkCenterGroupCountById(id, ""));
		assertEquals(1, manager.findWorkCenterGroupById(id, "", 0, 10).size());
		assertTrue(manager.getAllWorkCenterGroupCountById() >= 1);
		assertEquals(id, manager.getWorkCenterGroupById(id).getWorkCenterGroupId());

		// Deleted through the VO read by getWorkCenterById with true; afterwards the group no
		// longer exists.
		manager.deleteWorkCenterGroup(manager.getWorkCenterById(id, true));
		assertFalse(manager.isWorkCenterGroupExist(id));
	}

	/**
	 * The group print dialog prints the group whose id is typed there.
	 */
	@Test
	public void workCenterGroupPrintOfATypedGroup() throws Exception {
		// Two fresh ids: the dialog is opened on the first group, and the second group's id is
		// typed.
		String[] ids = { unique("WP"), unique("WP") };
		for (String id : ids) {
			addWorkCenter(id, "cell");
			WorkCenterGroupVO group = new WorkCenterGroupVO();
			group.setWorkCenterGroupId(id);
			group.setGroupDescription("cell");
			manager.addWorkCenterGroup(group);
		}
		WorkCenterGroupUI ui = new WorkCenterGroupUI();
		ui.setVO(manager.getWorkCenterGroupById(ids[0]));
		WorkCenterGroupPrintSettingPane pane = new WorkCenterGroupPrintSettingPane(ui);
		((JTextField) pane.getComponent(1)).setText(ids[1]);
		// Checking the input makes the pane read the field, so getData below reflects the typed
		// id.
		assertTrue(pane.checkInputAndGetData());
		// The data to print is the second group, not the one the UI was opened with.
		assertEquals(ids[1], ((WorkCenterGroupVO) pane.getData()).getWorkCenterGroupId());
	}

	@Test
	public void oiTypeAddFindUpdateDelete() throws Exception {
		// Counted before the adds, so the check after them is relative and holds whatever other
		// types exist.
		int before = manager.getAllOperatingInstructionsTypeCount();
		OperatingInstructionsTypeVO first = new OperatingInstructionsTypeVO();
		first.setDescription(unique("weld "));
		first = manager.addOperatingInstructionsType(first);
		OperatingInstructionsTypeVO second = new OperatingInstructionsTypeVO();
		second.setDescription(unique("paint "));
		second = manager.addOperatingInstructionsType(second);
		// Each add assigns a new ii.
		assertFalse(first.getIi().equals(second.getIi()));
		assertEquals(before + 2, manager.getAllOperatingInstructionsTypeCount());
		// A page of up to 1000 rows holds the first type, found by equals against a fresh read.
		assertTrue(manager.findAllOperatingInstructionsType(0, 1000).contains(manager.getOperatingInstructionsType(first.getIi())));

		// the type's inspection points, as InspectionItemAddPane adds them
		for (String number : new String[] { "01", "02" }) {
			// Two inspection items, "01" and "02", under the first type; each is keyed by the
			// type's ii plus an item number.
			InspectionItemVO item = new InspectionItemVO();
			item.setPk(new InspectionItemPK());
			item.getPk().setOperatingInstructionsTypeId(first.getIi());
			item.getPk().setItemNumber(number);
			item.setInspectionDescription("seam " + number);
			manager.addInspectionItem(item);
		}
		// Both items count under the first type's ii.
		assertEquals(2, manager.getAllInspectionItemCount(first.getIi()));
		assertEquals(2, manager.findAllInspectionItem(first.getIi(), 0, 10).size());
		InspectionItemPK itemPk = new InspectionItemPK();
		itemPk.setOperatingInstructionsTypeId(first.getIi());
		itemPk.setItemNumber("01");
		InspectionItemVO item = manager.getInspectionItem(itemPk);
		item.setInspectionRequest("no pores");
		manager.updateInspectionItem(item);
		assertEquals("no pores", manager.getInspectionItem(itemPk).getInspectionRequest());
		// Deleted by key; afterwards the item no longer exists.
		manager.deleteInspectionItem(itemPk);
		assertFalse(manager.isInspectionItemExist(itemPk));

		// The first type's description is changed and read back.
		first.setDescription("welding");
		manager.updateOperatingInstructionsType(first);
		assertEquals("welding", manager.getOperatingInstructionsType(first.getIi()).getDescription());
		// Deleting the second type leaves the first.
		manager.deleteOperatingInstructionsType(second.getIi());
		assertFalse(manager.isOperatingInstructionsTypeExist(second.getIi()));
		assertTrue(manager.isOperatingInstructionsTypeExist(first.getIi()));
	}

	@Test
	public void oiListsAddUpdateDelete() throws Exception {
		// The four lookup lists below follow the same cycle: add returns the stored VO with its
		// ii, the description is updated and read back, then the record is deleted by ii and
		// checked to be gone.
		OperatingInstructionsManualVO manual = new OperatingInstructionsManualVO();
		manual.setDescription("manual");
		manual = manager.addOperatingInstructionsManual(manual);
		manual.setDescription("manual 2");
		manager.updateOperatingInstructionsManual(manual);
		assertEquals("manual 2", manager.getOperatingInstructionsManual(manual.getIi()).getDescription());
		assertTrue(manager.getAllOperatingInstructionsManualCount() >= 1);
		assertFalse(manager.findAllOperatingInstructionsManual(0, 10).isEmpty());
		manager.deleteOperatingInstructionsManual(manual.getIi());
		assertFalse(manager.isOperatingInstructionsManualExist(manual.getIi()));

		OperatingOutputFileTypeVO file = new OperatingOutputFileTypeVO();
		file.setDescription("report");
		file = manager.addOperatingOutputFileType(file);
		file.setDescription("report 2");
		manager.updateOperatingOutputFileType(file);
		assertEquals("report 2", manager.getOperatingOutputFileType(file.getIi()).getDescription());
		assertFalse(manager.findAllOperatingOutputFileType(0, 10).isEmpty());
		manager.deleteOperatingOutputFileType(file.getIi());
		assertFalse(manager.isOperatingOutputFileTypeExist(file.getIi()));

		OperatingInstructionsInspectStandardVO std = new OperatingInstructionsInspectStandardVO();
		std.setDescription("iso");
		std = manager.addOperatingInstructionsInspectStandard(std);
		std.setDescription("iso 2");
		manager.updateOperatingInstructionsInspectStandard(std);
		assertEquals("iso 2", manager.getOperatingInstructionsInspectStandard(std.getIi()).getDescription());
		assertTrue(manager.getAllOperatingInstructionsInspectStandardCount() >= 1);
		manager.deleteOperatingInstructionsInspectStandard(std.getIi());
		assertFalse(manager.isOperatingInstructionsInspectStandardExist(std.getIi()));

		InspectionReportInspectMethodVO method = new InspectionReportInspectMethodVO();
		method.setDescription("caliper");
		method = manager.addInspectionReportInspectMethod(method);
		method.setDescription("caliper 2");
		manager.updateInspectionReportInspectMethod(method);
		assertEquals("caliper 2", manager.getInspectionReportInspectMethod(method.getIi()).getDescription());
		assertTrue(manager.getAllInspectionReportInspectMethodCount() >= 1);
		manager.deleteInspectionReportInspectMethod(method.getIi());
		assertFalse(manager.isInspectionReportInspectMethodExist(method.getIi()));
	}

	@Test
	public void workInstructionAddFindUpdateDelete() throws Exception {
		String base = unique("WI");
		// Parts come from TestServer, not from tools. The instructions below take them from
		// "INVENTORY" with a null set id, and the server fills in the set id.
		PartPK first = TestServer.addPart(base + "A", "shaft");
		PartPK second = TestServer.addPart(base + "B", "gear");
		WorkInstructionVO wi = manager.addWorkInstruction(new WorkInstructionPK(first.getPartNumber(), first.getPartType(), "INVENTORY", null));
		WorkInstructionVO other = manager.addWorkInstruction(new WorkInstructionPK(second.getPartNumber(), second.getPartType(), "INVENTORY", null));
		assertEquals(first.getPartNumber(), wi.getPk().getPartNumber());
		assertTrue(manager.isWorkInstructionExist(wi.getPk()));

		// Both parts share base, so the part-like count is exactly 2.
		assertEquals(2, manager.getWorkInstructionsCountByPartLike(base, "", "", "", "", false));
		assertEquals(2, manager.findWorkInstructionsByPartLike(base, "", "", "", "", false, 0, 10).size());

		// Read in full, steps included, before it is changed.
		WorkInstructionVO vo = manager.getWorkInstructionByPk(wi.getPk());
		vo.setDescription("turn shaft");
		// each step is done at a known work center, as the sequence pane requires
		String wc = addWorkCenter(base + "W", "turning").getWorkCenterId();
		// A new work instruction has exactly one step.
		assertEquals(1, vo.getSequences().size());
		// Every step is moved to the new work center before the update.
		for (Object seq : vo.getSequences()) {
			((WorkInstructionSequenceVO) seq).setWorkCenter(wc);
		}
		manager.updateWorkInstruction(vo);
		// The one step now counts under the new work center.
		assertEquals(1, manager.getWorkInstructionSeqCountByWorkCenter(wc));
		assertEquals(1, manager.findWorkInstructionSeqByWorkCenter(wc, 0, 10).size());
		// Compared in lower case, whatever case the server stores.
		assertEquals("turn shaft", manager.getWorkInstructionByPk(wi.getPk()).getDescription().toLowerCase());

		// Deleting the second instruction leaves one under base.
		manager.deleteWorkInstruction(other.getPk());
		assertFalse(manager.isWorkInstructionExist(other.getPk()));
		assertEquals(1, manager.getWorkInstructionsCountByPartLike(base, "", "", "", "", false));
	}

	/**
	 * A work instruction for the part whose one step is done at the work center, as
	 * WorkInstructionAddPane adds it and the sequence pane fills it.
	 */
	private static WorkInstructionVO addWorkInstruction(PartPK part, String workCenter) throws Exception {
		// add returns only the key. The instruction is read again to get its steps, and once more
		// after the update so that callers see the stored steps and set id.
		WorkInstructionVO vo = manager.addWorkInstruction(new WorkInstructionPK(part.getPartNumber(), part.getPartType(), "INVENTORY", null));
		vo = manager.getWorkInstructionByPk(vo.getPk());
		for (Object seq : vo.getSequences()) {
			((WorkInstructionSequenceVO) seq).setWorkCenter(workCenter);
		}
		manager.updateWorkInstruction(vo);
		return manager.getWorkInstructionByPk(vo.getPk());
	}

	@Test
	public void jobProcessSheetOfAPart() throws Exception {
		String base = unique("JP");
		PartPK part = TestServer.addPart(base, "bracket");
		String wc = addWorkCenter(base + "W", "press").getWorkCenterId();
		WorkInstructionVO wi = addWorkInstruction(part, wc);

		// The sheet for the part and set id holds the instruction's one step.
		JobProcessSheetResult sheet = manager.getJobProcessSheetResult(part, false, wi.getPk().getSetId());
		assertEquals(part.getPartNumber(), sheet.getPartPK().getPartNumber());
		assertEquals(1, sheet.getSeqs().size());
		// Found again by part and source "INVENTORY" with the same set id.
		assertEquals(wi.getPk().getSetId(), manager.getWorkInstructionByPart(new BB2Part(part, "INVENTORY"), wi.getPk().getSetId()).getPk().getSetId());
		// no work order of this part yet
		assertEquals(0, manager.getJobProcessSheetListResultsCount(base));
		// The other three lookups also find no work order for the part.
		assertEquals(0, manager.findJobProcessSheetListResults(base, 0, 10).size());
		assertEquals(0, manager.getJobProcessSheetListResultsCountByLookup(base));
		assertEquals(0, manager.findJobProcessSheetListResultsByLookup(base, 0, 10).size());
	}

	@Test
	public void workCenterLoad() throws Exception {
		String base = unique("LD");
		// Only B gets department base. With no department filter both centers match; with base as
		// department only B does.
		addWorkCenter(base + "A", "saw");
		WorkCenterVO vo = addWorkCenter(base + "B", "grinder");
		vo.setDepartment(base);
		manager.updateWorkCenter(vo);
		Collection<WorkCenterAgent> ids = manager.getWCLoadIDs(base, "");
		assertEquals(2, ids.size());
		assertEquals(1, manager.getWCLoadIDs(base, base).size());

		WCLoadAgent agent = new WCLoadAgent();
		// The range runs from one day back to seven days ahead.
		agent.setFDate(new Date(System.currentTimeMillis() - 86400000L));
		agent.setTDate(new Date(System.currentTimeMillis() + 7 * 86400000L));
		// Both centers are loaded, so the list has two results, each named with base.
		agent.addItems(new ArrayList(ids));
		Collection<WorkCenterLoadListResult> load = manager.getWorkCenterLoadListResult(agent);
		assertEquals(2, load.size());
		for (WorkCenterLoadListResult result : load) {
			assertTrue(result.getWorkCenter(), result.getWorkCenter().startsWith(base));
		}
		// the load list by department gives each work center its capacity: machines x hours x days
		WorkCenterVO capacity = manager.getWorkCenterById(base + "B");
		capacity.setMachineQty(new BigDecimal("2"));
		capacity.setMachineHoursPerDay(new BigDecimal("8"));
		capacity.setDaysPerWeek(new BigDecimal("5"));
		// 2 machines × 8 hours × 5 days gives 80, the max load checked below.
		manager.updateWorkCenter(capacity);
		WorkCenterLoadAgent byDepartment = new WorkCenterLoadAgent();
		byDepartment.setDepartmentLike(base);
		byDepartment.setWorkCenterLike(base);
		byDepartment.setFromDate(new Date());
		byDepartment.setToDate(new Date(System.currentTimeMillis() + 2 * 86400000L));
		// Department and work center both filtered by base find the one center.
		assertEquals(1, manager.getWorkCenterLoadResultsCount(byDepartment));
		// Compared with compareTo against 80, so the scale does not matter.
		assertEquals(0, new BigDecimal("80").compareTo(manager.findWorkCenterLoadResults(byDepartment, 0, 10).iterator().next().getMaxLoad()));
		// the schedule reads the calendar's exceptions over the same range
		assertNotNull(manager.findAllWorkCalendar(agent.getFDate(), agent.getTDate(), -1, 0, Integer.MAX_VALUE));
		// The same range with -1 and no paging; it is not asserted and must only complete.
		manager.getAllWorkCalendar(agent.getFDate(), agent.getTDate(), -1);
	}

	@Test
	public void workCenterLoadOverTheYearEndIsScaledToTheWeek() throws Exception {
		String base = unique("LY");
		WorkCenterVO vo = addWorkCenter(base, "drill");
		vo.setDepartment(base);
		// The same capacity as the test above: 2 machines, 8 hours, 5 days.
		vo.setMachineQty(new BigDecimal("2"));
		vo.setMachineHoursPerDay(new BigDecimal("8"));
		vo.setDaysPerWeek(new BigDecimal("5"));
		manager.updateWorkCenter(vo);
		WorkCenterLoadAgent agent = new WorkCenterLoadAgent();
		agent.setDepartmentLike(base);
		agent.setWorkCenterLike(base);
		// A two-week range across a year end. GregorianCalendar counts months from 0, so 11 is the
		// last month and 0 the first.
		agent.setFromDate(new GregorianCalendar(2025, 11, 29).getTime());
		agent.setToDate(new GregorianCalendar(2026, 0, 12).getTime());
		// 14 days: 2 x 8 x 5, scaled by 5/7
		assertEquals(57, manager.findWorkCenterLoadResults(agent, 0, 10).iterator().next().getMaxLoad().intValue());
	}

	/**
	 * A time card as UpdateTimeCardUI fills it for a work order item without a sequence.
	 */
	private static WorkOrderTimeCardVO timeCard(String employeeId, String workOrder, String workCenter) {
		// Status "RUN", timed on now, item "001". The work center may be left empty when the card
		// names an operation.
		WorkOrderTimeCardVO vo = new WorkOrderTimeCardVO();
		vo.setEmployeeId(employeeId);
		vo.setWorkOrderNumber(workOrder);
		vo.setWorkOrderItemNumber("001");
		vo.setWorkCenter(workCenter);
		vo.setStatus("RUN");
		vo.setTimeOn(new Date());
		return vo;
	}

	@Test
	public void timeCardRules() throws Exception {
		// The work order number is made up and never added.
		String employee = addEmployee();
		String wc = addWorkCenter(unique("TC"), "bench").getWorkCenterId();
		String workOrder = unique("WO");

		// A new employee has no open or closed cards, and the made-up order has none either.
		assertEquals(0, manager.getOpenTimeCardsCountByEmployeeLike(employee));
		assertEquals(0, manager.findOpenTimeCardsByEmployeeLike(employee, 0, 10).size());
		assertEquals(0, manager.getTimeCardsCountByWO(workOrder));
		assertEquals(0, manager.findTimeCardsByWO(workOrder, 0, 10).size());
		assertEquals(0, manager.getCloseTimeCardsCount(employee, null, null, null, null, null));
		try {
			// Each case changes one input: an empty employee is refused with
			// INPUT_CAN_NOT_BE_EMPTY_STRING.
			manager.addTimeCard(timeCard("", workOrder, wc), false);
			fail("time card without employee");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, reason(e));
		}
		try {
			// An id that was never added is refused with EMPLOYEE_ID_NOT_EXIST.
			manager.addTimeCard(timeCard(unique("X"), workOrder, wc), false);
			fail("time card of an unknown employee");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EMPLOYEE_ID_NOT_EXIST, reason(e));
		}
		try {
			// A known employee on the made-up order is refused with WORK_ORDER_NOT_EXIST.
			manager.addTimeCard(timeCard(employee, workOrder, wc), false);
			fail("time card on an unknown work order " + workOrder);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.WORK_ORDER_NOT_EXIST, reason(e));
		}
	}

	/**
	 * An employee card as EmployeeAddPane adds it.
	 */
	private static String addEmployee() throws Exception {
		// The id is "E" plus the last 8 digits of nanoTime; for example 123456789012 gives
		// E56789012. substring needs at least 8 digits.
		String time = Long.toString(System.nanoTime());
		EmployeeCardVO card = new EmployeeCardVO();
		card.setId("E" + time.substring(time.length() - 8));
		card.setLastName("last");
		card.setFirstName("first");
		// The user name is built from the id, so it is unique too.
		card.setUserName("user " + card.getId());
		card.setStatus("FULL TIME");
		card.setStartDate(new Date());
		HRServerActionManager.getInstance().addEmployeeCard(card, false);
		return card.getId();
	}

	/**
	 * An approved work order of five of the part, made as WorkOrderAddPane and the item pane make
	 * it and approved by a new approver logged in as a user of his own; its item takes the part's
	 * work instruction (one step at the work center) as its operations. Returns the item's key.
	 */
	private static WorkOrderItemPK approvedWorkOrder(PartPK part, String workCenter) throws Exception {
		// updateDefaultStatus makes the instruction the part's default, which the order item then
		// picks up.
		WorkInstructionVO wi = addWorkInstruction(part, workCenter);
		manager.updateDefaultStatus(wi);
		WorkOrderServerActionManager wo = WorkOrderServerActionManager.getInstance();
		String vendor = addVendor();
		// addWorkOrder returns only the number, so the order is read back in order to fill it.
		String woNumber = wo.addWorkOrder(vendor);
		WorkOrderVO vo = wo.getWorkOrderByWo(woNumber);
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		HashSet items = new HashSet();
		// One item "001" for five of the part; the schedule test checks this quantity.
		items.add(wo.initWorkOrderItemForPart(woNumber, "001", part, new BigDecimal("5")));
		vo.setWorkOrderItem(items);
		wo.updateWorkOrder(vo);
		String approver = addEmployee();
		// The approver's limit is raised to 1000000 before approving.
		WorkOrderApprovalVO approval = wo.addWorkOrderApproval(approver);
		approval.setApprovalLimit(new BigDecimal("1000000"));
		wo.updateWorkOrderApproval(approval);
		// A user whose refId is the approver, so that logging in as that user lets the employee
		// approve.
		BizboxUserVO user = new BizboxUserVO();
		user.setUserName(unique("u").toLowerCase());
		user.setPassword("secret1");
		user.setRefId(approver);
		SecurityServerActionManager.getInstance().addUser(user);
		FacadeWrapper.getInstance().login(new BB2Login(user.getUserName(), "secret1", "demo"));
		// finally logs admin back in whether the approval throws or not, so the tests that follow
		// run as admin.
		try {
			wo.approveWorkOrder(wo.getWorkOrderByWo(woNumber));
		} finally {
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
		}
		WorkOrderItemPK item = new WorkOrderItemPK(woNumber, "001");
		// WOWorkInstructionUI opened on the item: its part's default instruction is copied onto it
		assertEquals(wi.getPk().getSetId(), wo.getWorkOrderWorkInstructionByWoItemPk(item).getSetId());
		return item;
	}

	/**
	 * The first operation of the work order item.
	 */
	private static WorkOrderWorkInstructionSequenceVO operation(WorkOrderItemPK item) throws Exception {
		// Takes the first of the item's steps through its iterator; the items built here have one
		// step.
		return (WorkOrderWorkInstructionSequenceVO) WorkOrderServerActionManager.getInstance().getWorkOrderWorkInstructionByWoItemPk(item)
				.getSequences().iterator().next();
	}

	@Test
	public void timeCardOnChangeOffDelete() throws Exception {
		String base = unique("TW");
		String wc = addWorkCenter(base + "W", "lathe").getWorkCenterId();
		WorkOrderItemPK item = approvedWorkOrder(TestServer.addPart(base, "pin"), wc);
		String wo = item.getWorkOrderNumber();
		// The operation's sequence, which the time card clocks on to.
		String seq = operation(item).getPk().getWorkInstructionSequence();
		String employee = addEmployee();
		// UpdateTimeCardUI: clocked on to the operation, which names the work center
		WorkOrderTimeCardVO on = timeCard(employee, wo, "");
		// With the sequence set and the work center empty, the server fills the work center from
		// the operation.
		on.setWorkInsctructionSequence(seq);
		WorkOrderTimeCardVO card = manager.addTimeCard(on, false);
		assertEquals(wc, card.getWorkCenter());
		// The new card is the employee's open card.
		assertEquals(card.getIi(), manager.findOpenTimeCardsById(employee, 0, 10).iterator().next().getIi());
		// One card counts under the order while it is open.
		assertEquals(1, manager.getTimeCardsCountByWO(wo));

		// run changed to setup: the run time is kept as a closed card
		card = manager.findTimeCardByPk(card.getIi());
		// Changing RUN to SETUP keeps the run time as one closed card while the card stays open as
		// SETUP.
		card.setStatus("SETUP");
		ArrayList list = new ArrayList();
		list.add(card);
		manager.updateTimeCard(list);
		assertEquals("SETUP", manager.findTimeCardByPk(card.getIi()).getStatus());
		assertEquals(1, manager.getCloseTimeCardsCount(employee, wo, null, null, null, null));

		// Read again before logging off, so the list holds the server's current card.
		list.set(0, manager.findTimeCardByPk(card.getIi()));
		manager.logOffTimeCard(list);
		// After log off the employee has no open card.
		assertEquals(0, manager.getOpenTimeCardsCountById(employee));
		// Two closed cards, the kept run time and the logged-off setup, are found for today at the
		// work center.
		assertEquals(2, manager.findCloseTimeCards(employee, wo, new Date(), new Date(), "", wc, 0, 10).size());

		// a card clocked on by mistake is deleted from the list
		card = manager.addTimeCard(timeCard(employee, wo, wc), false);
		manager.deleteTimeCard(card);
		assertNull(manager.findTimeCardByPk(card.getIi()));
		// The count by order is 0 although the two closed cards found above remain, so this count
		// does not include closed cards.
		assertEquals(0, manager.getTimeCardsCountByWO(wo));
	}

	/**
	 * UWOperatingInstructionsPane sets its content pane's editability after building it: the pane
	 * keeps one top and one bottom panel.
	 */
	@Test
	public void oiContentPaneSetEditableKeepsOnePanelEach() throws Exception {
		// Built with true, then made not editable; the pane must still hold exactly two
		// components.
		OperatingInstructionContentPane pane = new OperatingInstructionContentPane(true);
		pane.setEditable(false);
		assertEquals(2, pane.getComponentCount());
	}

	/**
	 * OperatingInstructionsAddPane's serial box refreshed for a work order without serial numbers
	 * after one with them lists none.
	 */
	@Test
	public void serialBoxOfAWorkOrderWithoutSerialsListsNone() throws Exception {
		// Two fresh orders, each for its own vendor.
		WorkOrderServerActionManager wo = WorkOrderServerActionManager.getInstance();
		String first = wo.addWorkOrder(addVendor());
		String second = wo.addWorkOrder(addVendor());
		// A serial number tied only to the first order.
		PartCertificateVO serial = new PartCertificateVO();
		serial.setCertificateNumber(unique("SN"));
		serial.setPartNumber(TestServer.addPart(unique("SP"), "serial part").getPartNumber());
		serial.setPartType("M");
		serial.setPartFrom("INVENTORY");
		serial.setCertificateDate(new Date());
		serial.setCertificateDescription("SERIAL NUMBER");
		serial.setWorkerOrderNumber(first);
		QualityServerActionManager.getInstance().addSerialNumber(serial, "");
		JTextField txtWorkOrder = new JTextField(first);
		SerialComboBox box = new SerialComboBox(txtWorkOrder);
		// The refresh method and the list are private, so both are reached by reflection.
		Method refresh = SerialComboBox.class.getDeclaredMethod("refreshSerialAction");
		refresh.setAccessible(true);
		refresh.invoke(box);
		Field field = SerialComboBox.class.getDeclaredField("list");
		field.setAccessible(true);
		TDataBox list = ((TList) field.get(box)).getDataBox();
		// With the first order's number the list holds one serial.
		assertEquals(1, list.size());
		// The text is switched to the second order and the list refreshed.
		txtWorkOrder.setText(second);
		refresh.invoke(box);
		// The same data box is now empty, so the refresh clears the old rows.
		assertEquals(0, list.size());
	}

	@Test
	public void oiOfAWorkOrderAddFindUpdateDelete() throws Exception {
		String base = unique("OW");
		// An approved order is needed; only its number is kept.
		String wo = approvedWorkOrder(TestServer.addPart(base, "hub"), addWorkCenter(base + "W", "weld").getWorkCenterId())
				.getWorkOrderNumber();
		OperatingInstructionsTypeVO type = new OperatingInstructionsTypeVO();
		type.setDescription(unique("weld "));
		type = manager.addOperatingInstructionsType(type);
		// OperatingInstructionsAddPane
		OperatingInstructionsVO vo = new OperatingInstructionsVO();
		vo.setWorkOrderAndItemNumber(wo);
		vo.setOperatingInstructionsTypeId(type.getIi());
		vo.setOperatingInstructionsType(type);
		vo.setResponsibility("admin");
		vo.setSerial("S1");
		vo.setOperatingInstructionsDescription("weld the hub");
		// The server numbers the instruction.
		String number = manager.addOperatingInstructions(vo).getOperatingInstructionsNumber();
		// a new instruction waits in the Not Approved list
		assertEquals(1, manager.getOperatingInstructionsCount("", wo, "", "", "", "", "", "NOT APPROVED", ""));
		assertTrue(manager.getNotApprovedOperatingInstructionsCount() >= 1);
		// OperatingInstructionsHomepageSearchPane by work order, all states
		assertEquals(1, manager.getOperatingInstructionsCount("", wo, "" + type.getIi(), "", "", "", "", "ALL", ""));
		// Found by serial "S1" among all states.
		assertEquals(number, manager.findOperatingInstructions("", wo, "", "", "", "S1", "", "ALL", "", 0, 10).iterator().next()
				.getOperatingInstructionsNumber());

		vo = manager.getOperatingInstructions(number);
		vo.setOperatingInstructionsDescription("weld and grind");
		manager.updateOperatingInstructions(vo);
		// Compared in lower case, whatever case the server stores.
		assertEquals("weld and grind", manager.getOperatingInstructions(number).getOperatingInstructionsDescription().toLowerCase());

		// cancel-finish, sent as OperatingInstructionAction.CancelFinishInspection sends it, takes back only a finished one
		vo = manager.getOperatingInstructions(number);
		// A start date is saved first.
		vo.setStartDate(new Date());
		manager.updateOperatingInstructions(vo);
		vo = manager.getOperatingInstructions(number);
		// While the instruction is still NOT APPROVED, cancel-finish is refused with
		// CAN_NOT_CHANGE_STATUS.
		vo.setStatus("FINISHINSPECTION");
		try {
			manager.cancelFinishOperatingInstructions(vo);
			fail("cancel-finish of a not approved instruction " + number);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CAN_NOT_CHANGE_STATUS, reason(e));
		}
		// The status stays NOT APPROVED after the refusal.
		assertEquals("NOT APPROVED", manager.getOperatingInstructions(number).getStatus());
		vo = manager.getOperatingInstructions(number);
		// Once saved as FINISHED, the same call succeeds.
		vo.setStatus("FINISHED");
		manager.updateOperatingInstructions(vo);
		vo = manager.getOperatingInstructions(number);
		vo.setStatus("FINISHINSPECTION");
		manager.cancelFinishOperatingInstructions(vo);
		// The status goes back to OPEN.
		assertEquals("OPEN", manager.getOperatingInstructions(number).getStatus());
		// Deleted by number; afterwards none counts under the order in any state.
		manager.deleteOperatingInstructions(number);
		assertFalse(manager.isOperatingInstructionsExist(number));
		assertEquals(0, manager.getOperatingInstructionsCount("", wo, "", "", "", "", "", "ALL", ""));
	}

	@Test
	public void scheduleOfApprovedWorkOrders() throws Exception {
		String base = unique("SW");
		String wc = addWorkCenter(base + "W", "mill").getWorkCenterId();
		WorkOrderItemPK item = approvedWorkOrder(TestServer.addPart(base, "cam"), wc);
		// WorkCenterHomePageWorkCenterLoadByIDSearchPane: the operations from today on, five days
		WorkCenterAgent agent = new WorkCenterAgent("J2310", true);
		// 120 hours from the start of today is 120 / 24 = 5 days.
		agent.setMinDate(ScheduleUtil.getTodayBegin());
		agent.setMaxDate(ScheduleUtil.addHour(agent.getMinDate(), 120.0));
		WorkOrderItemWCLoadResult found = null;
		// The order's item is picked out by key among all results in the window.
		for (WorkOrderItemWCLoadResult result : manager.getWorkOrderItemWCLoadResults(agent)) {
			if (item.equals(result.getPk()))
				found = result;
		}
		// The order number is the message if no result matches.
		assertNotNull(item.getWorkOrderNumber(), found);
		// Quantity 5 comes from the order item, with one operation at wc.
		assertEquals(0, new BigDecimal("5").compareTo(found.getQty()));
		assertEquals(1, found.getItems().size());
		assertEquals(wc, found.getItems().get(0).getWorkCenter());
	}

	@Test
	public void workCenterLoadDetailWithinDates() throws Exception {
		String base = unique("LW");
		String wc = addWorkCenter(base + "W", "drill").getWorkCenterId();
		WorkOrderItemPK item = approvedWorkOrder(TestServer.addPart(base, "flange"), wc);
		WorkOrderWorkInstructionSequenceVO seq = operation(item);
		// WOWorkInstructionSeqItemPane: the work center's load over the operation's dates
		WCLoadAgent agent = new WCLoadAgent();
		// The range is the operation's own start and end dates.
		agent.setFDate(seq.getStartDate());
		agent.setTDate(seq.getEndDate());
		agent.addItems(manager.getWCLoadIDs(wc, ""));
		Collection<WCLoadDetailResult> detail = manager.getWCLoadDetailResults(agent);
		// Only this order's operation loads the new work center in that range.
		assertEquals(1, detail.size());
		assertEquals(item.getWorkOrderNumber(), detail.iterator().next().getWoNumber());
		// WorkCenterNewHomePageLoadSearchPane: within this week, and nothing in the week after
		agent.setFDate(new Date(System.currentTimeMillis() - 86400000L));
		agent.setTDate(new Date(System.currentTimeMillis() + 7 * 86400000L));
		// Between yesterday and a week ahead, the first load detail is at wc.
		assertEquals(wc, manager.getWorkCenterLoadListResult(agent).iterator().next().getLoadDetailList().get(0).getSeqWC());
		// From a week ahead to two weeks ahead nothing is loaded, so the operation lies within the
		// first week.
		agent.setFDate(agent.getTDate());
		agent.setTDate(new Date(System.currentTimeMillis() + 14 * 86400000L));
		assertEquals(0, manager.getWorkCenterLoadListResult(agent).iterator().next().getLoadDetailList().size());
	}

	@Test
	public void pfepOfABill() throws Exception {
		String base = unique("PF");
		PartPK top = TestServer.addPart(base + "T", "frame");
		PartPK component = TestServer.addPart(base + "C", "bolt");
		// The bill is keyed by the top part.
		BillPK billPk = new BillPK(top);
		BillVO bill = new BillVO();
		bill.setPk(billPk);
		BillItemVO item = new BillItemVO();
		// One item "10" for four bolts.
		item.setPk(new BillItemPK(billPk.getBillNumber(), billPk.getBillType(), "10"));
		item.setPartNumber(component.getPartNumber());
		item.setPartType(component.getPartType());
		item.setPartQuantity(new BigDecimal("4"));
		HashSet items = new HashSet();
		items.add(item);
		bill.setBillItem(items);
		// The bill is added on the engineering side.
		EngServerActionManager.getInstance().addBill(bill);

		// as PFEPActionManager opens the plan for every part of the bill
		BillOnHandWithPartInfoResult pfep = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(billPk, "en");
		assertNotNull(pfep);
		assertEquals(top.getPartNumber(), pfep.getPartPk().getPartNumber());
		// Compared in lower case, whatever case the server stores.
		assertEquals("frame", pfep.getDescription().toLowerCase());
		// The component has no bill of its own, so its lookup gives null.
		assertNull(EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(new BillPK(component), "en"));
		// its location column (BomWithInventoryTreeTable asks with needLocation) reads each item's on-hand rows
		assertNotNull(EngServerActionManager.getInstance().findBillItemOnHandWithPartInfoByBillPk(billPk, "en", true).iterator().next()
				.getOnhandLocation());
	}

	@Test
	public void workInstructionApprovalAddFindUpdateDelete() throws Exception {
		String first = addEmployee();
		String second = addEmployee();
		// Two fresh employees, each made an approver.
		manager.addWorkInstructionApproval(first);
		manager.addWorkInstructionApproval(second);
		assertTrue(manager.isWorkInstructionApprovalExistent(first));
		// Counted and found by the first employee's id, one each.
		assertEquals(1, manager.getWorkInstructionApprovalByEmployeeIDCount(first));
		assertEquals(1, manager.findWorkInstructionApprovalByEmployeeID(first, 0, 10).size());

		WorkInstructionApprovalVO vo = manager.getWorkInstructionApprovalByEmployeeID(first);
		// The flag is set true and read back true.
		vo.setCanApproveOwnWorkInstruction(true);
		vo.setComments("lead");
		manager.updateWorkInstructionApproval(vo);
		assertTrue(manager.getWorkInstructionApprovalByEmployeeID(first).isCanApproveOwnWorkInstruction());

		// Deleting the second approver leaves the first.
		manager.deleteWorkInstructionApproval(second);
		assertFalse(manager.isWorkInstructionApprovalExistent(second));
	}

	@Test
	public void workInstructionRfcAddFindUpdate() throws Exception {
		String base = unique("RF");
		PartPK part = TestServer.addPart(base, "plate");
		WorkInstructionVO wi = addWorkInstruction(part, addWorkCenter(base + "W", "drill").getWorkCenterId());
		// The instruction's one step number, which the request names.
		String sequence = ((WorkInstructionSequenceVO) wi.getSequences().iterator().next()).getPk().getSequenceNumber();
		WorkInstructionRequestForChangeVO rfc = new WorkInstructionRequestForChangeVO();
		rfc.setSetId(wi.getPk().getSetId());
		rfc.setPartNumber(part.getPartNumber());
		rfc.setPartType(part.getPartType());
		rfc.setPartFrom("INVENTORY");
		rfc.setWiSequence(sequence);
		rfc.setDescriptionOfChange("deburr first");
		// a change is asked for on the part's default work instruction only
		try {
			// Before updateDefaultStatus the instruction is not the part's default, so the request
			// is refused with WORK_INSTRUCTION_NOT_EXIST.
			manager.addRFC(rfc);
			fail("change request without a default work instruction");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.WORK_INSTRUCTION_NOT_EXIST, reason(e));
		}
		manager.updateDefaultStatus(wi);
		// The number is reset to empty before each add, so the server numbers each request anew
		// and the same VO can be sent twice.
		rfc.setRfcNumber("");
		WorkInstructionRequestForChangeVO first = manager.addRFC(rfc);
		rfc.setRfcNumber("");
		rfc.setDescriptionOfChange("slower feed");
		WorkInstructionRequestForChangeVO second = manager.addRFC(rfc);
		// The two requests get different numbers.
		assertFalse(first.getRfcNumber().equals(second.getRfcNumber()));

		assertEquals(1, manager.getRFCCountByRFC(first.getRfcNumber()));
		assertEquals(1, manager.findRFCsByRFC(first.getRfcNumber(), 0, 10).size());
		assertTrue(manager.getAllRFCsCount() >= 2);
		// The open and past-due lookups are not asserted; they must only complete.
		manager.getOpenRFCCount();
		manager.findOpenRFCs(0, 10);
		manager.getPastDueRFCCount();

		WorkInstructionRequestForChangeVO vo = manager.findRFCByPk(first.getRfcNumber());
		assertEquals(part.getPartNumber(), vo.getPartNumber());
		// WorkInstructionRfcUI and the open list: a new request is open and waits for its approval
		assertEquals("OPEN", vo.getStatus());
		assertEquals("NOT APPROVED", vo.getApprovedBy());
		vo.setDescriptionOfChange("deburr all edges");
		// The new description is saved and read back in lower case.
		manager.updateRFC(vo);
		assertEquals("deburr all edges", manager.findRFCByPk(first.getRfcNumber()).getDescriptionOfChange().toLowerCase());
	}

	@Test
	public void toolVendorsAndOnHand() throws Exception {
		PartPK pk = addTool(unique("TV"), "mandrel").getPk();
		String vendor = addVendor();
		// Builds a vendor row for the tool from the address id.
		ToolVendorVO row = manager.InitToolVendorVoByAddressId(pk, vendor);
		assertEquals(vendor, row.getVendorId());
		// The row's vendor item is set to 1 before saving.
		row.getPk().setVendorItem(Byte.valueOf((byte) 1));
		ToolVO vo = manager.getToolByPk(pk);
		vo.setMakeBuy("BUY");
		vo.setPartUnit("ea");
		HashSet vendors = new HashSet();
		vendors.add(row);
		// Vendors are saved as part of the tool through updateTool.
		vo.setVendors(vendors);
		manager.updateTool(vo);
		assertEquals(1, manager.getToolByPk(pk).getVendors().size());
		assertEquals(vendor, ((ToolVendorVO) manager.getToolByPk(pk).getVendors().iterator().next()).getVendorId());
		// The tool's vendors are also found by its key.
		assertEquals(1, manager.findToolVendorsByPartPk(pk).size());

		ToolWithOnhandsVO onHand = manager.getToolOnhands(pk);
		assertEquals(pk.getPartNumber(), onHand.getPk().getPartNumber());
		// The on-hand view is written back unchanged; the call must only complete.
		manager.updateToolWithOnhands(onHand);
	}

	@Test
	public void oiPrincipalsSetAndChanged() throws Exception {
		// The principal setting may be missing. It is added once if so; otherwise the existing one
		// is changed.
		OIPrincipalVO vo = manager.getOIPrincipal();
		if (vo == null) {
			// the company's first setting, as OperatingInstructionsPrincipalAddPane adds it
			vo = new OIPrincipalVO();
			vo.setItemPrincipal("admin");
			vo.setQCPrincipal("admin");
			vo = manager.addOIPrincipal(vo);
		}
		// A fresh QC principal, so the read-back proves the update took effect.
		String qc = unique("QC");
		vo.setQCPrincipal(qc);
		manager.updateOIPrincipal(vo);
		assertEquals(qc, manager.getOIPrincipal().getQCPrincipal());
	}
}
