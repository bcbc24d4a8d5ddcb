/*
 * Drives the customer service calls of CSServerActionManager against a test server started once
 * for the class. Incidents are added, counted, searched, updated and closed, and incident items
 * are added and changed; feedback questions, customer feedbacks and their answer items go through
 * the same add, find and update round trips. Each test builds its own customer, part and ids
 * through unique, so no test relies on rows from another, and counts over the whole database are
 * checked only as lower bounds. A refused call is caught as ServerActionException and compared by
 * the business reason that ExceptionWorker reads from it.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackAnswerPK;
import com.obriren.bb2.common.FeedbackAnswerVO;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The customer service jobs of gui/cs (incidents, customer feedback) through CSServerActionManager
 * against the running server, then the rules they rest on.
 */
public class CSServerActionManagerTest {

	private static CSServerActionManager manager;
	/**
	 * Counter appended by unique; being static, it keeps rising across all tests of the class.
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs before the manager is fetched, so every manager call in the tests reaches a running
		// server.
		TestServer.start();
		manager = CSServerActionManager.getInstance();
	}

	/**
	 * An id of at most 10 characters, different in each run.
	 */
	private static String unique(String prefix) {
		// The clock in base 36, upper-cased; only its last 7 digits are kept, so the id has the
		// prefix plus 8 characters, e.g. 9 for the one-letter prefixes used here.
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		// The trailing digit (0 to 9 from count) separates ids made in the same millisecond; ids
		// stay distinct only while at most ten calls share one millisecond.
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * A customer added through the address manager, as gui/addr does.
	 */
	private static String addCustomer() throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(unique("C"));
		vo.setName("customer " + vo.getId());
		// Returns the id from the vo that addCustomerVendorAddress returns, not from the vo built
		// here.
		return AddressServerActionManager.getInstance().addCustomerVendorAddress(vo).getId();
	}

	/**
	 * An incident as IncidentAddPane fills it in.
	 */
	private static CustomerServiceIncidentVO incident(String customer, PartPK part) {
		// Only the customer and part vary; every other field is fixed, so two incidents built from
		// the same arguments differ only in the number the server assigns.
		CustomerServiceIncidentVO vo = new CustomerServiceIncidentVO();
		vo.setCustomerId(customer);
		vo.setReportBy("jane");
		vo.setStatus("OPEN");
		vo.setPriority("HIGH");
		// The part must exist on the server; incidentForUnknownPartRefused passes an unknown one
		// to get PART_NOT_EXIST.
		vo.setPartNumber(part.getPartNumber());
		vo.setPartType(part.getPartType());
		vo.setPartFrom("INVENTORY");
		vo.setOpenDate(new Date());
		vo.setDueDate(new Date());
		vo.setDescription("broken");
		return vo;
	}

	@Test
	public void incidentAddFindUpdateClose() throws Exception {
		String customer = addCustomer();
		PartPK part = TestServer.addPart(unique("P"), "failing part");
		// Two incidents for one customer and part, so every count by customer or part below must
		// come to exactly 2.
		CustomerServiceIncidentVO first = manager.addIncident(incident(customer, part));
		CustomerServiceIncidentVO second = manager.addIncident(incident(customer, part));
		String number = first.getIncidentNumber();
		assertNotNull(number);
		// reportBy went in lower case, so the server is expected to store it in upper case.
		assertEquals("JANE", first.getReportBy());
		assertTrue(manager.isCustomerServiceIncidentExist(number));
		assertEquals(2, manager.getIncidentCountByCustomerId(customer));
		assertEquals(2, manager.findIncidentsByCustomerId(customer, 0, 10).size());
		assertEquals(1, manager.getIncidentCountByCsiNumber(number));
		assertEquals(number, manager.findIncidentsByCsiNumber(number, 0, 10).iterator().next().getCsiNumber());
		assertEquals(2, manager.getIncidentCountByPartLike(part.getPartNumber(), part.getPartType()));
		assertEquals(2, manager.findIncidentsByPartLike(part.getPartNumber(), part.getPartType(), 0, 10).size());
		// Counts open incidents in the whole database, so only a lower bound holds.
		assertTrue(manager.getOpenIncidentCount() >= 2);
		// IncidentPageSearchbyDatePane by open date, from the month's first day to today picked on its
		// calendar (its first moment)
		assertEquals(2, manager.getIncidentCountByDate("", part, customer, "", "", "", "", "", true,
				ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date())));

