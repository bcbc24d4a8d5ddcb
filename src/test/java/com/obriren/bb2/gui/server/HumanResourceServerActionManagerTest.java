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
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hr jobs of gui/hr (employee cards, temporary workers, training records) through
 * HRServerActionManager against the running server, then the rules they rest on.
 */
public class HumanResourceServerActionManagerTest {

	private static HRServerActionManager manager;
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = HRServerActionManager.getInstance();
	}

	/**
	 * An id different in each run.
	 */
	private static String unique(String prefix) {
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * A card as EmployeeAddPane fills it in.
	 */
	private static EmployeeCardVO card(String id, String lastName) {
		EmployeeCardVO vo = new EmployeeCardVO();
		vo.setId(id);
		vo.setLastName(lastName);
		vo.setFirstName("first");
		vo.setUserName("user " + id);
		vo.setStatus("FULL TIME");
		vo.setStartDate(new Date());
		return vo;
	}

	@Test
	public void employeeAddFindUpdateDelete() throws Exception {
		String first = unique("E");
		String second = unique("E");
		assertFalse(manager.isEmployeeExistent(first));
		assertEquals(first, manager.addEmployeeCard(card(first, "last" + first), false));
		assertEquals(second, manager.addEmployeeCard(card(second, "last" + second), false));
		assertTrue(manager.isEmployeeExistent(first));

		EmployeeCardVO stored = manager.getEmployeeCardById(first);
		// the names are kept in upper case
		assertEquals("LAST" + first, stored.getLastName());
		assertEquals("FIRST", stored.getFirstName());
		assertEquals("USER " + first, stored.getUserName());
		assertFalse(stored.getTempWorker());
		assertNotNull(manager.getEmployeeCardById(first, false));
		assertNull(manager.getEmployeeCardById(first, true));

		assertEquals(1, manager.getEmployeeCardsCountByEmployeeId(first, false));
		assertEquals(first, manager.findEmployeeCardsByEmployeeId(first, false, 0, 10).iterator().next().getId());
		assertEquals(0, manager.getEmployeeCardsCountByEmployeeId(first, true));
		assertEquals(1, manager.getEmployeeCardsByLastNameCount("LAST" + second, false));
		assertEquals(second, manager.findEmployeeCardsByLastName("LAST" + second, false, 0, 10).iterator().next().getId());
		assertEquals(1, manager.getEmployeeCardsByNameCount("user " + second, false));
		assertEquals(second, manager.findEmployeeCardsByName("user " + second, false, 0, 10).iterator().next().getId());
		assertTrue(manager.getAllEmployeeCardCount() >= 2);
		assertTrue(manager.findAllEmployeeCards(0, 10000).size() >= 2);
		// the search by status of EmployeeHomePageByStatusSearchPane
		String[] status = {"FULL TIME", "PART TIME"};
		assertEquals(1, manager.getEmployeeCount(first, "LAST" + first, null, status, false, false));
		assertEquals(first, manager.findEmployeeCards(first, null, null, status, false, false, 0, 10).iterator().next().getId());
		assertEquals(0, manager.getEmployeeCount(first, null, null, new String[] {"TERMINATED"}, false, false));
		assertTrue(manager.getAllEmployeeStatus().contains("FULL TIME"));

		stored.setDepartment("D" + first);
		// the picture UWEmployeeGeneralPane loads into the card
		stored.setPicture(new ImageIcon(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)));
		assertEquals(first, manager.updateEmployeeCard(stored));
		EmployeeCardVO updated = manager.getEmployeeCardById(first);
		assertEquals("D" + first, updated.getDepartment());
		assertEquals(40, updated.getPicture().getIconWidth());
		assertEquals(1, manager.getEmployeeCardsByDepartmentCount("D" + first, false));
		assertTrue(manager.getDepartmentList().contains("D" + first));

		assertEquals(40, manager.getEmployeeBasicInfoAndPic(first).getPicture().getIconWidth());
		boolean listed = false;
		for (BB2DoubleString ids : manager.getAllEmployeeIDs())
			listed |= first.equals(ids.getIdentifier());
		assertTrue(listed);

		// the home info of EmployeeActionManager.createUpdateHomeInfoUI: added once, then updated
		assertNull(manager.getEmployeeHomeByPk(first));
		EmployeeHomeVO home = new EmployeeHomeVO();
		home.setId(first);
		home.setCity("Springfield");
		manager.addEmployeeHome(home);
		home = manager.getEmployeeHomeByPk(first);
		home.setSpouseName("Marge");
		manager.updateEmployeeHome(home);
		assertEquals("Marge", manager.getEmployeeHomeByPk(first).getSpouseName());
		assertEquals("Springfield", manager.getEmployeeHomeByPk(first).getCity());

		manager.deleteEmployeeCard(first);
		assertNull(manager.getEmployeeHomeByPk(first));
		assertFalse(manager.isEmployeeExistent(first));
		assertNull(manager.getEmployeeCardById(first));
		assertTrue(manager.isEmployeeExistent(second));
	}

	@Test
	public void employeeDuplicateIdRefused() throws Exception {
		String id = unique("E");
		manager.addEmployeeCard(card(id, "dup"), false);
		try {
			manager.addEmployeeCard(card(id, "dup again"), false);
			fail("second employee " + id);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.EMPLOYEE_ALREADY_ADDED, new ExceptionWorker(e).getBB2Reason());
		}
		assertEquals("DUP", manager.getEmployeeCardById(id).getLastName());

		// a card without an id or without a last name is refused
		try {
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
		assertFalse(manager.isEmployeeExistent(noName));
	}

	@Test
	public void temporaryWorkerAddUpdateAndHire() throws Exception {
		assertTrue(manager.getNextEmployeeId(true).startsWith("T"));
		String tempId = unique("T");
		assertEquals(tempId, manager.addTemporaryEmployee(card(tempId, "temp" + tempId)));
		EmployeeCardVO temp = manager.getEmployeeCardById(tempId, true);
		assertNotNull(temp);
		assertTrue(temp.getTempWorker());
		assertNull(manager.getEmployeeCardById(tempId, false));
		assertEquals(1, manager.getEmployeeCardsCountByEmployeeId(tempId, true));
		assertEquals(0, manager.getEmployeeCardsCountByEmployeeId(tempId, false));

		temp.setPosition("helper");
		assertEquals(tempId, manager.updateTemporaryEmployee(temp));
		EmployeeCardVO updated = manager.getEmployeeCardById(tempId, true);
		assertEquals("HELPER", updated.getPosition());
		assertTrue(updated.getTempWorker());

		// the temporary worker is taken on as an employee under a new id
		String hired = unique("E");
		updated.setId(hired);
		assertEquals(hired, manager.addTempToEmployeeCard(updated, tempId));
		assertNotNull(manager.getEmployeeCardById(hired, false));
		// and the employee is copied back to a temporary worker's card (AddEmployeeToTempPane)
		String again = unique("T");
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
		assertEquals(1, manager.addEmployeeTraining(training(id, "1", "safety")).size());
		List<EmployeeTrainingVO> list = manager.addEmployeeTraining(training(id, "2", "forklift"));
		assertEquals(2, list.size());
		assertEquals("safety", list.get(0).getTitle());

		EmployeeWorkExperiencePK pk = new EmployeeWorkExperiencePK(id, "2");
		EmployeeTrainingVO vo = manager.getEmployeeTrainingbyPk(pk);
		assertEquals("forklift", vo.getTitle());
		vo.setResult("passed");
		manager.updateEmployeeTraining(vo);
		assertEquals("passed", manager.getEmployeeTrainingbyPk(pk).getResult());

		manager.deleteEmployeeTraining(new EmployeeWorkExperiencePK(id, "1"));
		Collection<EmployeeTrainingVO> left = manager.getEmployeeTrainingById(id);
		assertEquals(1, left.size());
		assertEquals("2", left.iterator().next().getPk().getIi());

		// deleting the card takes its training records along
		manager.deleteEmployeeCard(id);
		assertTrue(manager.getEmployeeTrainingById(id).isEmpty());
	}
}
