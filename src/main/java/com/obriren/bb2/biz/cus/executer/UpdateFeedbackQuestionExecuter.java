/*
 * Updates a feedback question and its answers in the database, then returns the question as read
 * back afterwards. The constructor registers a null check, a non-empty check on the id, upper-case
 * filters for both question texts and the id, and an existence check on the id. For each answer it
 * stamps the question id into the answer key and adds the same upper-case filters. execute hands
 * the kept object to CustomerFeedbackDao and reloads the question by id.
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

public class UpdateFeedbackQuestionExecuter extends Executer {
  /**
   * Question as given to the constructor; every filter registered there was built against this
   * same object.
   */
  private FeedbackQuestionVO vo;

  public UpdateFeedbackQuestionExecuter(FeedbackQuestionVO fbqVo,
      BB2Account account) throws BizException {
    super(account);

    this.append(new NotNullChecker("FEEDBACK_QUESTION_VO", fbqVo)).
        append(new NotEmptyStringChecker("FEEDBACK_QUESTION_NUMBER", fbqVo
            .getQuestionId())).
        append(new ToUpcaseTextFilter(fbqVo, "FEEDBACK_QUESTION_DESCRIPTION",
            "setQuestionCn", fbqVo.getQuestionCn())).
        append(new ToUpcaseTextFilter(fbqVo, "FEEDBACK_QUESTION_DESCRIPTION",
            "setQuestionEn", fbqVo.getQuestionEn())).
        append(new ToUpcaseTextFilter(fbqVo, "FEEDBACK_QUESTION_NUMBER",
            "setQuestionId", fbqVo.getQuestionId())).
        append(new FeedbackQuestionExistChecker("FEEDBACK_QUESTION_ID", fbqVo
            .getQuestionId(), true));

    // A null or empty answer list skips the loop, so only the question itself is checked and
    // filtered.
    if (fbqVo.getAnswers() != null && fbqVo.getAnswers().size() != 0) {
      Iterator iter = fbqVo.getAnswers().iterator();
      while (iter.hasNext()) {
        FeedbackAnswerVO item = (FeedbackAnswerVO) iter.next();
        // Ties each answer to its question by copying the id as it reads at this point into the
        // answer key.
        item.getPk().setQuestionId(fbqVo.getQuestionId());
        append(new ToUpcaseTextFilter(item, "FEEDBACK_ANSWER_DESCRIPTION",
            "setAnswerCn", item.getAnswerCn())).
            append(new ToUpcaseTextFilter(item, "FEEDBACK_ANSWER_DESCRIPTION",
                "setAnswerEn", item.getAnswerEn())).
            append(new ToUpcaseTextFilter(item, "FEEDBACK_ANSWER_DESCRIPTION",
                "getPk.setAnswerItem", item.getPk().getAnswerItem()));
      }

    }

    vo = fbqVo;
  }

  public Object execute() throws BizException {
    FeedbackQuestionVO result = null;
    try {
      (new CustomerFeedbackDao(this.getAccount())).updateFeedbackQuestion(vo);
      // A second DAO re-reads the question by id, so the caller gets what getQuestionById returns
      // rather than the object passed in.
      result = (new CustomerFeedbackDao(this.getAccount()))
          .getQuestionById(vo.getQuestionId());
    } catch (DBAccessException e) {
      // A failure in either the update or the re-read is reported as a save error.
      throw new BizException(e, "FEEDBACK_QUESTION",
          BIZReason.SAVE_TO_DB_ERROR);
    }

    return result;
  }

}
