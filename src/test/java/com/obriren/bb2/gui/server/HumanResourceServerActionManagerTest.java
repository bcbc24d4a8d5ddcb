/*
 * Drives the employee and custom personnel calls of HRServerActionManager against a test server
 * started once for the class. Employee cards and temporary workers are covered with their home,
 * training, education and job records, as are custom departments, employees, check-ups, goods,
 * goods records, job categories and assets, the employees lacking goods their job gets, and the
 * printing of an employee to PDF and of a custom employee to a spreadsheet. Each test makes its
 * own rows with ids from unique, counts over the whole database are checked only as lower bounds,
 * and deletions are checked to take child records along. Refused calls are caught as
 * ServerActionException and compared by the business reason ExceptionWorker reads.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomAssetRecordPK;
import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.common.CustomEmployeeTrainPK;
import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.common.CustomJobCategoryGoodsPK;
import com.obriren.bb2.common.CustomJobCategoryGoodsVO;
import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeEducationPK;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.common.EmployeePutGoodListResult;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.hr.EmployeePrintGenerator;
import com.obriren.bb2.gui.hr.EmployeePrintSettingPane;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.hr.custom.CustomEmployeeDetailUI;
import com.obriren.bb2.gui.hr.custom.CustomEmployeePrintGenerator;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;

import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hr jobs of gui/hr (employee cards, temporary workers, training records) through
 * HRServerActionManager against the running server, then the rules they rest on.
 */
public class HumanResourceServerActionManagerTest {

	private static HRServerActionManager manager;
	/**
	 * Counter appended by unique; static, so it keeps rising across all tests of the class.
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs before the manager is fetched, so every call in the tests reaches a running server.
		TestServer.start();
		manager = HRServerActionManager.getInstance();
	}

	/**
	 * An id different in each run.
	 */
	private static String unique(String prefix) {
		// The clock in base 36, upper-cased, cut to its last 7 digits; with the one-letter
		// prefixes used here each id has 9 characters.
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		// The digit from count (0 to 9) keeps ids made in the same millisecond apart, as long as
		// at most ten calls share one.
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * A card as EmployeeAddPane fills it in.
	 */
	private static EmployeeCardVO card(String id, String lastName) {
		// Only the id and last name vary; the duplicate test passes an empty id or last name to
		// get the two refusals.
		EmployeeCardVO vo = new EmployeeCardVO();
		vo.setId(id);
		vo.setLastName(lastName);
		vo.setFirstName("first");
		vo.setUserName("user " + id);
		// The status the search by status below looks for among its listed statuses.
		vo.setStatus("FULL TIME");
		vo.setStartDate(new Date());
		return vo;
	}

	@Test
	public void employeeAddFindUpdateDelete() throws Exception {
		String first = unique("E");
		String second = unique("E");
		// Checked before the add, so the later true result comes from that add.
		assertFalse(manager.isEmployeeExistent(first));
		// addEmployeeCard returns the id of the stored card.
		assertEquals(first, manager.addEmployeeCard(card(first, "last" + first), false));
		assertEquals(second, manager.addEmployeeCard(card(second, "last" + second), false));
		assertTrue(manager.isEmployeeExistent(first));

		EmployeeCardVO stored = manager.getEmployeeCardById(first);
		// the names are kept in upper case
		assertEquals("LAST" + first, stored.getLastName());
		assertEquals("FIRST", stored.getFirstName());
		assertEquals("USER " + first, stored.getUserName());
		assertFalse(stored.getTempWorker());
		// The second argument selects temporary workers: this regular card is found with false and
		// not with true.
		assertNotNull(manager.getEmployeeCardById(first, false));
		assertNull(manager.getEmployeeCardById(first, true));

		// The same id counts 1 among regular cards and 0 among temporary ones below.
		assertEquals(1, manager.getEmployeeCardsCountByEmployeeId(first, false));
		assertEquals(first, manager.findEmployeeCardsByEmployeeId(first, false, 0, 10).iterator().next().getId());
		assertEquals(0, manager.getEmployeeCardsCountByEmployeeId(first, true));
		// The last name is searched in the upper case it is stored in.
		assertEquals(1, manager.getEmployeeCardsByLastNameCount("LAST" + second, false));
		assertEquals(second, manager.findEmployeeCardsByLastName("LAST" + second, false, 0, 10).iterator().next().getId());
		// The search is given the user name in lower case while the stored one is upper case, and
		// still finds the card.
		assertEquals(1, manager.getEmployeeCardsByNameCount("user " + second, false));
		assertEquals(second, manager.findEmployeeCardsByName("user " + second, false, 0, 10).iterator().next().getId());
		// Both calls cover the whole database, so only lower bounds hold; the page of 10000
		// starting at 0 is meant to hold every card.
		assertTrue(manager.getAllEmployeeCardCount() >= 2);
		assertTrue(manager.findAllEmployeeCards(0, 10000).size() >= 2);
		// the search by status of EmployeeHomePageByStatusSearchPane
		String[] status = {"FULL TIME", "PART TIME"};
		// Id, last name and a list of statuses combine; FULL TIME is in the list, so the card
		// counts, while a list holding only TERMINATED below gives 0.
		assertEquals(1, manager.getEmployeeCount(first, "LAST" + first, null, status, false, false));
		assertEquals(first, manager.findEmployeeCards(first, null, null, status, false, false, 0, 10).iterator().next().getId());
		assertEquals(0, manager.getEmployeeCount(first, null, null, new String[] {"TERMINATED"}, false, false));
		// The status list is built from stored cards and must include the status given to the
		// cards here.
		assertTrue(manager.getAllEmployeeStatus().contains("FULL TIME"));

		// The department is free text never added as a department, yet getDepartmentList includes
		// it below.
		stored.setDepartment("D" + first);
		// the picture UWEmployeeGeneralPane loads into the card
		stored.setPicture(new ImageIcon(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)));
		// updateEmployeeCard returns the id of the updated card.
		assertEquals(first, manager.updateEmployeeCard(stored));
		EmployeeCardVO updated = manager.getEmployeeCardById(first);
		assertEquals("D" + first, updated.getDepartment());
		// The picture survives the round trip, as its 40 pixel width read back shows.
		assertEquals(40, updated.getPicture().getIconWidth());
		assertEquals(1, manager.getEmployeeCardsByDepartmentCount("D" + first, false));
		assertTrue(manager.getDepartmentList().contains("D" + first));

		// getEmployeeBasicInfoAndPic carries the same stored picture.
		assertEquals(40, manager.getEmployeeBasicInfoAndPic(first).getPicture().getIconWidth());
		// getAllEmployeeIDs yields pairs; the new id must be the identifier of one of them.
		boolean listed = false;
		for (BB2DoubleString ids : manager.getAllEmployeeIDs())
			listed |= first.equals(ids.getIdentifier());
		assertTrue(listed);

		// the home info of EmployeeActionManager.createUpdateHomeInfoUI: added once, then updated
		assertNull(manager.getEmployeeHomeByPk(first));
		// There is no home row until addEmployeeHome, as the null lookup above shows, so the first
		// save is an add and later ones are updates.
		EmployeeHomeVO home = new EmployeeHomeVO();
		home.setId(first);
		home.setCity("Springfield");
		manager.addEmployeeHome(home);
		// The stored home is read back first, so the update sends the city saved by the add, which
		// the last assertion checks is kept.
		home = manager.getEmployeeHomeByPk(first);
		home.setSpouseName("Marge");
		manager.updateEmployeeHome(home);
		assertEquals("Marge", manager.getEmployeeHomeByPk(first).getSpouseName());
		assertEquals("Springfield", manager.getEmployeeHomeByPk(first).getCity());

		// Deleting the card removes its home row as well, while the other card is left.
		manager.deleteEmployeeCard(first);
		assertNull(manager.getEmployeeHomeByPk(first));
		assertFalse(manager.isEmployeeExistent(first));
		assertNull(manager.getEmployeeCardById(first));
		assertTrue(manager.isEmployeeExistent(second));
	}

