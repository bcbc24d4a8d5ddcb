/*
 * Tests the quality-side server calls against a test server that is started once for the whole
 * class. Each test makes its own parts, vendors, orders or codes under run-unique names, so counts
 * can be asserted exactly. Most tests follow the same path through the one shared
 * QualityServerActionManager: add, count, find, update and delete. A refusal is checked by the
 * Reason taken from the thrown ServerActionException. Receipt and inspection tests first build
 * approved purchase or work orders and receipts through the purchasing, warehouse and work order
 * managers. Tests that change the small code table or the company tracking flag put them back in
 * finally blocks.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckPK;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckVO;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.NonConformanceQuantityPK;
import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.POSurveyReportAgent;
import com.obriren.bb2.common.POSurveyReportItemPK;
import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartInspectionPK;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SerialNumberItemPK;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.AddressQualityDocumentTable;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;
import com.obriren.bb2.gui.quality.ir.IRInspectionItemEditPane;
import com.obriren.bb2.gui.quality.ir.IcrItemDetailUI;
import com.obriren.bb2.gui.quality.ir.PartInspectionItemTable;
import com.obriren.bb2.gui.quality.ir.UWIcrItemPane;
import com.obriren.bb2.gui.quality.ir.UWPOSurveyReportGeneralPane;
import com.obriren.bb2.gui.quality.qg.QgUserPrintSettingPane;
import com.obriren.bb2.gui.quality.qg.QgUserUI;
import com.obriren.bb2.gui.quality.ncr.UWNcrDispositionPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The quality jobs of gui/quality through QualityServerActionManager against the running server,
 * then the rules they rest on.
 */
public class QualityServerActionManagerTest {

	/**
	 * Shared by every test and helper, and set only in startServer, so no helper may be used
	 * before JUnit has run the class setup.
	 */
	private static QualityServerActionManager manager;

	/**
	 * JUnit runs this once before any test. start comes before getInstance, so the manager is only
	 * taken once the test server is running.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = QualityServerActionManager.getInstance();
	}

	/**
	 * A part number of eight characters at most, different in each run.
	 */
	private static String unique(String prefix) {
		// 2176782336 is 36^6, so the remainder has at most six base-36 digits, and a two-letter
		// prefix such as "QC" brings the total to at most eight. For example, a remainder of 35
		// gives "QCZ", because toUpperCase turns the digit letter z into Z.
		return prefix + Long.toString(System.nanoTime() % 2176782336L, 36).toUpperCase();
	}

	/**
	 * Reads a private field by name, for tests that look inside Swing panes. getDeclaredField
	 * searches only the object's own runtime class, not its superclasses, and a wrong name throws
	 * NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		// Needed because the fields read this way are private. Without it, get throws
		// IllegalAccessException.
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Turns a caught exception into the Reason that ExceptionWorker derives from it, so refusals
	 * are checked against BIZReason constants rather than message text.
	 */
	private static Reason reason(ServerActionException e) {
		return new ExceptionWorker(e).getBB2Reason();
	}

	/**
	 * A new request of the part, as CarAddPane sends it: the part and where it comes from.
	 */
	private static CorrectiveActionRequestVO addCar(PartPK part) throws Exception {
		// Only the part number, the part type and the fixed origin INVENTORY are set. addCar
		// returns the stored request, and the tests read the request number the server issued from
		// it.
		CorrectiveActionRequestVO vo = new CorrectiveActionRequestVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		return manager.addCar(vo);
	}

