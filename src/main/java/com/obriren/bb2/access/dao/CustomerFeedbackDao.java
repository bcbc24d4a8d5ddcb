package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerFeedback;
import com.obriren.bb2.access.po.FeedbackItem;
import com.obriren.bb2.access.po.FeedbackQuestion;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the customer feedbacks, their answered items and the feedback questions.
 */
public class CustomerFeedbackDao extends BaseDao {

	public CustomerFeedbackDao(BB2Account account) {
		super(account);
	}

	public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO vo) throws DBAccessException {
		CustomerFeedback po = (CustomerFeedback) PVFactory.getInstance().getPO(vo);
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
		String hql = "select cf.feedbackNumber from CustomerFeedback cf "
				+ " where cf.originalInvoiceNumber = :INVOICE order by cf.feedbackNumber asc ";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		List list = queryWithOutOrderBy(hql, map, 0, 1);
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
		update(po);
		return (FeedbackItemVO) findByPk(FeedbackItem.class, vo.getPk());
	}

	public boolean isCustomerFeedbackItemExist(FeedBackItemPK pk) throws DBAccessException {
		return isExist(FeedbackItem.class, pk);
	}

	public void deleteCustomerFeedbackItems(String feedBackNumber) throws DBAccessException {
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
		update(po);
	}

	public void deleteFeedbackQuestion(FeedbackQuestionVO vo) throws DBAccessException {
		FeedbackQuestion po = (FeedbackQuestion) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public boolean isFeedbackQuestionExist(String questionId) throws DBAccessException {
		return isExist(FeedbackQuestion.class, questionId);
	}

	/**
	 * A question is in use while some feedback item answers it.
	 */
	public boolean isFeedbackQuestionUsing(String questionId) throws DBAccessException {
		String hql = "select count(*) from FeedbackItem fi where fi.pk.questionId = :QUESTION_ID ";
		HashMap map = new HashMap();
		map.put("QUESTION_ID", questionId);
		return isExist(hql, map);
	}

	public List findAllQuestions(int firstIndex, int maxLength) throws DBAccessException {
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
}
