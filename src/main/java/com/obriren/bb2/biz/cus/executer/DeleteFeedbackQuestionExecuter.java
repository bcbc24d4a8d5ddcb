/*
 * Deletes a feedback question. The constructor appends a not-null check, a non-empty id check, a
 * FeedbackQuestionExistChecker passed true for the id, and a FeedbackQuestionBeenUsingChecker,
 * then keeps the VO. execute passes the VO to CustomerFeedbackDao.deleteFeedbackQuestion and turns
 * a DBAccessException into a BizException with SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.cus.checker.FeedbackQuestionBeenUsingChecker;
import com.obriren.bb2.biz.cus.checker.FeedbackQuestionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * Deletes a feedback question.
 */
public class DeleteFeedbackQuestionExecuter extends Executer {

	private FeedbackQuestionVO vo;

	/**
	 * @param fbqVo question to delete
	 * @param account
	 * @throws BizException
	 */
	public DeleteFeedbackQuestionExecuter(FeedbackQuestionVO fbqVo,
			BB2Account account) throws BizException {
		super(account);
		// check null and empty
		this.append(
				new NotNullChecker("FEEDBACK_QUESTION_VO",
						fbqVo)).append(
				new NotEmptyStringChecker(
						"FEEDBACK_QUESTION_NUMBER", fbqVo
								.getQuestionId())).append(
				new FeedbackQuestionExistChecker(
						"FEEDBACK_QUESTION_ID", fbqVo
								.getQuestionId(), true)).append(
				// the question must not be in use
				new FeedbackQuestionBeenUsingChecker("FEEDBACK_QUESTION", fbqVo.getQuestionId()));
		
		this.vo = fbqVo;

	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	@Override
	public Object execute() throws BizException {
		// result is never assigned, so execute returns null on success and callers get no deleted
		// VO back.
		FeedbackQuestionVO result = null;
		try {
			// A new DAO is built on each call from the executer's account rather than kept in a
			// field.
			new CustomerFeedbackDao(this.getAccount())
					.deleteFeedbackQuestion(vo);
		} catch (DBAccessException e) {
			// re-throw as a business exception
			throw new BizException(e, "FEEDBACK_QUESTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