	/**
	 * Two requests on a part that no other test uses let every count be asserted as exactly 2 or
	 * 1.
	 */
	@Test
	public void correctiveActionRequestsAreAddedFoundUpdatedAndDeleted() throws Exception {
		PartPK part = TestServer.addPart(unique("QC"), "car part");
		CorrectiveActionRequestVO first = addCar(part);
		CorrectiveActionRequestVO second = addCar(part);
		// The type "M" is the one used for this part. Counting and finding by part need the type,
		// while the lookups by request number below take the number alone.
		assertEquals(2, manager.getCarsCountByPn(part.getPartNumber(), "M"));
		// The last two arguments are a start row and a page size: 0 and 10 read the first ten
		// rows, which is room enough for both requests.
		assertEquals(2, manager.findCarsByPn(part.getPartNumber(), "M", 0, 10).size());
		assertEquals(1, manager.getCarsCountByCarNumber(first.getCarNumber()));
		assertEquals(1, manager.findCarsByCarNumber(first.getCarNumber(), 0, 10).size());
		// CarHomePageByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		assertEquals(2, manager.findCars("", part.getPartNumber(), "M", "", ClientUtil.getMonthFirstDay(),
				ClientUtil.getRoundDate(new Date()), 0, 10).size());

		// the update wizard: texts are kept in capitals, the status closes it
		CorrectiveActionRequestVO vo = manager.findCarByPk(first.getCarNumber());
		// The text is set in lower case so that the read-back can show the server stores it in
		// capitals: "wrong hole" comes back as "WRONG HOLE".
		vo.setDescription("wrong hole");
		vo.setStatus("CLOSED");
		manager.updateCar(vo);
		// The request is read again from the server, so the assertions check what was stored, not
		// the local copy that was edited.
		CorrectiveActionRequestVO updated = manager.findCarByPk(first.getCarNumber());
		assertEquals("WRONG HOLE", updated.getDescription());
		assertEquals("CLOSED", updated.getStatus());

		// the list's delete
		manager.deleteCar(manager.findCarByPk(second.getCarNumber()));
		// The test relies on findCarByPk returning null for a deleted number rather than throwing.
		assertNull(manager.findCarByPk(second.getCarNumber()));
		assertEquals(1, manager.getCarsCountByPn(part.getPartNumber(), "M"));

		// The part number is new and was never added as a part. The call must be refused with
		// PART_NOT_EXIST, and fail runs only if addCar returns normally.
		try {
			addCar(new PartPK(unique("QX"), "M"));
			fail("a request of a missing part was added");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PART_NOT_EXIST, reason(e));
		}
	}

	/**
	 * A new request of the part, as ParAddPane sends it: the part and where it comes from.
	 */
	private static PreventiveActionRequestVO addPar(PartPK part) throws Exception {
		// Mirrors addCar for preventive requests. addPAR returns the stored request, and the test
		// later reads its number and its starting status from it.
		PreventiveActionRequestVO vo = new PreventiveActionRequestVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		return manager.addPAR(vo);
	}

	/**
	 * Follows the pattern of the corrective request test. It adds a check of a new request's
	 * starting status and the refusal to update a number the server never issued.
	 */
	@Test
	public void preventiveActionRequestsAreAddedFoundUpdatedAndClosed() throws Exception {
		PartPK part = TestServer.addPart(unique("QP"), "par part");
		PreventiveActionRequestVO first = addPar(part);
		PreventiveActionRequestVO second = addPar(part);
		assertEquals(2, manager.getPARsCountByPn(part.getPartNumber(), "M"));
		assertEquals(2, manager.findPARsByPn(part.getPartNumber(), "M", 0, 10).size());
		// The lookup by the second request's number must find only that request, not the other one
		// on the same part.
		assertEquals(1, manager.getPARsCountByParNumber(second.getParNumber()));
		assertEquals(1, manager.findPARsByParNumber(second.getParNumber(), 0, 10).size());
		// ParHomePageByDateSearchPane: from the month's first day to today picked on its calendar (its first moment)
		assertEquals(2, manager.findPARsByDate(part.getPartNumber(), "M", "", ClientUtil.getMonthFirstDay(),
				ClientUtil.getRoundDate(new Date()), 0, 10).size());
		// Read from the VO that addPAR returned, not from a second fetch: a new request is
		// expected to start OPEN.
		assertEquals("OPEN", first.getStatus());

		PreventiveActionRequestVO vo = manager.findPARByPk(first.getParNumber());
		vo.setDescription("check the drill");
		vo.setStatus("CLOSED");
		manager.updatePAR(vo);
		PreventiveActionRequestVO updated = manager.findPARByPk(first.getParNumber());
		assertEquals("CHECK THE DRILL", updated.getDescription());
		assertEquals("CLOSED", updated.getStatus());

		// a request that was never added cannot be changed
		vo.setParNumber(unique("PX"));
		// The VO that was just updated is reused with only its number replaced. That way the
		// refusal can only come from the unknown number, not from missing fields.
		try {
			manager.updatePAR(vo);
			fail("an unknown request was updated");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.PAR_NOT_EXIST, reason(e));
		}
	}

	/**
	 * A two digit code that is not in use yet; the codes are one letter or two digits.
	 */
	private static String freeCode() throws Exception {
		// The search starts at a position taken from the clock and steps through 00 to 99,
		// wrapping around. A start of 98 tries "98", "99", "00", "01", and so on. The first code
		// the server has no record of is returned. Letter codes are never tried.
		for (int i = (int) (System.nanoTime() % 100); ; i = (i + 1) % 100) {
			// Single digits are padded, so 7 becomes "07" and every code is two characters.
			String code = (i < 10 ? "0" : "") + i;
			if (manager.findNccById(code) == null)
				return code;
		}
	}

	/**
	 * A new code as NCCodeAddPane sends it: the code and its description in the company language.
	 */
	private static NonConformanceCodeVO addNcc(String code, String description) throws Exception {
		// The VO is sent with exactly one description. Tests that edit it can therefore take the
		// first element of the collection.
		NonConformanceCodeVO vo = new NonConformanceCodeVO();
		vo.setCode(code);
		NonConformanceCodeDescriptionVO text = new NonConformanceCodeDescriptionVO();
		// The description's key pairs the code with the language the company settings report. This
		// is the language the text is stored under.
		text.setPk(new NonConformanceCodeDescriptionPK(code,
				CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()));
		text.setDescription(description);
		vo.getDescriptions().add(text);
		// addNCC returns the stored code. The callers ignore it and read the code again by its
		// value.
		return manager.addNCC(vo);
	}

	/**
	 * Codes form a small shared table, so counts are taken relative to the starting total. Both
	 * added codes are removed in finally, even if an assertion fails on the way.
	 */
	@Test
	public void nonConformanceCodesAreAddedFoundUpdatedAndDeleted() throws Exception {
		int count = manager.getAllNCCsCount();
		String one = freeCode();
		addNcc(one, "scratched");
		// Called after the first code is stored, so the search skips that code and returns a
		// different one.
		String two = freeCode();
		addNcc(two, "bent");
		try {
			assertEquals(count + 2, manager.getAllNCCsCount());
			// Reading count + 10 rows from row 0 covers the whole table with room to spare, so the
			// size must equal the total.
			assertEquals(count + 2, manager.findAllNCCs(0, count + 10).size());

			NonConformanceCodeVO vo = manager.findNccById(one);
			assertEquals(1, vo.getDescriptions().size());
			((NonConformanceCodeDescriptionVO) vo.getDescriptions().iterator().next()).setDescription("deep scratch");
			// The single description is edited in place inside the VO's collection, and updateNCC
			// must carry that nested change. Unlike request descriptions, the text comes back in
			// lower case, exactly as sent.
			manager.updateNCC(vo);
			assertEquals("deep scratch", ((NonConformanceCodeDescriptionVO) manager.findNccById(one).getDescriptions()
					.iterator().next()).getDescription());

			// the same code again, and a code without description, are refused
			try {
				// The same code sent again is refused with NON_CONFORMANCE_CODE_ALREADY_EXIST.
				addNcc(one, "again");
				fail("a code was added twice");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.NON_CONFORMANCE_CODE_ALREADY_EXIST, reason(e));
			}
			try {
				// A fresh code is used, so the only thing wrong is the description. A single space
				// is refused as empty text.
				addNcc(freeCode(), " ");
				fail("a code without description was added");
			} catch (ServerActionException e) {
				assertEquals(BIZReason.NON_CONFORMANCE_CODE_DESCRIPTION_CANNOT_BE_EMPTY, reason(e));
			}
		} finally {
			// the codes are few, so both leave again
			manager.deleteNCC(manager.findNccById(two));
			// Both deletions run even when the try block failed. Each code is looked up again
			// first, because deleteNCC takes the stored VO.
			manager.deleteNCC(manager.findNccById(one));
		}
		// Runs only when the try block passed. It confirms the code is gone and the total is back
		// where it started.
		assertNull(manager.findNccById(one));
		assertEquals(count, manager.getAllNCCsCount());
	}

	/**
	 * A new report of the part, as NcrAddPane sends it: the part and where it comes from.
	 */
	private static String addNcr(PartPK part) throws Exception {
		// Unlike the request helpers, addNCR returns only the new report number, not the stored
		// VO.
		NonConformanceReportVO vo = new NonConformanceReportVO();
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		return manager.addNCR(vo);
	}

	/**
	 * Two reports are made on a fresh part. One is closed, one is given reject quantities and
	 * deleted, and updating an unknown number is refused.
	 */
	@Test
	public void nonConformanceReportsAreAddedFoundUpdatedAndDeleted() throws Exception {
		PartPK part = TestServer.addPart(unique("QN"), "ncr part");
		String first = addNcr(part);
		String second = addNcr(part);
		assertEquals(2, manager.getNCRSCountByPart(part));
		assertEquals(2, manager.findNCRsByPart(part, 0, 10).size());
		// NcrHomePageByPNSearchPane's type "All" is the empty type
		assertEquals(2, manager.getNCRSCountByPart(new PartPK(part.getPartNumber(), "")));
		assertEquals(1, manager.getNCRsCountByNcrNumber(first));
		assertEquals(1, manager.findNCRsByNcrNumber(first, 0, 10).size());
		// Both reports start open, so the open count equals the total until one is closed below.
		assertEquals(2, manager.getOpenNCRsCountByPartPK(part));

		// the update wizard closes it
		NonConformanceReportVO vo = manager.findNcrById(first);
		// Setting CLOSED is what brings the open count from 2 down to 1.
		vo.setProblemDescription("cracked");
		vo.setStatus("CLOSED");
		manager.updateNCR(vo);
		NonConformanceReportVO updated = manager.findNcrById(first);
		assertEquals("CLOSED", updated.getStatus());
		assertEquals(1, manager.getOpenNCRsCountByPartPK(part));

		// the problem step records the rejected quantities by code, one numbered row each
		String code = freeCode();
		// A code made just for this report, so the reject query below sees only these rows. It is
		// removed in finally.
		addNcc(code, "porous");
		try {
			NonConformanceReportVO problem = manager.findNcrById(second);
			// Two rows under the same code, keyed by the report number with item numbers 1 and 2.
			// Their reject quantities are 1 and 2.
			for (int item = 1; item <= 2; item++) {
				NonConformanceQuantityVO quantity = new NonConformanceQuantityVO();
				quantity.setPk(new NonConformanceQuantityPK(second, Integer.valueOf(item)));
				quantity.setNonConformanceCode(code);
				// new BigDecimal(int) gives exact whole quantities, so the sum checked below is
				// exactly 3.
				quantity.setRejectQuantity(new BigDecimal(item));
				problem.getNonConformanceQuantity().add(quantity);
			}
			manager.updateNCR(problem);
			assertEquals(2, manager.findNcrById(second).getNonConformanceQuantity().size());
			// NcCodeRejectRateHomePageSearchPane finds the code's rejects up to today as picked on the calendar
			Date today = ClientUtil.getRoundDate(new Date());
			// Both date bounds are today's rounded date. The count is 1 because the two quantity
			// rows share one code and one report and come back as a single result.
			assertEquals(1, manager.getNCQsByNCCodeCount(code, today, today));
			NCQRejectResult rate = manager.findNCQsByNCCode(code, today, today, 0, 10).iterator().next();
			// The single result's reject quantity is 1 + 2 = 3. compareTo is used because
			// BigDecimal.equals also compares scale, so 3 and 3.00 would differ.
			assertEquals(0, new BigDecimal(3).compareTo(rate.getRejectQuantity()));

			// the list's delete
			manager.deleteNCR(manager.findNcrById(second));
		} finally {
			// Runs after the report that uses this code was deleted inside the try, so the code is
			// removed last.
			manager.deleteNCC(manager.findNccById(code));
		}
		// isNCRExist gives a yes/no answer for the deleted number, and the part's report count
		// falls back to 1.
		assertFalse(manager.isNCRExist(second));
		assertEquals(1, manager.getNCRSCountByPart(part));

		// vo still holds the closed first report. Only its number changes, so NCR_NOT_EXIST can
		// only come from the unknown number.
		vo.setNcrNumber(unique("NX"));
		try {
			manager.updateNCR(vo);
			fail("an unknown report was updated");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.NCR_NOT_EXIST, reason(e));
		}
	}

	/**
	 * A user of the customer, as QgUserAddPane sends it.
	 */
	private static QualityGroupVO addQg(String addressId, String name) throws Exception {
		// The key is the customer's address ID plus the user name. The test adds that address
		// before calling this helper.
		QualityGroupVO vo = new QualityGroupVO();
		vo.setPk(new QualityGroupPK(addressId, name));
		vo.setPassword("secret");
		vo.setEmail(name + "@example.com");
		// The create time is set on the client side when the user is added.
		vo.setCreateTime(new Date());
		return manager.addQualityGroup(vo);
	}

	/**
	 * Users are added under a fresh customer address, then counted, paged, edited and deleted. The
	 * print setting pane is then checked to pick up the customer ID typed into it.
	 */
	@Test
	public void qualityGroupUsersAreAddedFoundUpdatedAndDeleted() throws Exception {
		String id = unique("QG");
		CustomerVendorAddressVO cv = new CustomerVendorAddressVO();
		cv.setId(id);
		cv.setName("quality customer");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(cv);
		// Counted after the address exists but before any user is added, so later totals are
		// exactly count + 2 and count + 1.
		int count = manager.getAllQualityGroupsCount();
		addQg(id, "anna");
		addQg(id, "bert");
		// This call takes the user name first and the address ID second, the reverse of
		// QualityGroupPK's order.
		assertTrue(manager.isQualityGroupExist("anna", id));
		assertEquals(count + 2, manager.getAllQualityGroupsCount());
		assertEquals(count + 2, manager.findAllQualityGroups(0, count + 10).size());
		// A start row of count + 1 out of count + 2 rows leaves exactly one, which shows the first
		// argument is a row offset. With 5 users already present, for example, row 6 of 7 leaves
		// one.
		assertEquals(1, manager.findAllQualityGroups(count + 1, 10).size());

		QualityGroupVO vo = manager.findQualityGroupByPk(new QualityGroupPK(id, "anna"));
		vo.setEmail("anna@example.org");
		manager.updateQualityGroup(vo);
		assertEquals("anna@example.org", manager.findQualityGroupByPk(new QualityGroupPK(id, "anna")).getEmail());

		manager.deleteQualityGroup(manager.findQualityGroupByPk(new QualityGroupPK(id, "bert")));
		assertFalse(manager.isQualityGroupExist("bert", id));
		assertEquals(count + 1, manager.getAllQualityGroupsCount());

		// QgUserPrintSettingPane: the same name under another customer ID prints that customer's user
		String other = unique("QG");
		// The same address VO is reused with a new ID to add a second customer under the same
		// name.
		cv.setId(other);
		AddressServerActionManager.getInstance().addCustomerVendorAddress(cv);
		// A user with the same name under the second customer, so the print pane has someone to
		// find there.
		addQg(other, "anna");
		// The pane is given the first customer's user. A result keyed by the other ID can
		// therefore only come from the ID typed into the pane.
		QgUserUI qgUI = new QgUserUI();
		qgUI.setVO(vo);
		QgUserPrintSettingPane print = new QgUserPrintSettingPane(qgUI);
		((JTextField) print.getComponent(1)).setText(other);
		// Component 1 is reached by position and cast to a text field, so this relies on the
		// pane's layout order. Once the second ID is typed there, the pane's check must pass and
		// getData must return the user under that ID.
		assertTrue(print.checkInputAndGetData());
		assertEquals(other, ((QualityGroupVO) print.getData()).getPk().getAddId());
	}

	private static CertificateDescriptionVO addCertDesc(String description) throws Exception {
		// Only the text is sent. The server assigns the ID that later lookups use.
		CertificateDescriptionVO vo = new CertificateDescriptionVO();
		vo.setDescription(description);
		return manager.addCertificateDescription(vo);
	}

	/**
	 * The run-unique prefix keeps these descriptions apart from all others, since a repeated
	 * description is refused.
	 */
	@Test
	public void certificateDescriptionsAreAddedFoundUpdatedAndDeleted() throws Exception {
		String prefix = unique("CD");
		int count = manager.getAllCertificateDescsCount();
		CertificateDescriptionVO first = addCertDesc(prefix + " material");
		CertificateDescriptionVO second = addCertDesc(prefix + " test");
		assertEquals(count + 2, manager.getAllCertificateDescsCount());
		assertEquals(count + 2, manager.findCertificateDescs(0, count + 10).size());

		CertificateDescriptionVO vo = manager.findCertificateDescByPk(first.getId());
		// descriptions are kept in capitals
		assertEquals(prefix + " MATERIAL", vo.getDescription());
		// Edited in lower case again, so the read-back shows the update also stores capitals: "...
		// material cert" becomes "... MATERIAL CERT".
		vo.setDescription(prefix + " material cert");
		manager.updateCertificateDescription(vo);
		assertEquals(prefix + " MATERIAL CERT", manager.findCertificateDescByPk(first.getId()).getDescription());

		manager.deleteCertificateDescription(manager.findCertificateDescByPk(second.getId()));
		assertEquals(count + 1, manager.getAllCertificateDescsCount());

		// Sent in lower case, this matches the stored upper-case text and is refused with
		// CERTIFICATE_DESCRIPTION_ALREADY_EXIST.
		try {
			addCertDesc(prefix + " material cert");
			fail("a description was added twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CERTIFICATE_DESCRIPTION_ALREADY_EXIST, reason(e));
		}
	}

	/**
	 * A certificate of the part as AddCertificatePane sends it, with a file or without.
	 */
	private static PartCertificateVO addCertificate(String number, PartPK part, byte[] file) throws Exception {
		// The certificate's number, part, origin and a reference built from the number are set.
		// The reference is "REF" plus the number, which the reference search below relies on.
		PartCertificateVO vo = new PartCertificateVO();
		vo.setCertificateNumber(number);
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		vo.setReferenceNumber("REF" + number);
		// The VO is wrapped in a document agent. Bytes, length and the pdf extension are set only
		// when a file is given, so a null file uploads the record alone.
		MiscDocAgent agent = CertificateActionManager.getAgentFromVO(vo);
		if (file != null) {
			agent.setDocument(file);
			// The length is taken from the array, so it matches the bytes that are sent.
			agent.setDocLength(file.length);
			agent.setExtension("pdf");
		}
		return manager.uploadPartCertificate(agent);
	}

	/**
	 * documentSetting runs first, so the certificate document type has a folder on disk for the
	 * uploaded file.
	 */
	@Test
	public void certificatesAreAddedFoundUpdatedAndDeleted() throws Exception {
		documentSetting("CERTIFICATE_DOC");
		String number = unique("CN");
		PartPK part = TestServer.addPart(unique("QT"), "certified part");
		// The first certificate carries a short byte array; the second has no file at all. That
		// difference decides the delete results at the end.
		addCertificate(number + "1", part, "%PDF-1.4".getBytes());
		addCertificate(number + "2", part, null);
		assertTrue(manager.isCertificateNumberExist(number + "1"));
		assertEquals(2, manager.getPartCertificatesCountByPn(part.getPartNumber(), "M"));
		assertEquals(2, manager.findPartCertificatesByPn(part.getPartNumber(), "M", 0, 10).size());
		// The search by the bare run prefix finds both certificates, so it does not require an
		// exact number.
		assertEquals(2, manager.getPartCertificatesCountByCn(number));
		// Only the second certificate carries this reference, so the count is 1.
		assertEquals(1, manager.getPartCertificatesCountByRef("REF" + number + "2"));

		// the edit screen sends the certificate again
		PartCertificateVO vo = manager.getPartCertificateByCertificateNumber(number + "2");
		// The comment text is expected back exactly as typed, in lower case.
		vo.setComments("heat treated");
		// Uploading an existing certificate number again updates it rather than adding a second
		// certificate.
		manager.uploadPartCertificate(CertificateActionManager.getAgentFromVO(vo));
		assertEquals("heat treated", manager.getPartCertificateByCertificateNumber(number + "2").getComments());

		// the list's delete takes the certificate and its file away; one without a file is kept
		manager.deletePartCertificate(CertificateActionManager.getAgentFromVO(
				manager.getPartCertificateByCertificateNumber(number + "1")));
		// After the deletion, the number no longer exists.
		assertFalse(manager.isCertificateNumberExist(number + "1"));
		// The certificate that has no file is refused with DOCUMENT_NOT_FOUND and stays. That is
		// why one certificate remains on the part below.
		try {
			manager.deletePartCertificate(CertificateActionManager.getAgentFromVO(vo));
			fail("a certificate without file was deleted");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DOCUMENT_NOT_FOUND, reason(e));
		}
		assertEquals(1, manager.getPartCertificatesCountByPn(part.getPartNumber(), "M"));
	}

	/**
	 * A serial number of the part as AddSerialNumberPane sends it from the home page.
	 */
	private static SerialNumberPK addSerial(String number, PartPK part) throws Exception {
		// The serial number travels in a certificate VO: the certificate number field carries it,
		// with today's date and the fixed description "SERIAL NUMBER".
		PartCertificateVO vo = new PartCertificateVO();
		vo.setCertificateNumber(number);
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		vo.setCertificateDate(new Date());
		vo.setCertificateDescription("SERIAL NUMBER");
		// The second argument is sent empty. The returned key carries the company name and serial
		// number that the item key below reuses.
		return manager.addSerialNumber(vo, "");
	}

	private static int serialCount(String numberLike) throws Exception {
		// Searches by number alone. "ALL" and the empty strings leave the other filters open, so
		// the prefix decides what is counted.
		return manager.getSerialNumbersCountBySerialNumber(numberLike, "", "ALL", "", "", "", "");
	}

	/**
	 * Two serial numbers are added on a fresh part. The first is linked to the second through an
	 * item, the second is deleted, and a duplicate is refused.
	 */
	@Test
	public void serialNumbersAreAddedFoundUpdatedAndDeleted() throws Exception {
		String number = unique("SN");
		PartPK part = TestServer.addPart(unique("QS"), "serial part");
		SerialNumberPK first = addSerial(number + "1", part);
		addSerial(number + "2", part);
		assertTrue(manager.isSerialNumberExist(number + "1"));
		assertEquals(2, serialCount(number));
		assertEquals(2, manager.findSerialNumbersBySerialNumber(number, "", "ALL", "", "", "", "", 0, 10).size());

		// the items step links the serial number to a certificate
		SerialNumberVO vo = manager.findSerialNumberByPk(first);
		// The item key repeats the serial number's company name and number and adds item number
		// "1".
		SerialNumberItemPK itemPk = new SerialNumberItemPK();
		itemPk.setCommanyName(first.getCommanyName());
		itemPk.setSerialNumber(first.getSerialNumber());
		itemPk.setSerialNumberItemNumber("1");
		SerialNumberItemVO item = new SerialNumberItemVO();
		item.setPk(itemPk);
		// The item names the second serial number as its certificate number, and this is what
		// links the two records.
		item.setCertificateNumber(number + "2");
		vo.getSerialNumberItems().add(item);
		manager.updateSerialNumber(vo);
		SerialNumberVO updated = manager.findSerialNumberByPk(first);
		assertEquals(1, updated.getSerialNumberItems().size());
		assertEquals(number + "2", ((SerialNumberItemVO) updated.getSerialNumberItems().iterator().next())
				.getCertificateNumber());
		// the serial number screen lists the certificates it holds
		SerialNumberResult shown = manager.getSerialNumberResult(first);
		// The result resolves the linked number to its part, so its one item reports the part the
		// serial number was added for.
		assertEquals(1, shown.getItems().size());
		assertEquals(part.getPartNumber(), ((SerialNumberItemResult) shown.getItems().get(0)).getPart().getPartNumber());

		// This delete takes the number as a string rather than a key or a VO.
		manager.deleteSerialNumber(number + "2");
		assertFalse(manager.isSerialNumberExist(number + "2"));
		assertEquals(1, serialCount(number));

		// Re-adding a number that still exists is refused with SERIAL_NUMBER_ALREADY_EXIST.
		try {
			addSerial(number + "1", part);
			fail("a serial number was added twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.SERIAL_NUMBER_ALREADY_EXIST, reason(e));
		}
	}

	/**
	 * An inspection item of the part, as PartInspectionAddPane sends it: the key only.
	 */
	private static PartInspectionPK addInspection(PartPK part, String item) throws Exception {
		// Only the key is sent: part number, type, origin INVENTORY and item number. The key is
		// built locally and returned, so callers use it directly in later lookups.
		PartInspectionPK pk = new PartInspectionPK();
		pk.setPartNumber(part.getPartNumber());
		pk.setPartType(part.getPartType());
		pk.setPartFrom("INVENTORY");
		pk.setItemNumber(item);
		PartInspectionVO vo = new PartInspectionVO();
		vo.setPk(pk);
		manager.addPartInspection(vo);
		return pk;
	}

	@Test
	public void partInspectionItemsAreAddedFoundUpdatedAndDeleted() throws Exception {
		PartPK part = TestServer.addPart(unique("QI"), "inspected part");
		PartInspectionPK first = addInspection(part, "1");
		PartInspectionPK second = addInspection(part, "2");
		assertTrue(manager.isPartInspectionExist(first));
		// The count takes number, type and origin separately, matching three of the four key parts
		// that addInspection sets.
		assertEquals(2, manager.getPartInspectionCountByPartPK(part.getPartNumber(), "M", "INVENTORY"));
		assertEquals(2, manager.findPartInspectionByPartPk(part.getPartNumber(), "M", "INVENTORY", 0, 10).size());

		PartInspectionVO vo = manager.getPartInspection(first);
		// The inspect project and unit are filled in on the fetched item. The project text is
		// expected back unchanged.
		vo.setInspectProject("diameter");
		vo.setUnit("MM");
		manager.updatePartInspection(vo);
		assertEquals("diameter", manager.getPartInspection(first).getInspectProject());

		manager.deletePartInspection(second);
		assertFalse(manager.isPartInspectionExist(second));
		assertEquals(1, manager.getPartInspectionCountByPartPK(part.getPartNumber(), "M", "INVENTORY"));
	}

	/**
	 * Keeps the files of a document type in a directory of its own, unless the company keeps them
	 * somewhere already; the files are named by their control numbers.
	 */
	private static void documentSetting(String type) throws Exception {
		// If a setting for the type exists, its path is kept. Otherwise a new setting points at a
		// folder named "bb2-" plus the type under the system temp directory, for example
		// bb2-CERTIFICATE_DOC.
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		MiscDocumentSettingVO setting = settings.findMiscDocSettingByType(type);
		if (setting == null) {
			setting = new MiscDocumentSettingVO();
			setting.setDocumentType(type);
			setting.setLocalPath(new File(System.getProperty("java.io.tmpdir"), "bb2-" + type).getPath());
			settings.addMiscDocSetting(setting);
		}
		// mkdirs runs in both cases, so a setting whose folder is missing still gets one. When the
		// folder already exists, it does nothing.
		new File(setting.getLocalPath()).mkdirs();
	}

	/**
	 * A quality document of the vendor, as AddressQualityAddDialog sends it.
	 */
	private static Collection<AddressQualityDocumentsVO> addQaDocument(String vendorId, String type, byte[] file)
			throws Exception {
		// The order number field carries the vendor ID, and the document type also names the
		// description. File fields are set only when bytes are given, so a null file sends a
		// record without content.
		MiscDocAgent agent = new MiscDocAgent();
		agent.setOrderNumber(vendorId);
		agent.setDocType(type);
		agent.setDocDescription(type + " of " + vendorId);
		agent.setDocumentDate(new Date());
		if (file != null) {
			agent.setDocument(file);
			agent.setDocLength(file.length);
			agent.setDocName(type + ".pdf");
			agent.setExtension("pdf");
		}
		// Returns the vendor's documents after the upload. The test checks its size to see that
		// both documents are stored.
		return manager.uploadOrUpdateAddressQualityDocuments(agent);
	}

	/**
	 * Two documents are uploaded for a fresh vendor and one of them is read back. It is then
	 * edited and deleted, and a new document without a file is refused.
	 */
	@Test
	public void vendorQualityDocumentsAreAddedFoundUpdatedAndDeleted() throws Exception {
		documentSetting("ADDRESS_QA_DOC");
		String id = unique("QA");
		CustomerVendorAddressVO cv = new CustomerVendorAddressVO();
		cv.setId(id);
		cv.setName("quality vendor");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(cv);
		addQaDocument(id, "ISO9001", "%PDF-iso".getBytes());
		// The collection returned by the second upload already holds both documents.
		assertEquals(2, addQaDocument(id, "AUDIT", "%PDF-audit".getBytes()).size());
		// false is passed alike to the count and the find. On a fresh vendor with two documents,
		// both report 2.
		assertEquals(2, manager.getAccressQualityDocumentsCount(id, false));
		Collection<AddressQualityDocumentsVO> list = manager.findAddressQualityDocumentsInfo(id, false, 0, 10);
		assertEquals(2, list.size());
		AddressQualityDocumentsVO iso = null;
		// The list order is not relied on. The ISO9001 entry is picked out by its type.
		for (AddressQualityDocumentsVO vo : list) {
			if (vo.getDocType().equals("ISO9001"))
				iso = vo;
		}
		// createAgent builds an agent from the listed row, and the download must return exactly
		// the bytes that were uploaded.
		assertEquals("%PDF-iso", new String(manager.downloadAddressQualityDocuments(AddressQualityDocumentTable.createAgent(iso))));

		// the edit dialog changes the description only
		MiscDocAgent agent = AddressQualityDocumentTable.createAgent(iso);
		// The same upload call serves as the edit dialog's update. The row is then read again by
		// its key iso.getIi().
		agent.setDocDescription("certified");
		manager.uploadOrUpdateAddressQualityDocuments(agent);
		assertEquals("certified", manager.getAddressQualityDocumentInfo(iso.getIi()).getDocumentDescription());

		// Delete also returns the documents that remain, so a size of 1 means only the ISO9001
		// entry went.
		assertEquals(1, manager.deleteAddressQualityDocuments(AddressQualityDocumentTable.createAgent(iso)).size());
		assertEquals(1, manager.getAccressQualityDocumentsCount(id, false));

		// a new document needs its file
		try {
			// A new type sent without a file is refused with ADDRESS_QA_DOC_NOT_FIND.
			addQaDocument(id, "EMPTY", null);
			fail("a document without file was added");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.ADDRESS_QA_DOC_NOT_FIND, reason(e));
		}
	}

	/**
	 * An approved order of the quantity of the part (gui/pur), the part having a location to receive into.
	 */
	private static PurchaseOrderVO approvedOrder(String vendor, BB2Part part, String location, String qty) throws Exception {
		// The location is added to the part before ordering, so a later receipt can go into it.
		WarehouseServerActionManager.getInstance().addNewLocation(part, location);
		PurchasingServerActionManager purchasing = PurchasingServerActionManager.getInstance();
		String poNumber = purchasing.addPurchaseOrder(vendor).getPurchaseOrderNumber();
		// One line, numbered 001, for the whole quantity. The string becomes an exact BigDecimal.
		purchasing.addPurchaseOrderItem(purchasing.initPurchaseOrderItemForPart(poNumber, "001", part.getPartPk(), new BigDecimal(qty)));
		// Approved through the warehouse test's helper. The order is then read through the quality
		// manager's IR lookup, whose items and vendor info callers build on.
		WareHouseServerActionManagerTest.approve(poNumber);
		return manager.getPurchaseOrderByPoNumberForIR(poNumber);
	}

	/**
	 * The report IcrAddItemPane makes of the open lines of the order.
	 */
	private static String addIcr(PurchaseOrderVO po) throws Exception {
		// Each order line becomes one report item. Its key has an empty report number, because the
		// number is only issued by addICR, and the order line number as the item number. The
		// quantity to check is ordered minus received: 5 - 0 = 5 on a new order.
		InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
		vo.setPurchaseOrder(po.getPurchaseOrderNumber());
		vo.setVendorId(po.getVendorId());
		for (Object o : po.getPurchaseOrderItem()) {
			PurchaseOrderItemVO pi = (PurchaseOrderItemVO) o;
			InspectionConformanceReportItemVO item = new InspectionConformanceReportItemVO();
			item.setPk(new InspectionConformanceReportItemPK("", pi.getPk().getPurchaseOrderItemNumber()));
			item.setPartNumber(pi.getPartNumber());
			item.setPartType(pi.getPartType());
			item.setPartFrom(pi.getPartFrom());
			item.setQtyCheck(pi.getQuantityOrdered().subtract(pi.getQuantityReceived()));
			item.setStatus("OPEN");
			vo.getIcrItems().add(item);
		}
		return manager.addICR(vo);
	}

	/**
	 * A five-piece order is approved and inspected, four pieces pass and are received, and closing
	 * the report marks the order's inspection as finished.
	 */
	@Test
	public void inspectionReportsOfPurchaseOrderReceiptsAreAddedFoundAndChanged() throws Exception {
		String vendor = WareHouseServerActionManagerTest.addVendor();
		BB2Part part = WareHouseServerActionManagerTest.addPart();
		String location = unique("QL") + "-01";
		PurchaseOrderVO po = approvedOrder(vendor, part, location, "5");
		String poNumber = po.getPurchaseOrderNumber();
		assertEquals("OPEN", po.getStatus());
		String ir = addIcr(po);
		assertTrue(manager.isIcrExist(ir));
		// the detail window (IcrGeneralPane) shows the vendor's name
		assertEquals(vendor, manager.findIcrById(ir).getVendorAddressInfo().getId());
		assertEquals(1, manager.getIcrsCountByVendorId(vendor));
		assertEquals(ir, manager.findIcrsByVendorId(vendor, 0, 10).iterator().next().getIcrNumber());
		assertEquals(1, manager.getIcrsCountById(ir));
		assertEquals(1, manager.findIcrsById(ir, 0, 10).size());
		// IcrHomePageByDateSearchPane: from the month's first day to today picked on its calendar
		// (its first moment), the report dated today
		Date monthStart = ClientUtil.getMonthFirstDay();
		Date today = ClientUtil.getRoundDate(new Date());
		// The five empty strings leave those filters open. The order number and the date range
		// narrow the result to this report's single item, and "ALL" takes every status.
		assertEquals(1, manager.getIcrItemsCountByDate("", "", "", "", "", poNumber, monthStart, today, "ALL"));
		IcrItemListResult row = manager.findIcrItemsByDate("", "", "", "", "", poNumber, monthStart, today, "ALL", 0, 10).iterator().next();
		assertEquals(part.getPartPk().getPartNumber(), row.getPartNumber());

		// UWIcrItemPane: four of the five pass
		InspectionConformanceReportItemPK itemPk = new InspectionConformanceReportItemPK(ir, row.getIcrItemNumber());
		// The item key pairs the issued report number with the item number taken from the search
		// row.
		InspectionConformanceReportItemVO item = manager.getIcrItemInfoByPk(itemPk).getItem();
		item.setQtyQualified(new BigDecimal("4"));
		item.setStatus("CLOSED");
		// compareTo accepts a stored value with another scale, such as 4.00.
		manager.updateICRItem(item);
		assertEquals(0, new BigDecimal("4").compareTo(manager.findIcrItemByPk(itemPk).getQtyQualified()));
		// the item window's lookup of the item number it shows
		IcrItemDetailUI detail = new IcrItemDetailUI();
		// The detail window is loaded with the item and then asked to look up the same item
		// number. The key it retrieves must equal the original.
		detail.setVO(manager.getIcrItemInfoByPk(itemPk));
		assertEquals(itemPk, ((InspectionConformanceReportItemInfo) detail.retrieveVO(detail.getLookUpPK(row.getIcrItemNumber()))).getItem().getPk());
		// UWIcrItemPane's edit of a regular inspection line keeps it regular
		InspectionConformanceReportItemInfo info = manager.getIcrItemInfoByPk(itemPk);
		// A check row marked regular is added to the local copy only, without saving, so the edit
		// pane opens on a line known to be regular.
		InspectionConformanceReportItemCheckVO check = new InspectionConformanceReportItemCheckVO();
		check.setPk(new InspectionConformanceReportItemCheckPK());
		check.setRegulared(true);
		info.getItem().getIcrItemChecks().add(check);
		UWIcrItemPane itemPane = new UWIcrItemPane(info);
		// The pane's table is reached through two private fields, tablePane and then table. Its
		// first element is selected before the edit pane is built.
		twaver.TDataBox checks = ((PartInspectionItemTable) field(field(itemPane, "tablePane"), "table")).getDataBox();
		checks.getSelectionModel().setSelection((twaver.Element) checks.getAllElements().get(0));
		IRInspectionItemEditPane edit = new IRInspectionItemEditPane(itemPane, "", false, ir, row.getIcrItemNumber());
		// The edit pane's private regular checkbox must show the flag set on the check above.
		assertTrue(((JCheckBox) field(edit, "cbRegular")).isSelected());
		// Releases the edit window the test opened.
		edit.dispose();

		// the receipt of what passed names the report, which then lists the receiver
		ReceiverAgent receipt = WareHouseServerActionManagerTest.receive(poNumber, row.getIcrItemNumber(), location, "4");
		// Only the four qualified pieces are received. The report's item number is passed as the
		// order line number, which works because addIcr took item numbers from the order lines.
		// Naming the report on the receipt item is what makes the report list this receiver.
		receipt.getItems().iterator().next().setIrNumber(ir);
		String receiver = WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(receipt).iterator().next();
		InspectionConformanceReportItemVO received = manager.findIcrItemByPk(itemPk);
		// Exactly one reference row, and its first order number is the receiver just made.
		assertEquals(1, received.getRefDocOnes().size());
		assertEquals(receiver, ((RefdocVO) received.getRefDocOnes().iterator().next()).getForderNumber());
		received.setComments("received");
		manager.updateICRItem(received);
		assertEquals("received", manager.findIcrItemByPk(itemPk).getComments());

		// UWIcrGeneralPane closes the report: the inspection of the order is finished
		assertFalse(manager.isIcrFinishedInspection(poNumber, ""));
		// The second argument of isIcrFinishedInspection is left empty for a purchase order. The
		// work order test passes its order number in that second place instead.
		InspectionConformanceReportVO vo = manager.findIcrById(ir);
		vo.setStatus("CLOSED");
		manager.updateICR(vo);
		assertEquals("CLOSED", manager.findIcrById(ir).getStatus());
		assertTrue(manager.isIcrFinishedInspection(poNumber, ""));
		// Closing the report keeps its single item.
		assertEquals(1, manager.findIcrById(ir).getIcrItems().size());
	}

	/**
	 * A work order of the vendor for the quantity of the part, approved as WorkOrderCheckListUI
	 * does; read as the IR add pane reads it.
	 */
	private static WorkOrderVO openWorkOrder(String vendor, PartPK part, String qty) throws Exception {
		// A work order for the vendor is created and given the vendor as bill-to and ship-to plus
		// one item. It is saved before an approver is set up.
		WorkOrderServerActionManager wo = WorkOrderServerActionManager.getInstance();
		String woNumber = wo.addWorkOrder(vendor);
		WorkOrderVO vo = wo.getWorkOrderByWo(woNumber);
		vo.setBillToId(vendor);
		vo.setShipToId(vendor);
		vo.getWorkOrderItem().add(wo.initWorkOrderItemForPart(woNumber, "001", part, new BigDecimal(qty)));
		wo.updateWorkOrder(vo);
		String employee = WareHouseServerActionManagerTest.addEmployeeUser();
		// A new employee is made an approver with a limit of 1000000, set high enough for this
		// small order.
		wo.addWorkOrderApproval(employee);
		WorkOrderApprovalVO limit = wo.getWorkOrderApprovalByEmployeeId(employee);
		limit.setApprovalLimit(new BigDecimal("1000000"));
		wo.updateWorkOrderApproval(limit);
		// Approval runs logged in as that employee, using the lowercased ID. finally logs back in
		// as admin, so later tests keep the admin session even if approval throws.
		WareHouseServerActionManagerTest.login(employee.toLowerCase(), "secret1");
		try {
			wo.approveWorkOrder(wo.getWorkOrderByWo(woNumber));
		} finally {
			WareHouseServerActionManagerTest.login("admin", "admin");
		}
		// Read through the quality manager's IR lookup. The test expects its status to be OPEN.
		return manager.getWorkOrderByWoForIR(woNumber);
	}

	/**
	 * One inspection item is made from the work order's open item, then found by work order and
	 * closed, which marks the work order's inspection as finished.
	 */
	@Test
	public void inspectionReportsOfWorkOrdersAreAddedFoundAndClosed() throws Exception {
		String vendor = WareHouseServerActionManagerTest.addVendor();
		WorkOrderVO wo = openWorkOrder(vendor, TestServer.addPart(unique("QW"), "inspected assembly"), "3");
		assertEquals("OPEN", wo.getStatus());
		// IcrAddItemPane of the work order's open items
		InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
		vo.setWorkOrder(wo.getWorkOrderNumber());
		vo.setVendorId(wo.getVendorId());
		WorkOrderItemVO woItem = (WorkOrderItemVO) wo.getWorkOrderItem().iterator().next();
		InspectionConformanceReportItemVO item = new InspectionConformanceReportItemVO();
		item.setPk(new InspectionConformanceReportItemPK("", woItem.getPk().getWorkOrderItemNumber()));
		item.setPartNumber(woItem.getPartNumber());
		item.setPartType(woItem.getPartType());
		item.setPartFrom(woItem.getPartFrom());
		// The quantity to check is the quantity less the quantity assembled, for example 3 - 0 = 3
		// on a new work order.
		item.setQtyCheck(woItem.getQuantity().subtract(woItem.getQuantityAsm()));
		// The whole quantity to check is marked qualified.
		item.setQtyQualified(item.getQtyCheck());
		item.setStatus("OPEN");
		vo.getIcrItems().add(item);
		String ir = manager.addICR(vo);
		// The count filters by vendor and work order with null dates and status OPEN. The find
		// below drops the vendor and takes "ALL". Both reach the one item.
		assertEquals(1, manager.getIcrItemsCountByDate("", vendor, "", "", wo.getWorkOrderNumber(), "", null, null, "OPEN"));
		assertEquals(ir, manager.findIcrItemsByDate("", "", "", "", wo.getWorkOrderNumber(), "", null, null, "ALL", 0, 10)
				.iterator().next().getIcrNumber());

		// UWIcrGeneralPane closes it
		InspectionConformanceReportVO close = manager.findIcrById(ir);
		close.setStatus("CLOSED");
		manager.updateICR(close);
		// The work order number goes in the second argument, and the purchase order slot is left
		// empty.
		assertTrue(manager.isIcrFinishedInspection("", wo.getWorkOrderNumber()));
	}

	/**
	 * A survey report is made from an approved four-piece order, found by order and vendor,
	 * updated with all four pieces qualified, and deleted.
	 */
	@Test
	public void surveyReportsOfPurchaseOrdersAreAddedFoundChangedAndDeleted() throws Exception {
		String vendor = WareHouseServerActionManagerTest.addVendor();
		PurchaseOrderVO po = approvedOrder(vendor, WareHouseServerActionManagerTest.addPart(), unique("QL") + "-01", "4");
		// POSurveyDialog: the open lines of the order
		POSurveyReportAgent agent = new POSurveyReportAgent();
		agent.setPoNumber(po.getPurchaseOrderNumber());
		agent.setVendorId(po.getVendorId());
		agent.setVendorName(po.getVendorAddressInfo().getName());
		// The order has one line, so the order of items in the HashSet does not matter.
		Set<POSurveyReportItemVO> items = new HashSet<POSurveyReportItemVO>();
		for (Object o : po.getPurchaseOrderItem()) {
			PurchaseOrderItemVO pi = (PurchaseOrderItemVO) o;
			POSurveyReportItemVO item = new POSurveyReportItemVO();
			// Each item key is given only the order line number as its survey item number. The
			// report number is left unset here.
			item.setPk(new POSurveyReportItemPK());
			item.getPk().setSrItemNumber(pi.getPk().getPurchaseOrderItemNumber());
			item.setPartNumber(pi.getPartNumber());
			item.setPartType(pi.getPartType());
			item.setPartFrom(pi.getPartFrom());
			item.setQuantityOrdered(pi.getQuantityOrdered());
			items.add(item);
		}
		agent.setPoSurveyReportItem(items);
		// The call returns the issued survey report number.
		String sr = manager.addPOSurveyReportWithPO(agent);
		assertTrue(manager.isPOSurveyReportExist(sr));
		// The count takes an empty first filter, the order number and the vendor. The find below
		// passes only the vendor.
		assertEquals(1, manager.getPOSurveyReportCount("", po.getPurchaseOrderNumber(), vendor));
		assertEquals(sr, manager.findPOSurveyReport("", "", vendor, 0, 10).iterator().next().getSrNumber());

		// the update wizard (POSurveyReportActionManager.createUpdateUI) shows the new report: all four pass
		POSurveyReportVO vo = manager.getPOSurveyReport(sr);
		// Building the general pane checks that it can show a newly made report. The pane is not
		// used after that.
		new UWPOSurveyReportGeneralPane(vo);
		vo.setComments("checked");
		((POSurveyReportItemVO) vo.getPoSurveyReportItem().iterator().next()).setQuantityQualified(new BigDecimal("4"));
		// The one item's qualified quantity of 4 equals the 4 that were ordered.
		manager.updatePOSurveyReport(vo);
		POSurveyReportVO updated = manager.getPOSurveyReport(sr);
		assertEquals("checked", updated.getComments());
		assertEquals(0, new BigDecimal("4").compareTo(
				((POSurveyReportItemVO) updated.getPoSurveyReportItem().iterator().next()).getQuantityQualified()));

		// the list's delete
		manager.deletePOSurveyReport(sr);
		assertFalse(manager.isPOSurveyReportExist(sr));
	}

	@Test
	public void trackingFindsTheHistoryOfAReceivedLot() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		CompanyVO co = settings.getCompanySettings();
		// The current flag is saved for finally to restore. co is replaced with the settings the
		// update returns, so the restore writes back an up-to-date copy.
		boolean tracking = co.isEnableTracking();
		co.setEnableTracking(true);
		co = settings.updateCompanySettings(co);
		try {
			// UWPartTraceablePane: the part is traced
			BB2Part part = WareHouseServerActionManagerTest.addPart();
			EngServerActionManager eng = EngServerActionManager.getInstance();
			PartTraceableInfoResult trace = eng.findPartTraceableByPk(part.getPartPk());
			// The part's traceable info is saved with level 0 before it is ordered and received.
			trace.setTraceableLevel(Byte.valueOf((byte) 0));
			eng.updatePartTraceableInfoResult(trace);

			// TrackingNumberDialog of the receipt: the five pieces are one lot
			String location = unique("QL") + "-01";
			PurchaseOrderVO po = approvedOrder(WareHouseServerActionManagerTest.addVendor(), part, location, "5");
			String item = ((PurchaseOrderItemVO) po.getPurchaseOrderItem().iterator().next()).getPk().getPurchaseOrderItemNumber();
			ReceiverAgent receipt = WareHouseServerActionManagerTest.receive(po.getPurchaseOrderNumber(), item, location, "5");
			// One tracking log for 5 pieces is put on the first received-to detail, so all five
			// pieces are one lot.
			ReceiverItemTrackingLogAgent lot = new ReceiverItemTrackingLogAgent();
			lot.setQty(new BigDecimal("5"));
			lot.setTrackingNumber(unique("LOT"));
			((ReceiverItemDetailAgent) receipt.getItems().iterator().next().getReceivedToDetails().iterator().next())
					.getTrackingLog().add(lot);
			// Making the receiver records the lot. The receiver number is kept for the reference
			// check below.
			String receiver = WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(receipt).iterator().next();

			// TrackingHomepageSearchPane and TrackingTopoUI find the lot's receipt
			String pn = part.getPartPk().getPartNumber();
			// The count narrows by part number, type "M" and the lot, with both dates set to now.
			// The find below passes the lot alone with null dates and asks for up to
			// Integer.MAX_VALUE rows from row 0.
			assertEquals(1, manager.getLogTrackingsCount(pn, "M", lot.getTrackingNumber(), "", "", "", "", new Date(), new Date(), 0));
			LogTrackingVO log = manager.findLogTrackings("", "", lot.getTrackingNumber(), "", "", "", "", null, null, 0, 0,
					Integer.MAX_VALUE).iterator().next();
			// Each reference joins a document number and the line number with a dot: the order for
			// the first and the receiver for the second, as in "<order>.001".
			assertEquals(po.getPurchaseOrderNumber() + "." + item, log.getRefDoc1());
			assertEquals(receiver + "." + item, log.getRefDoc2());
			assertEquals(0, new BigDecimal("5").compareTo(log.getInQty()));
			// the part's on hand window lists what the lot holds
			PartTrackingVO held = manager.findPartTracking(part.getPartPk()).iterator().next();
			// The part's tracking row is keyed by the lot's tracking number and holds all five
			// pieces.
			assertEquals(lot.getTrackingNumber(), held.getPk().getTrackingNumber());
			assertEquals(0, new BigDecimal("5").compareTo(held.getQty()));
		} finally {
			// Restores the saved flag on the settings returned by the earlier update.
			co.setEnableTracking(tracking);
			settings.updateCompanySettings(co);
		}
	}

	/**
	 * A receipt into quality leaves one lot that waits for a report. The report made from it is
	 * found by date and vendor, and one piece goes back to stock.
	 */
	@Test
	public void nonConformanceReportsOfAReceiptToQualityAreMadeAndFound() throws Exception {
		BB2Part part = WareHouseServerActionManagerTest.addPart();
		String vendor = WareHouseServerActionManagerTest.addVendor();
		String location = unique("QL") + "-01";
		PurchaseOrderVO po = approvedOrder(vendor, part, location, "3");
		String item = ((PurchaseOrderItemVO) po.getPurchaseOrderItem().iterator().next()).getPk().getPurchaseOrderItemNumber();
		ReceiverAgent receipt = WareHouseServerActionManagerTest.receive(po.getPurchaseOrderNumber(), item, location, "3");
		((ReceiverItemDetailAgent) receipt.getItems().iterator().next().getReceivedToDetails().iterator().next())
				.setReceivedTo("QUALITY");
		// Receiving to "QUALITY" instead of a stock location is what puts the three pieces on the
		// list of lots waiting for a report.
		String receiver = WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(receipt).iterator().next();

		// NcrHomePagePartQAWithoutNcrSearchPane lists the lot; PartInQATable makes its report
		String pn = part.getPartPk().getPartNumber();
		// On a fresh part, exactly one lot waits for a report.
		assertEquals(1, manager.getAllPartInQAsToMakeNCRCount(pn));
		PartInQAVO lot = manager.findAllPartInQAsToMakeNCR(pn, 0, 10).iterator().next();
		NonConformanceReportVO vo = new NonConformanceReportVO();
		vo.setPartNumber(pn);
		vo.setPartType(lot.getPartType());
		vo.setPartFrom(lot.getPartFrom());
		// The report is tied to the set of lot keys given. It then carries the lot's receiver and
		// its 3 pieces as inspected, and the lot leaves the waiting list.
		HashSet<Integer> lots = new HashSet<Integer>();
		lots.add(lot.getIi());
		String ncr = manager.addNCR(vo, lots);
		NonConformanceReportVO made = manager.findNcrById(ncr);
		assertEquals(receiver, made.getReceiverNumber());
		assertEquals(0, new BigDecimal("3").compareTo(made.getInspectedQty()));
		assertEquals(0, manager.getAllPartInQAsToMakeNCRCount(pn));

		// UWNcrGeneralPane takes the vendor of the receiver; NcrHomePageByDateSearchPane finds the report by it,
		// up to today picked on its calendar (its first moment)
		assertEquals(vendor, manager.findCustomerVendorIDByOrderNumber(receiver));
		// The vendor found from the receiver number is written onto the report together with the
		// order number. The searches below filter on both.
		made.setVendorId(vendor);
		made.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
		manager.updateNCR(made);
		// Most filters are empty, type and status are "ALL", "NCR DATE" is the date choice, and
		// both date bounds are null.
		assertEquals(1, manager.getNCRsCountByDate("", "ALL", vendor, "", po.getPurchaseOrderNumber(), "", "", "", "NCR DATE",
				null, null, "ALL", "", "", "", "", ""));
		assertEquals(ncr, manager.findNCRsByDate(pn, "ALL", vendor, "", "", "", "", "", "NCR DATE", null,
				ClientUtil.getRoundDate(new Date()), "OPEN", "", "", "", "", "", 0, 10).iterator().next().getNcrNumber());

		// NcrPutQtyUI: one piece of the lot goes back to stock
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		// Before any piece goes back, one lot is held under this report.
		assertEquals(1, warehouse.getAllPartInQAsfor(part, ncr).size());
		RebackInQAAgent back = new RebackInQAAgent();
		back.setIi(lot.getIi());
		back.setNcrNumber(ncr);
		back.setLocate(location);
		back.setPart(part);
		back.setQuantity(BigDecimal.ONE);
		// One of the three pieces goes to the location. On hand there becomes 1, and the lot keeps
		// 3 - 1 = 2.
		warehouse.rebackInQAtoWareHouse(new HashSet<RebackInQAAgent>(java.util.Collections.singleton(back)));
		assertEquals(0, BigDecimal.ONE.compareTo(warehouse.findPartOnhandByPk(new PartOnhandPK(pn, "M", location)).getOnHandQuantity()));
		assertEquals(0, new BigDecimal("2").compareTo(warehouse.getAllPartInQAsfor(part, ncr).iterator().next().getQuantity()));
	}

	/**
	 * beforeLeave is called twice, as when the user leaves the disposition step twice. The piece
	 * must go back only once, so on hand ends at 1, not 2.
	 */
	@Test
	public void leavingTheDispositionStepTwiceReturnsThePieceToStockOnce() throws Exception {
		BB2Part part = WareHouseServerActionManagerTest.addPart();
		String location = unique("QL") + "-01";
		PurchaseOrderVO po = approvedOrder(WareHouseServerActionManagerTest.addVendor(), part, location, "3");
		String item = ((PurchaseOrderItemVO) po.getPurchaseOrderItem().iterator().next()).getPk().getPurchaseOrderItemNumber();
		ReceiverAgent receipt = WareHouseServerActionManagerTest.receive(po.getPurchaseOrderNumber(), item, location, "3");
		((ReceiverItemDetailAgent) receipt.getItems().iterator().next().getReceivedToDetails().iterator().next())
				.setReceivedTo("QUALITY");
		WarehouseServerActionManager warehouse = WarehouseServerActionManager.getInstance();
		warehouse.makePurchaseOrderReceiver(receipt);
		String pn = part.getPartPk().getPartNumber();
		PartInQAVO lot = manager.findAllPartInQAsToMakeNCR(pn, 0, 10).iterator().next();
		NonConformanceReportVO vo = new NonConformanceReportVO();
		vo.setPartNumber(pn);
		vo.setPartType(lot.getPartType());
		vo.setPartFrom(lot.getPartFrom());
		String ncr = manager.addNCR(vo, new HashSet<Integer>(java.util.Collections.singleton(lot.getIi())));

		// NcrPutQtyUI leaves one piece to go back to stock; the user leaves the step, comes back and leaves again
		RebackInQAAgent back = new RebackInQAAgent();
		back.setIi(lot.getIi());
		back.setNcrNumber(ncr);
		back.setLocate(location);
		back.setPart(part);
		back.setQuantity(BigDecimal.ONE);
		// The pane is built on the stored report with null as its second argument.
		UWNcrDispositionPane pane = new UWNcrDispositionPane(manager.findNcrById(ncr), null);
		// The pane's private set of pending returns is opened by reflection and given the
		// one-piece return, standing in for what NcrPutQtyUI leaves there.
		java.lang.reflect.Field agents = UWNcrDispositionPane.class.getDeclaredField("reBackInQAAgentSet");
		agents.setAccessible(true);
		((Set<RebackInQAAgent>) agents.get(pane)).add(back);
		// Each call must return true. Together they check that a second leave does not return the
		// piece again.
		assertTrue(pane.beforeLeave());
		assertTrue(pane.beforeLeave());
		// One piece on hand after both calls shows that the return was applied once.
		assertEquals(0, BigDecimal.ONE.compareTo(warehouse.findPartOnhandByPk(new PartOnhandPK(pn, "M", location)).getOnHandQuantity()));
	}
}