		// the update wizard changes and closes the second one
		CustomerServiceIncidentVO vo = manager.findIncidentByPk(second.getIncidentNumber());
		// The vo read by findIncidentByPk carries the other stored fields into updateIncident
		// along with the closing status, date and detail.
		vo.setStatus("CLOSED");
		vo.setClosedDate(new Date());
		vo.setDetailDescription("replaced");
		manager.updateIncident(vo);
		CustomerServiceIncidentVO stored = manager.findIncidentByPk(second.getIncidentNumber());
		assertEquals("CLOSED", stored.getStatus());
		// The detail text comes back upper-cased, as reportBy does.
		assertEquals("REPLACED", stored.getDetailDescription());
		// IncidentUI shows the customer's name
		assertEquals("CUSTOMER " + customer, stored.getCustomerAddressInfo().getName());
	}

	@Test
	public void incidentItemsAddChange() throws Exception {
		// The number assigned by addIncident is the key each item below is attached to.
		String number = manager.addIncident(incident(addCustomer(), TestServer.addPart(unique("P"), "failing part"))).getIncidentNumber();
		// UWIncidentItemTablePane adds items through UpdateIncidentItemUI (here with no file chosen)
		for (String question : new String[] {"why", "when"}) {
			CustomerServiceIncidentItemVO item = new CustomerServiceIncidentItemVO();
			item.setIncidentNumber(number);
			item.setQuestion(question);
			item.setStatus("OPEN");
			// With no ii set, each of the two calls adds an item, which the size of 2 below
			// checks.
			manager.uploadOrUpdateIncidentItemDoc(item, new MiscDocAgent());
		}
		Collection<CustomerServiceIncidentItemVO> items = manager.findIncidentItemInfosByCsi(number);
		assertEquals(2, items.size());
		assertEquals(2, manager.getIncidentItemsCountByCsi(number));
		CustomerServiceIncidentItemVO first = items.iterator().next();
		first.setResults("solved");
		first.setStatus("CLOSED");
		// first now carries the ii the server gave it, and the loop below finds the changed item
		// by that ii.
		manager.uploadOrUpdateIncidentItemDoc(first, new MiscDocAgent());
		items = manager.findIncidentItemInfosByCsi(number);
		String closed = null;
		// The order of the returned items is not relied on; the item is matched by ii.
		for (CustomerServiceIncidentItemVO item : items) {
			if (item.getIi().equals(first.getIi())) {
				closed = item.getStatus() + " " + item.getResults();
			}
		}
		// Unlike the incident's detail text, results comes back in the case it was sent.
		assertEquals("CLOSED solved", closed);
	}

	@Test
	public void incidentForUnknownPartRefused() throws Exception {
		try {
			// A part number made with prefix X is never added, so the server must refuse the
			// incident.
			manager.addIncident(incident(addCustomer(), new PartPK(unique("X"), "M")));
			fail("incident for unknown part");
		} catch (ServerActionException e) {
			// Comparing the reason makes the test fail if the call is refused for any other cause.
			assertEquals(BIZReason.PART_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void feedbackQuestionAddUpdate() throws Exception {
		String id = unique("Q");
		// Only the id is set here; the English text and answers come with the later update.
		FeedbackQuestionVO question = new FeedbackQuestionVO();
		question.setQuestionId(id);
		manager.addFeedbackQuestion(question);
		assertTrue(manager.isFeedbackQuestionExist(id));
		// A lower bound, since other tests and earlier runs add questions too.
		assertTrue(manager.getAllQuestionCount() >= 1);

		// UWFeedbackQuestion with two answers from AddAnswerPane
		FeedbackQuestionVO vo = manager.getQuestionById(id);
		vo.setQuestionEn("how was the delivery");
		for (String item : new String[] {"1", "2"}) {
			FeedbackAnswerVO answer = new FeedbackAnswerVO();
			// Each answer's key pairs this question's id with its item number, so both answers
			// belong to it.
			answer.setPk(new FeedbackAnswerPK(id, item));
			answer.setAnswerEn("answer " + item);
			vo.getAnswers().add(answer);
		}
		// The answers ride in the question's answer collection, so one update stores the text and
		// both answers.
		manager.updateFeedbackQuestion(vo);
		assertEquals("HOW WAS THE DELIVERY", manager.getQuestionById(id).getQuestionEn());
		// Asked for the "en" language, matching the answerEn text set above.
		assertEquals(2, manager.getAnswerList(id, "en").size());
		try {
			// The same vo as the first add, so its id already exists.
			manager.addFeedbackQuestion(question);
			fail("question twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.FEEDBACK_QUESTION_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void feedbackAddFindUpdateClose() throws Exception {
		String customer = addCustomer();
		// FeedbackAddPane with the customer id chosen
		CustomerFeedbackVO first = manager.addCustomerFeedbackByCustomerId(customer);
		// Two feedbacks for the customer; only the first is answered and closed, and the last
		// assertion checks the second is not closed.
		CustomerFeedbackVO second = manager.addCustomerFeedbackByCustomerId(customer);
		String number = first.getFeedbackNumber();
		assertNotNull(number);
		assertEquals(customer, first.getCustomerId());
		assertTrue(manager.isCustomerFeedbackExist(number));
		assertEquals(1, manager.getCustomerFeedbacksCountByFeedBackNumber(number));
		assertEquals(number, manager.findCustomerFeedbacksByFeedBackNumber(number, 0, 10).iterator().next().getFeedbackNumber());
		// A lower bound, as open feedbacks of other tests and runs are counted too.
		assertTrue(manager.getOpenCustomerFeedbackCount() >= 2);
		// FeedbackAddPane with an invoice of the customer; FeedbackHomeByDateSearchPane finds it by
		// invoice date up to today picked on its calendar (its first moment)
		AccountsReceivableVO ar = new AccountsReceivableVO();
		ar.setCustomerId(customer);
		// The credit account is picked by currency from the accounting setup that
		// AccountingServerActionManagerTest prepares.
		ar.setCreditAccount(CompanySettingServerActionManager.getInstance().getAccountByCurrency(
				AccountingServerActionManagerTest.accountingSetup(), true));
		// The feedback is made from the stored invoice; the count below expects 1 of the
		// customer's three feedbacks, the one made from an invoice.
		manager.addCustomerFeedback(AccountingServerActionManager.getInstance().addARWithoutShipper(ar));
		assertEquals(1, manager.getCustomerFeedbackCountByDate("", customer, "ALL", "", "", false,
				ClientUtil.getMonthFirstDay(), ClientUtil.getRoundDate(new Date())));

		// UWFeedbackQuestionPane answers a question, the general pane closes the feedback
		String question = unique("Q");
		FeedbackQuestionVO q = new FeedbackQuestionVO();
		q.setQuestionId(question);
		// The answered question must exist first; its id is half of the item key, next to the
		// feedback number.
		manager.addFeedbackQuestion(q);
		FeedbackItemVO item = new FeedbackItemVO();
		item.setPk(new FeedBackItemPK(number, question));
		item.setAnswerItem("1");
		ArrayList<FeedbackItemVO> items = new ArrayList<FeedbackItemVO>();
		items.add(item);
		// Items go as a list; the same list is sent again below, first as an update and then as a
		// refused second add.
		manager.addCustomerFeedbackItem(items);
		CustomerFeedbackVO vo = manager.getCustomerFeedbackById(number);
		assertEquals(1, vo.getFeedbackItems().size());
		// a stored answer goes back as an update
		item.setAnswerItem("2");
		manager.updateCustomerFeedbackItem(items, number);
		vo = manager.getCustomerFeedbackById(number);
		assertEquals("2", ((FeedbackItemVO) vo.getFeedbackItems().iterator().next()).getAnswerItem());
		try {
			// Adding a key that is already stored is refused with
			// CUSTOMER_FEEDBACK_ITEM_ALREADY_EXIST.
			manager.addCustomerFeedbackItem(items);
			fail("answer twice");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.CUSTOMER_FEEDBACK_ITEM_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
		vo.setComments("fine");
		vo.setStatus("CLOSED");
		// vo was read after the item update, so it carries the stored answer along with the
		// comment and closing status.
		manager.updateCustomerFeedback(vo);
		CustomerFeedbackVO stored = manager.getCustomerFeedbackById(number);
		assertEquals("CLOSED", stored.getStatus());
		// Closing one feedback leaves the other feedback of the same customer not closed.
		assertFalse(manager.getCustomerFeedbackById(second.getFeedbackNumber()).getStatus().equals("CLOSED"));
	}
}
