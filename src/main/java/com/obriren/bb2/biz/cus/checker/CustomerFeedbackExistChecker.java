package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Customer feedback number exist checker
 */
public class CustomerFeedbackExistChecker extends NotEmptyStringChecker {
  private static Logger logger = Logger.getLogger(CustomerFeedbackExistChecker.class);
  private boolean existIsMyWish = true;

  /**
   * Constructor
   * @param name the name of checked customer feedback number
   * @param cfbNumber the customer feedback number to be checked
   * @param existIsMyWish true/false , boolean type, define check should be pass or not if the customer feedback exist
   */
  public CustomerFeedbackExistChecker(String name, String cfbNumber, boolean existIsMyWish) {
    super(name, cfbNumber);
    this.existIsMyWish = existIsMyWish;
  }

  /**
   * Constructor
   * @param name the name of checked customer feedback number
   * @param cfbNumber the customer feedback number to be checked
   */
  public CustomerFeedbackExistChecker(String name, String cfbNumber) {
    super(name, cfbNumber);
    this.existIsMyWish = true;
  }

  /**
   * check logic
   * @throws BizException 
   */
  public void execute() throws BizException {
    // The base check runs first so a blank number is rejected before any database lookup.
    super.execute();

    String cfbNumber = (String) this.getValue();

    try {
      CustomerFeedbackDao dao = new CustomerFeedbackDao(this.getAccount());
      boolean isExist = dao.isCustomerFeedbackExist(cfbNumber);

      // With existIsMyWish true the check passes only when the feedback exists; with false it
      // passes only when it is absent.
      if (this.existIsMyWish && !isExist) {
        logger.debug("##FeedbackExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        throw new BizException("CUSTOMER_FEEDBACK", BIZReason.CUSTOMER_FEEDBACK_NOT_EXIST, cfbNumber);
      }

      if (!this.existIsMyWish && isExist) {
        logger.debug("##FeedbackExistChecker " + this.getName() + " " + this.getValue() + " has exist");
        throw new BizException("CUSTOMER_FEEDBACK", BIZReason.CUSTOMER_FEEDBACK_ALREADY_EXIST, cfbNumber);
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex, "CUSTOMER_FEEDBACK");
    }
  }
}
