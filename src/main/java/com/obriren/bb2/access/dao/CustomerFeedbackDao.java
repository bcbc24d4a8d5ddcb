/*
 * Stores and reads customer feedbacks, their answered items and the feedback questions through the
 * inherited BaseDao helpers. PVFactory turns value objects into persistent objects on the way in
 * and back into value objects on the way out. Most paged lists come as a pair: a find method
 * returns one page of value objects, and a count method applies the same filter so a screen can
 * page through the results. Search filters are HQL where clauses whose named parameters go into a
 * map. Questions and answers are returned as id/text list items in the requested language.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerFeedback;
import com.obriren.bb2.access.po.FeedbackAnswer;
import com.obriren.bb2.access.po.FeedbackItem;
import com.obriren.bb2.access.po.FeedbackQuestion;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * DAO for the customer feedbacks, their answered items and the feedback questions.
 */
public class CustomerFeedbackDao extends BaseDao {

	public CustomerFeedbackDao(BB2Account account) {
		super(account);
	}

	public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO vo) throws DBAccessException {
		CustomerFeedback po = (CustomerFeedback) PVFactory.getInstance().getPO(vo);
		// add gets the feedback number as the key, and the object it returns, not the one built
		// from vo, is converted back for the caller.
		po = (CustomerFeedback) add(po, po.getFeedbackNumber());
		return (CustomerFeedbackVO) PVFactory.getInstance().getVO(po);
	}

	public CustomerFeedback getCustomerFeedbackPoById(String feedbackNumber) throws DBAccessException {
		return (CustomerFeedback) findPoByPk(CustomerFeedback.class, feedbackNumber);
	}

	public void updateCustomerFeedbackPo(CustomerFeedback po) throws DBAccessException {
		update(po);
	}

	public boolean isCustomerFeedbackExist(String feedbackNumber) throws DBAccessException {
		return isExist(CustomerFeedback.class, feedbackNumber);
	}

	/**
	 * Number of the first feedback given on the invoice, or "" when there is none.
	 */
	public String getCustoemrFeedBackNumberFor(String invoiceNumber) throws DBAccessException {
		// Ordering by ascending number and fetching only one row (first index 0, length 1) picks
		// the lowest feedback number when an invoice has several feedbacks.
		String hql = "select cf.feedbackNumber from CustomerFeedback cf "
				+ " where cf.originalInvoiceNumber = :INVOICE order by cf.feedbackNumber asc ";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		// No row, or a null first row, gives "" rather than null, so callers can test for
		// emptiness without a null check.
		if (list == null || list.isEmpty() || list.get(0) == null)
			return "";
		return (String) list.get(0);
	}

	public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO vo) throws DBAccessException {
		FeedbackItem po = (FeedbackItem) PVFactory.getInstance().getPO(vo);
		po = (FeedbackItem) add(po, po.getPk());
		return (FeedbackItemVO) PVFactory.getInstance().getVO(po);
	}

	public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO vo) throws DBAccessException {
		FeedbackItem po = (FeedbackItem) PVFactory.getInstance().getPO(vo);
		// After the update the item is read again by its key, so the caller gets the stored state
		// rather than its own input.
		update(po);
		return (FeedbackItemVO) findByPk(FeedbackItem.class, vo.getPk());
	}

	public boolean isCustomerFeedbackItemExist(FeedBackItemPK pk) throws DBAccessException {
		return isExist(FeedbackItem.class, pk);
	}

	/**
	 * The feedback, which the checkers have loaded, leaves the session first with its items (the
	 * cascade takes them along), so that the same items can be added again in the same call.
	 */
	public void deleteCustomerFeedbackItems(String feedBackNumber) throws DBAccessException {
		evict(CustomerFeedback.class, feedBackNumber);
		// One bulk statement removes every item of the feedback, matched on the feedback-number
		// part of the item's composite key.
		String hql = "delete from FeedbackItem fi where fi.pk.feedBackNumber = :NUMBER ";
		HashMap map = new HashMap();
		map.put("NUMBER", feedBackNumber);
		delete(hql, map);
	}

	public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO vo) throws DBAccessException {
		FeedbackQuestion po = (FeedbackQuestion) PVFactory.getInstance().getPO(vo);
		po = (FeedbackQuestion) add(po, po.getQuestionId());
		return (FeedbackQuestionVO) PVFactory.getInstance().getVO(po);
	}

	public void updateFeedbackQuestion(FeedbackQuestionVO vo) throws DBAccessException {
		FeedbackQuestion po = (FeedbackQuestion) PVFactory.getInstance().getPO(vo);
		// replace is keyed by the question id taken from the converted object, so vo must carry
		// the id of an existing question.
		replace(FeedbackQuestion.class, po.getQuestionId(), po);
	}

	public void deleteFeedbackQuestion(FeedbackQuestionVO vo) throws DBAccessException {
		FeedbackQuestion po = (FeedbackQuestion) PVFactory.getInstance().getPO(vo);
		// Items that answer the question are not checked here; isFeedbackQuestionUsing reports
		// whether any remain.
		delete(po);
	}

	public boolean isFeedbackQuestionExist(String questionId) throws DBAccessException {
		return isExist(FeedbackQuestion.class, questionId);
	}

	/**
	 * A question is in use while some feedback item answers it.
	 */
	public boolean isFeedbackQuestionUsing(String questionId) throws DBAccessException {
		// The count query is handed to isExist, so the answer depends only on whether any item
		// carries this question id, not on how many do.
		String hql = "select count(*) from FeedbackItem fi where fi.pk.questionId = :QUESTION_ID ";
		HashMap map = new HashMap();
		map.put("QUESTION_ID", questionId);
		return isExist(hql, map);
	}

	public List findAllQuestions(int firstIndex, int maxLength) throws DBAccessException {
		// Ascending id order keeps the pages stable; getAllQuestionCount gives the total for the
		// same set.
		String hql = "from FeedbackQuestion fq order by fq.questionId asc";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	public int getAllQuestionCount() throws DBAccessException {
		return getObjectCount("FeedbackQuestion");
	}

	public FeedbackQuestionVO getQuestionById(String questionId) throws DBAccessException {
		return (FeedbackQuestionVO) findByPk(FeedbackQuestion.class, questionId);
	}

	public List findAllCustomerFeedback(int firstIndex, int maxLength) throws DBAccessException {
		// Descending number order puts the highest feedback number first on the first page.
		String hql = "from CustomerFeedback cf order by cf.feedbackNumber desc";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	public int getAllCustomerFeedbackCount() throws DBAccessException {
		return getObjectCount("CustomerFeedback");
	}

	public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws DBAccessException {
		return (CustomerFeedbackVO) findByPk(CustomerFeedback.class, feedbackNumber);
	}

	public void deleteCustomerFeedbackItem(FeedBackItemPK pk) throws DBAccessException {
		deletePO(FeedbackItem.class, pk);
	}

	/**
	 * STATUS_OPEN is the exact status the open lists match. STATUS_ALL is a search value that
	 * drops the status condition, and it is compared ignoring case.
	 */
	private static final String STATUS_OPEN = "OPEN";
	private static final String STATUS_ALL = "ALL";

	/**
	 * The questions as list items (id, text in the language: Chinese for "cn", else English).
	 */
	public List<ClientListItem> getQuestionList(String language) throws DBAccessException {
		String hql = "from FeedbackQuestion fq order by fq.questionId asc";
		// No paging here: every question is returned in one list.
		return getQuestionItems(queryWithOutOrderBy(hql), language);
	}

	/**
	 * The questions that have answers to choose from.
	 */
	public List<ClientListItem> getActiveQuestionList(String language) throws DBAccessException {
		// The subquery keeps only questions with at least one row in FeedbackAnswer, so a question
		// without answer choices is left out.
		String hql = "from FeedbackQuestion fq where fq.questionId in "
				+ " (select fa.pk.questionId from FeedbackAnswer fa) order by fq.questionId asc";
		return getQuestionItems(queryWithOutOrderBy(hql), language);
	}

	private List<ClientListItem> getQuestionItems(List questions, String language) {
		List<ClientListItem> items = new ArrayList<ClientListItem>();
		for (Object o : questions) {
			FeedbackQuestion question = (FeedbackQuestion) o;
			// The comparison is called on the constant, so a null language does not fail and gives
			// the English text.
			items.add(new ClientListItem(question.getQuestionId(), Constant.LanguageCode.CN.equals(language)
					? question.getQuestionCn() : question.getQuestionEn()));
		}
		return items;
	}

	/**
	 * The answers of the question as list items (answer item, text in the language).
	 */
	public List<ClientListItem> getAnswerList(String questionId, String language) throws DBAccessException {
		// The answer item part of the composite key is both the list item id and the sort order.
		String hql = "from FeedbackAnswer fa where fa.pk.questionId = :QUESTION_ID order by fa.pk.answerItem asc";
		HashMap map = new HashMap();
		map.put("QUESTION_ID", questionId);
		List<ClientListItem> items = new ArrayList<ClientListItem>();
		for (Object o : queryWithOutOrderBy(hql, map)) {
			FeedbackAnswer answer = (FeedbackAnswer) o;
			items.add(new ClientListItem(answer.getPk().getAnswerItem(), Constant.LanguageCode.CN.equals(language)
					? answer.getAnswerCn() : answer.getAnswerEn()));
		}
		return items;
	}

	/**
	 * Feedbacks by parts of the feedback number, customer id, incident number and comments, the
	 * status ("ALL" or empty for all), and the feedback date (cfbDate true) or invoice date between
	 * fromDate and toDate (null leaves the bound open).
	 */
	public List findCustomerFeedbackByDate(String feedbackNumber, String customerId, String status, String csiNumber,
			String comments, boolean cfbDate, Date fromDate, Date toDate, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// find and count both build their condition with getDateCondition into their own fresh
		// map, so a page and its total always use the same filter.
		String hql = "from CustomerFeedback cf " + getDateCondition(feedbackNumber, customerId, status, csiNumber,
				comments, cfbDate, fromDate, toDate, map) + " order by cf.feedbackNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getCustomerFeedbackCountByDate(String feedbackNumber, String customerId, String status,
			String csiNumber, String comments, boolean cfbDate, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from CustomerFeedback cf " + getDateCondition(feedbackNumber, customerId, status,
				csiNumber, comments, cfbDate, fromDate, toDate, map);
		return getCount(hql, map);
	}

	private String getDateCondition(String feedbackNumber, String customerId, String status, String csiNumber,
			String comments, boolean cfbDate, Date fromDate, Date toDate, Map map) {
		// The number filter is always present. A null or blank number becomes "%%", which matches
		// any non-null number, and " 123 " becomes "%123%". Each of the other text filters is
		// added only when it is not blank.
		String condition = " where cf.feedbackNumber like :NUMBER ";
		map.put("NUMBER", "%" + (feedbackNumber == null ? "" : feedbackNumber.trim()) + "%");
		if (customerId != null && !customerId.trim().equals("")) {
			condition += " and cf.customerId like :CUSTOMER_ID ";
			map.put("CUSTOMER_ID", "%" + customerId.trim() + "%");
		}
		if (csiNumber != null && !csiNumber.trim().equals("")) {
			condition += " and cf.customerServiceIncidentNumber like :CSI ";
			map.put("CSI", "%" + csiNumber.trim() + "%");
		}
		if (comments != null && !comments.trim().equals("")) {
			condition += " and cf.comments like :COMMENTS ";
			map.put("COMMENTS", "%" + comments.trim() + "%");
		}
		// Example: " all " trims to "all", which equals "ALL" ignoring case, so no status
		// condition is added; "OPEN" adds cf.status = 'OPEN'.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase(STATUS_ALL)) {
			condition += " and cf.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// One flag picks which date the range applies to: the contact date when cfbDate is true,
		// the invoice date otherwise.
		String property = cfbDate ? "cf.contactDate" : "cf.invoiceDate";
		if (fromDate != null) {
			condition += " and " + property + " >= :FROMDATE ";
			// Both bounds are inclusive (>= and <=). They are passed through
			// BB2Util.getDateWithMinTime and getDateWithMaxTime before binding.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			condition += " and " + property + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return condition;
	}

	public List findOpenCustomerFeedback(int firstIndex, int maxLength) throws DBAccessException {
		// Only feedbacks whose status is exactly "OPEN" are listed; getOpenCustomerFeedbackCount
		// counts the same set.
		String hql = "from CustomerFeedback cf where cf.status = :STATUS order by cf.feedbackNumber desc";
		HashMap map = new HashMap();
		map.put("STATUS", STATUS_OPEN);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getOpenCustomerFeedbackCount() throws DBAccessException {
		String hql = "select count(*) from CustomerFeedback cf where cf.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", STATUS_OPEN);
		return getCount(hql, map);
	}

	/**
	 * The feedbacks whose number contains feedbackNumber.
	 */
	public List findCustomerFeedbacksByFeedBackNumber(String feedbackNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from CustomerFeedback cf where cf.feedbackNumber like :NUMBER order by cf.feedbackNumber desc";
		HashMap map = new HashMap();
		// A null or blank number gives "%%", so the search then lists every feedback.
		map.put("NUMBER", "%" + (feedbackNumber == null ? "" : feedbackNumber.trim()) + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumber) throws DBAccessException {
		String hql = "select count(*) from CustomerFeedback cf where cf.feedbackNumber like :NUMBER ";
		HashMap map = new HashMap();
		map.put("NUMBER", "%" + (feedbackNumber == null ? "" : feedbackNumber.trim()) + "%");
		return getCount(hql, map);
	}

}