	@Test
	public void importedEmployeeGetsTheStatusAndSecurityLevelOfANewOne() throws Exception {
		// Tools, import of employees (ImportEmployeeFromFileUI, ImportEmployeeFromTemporaryUI); the
		// card opened (EmployeeUI) shows its status and security level, as EmployeeAddPane sets them
		String id = unique("I");
		// a row of the file: its id and names
		EmployeeCardVO row = new EmployeeCardVO();
		// Only the id and names are set, so the status and security level checked below must come
		// from the import.
		row.setId(id);
		row.setLastName("imported");
		row.setFirstName("first");
		// The row goes into the temporary import list, and importEmployee runs after it; the card
		// is read only after both calls.
		CompanySettingServerActionManager.getInstance().importTempEmployee(new ArrayList<EmployeeCardVO>(Collections.singleton(row)));
		CompanySettingServerActionManager.getInstance().importEmployee();
		EmployeeCardVO vo = manager.getEmployeeCardById(id);
		assertEquals(Constant.EmployeeStatus.FULLTIME, vo.getStatus());
		assertEquals(Constant.EmployeeSecurityLevel.LEVEL0, vo.getSecurityLevel());
	}

	@Test
	public void employeeDuplicateIdRefused() throws Exception {
		String id = unique("E");
		// The first card with this id, its last name stored as DUP.
		manager.addEmployeeCard(card(id, "dup"), false);
		try {
			manager.addEmployeeCard(card(id, "dup again"), false);
			fail("second employee " + id);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EMPLOYEE_ALREADY_ADDED, new ExceptionWorker(e).getBB2Reason());
		}
		// The refused add leaves the first card as it was.
		assertEquals("DUP", manager.getEmployeeCardById(id).getLastName());

