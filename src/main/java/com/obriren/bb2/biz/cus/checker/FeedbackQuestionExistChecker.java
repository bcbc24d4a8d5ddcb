package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Feedback question exist checker
 */
public class FeedbackQuestionExistChecker extends NotEmptyStringChecker {
  private static Logger logger = Logger.getLogger(FeedbackQuestionExistChecker.class);
  private boolean existIsMyWish = true;

  /**
   * Constructor
   * @param name the name of checked feedback question id
   * @param questionId the feedback question id to be checked
   * @param existIsMyWish true/false , boolean type, define check should be pass or not if the question exist
   */
  public FeedbackQuestionExistChecker(String name, String questionId, boolean existIsMyWish) {
    super(name, questionId);
    this.existIsMyWish = existIsMyWish;
  }

  /**
   * Constructor
   * @param name the name of checked feedback question id
   * @param questionId the feedback question id to be checked
   */
  public FeedbackQuestionExistChecker(String name, String questionId) {
    super(name, questionId);
    this.existIsMyWish = true;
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
      boolean isExist = dao.isFeedbackQuestionExist(questionId);

      // With existIsMyWish true the question must exist; with false it must be absent.
      if (this.existIsMyWish && !isExist) {
        logger.debug("##FeedbackExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        throw new BizException("FEEDBACK_QUESTION", BIZReason.FEEDBACK_QUESTION_NOT_EXIST, questionId);
      }

      if (!this.existIsMyWish && isExist) {
        logger.debug("##FeedbackExistChecker " + this.getName() + " " + this.getValue() + " has exist");
        throw new BizException("FEEDBACK_QUESTION", BIZReason.FEEDBACK_QUESTION_ALREADY_EXIST, questionId);
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex, "FEEDBACK_QUESTION");
    }
  }
}
