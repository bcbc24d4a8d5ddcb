package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Feedback question be used checker
 */
public class FeedbackQuestionBeenUsingChecker extends NotEmptyStringChecker {
  private static Logger logger = Logger.getLogger(FeedbackQuestionBeenUsingChecker.class);

  /**
   * Constructor
   * @param name the name of checked feedback question id
   * @param questionId the feedback question id to be checked
   */
  public FeedbackQuestionBeenUsingChecker(String name, String questionId) {
    super(name, questionId);
  }

  /**
   * check logic
   * @throws BizException 
   */
  public void execute() throws BizException {
    // The base check rejects a blank question id before the database is queried.
    super.execute();

    String questionId = (String) this.getValue();

    try {
      CustomerFeedbackDao dao = new CustomerFeedbackDao(this.getAccount());
      boolean inUse = dao.isFeedbackQuestionUsing(questionId);

      // The check passes only when no record still uses the question.
      if (inUse) {
        logger.debug("##FeedbackQuestion ExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        throw new BizException("FEEDBACK_QUESTION", BIZReason.FEEDBACK_QUESTION_IN_USING, questionId);
      }

    } catch (DBAccessException ex) {
      throw new BizException(ex, "FEEDBACK_QUESTION");
    }
  }
}
