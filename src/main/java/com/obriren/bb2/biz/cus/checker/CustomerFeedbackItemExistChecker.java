package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedBackItemPK;

import org.apache.log4j.Logger;

/**
 * Customer Feedback Item Exist Checker
 */
public class CustomerFeedbackItemExistChecker extends NotNullChecker {
  private static Logger logger = Logger.getLogger(CustomerFeedbackItemExistChecker.class);
  private boolean existIsMyWish = true;

  /**
   * Constructor
   * @param name the name of checked feedback item pk
   * @param pk the feedback item pk to be checked
   * @param existIsMyWish true/false, boolean type, define check should be pass or not if the feedback item exist
   */
  public CustomerFeedbackItemExistChecker(String name, FeedBackItemPK pk, boolean existIsMyWish) {
    super(name, pk);
    this.existIsMyWish = existIsMyWish;
  }

  /**
   * Constructor
   * @param name the name of checked feedback item pk
   * @param pk the feedback item pk to be checked
   */
  public CustomerFeedbackItemExistChecker(String name, FeedBackItemPK pk) {
    super(name, pk);
    this.existIsMyWish = true;
  }

  /**
   * check logic
   * @throws BizException 
   */
  public void execute() throws BizException {
    // The base null check runs first, so the cast and the pk getters below never see null.
    super.execute();

    FeedBackItemPK pk = (FeedBackItemPK) this.getValue();

    try {
      CustomerFeedbackDao dao = new CustomerFeedbackDao(this.getAccount());
      boolean isExist = dao.isCustomerFeedbackItemExist(pk);

      // With existIsMyWish true the item must exist; with false it must not.
      if (this.existIsMyWish && !isExist) {
        logger.debug("##FeedbackItemExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        // The message argument joins feedback number and question id with a dot, for example
        // "CFB2400001.7".
        throw new BizException("CUSTOMER_FEEDBACK", BIZReason.CUSTOMER_FEEDBACK_ITEM_NOT_EXIST, pk.getFeedBackNumber() + "."
            + pk.getQuestionId());
      }

      if (!this.existIsMyWish && isExist) {
        logger.debug("##FeedbackItemExistChecker " + this.getName() + " " + this.getValue() + " has exist");
        throw new BizException("CUSTOMER_FEEDBACK", BIZReason.CUSTOMER_FEEDBACK_ITEM_ALREADY_EXIST, pk.getFeedBackNumber() + "."
            + pk.getQuestionId());
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex, "CUSTOMER_FEEDBACK_ITEM");
    }
  }
}
