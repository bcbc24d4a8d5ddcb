/*
 * Builds a feedback question with its answers for saving. The constructor appends a not-null
 * check, a non-empty question id check, upcase filters for both question texts and the id, and a
 * FeedbackQuestionExistChecker passed false for the id. For each answer it also appends upcase
 * filters for both answer texts and the item key, then keeps the question. execute hands the
 * question to CustomerFeedbackDao.addFeedbackQuestion and returns what the DAO gives back, turning
 * a DBAccessException into a BizException with SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.FeedbackQuestionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedbackAnswerVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;

/**
 * Adds a feedback question together with its answers.
 */
public class AddFeedbackQuestionExecuter extends Executer {

	/**
	 * Question to add
	 */
	private FeedbackQuestionVO vo;

	public AddFeedbackQuestionExecuter(FeedbackQuestionVO fbqVo,
			BB2Account account) throws BizException {
		super(account);

		this.append(
				new NotNullChecker("FEEDBACK_QUESTION_VO",
						fbqVo)).append(
				new NotEmptyStringChecker(
						"FEEDBACK_QUESTION_NUMBER", fbqVo
								.getQuestionId())).append(
				new ToUpcaseTextFilter(fbqVo,
						"FEEDBACK_QUESTION_DESCRIPTION",
						"setQuestionCn", fbqVo.getQuestionCn())).append(
		new ToUpcaseTextFilter(fbqVo,
						"FEEDBACK_QUESTION_DESCRIPTION",
						"setQuestionEn", fbqVo.getQuestionEn())).append(
				new ToUpcaseTextFilter(fbqVo,
						"FEEDBACK_QUESTION_NUMBER",
						"setQuestionId", fbqVo.getQuestionId())).append(
				new FeedbackQuestionExistChecker(
						"FEEDBACK_QUESTION_ID", fbqVo
								.getQuestionId(), false));

		// A null or empty answer list is skipped, so a question can be added with no answers and
		// no answer filters are appended.
		if(fbqVo.getAnswers()!=null && fbqVo.getAnswers().size()!=0){
			Iterator iter = fbqVo.getAnswers().iterator();
			while (iter.hasNext()) {
				FeedbackAnswerVO item = (FeedbackAnswerVO) iter.next();
				// The question id is read at this moment and written into each answer's key, so
				// every answer points at its question; it is the same getter value handed to the
				// id filter and checker above.
				item.getPk().setQuestionId(fbqVo.getQuestionId());
				this
						.append(
								new ToUpcaseTextFilter(
										item,
										"FEEDBACK_ANSWER_DESCRIPTION",
										"setAnswerCn", item.getAnswerCn()))
						.append(
								new ToUpcaseTextFilter(
										item,
										"FEEDBACK_ANSWER_DESCRIPTION",
										"setAnswerEn", item.getAnswerEn()))
						.append(
								new ToUpcaseTextFilter(
										item.getPk(),
										"FEEDBACK_ANSWER_DESCRIPTION",
										"setAnswerItem", item.getPk()
												.getAnswerItem()));
			}
		}
		vo = fbqVo;
	}

	@Override
	public Object execute() throws BizException {
		FeedbackQuestionVO result = null;
		try {
			result = new CustomerFeedbackDao(this.getAccount())
					.addFeedbackQuestion(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "FEEDBACK_QUESTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