		// a card without an id or without a last name is refused
		try {
			// An empty id gets CAN_NOT_NULL, while an empty last name below gets
			// INPUT_CAN_NOT_BE_EMPTY_STRING, so the two checks give different reasons.
			manager.addEmployeeCard(card("", "no id"), false);
			fail("card without id");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CAN_NOT_NULL, new ExceptionWorker(e).getBB2Reason());
		}
		String noName = unique("E");
		try {
			manager.addEmployeeCard(card(noName, ""), false);
			fail("card without last name");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, new ExceptionWorker(e).getBB2Reason());
		}
		// The refused card is not stored under its id.
		assertFalse(manager.isEmployeeExistent(noName));
	}

	@Test
	public void temporaryWorkerAddUpdateAndHire() throws Exception {
		// The proposed temporary id starts with T; the test still uses its own T id from unique.
		assertTrue(manager.getNextEmployeeId(true).startsWith("T"));
		String tempId = unique("T");
		// addTemporaryEmployee returns the id it stored.
		assertEquals(tempId, manager.addTemporaryEmployee(card(tempId, "temp" + tempId)));
		EmployeeCardVO temp = manager.getEmployeeCardById(tempId, true);
		assertNotNull(temp);
		assertTrue(temp.getTempWorker());
		// The temporary card is not found by the regular lookup, and the counts below split the
		// same way.
		assertNull(manager.getEmployeeCardById(tempId, false));
		assertEquals(1, manager.getEmployeeCardsCountByEmployeeId(tempId, true));
		assertEquals(0, manager.getEmployeeCardsCountByEmployeeId(tempId, false));

		temp.setPosition("helper");
		assertEquals(tempId, manager.updateTemporaryEmployee(temp));
		EmployeeCardVO updated = manager.getEmployeeCardById(tempId, true);
		// The position comes back upper-cased, and the card stays a temporary worker.
		assertEquals("HELPER", updated.getPosition());
		assertTrue(updated.getTempWorker());

		// the temporary worker is taken on as an employee under a new id
		String hired = unique("E");
		// The card read back gets the new id and is sent with the old temporary id; the call
		// returns the new id.
		updated.setId(hired);
		assertEquals(hired, manager.addTempToEmployeeCard(updated, tempId));
		assertNotNull(manager.getEmployeeCardById(hired, false));
		// and the employee is copied back to a temporary worker's card (AddEmployeeToTempPane)
		String again = unique("T");
		// Copies the employee to a fresh temporary id; the HELPER position set while temporary
		// passes through both copies, and the employee card is kept.
		assertEquals(again, manager.addEmployeeCardToTemp(hired, again));
		assertEquals("HELPER", manager.getEmployeeCardById(again, true).getPosition());
		assertNotNull(manager.getEmployeeCardById(hired, false));

		// updating a temporary worker that does not exist is refused
		EmployeeCardVO missing = card(unique("T"), "missing");
		try {
			manager.updateTemporaryEmployee(missing);
			fail("update of " + missing.getId());
		} catch (ServerActionException e) {
			assertEquals(BIZReason.TEMPORARYEMPLOYEE_ID_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * Training rows use the work-experience key type: the employee id with an item number ii.
	 */
	private static EmployeeTrainingVO training(String employeeId, String ii, String title) {
		EmployeeTrainingVO vo = new EmployeeTrainingVO();
		vo.setPk(new EmployeeWorkExperiencePK(employeeId, ii));
		vo.setTitle(title);
		vo.setTrainDate(new Date());
		vo.setPlace("room 1");
		return vo;
	}

	@Test
	public void trainingRecords() throws Exception {
		String id = unique("E");
		manager.addEmployeeCard(card(id, "trained"), false);
		// addEmployeeTraining returns the employee's whole training list after the add: size 1
		// after the first, 2 after the second, with the first one at index 0.
		assertEquals(1, manager.addEmployeeTraining(training(id, "1", "safety")).size());
		List<EmployeeTrainingVO> list = manager.addEmployeeTraining(training(id, "2", "forklift"));
		assertEquals(2, list.size());
		assertEquals("safety", list.get(0).getTitle());

		EmployeeWorkExperiencePK pk = new EmployeeWorkExperiencePK(id, "2");
		// The row is read by its full key, the employee id with ii 2.
		EmployeeTrainingVO vo = manager.getEmployeeTrainingbyPk(pk);
		assertEquals("forklift", vo.getTitle());
		vo.setResult("passed");
		manager.updateEmployeeTraining(vo);
		assertEquals("passed", manager.getEmployeeTrainingbyPk(pk).getResult());

		// Deleting item 1 leaves only item 2, as the ii of the remaining row shows.
		manager.deleteEmployeeTraining(new EmployeeWorkExperiencePK(id, "1"));
		Collection<EmployeeTrainingVO> left = manager.getEmployeeTrainingById(id);
		assertEquals(1, left.size());
		assertEquals("2", left.iterator().next().getPk().getIi());

		// deleting the card takes its training records along
		manager.deleteEmployeeCard(id);
		// With the card gone no training rows remain, and the result is an empty collection, not
		// null.
		assertTrue(manager.getEmployeeTrainingById(id).isEmpty());
	}

	@Test
	public void customDepartments() throws Exception {
		String first = unique("D");
		String second = unique("D");
		// Counted first so the count after two adds is exactly before + 2, which holds only if no
		// other department is added meanwhile.
		int before = manager.getAllCustomDepartmentCount();
		assertFalse(manager.isCustomDepartmentExist(first));
		for (String id : new String[] {first, second}) {
			CustomDepartmentVO vo = new CustomDepartmentVO();
			vo.setId(id);
			vo.setName("dept " + id);
			vo.setDescription("made by a test");
			assertEquals(id, manager.addCustomDepartment(vo).getId());
		}
		assertTrue(manager.isCustomDepartmentExist(first));
		assertEquals(before + 2, manager.getAllCustomDepartmentCount());
		boolean listed = false;
		// One page starting at 0 with before + 2 rows is large enough for every department, so the
		// second one must be in it.
		for (CustomDepartmentVO vo : manager.findAllCustomDepartment(0, before + 2))
			listed |= second.equals(vo.getId());
		assertTrue(listed);

		CustomDepartmentVO vo = manager.getCustomDepartmentByPk(first);
		vo.setName("renamed");
		manager.updateCustomDepartment(vo);
		// The name comes back in the case it was sent, unlike employee card names.
		assertEquals("renamed", manager.getCustomDepartmentByPk(first).getName());

		manager.deleteCustomDepartment(first);
		assertFalse(manager.isCustomDepartmentExist(first));
		// After the delete the lookup by key returns null.
		assertNull(manager.getCustomDepartmentByPk(first));
		assertTrue(manager.isCustomDepartmentExist(second));
	}

	/**
	 * A custom employee as AddCustomEmployeePane adds it.
	 */
	private static CustomEmployeeVO customEmployee(String id) throws Exception {
		// Returns what addCustomEmployee returns, not the vo built here.
		CustomEmployeeVO vo = new CustomEmployeeVO();
		vo.setId(id);
		vo.setName("name " + id);
		return manager.addCustomEmployee(vo);
	}

	/**
	 * The key is the employee id with a short item number; the certification id joins C, the id
	 * and the item number.
	 */
	private static CustomEmployeeTrainVO train(String id, int ii, String certificate) {
		CustomEmployeeTrainVO vo = new CustomEmployeeTrainVO();
		CustomEmployeeTrainPK pk = new CustomEmployeeTrainPK();
		pk.setId(id);
		pk.setIi(Short.valueOf((short) ii));
		vo.setPk(pk);
		vo.setTitle("course");
		vo.setTrainDate(new Date());
		vo.setCertificateName(certificate);
		vo.setCertificationId("C" + id + ii);
		return vo;
	}

	@Test
	public void customEmployeesAndTrainRecords() throws Exception {
		String first = unique("C");
		String second = unique("C");
		assertFalse(manager.isCustomEmployeeExist(first));
		assertEquals(first, customEmployee(first).getId());
		customEmployee(second);
		assertTrue(manager.isCustomEmployeeExist(first));
		// The stored name is upper-cased.
		assertEquals("NAME " + first, manager.getCustomEmployeeByPk(first).getName());

		// the search of SynthesisManageHomepageSearchCustomEmployeePane with only the id filled in
		assertEquals(1, manager.getCustomEmployeeByCondition(second, "", 0, "", "", "", "", "", "", 0, "", ""));
		// The same twelve conditions as the count, then start 0 and a page size of 10.
		assertEquals(second, manager.findCustomEmployeeByCondition(second, "", 0, "", "", "", "", "", "", 0, "", "", 0, 10)
				.iterator().next().getId());

		// UWCustomEmployeePane and UWCustomEmployeeTrainRecordPane save the card with its records
		CustomEmployeeVO vo = manager.getCustomEmployeeByPk(first);
		vo.setGender("M");
		vo.setWorkType("welder");
		// the department as its combo box writes it: the picked department's id
		CustomDepartmentVO dept = new CustomDepartmentVO();
		dept.setId(unique("D"));
		dept.setName("dept " + first);
		// addCustomDepartment returns the stored department, whose id becomes the employee's
		// department.
		vo.setDepartment(manager.addCustomDepartment(dept).getId());
		// The two records have ii 1 and 2, and both are stored, as the size of 2 after the update
		// checks.
		HashSet trains = new HashSet();
		trains.add(train(first, 1, "cert" + first));
		trains.add(train(first, 2, "other"));
		vo.setEmployeeTrain(trains);
		// One update stores the card together with its training records.
		manager.updateCustomEmployee(vo);
		vo = manager.getCustomEmployeeByPk(first);
		// The work type keeps the case it was sent in.
		assertEquals("welder", vo.getWorkType());
		assertEquals(2, vo.getEmployeeTrain().size());
		// The gender goes in the second condition and the work type in the eighth; with the id
		// they narrow to the one updated employee.
		assertEquals(1, manager.getCustomEmployeeByCondition(first, "M", 0, "", "", "", "", "welder", "", 0, "", ""));
		// the list's Department column and the detail read the department's name
		assertEquals(("dept " + first).toUpperCase(), manager.findCustomEmployeeByCondition(first, "M", 0, "", "", "", "", "welder", "", 0,
				"", "", 0, 10).iterator().next().getCustomDepartment().getName().toUpperCase());

		// the training record search of SynthesisManageHomepageSearchTrainRecordPane
		assertEquals(1, manager.getCustomEmployeeTrainCount(first, "cert" + first, ""));
		// The certificate filter matches only the first record; with it empty both records count.
		assertEquals("cert" + first, manager.findCustomEmployeeTrain(first, "cert" + first, "", 0, 10).iterator().next()
				.getCertificateName());
		assertEquals(2, manager.getCustomEmployeeTrainCount(first, "", ""));

		manager.deleteCustomEmployee(first);
		assertFalse(manager.isCustomEmployeeExist(first));
		// Deleting the employee takes its training records along, so the count by id drops to 0.
		assertEquals(0, manager.getCustomEmployeeTrainCount(first, "", ""));
		assertTrue(manager.isCustomEmployeeExist(second));

		// an employee without a name is refused
		CustomEmployeeVO noName = new CustomEmployeeVO();
		// Only an id is set, so the missing name is refused.
		noName.setId(unique("C"));
		try {
			manager.addCustomEmployee(noName);
			fail("employee without name");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void customCheckUps() throws Exception {
		String emp = unique("C");
		customEmployee(emp);
		// Each check-up gets a Long ii from the server on add; the two are kept to fetch, update
		// and delete them.
		Long[] ii = new Long[2];
		for (int i = 0; i < 2; i++) {
			CustomCheckUpEmployeeVO vo = new CustomCheckUpEmployeeVO();
			vo.setEmpId(emp);
			vo.setCheckTime(new Date());
			vo.setEcg("ecg " + i);
			ii[i] = manager.addCustomCheckUpEmployee(vo).getIi();
			assertNotNull(ii[i]);
		}
		// the name is taken from the employee
		assertEquals("NAME " + emp, manager.getCustomCheckUpEmployee(ii[0]).getName());
		// With no dates given, both check-ups of the employee are counted.
		assertEquals(2, manager.getCustomCheckUpCountByName(emp, "", null, null, 0));
		assertEquals(2, manager.findCustomCheckUpByName(emp, "", null, null, 0, 0, 10).size());
		// SynthesisManageHomepageSearchCustomCheckUpPane finds them up to today as picked on the calendar
		Date today = ClientUtil.getRoundDate(new Date());
		// With today's rounded date as both start and end, both check-ups made today are still
		// counted.
		assertEquals(2, manager.getCustomCheckUpCountByName(emp, "", today, today, 0));

		CustomCheckUpEmployeeVO vo = manager.getCustomCheckUpEmployee(ii[1]);
		vo.setBloodPressure("120/80");
		manager.updateCustomCheckUpEmployee(vo);
		assertEquals("120/80", manager.getCustomCheckUpEmployee(ii[1]).getBloodPressure());

		manager.deleteCustomCheckUpEmployee(ii[0]);
		assertNull(manager.getCustomCheckUpEmployee(ii[0]));
		// After one delete only the other check-up is counted.
		assertEquals(1, manager.getCustomCheckUpCountByName(emp, "", null, null, 0));
	}

	/**
	 * The unit starts as empty text; the test later updates it to pair.
	 */
	private static CustomGoodsBreedVO goods(String id) throws Exception {
		CustomGoodsBreedVO vo = new CustomGoodsBreedVO();
		vo.setId(id);
		vo.setName("goods " + id);
		vo.setUnit("");
		return manager.addCustomGoodsBreed(vo);
	}

	@Test
	public void customGoodsBreedsAndRecords() throws Exception {
		String first = unique("G");
		String second = unique("G");
		assertFalse(manager.isCustomGoodsBreedExist(first));
		goods(first);
		goods(second);
		assertTrue(manager.isCustomGoodsBreedExist(first));
		// The id with an empty second filter finds exactly one breed.
		assertEquals(1, manager.getCustomGoodsBreedByIdCount(second, ""));
		assertEquals(second, manager.findCustomGoodsBreedById(second, "", 0, 10).iterator().next().getId());
		CustomGoodsBreedVO breed = manager.getCustomGoodsBreedByPk(first);
		breed.setUnit("pair");
		manager.updateCustomGoodsBreed(breed);
		assertEquals("pair", manager.getCustomGoodsBreedByPk(first).getUnit());
		// Only the second breed is deleted; the first is still used by the goods records below.
		manager.deleteCustomGoodsBreed(second);
		assertFalse(manager.isCustomGoodsBreedExist(second));

		// goods handed out (CustomGoodsRecordAddPane)
		String emp = unique("C");
		customEmployee(emp);
		Long[] ii = new Long[2];
		for (int i = 0; i < 2; i++) {
			CustomGoodsRecordVO vo = new CustomGoodsRecordVO();
			vo.setEmployeeId(emp);
			vo.setGoodsId(first);
			vo.setPutDate(new Date());
			// Each record gets a Long ii from the server on add.
			ii[i] = manager.addCustomGoodsRecord(vo).getIi();
		}
		assertTrue(manager.isCustomGoodsRecordExist(ii[0]));
		assertEquals(2, manager.getCustomGoodsRecordByDateCount(emp, first, null, null));
		assertEquals(2, manager.findCustomGoodsRecordByDate(emp, first, null, null, 0, 10).size());
		CustomGoodsRecordVO record = manager.getCustomGoodsRecordByPk(ii[1]);
		// 30 days before now in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000; the L keeps
		// the product in long, since it exceeds the int limit of 2,147,483,647.
		Date earlier = new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
		record.setPutDate(earlier);
		manager.updateCustomGoodsRecord(record);
		// An end date one day (86,400,000 ms) after the moved record counts only that one, as the
		// other was handed out now, after that end.
		assertEquals(1, manager.getCustomGoodsRecordByDateCount(emp, first, null, new Date(earlier.getTime() + 24 * 3600 * 1000)));
		manager.deleteCustomGoodsRecord(ii[0]);
		assertFalse(manager.isCustomGoodsRecordExist(ii[0]));
		// After deleting one record, only the moved one remains.
		assertEquals(1, manager.getCustomGoodsRecordByDateCount(emp, first, null, null));
	}

	@Test
	public void customJobCategories() throws Exception {
		String goodsId = unique("G");
		// The goods must exist before a job category can list them.
		goods(goodsId);
		String first = unique("J");
		String second = unique("J");
		assertFalse(manager.isCustomJobCategoryExist(first));
		for (String id : new String[] {first, second}) {
			CustomJobCategoryVO vo = new CustomJobCategoryVO();
			vo.setId(id);
			vo.setName("job " + id);
			assertEquals(id, manager.addCustomJobCategory(vo).getId());
		}
		assertTrue(manager.isCustomJobCategoryExist(first));
		assertEquals(1, manager.getCustomJobCategoryByIdCount(second, ""));
		assertEquals(second, manager.findCustomJobCategoryById(second, "", 0, 10).iterator().next().getId());

		// UWCustomJobCategoryTablePane saves the goods the job gets with the category
		CustomJobCategoryVO vo = manager.getCustomJobCategoryByPk(first);
		CustomJobCategoryGoodsVO item = new CustomJobCategoryGoodsVO();
		CustomJobCategoryGoodsPK pk = new CustomJobCategoryGoodsPK();
		pk.setJobId(first);
		pk.setGoodsId(goodsId);
		item.setPk(pk);
		item.setFrequency(Integer.valueOf(6));
		// One link, keyed by the job and goods ids, with a frequency stored alongside.
		HashSet items = new HashSet();
		items.add(item);
		vo.setCustomJobCategoryGoods(items);
		vo.setComments("needs gloves");
		// One update stores the comments and the category's goods link.
		manager.updateCustomJobCategory(vo);
		vo = manager.getCustomJobCategoryByPk(first);
		assertEquals("needs gloves", vo.getComments());
		assertEquals(1, vo.getCustomJobCategoryGoods().size());

		manager.deleteCustomJobCategory(first);
		assertFalse(manager.isCustomJobCategoryExist(first));
		// Deleting one category leaves the other.
		assertTrue(manager.isCustomJobCategoryExist(second));
	}

	@Test
	public void trainingRecordKeepsItsType() throws Exception {
		String id = unique("E");
		manager.addEmployeeCard(card(id, "trained"), false);
		// AddEmployeeTrainingUI: the employee in the order number, the record type from its list
		MiscDocAgent agent = new MiscDocAgent();
		// The agent's order number carries the employee id.
		agent.setOrderNumber(id);
		agent.setExtension("txt");
		agent.setDocName("cert.txt");
		// A record type unique to this test, so the count by type below is exactly 1.
		agent.setRecordType("RT" + id);
		agent.setDocDescription("first aid");
		// The returned records carry the type sent in the agent.
		assertEquals("RT" + id, manager.uploadOrUpdateEmployeeRecord(agent).iterator().next().getRecordType());
		// The list of types covers all records; the page of 10000 from 0 is meant to hold every
		// one.
		assertTrue(manager.findEmployeeRecordsType(false, 0, 10000).contains("RT" + id));
		// EmployeeHomePageTrainingSearchPane by record type
		assertEquals(1, manager.getEmployeeRecordsCount("", "RT" + id, false));
	}

	@Test
	public void educationAndJobExperience() throws Exception {
		String id = unique("E");
		manager.addEmployeeCard(card(id, "learned"), false);
		// A degree unique to this test, so the count by degree is exactly 2.
		String degree = "DG" + id;
		for (String ii : new String[] {"1", "2"}) {
			EmployeeEducationVO vo = new EmployeeEducationVO();
			EmployeeEducationPK pk = new EmployeeEducationPK();
			pk.setEmployeeId(id);
			pk.setIi(ii);
			vo.setPk(pk);
			vo.setCollege("college " + ii);
			vo.setDegree(degree);
			// addEmployeeEducation returns all education rows of the employee, so the size equals
			// the ii just added: 1, then 2.
			assertEquals(Integer.parseInt(ii), manager.addEmployeeEducation(vo).size());
		}
		// the search of EmployeeHomePageEducationSearchPane by degree
		assertEquals(2, manager.getEmployeeEducationCount(false, degree));
		assertEquals(id, manager.findEmployeeEducation(false, degree, 0, 10).iterator().next().getPk().getEmployeeId());
		// The degree list covers all rows, so only containment is checked.
		assertTrue(manager.findEmployeeEducationsAllDegree(false, 0, 10000).contains(degree));
		EmployeeEducationPK pk = new EmployeeEducationPK();
		pk.setEmployeeId(id);
		pk.setIi("2");
		EmployeeEducationVO education = manager.getEmployeeEducationByPK(pk);
		education.setMajor("physics");
		manager.updateEmployeeEducation(education);
		assertEquals("physics", manager.getEmployeeEducationByPK(pk).getMajor());
		manager.deleteEmployeeEducation(pk);
		// After deleting item 2 one education row remains.
		assertEquals(1, manager.getEEByEmployeeId(id).size());

		for (String ii : new String[] {"1", "2"}) {
			EmployeeWorkExperienceVO vo = new EmployeeWorkExperienceVO();
			vo.setPk(new EmployeeWorkExperiencePK(id, ii));
			vo.setCompanyName("company " + ii);
			vo.setJobTitle("clerk");
			// Two job rows keyed by the employee id with ii 1 and 2.
			manager.addEmployeeWorkExperience(vo);
		}
		assertEquals(2, manager.getEWEByEmployeeId(id).size());
		EmployeeWorkExperienceVO job = manager.getEmployeeWorkExperience(new EmployeeWorkExperiencePK(id, "1"));
		job.setJobTitle("manager");
		manager.updateEmployeeWorkExperience(job);
		assertEquals("manager", manager.getEmployeeWorkExperience(new EmployeeWorkExperiencePK(id, "1")).getJobTitle());
		manager.deleteEmployeeWorkExperience(new EmployeeWorkExperiencePK(id, "2"));
		// After deleting item 2 one job row remains.
		assertEquals(1, manager.getEWEByEmployeeId(id).size());

		// deleting the card takes the education and job records along
		manager.deleteEmployeeCard(id);
		// Deleting the card leaves empty collections, not null, for both education and job rows.
		assertTrue(manager.getEEByEmployeeId(id).isEmpty());
		assertTrue(manager.getEWEByEmployeeId(id).isEmpty());
	}

	@Test
	public void customAssetsAndTheirRecords() throws Exception {
		String first = unique("A");
		String second = unique("A");
		// A custom department made for this test, so the count by department below finds only the
		// asset placed in it.
		String department = unique("D");
		CustomDepartmentVO dept = new CustomDepartmentVO();
		dept.setId(department);
		dept.setName("dept");
		manager.addCustomDepartment(dept);
		assertFalse(manager.isCustomAssetExist(first));
		for (String id : new String[] {first, second}) {
			CustomAssetVO vo = new CustomAssetVO();
			vo.setAssetNumber(id);
			vo.setAssetName("lathe " + id);
			// addCustomAsset returns the stored asset with the number sent.
			assertEquals(id, manager.addCustomAsset(vo).getAssetNumber());
		}
		assertTrue(manager.isCustomAssetExist(first));
		assertEquals(1, manager.getCustomAssetCountByName("lathe " + second, "", "", ""));
		assertEquals(second, manager.findCustomAssetByName("lathe " + second, "", "", "", 0, 10).iterator().next().getAssetNumber());

		// UWCustomAssetTablePane saves the asset with its records of who received it
		CustomAssetVO vo = manager.getCustomAssetByPk(first);
		vo.setDepartment(department);
		CustomAssetRecordVO record = new CustomAssetRecordVO();
		CustomAssetRecordPK pk = new CustomAssetRecordPK();
		pk.setAssetNumber(first);
		// The record key is the asset number with a short item number of 1.
		pk.setIi(Short.valueOf((short) 1));
		record.setPk(pk);
		record.setReceiveDepartment(department);
		record.setReceiveSign("R" + first);
		record.setReceiveDate(new Date());
		HashSet records = new HashSet();
		records.add(record);
		vo.setAssetRecords(records);
		// One update stores the asset's department and its receive record.
		manager.updateCustomAsset(vo);
		assertEquals(department, manager.getCustomAssetByPk(first).getDepartment());
		assertEquals(1, manager.getAllCustomAssetRecordByAssetNumber(first).size());
		assertEquals("R" + first, manager.getCustomAssetRecordByPk(pk).getReceiveSign());
		assertEquals(1, manager.getCustomAssetCountByName("", department, "", ""));

		// Deleting the asset takes its receive records along, while the other asset stays.
		manager.deleteCustomAsset(first);
		assertFalse(manager.isCustomAssetExist(first));
		assertTrue(manager.getAllCustomAssetRecordByAssetNumber(first).isEmpty());
		assertTrue(manager.isCustomAssetExist(second));
	}

	@Test
	public void employeesWithoutTheirGoods() throws Exception {
		// an employee whose job category gets goods he has not been handed
		String goodsId = unique("G");
		goods(goodsId);
		String job = unique("J");
		CustomJobCategoryVO category = new CustomJobCategoryVO();
		category.setId(job);
		category.setName("job");
		CustomJobCategoryGoodsVO item = new CustomJobCategoryGoodsVO();
		CustomJobCategoryGoodsPK pk = new CustomJobCategoryGoodsPK();
		pk.setJobId(job);
		pk.setGoodsId(goodsId);
		item.setPk(pk);
		item.setFrequency(Integer.valueOf(1));
		// The category is added without goods, read back, and then updated with the goods link, as
		// the job category test saves it.
		manager.addCustomJobCategory(category);
		category = manager.getCustomJobCategoryByPk(job);
		HashSet items = new HashSet();
		items.add(item);
		category.setCustomJobCategoryGoods(items);
		manager.updateCustomJobCategory(category);
		String emp = unique("C");
		CustomEmployeeVO employee = customEmployee(emp);
		// The employee is given the job whose category lists the goods, so the search below finds
		// him without them.
		employee.setJobId(job);
		manager.updateCustomEmployee(employee);

		// SynthesisManageHomepageSearchNotPutGoodsRecordPane
		assertEquals(1, manager.getEmployeeDoNotPutGoodsCountByDate(emp, goodsId, null, null));
		// The row found names this employee and these goods.
		EmployeePutGoodListResult result = manager.findEmployeeDoNotPutGoodsByDate(emp, goodsId, null, null, 0, 10).iterator().next();
		assertEquals(emp, result.getEmployeeId());
		assertEquals(goodsId, result.getGoodsId());

		CustomGoodsRecordVO record = new CustomGoodsRecordVO();
		record.setEmployeeId(emp);
		record.setGoodsId(goodsId);
		record.setPutDate(new Date());
		// Once a record hands him those goods, the count drops to 0.
		manager.addCustomGoodsRecord(record);
		assertEquals(0, manager.getEmployeeDoNotPutGoodsCountByDate(emp, goodsId, null, null));
	}

	/**
	 * An employee printed as EmployeeUI prints it: its print setting pane, then the generator.
	 */
	@Test
	public void employeePrint() throws Exception {
		String id = unique("E");
		manager.addEmployeeCard(card(id, "last" + id), false);
		// checkInputAndGetData must return true before the pane is handed to the generator.
		EmployeePrintSettingPane pane = new EmployeePrintSettingPane(null, true, manager.getEmployeeCardById(id));
		assertTrue(pane.checkInputAndGetData());
		EmployeePrintGenerator print = new EmployeePrintGenerator(pane);
		print.generate(null, true, false);
		// A PDF starts with the four bytes %PDF; ISO-8859-1 maps each byte to one character, so
		// any bytes decode.
		assertEquals("%PDF", new String(print.getBytePdf(), 0, 4, "ISO-8859-1"));
	}

	/**
	 * A custom employee printed as a spreadsheet, as CustomEmployeeDetailUI prints it.
	 */
	@Test
	public void customEmployeePrintedAsSpreadsheet() throws Exception {
		String id = unique("C");
		customEmployee(id);
		CustomEmployeeVO vo = manager.getCustomEmployeeByPk(id);
		vo.setGender("M");
		CustomEmployeeDetailUI ui = new CustomEmployeeDetailUI();
		ui.setVO(vo);
		// The workbook writes to an in-memory stream and write is never called; the cells are
		// checked in memory.
		WritableWorkbook workbook = Workbook.createWorkbook(new ByteArrayOutputStream());
		new CustomEmployeePrintGenerator(ui).addXLSData(workbook);
		WritableSheet sheet = workbook.getSheet(0);
		// jxl's getCell takes the column first, then the row: column 0, row 3 holds the company
		// name label.
		assertEquals(HumanResourceUtil.getString("CustomEmployeePrintGenerator.CompanyName"), sheet.getCell(0, 3).getContents());
		// the row of department, work time and to-company time: its last pair from column 10
		assertEquals(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.ToCompanyTime"), sheet.getCell(10, 5).getContents());
	}
}
