package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * CSI number exist checker
 */
public class CustomerServiceIncidentExistChecker extends NotEmptyStringChecker {
  private static Logger logger = Logger.getLogger(CustomerServiceIncidentExistChecker.class);
  private boolean existIsMyWish = true;

  /**
   * Constructor
   * @param name the name of checked csi number
   * @param csiNumber the csi number to be checked
   * @param existIsMyWish true/false , boolean type, define check should be pass or not if the csi exist
   */
  public CustomerServiceIncidentExistChecker(String name, String csiNumber, boolean existIsMyWish) {
    super(name, csiNumber);
    this.existIsMyWish = existIsMyWish;
  }

  /**
   * Constructor
   * @param name the name of checked csi number
   * @param csiNumber the csi number to be checked
   */
  public CustomerServiceIncidentExistChecker(String name, String csiNumber) {
    super(name, csiNumber);
    this.existIsMyWish = true;
  }

  /**
   * check logic
   * @throws BizException 
   */
  public void execute() throws BizException {
    // The base check rejects a blank CSI number before the database is queried.
    super.execute();

    String cfbNumber = (String) this.getValue();

    try {
      CustomerIncidentDao dao = new CustomerIncidentDao(this.getAccount());
      boolean isExist = dao.isCustomerServiceIncidentExist(cfbNumber);

      // With existIsMyWish true the incident must exist; with false it must be absent.
      if (this.existIsMyWish && !isExist) {
        logger.debug("##CSI ExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        throw new BizException("CUSTOMER_SERVICE_INCIDENT", BIZReason.CUSTOMER_SERVICE_INCIDENT_NOT_EXIST,
            cfbNumber);
      }

      if (!this.existIsMyWish && isExist) {
        logger.debug("##CSI ExistChecker " + this.getName() + " " + this.getValue() + " has exist");
        throw new BizException("CUSTOMER_SERVICE_INCIDENT", BIZReason.CUSTOMER_SERVICE_INCIDENT_ALREADY_EXIST,
            cfbNumber);
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex, "CUSTOMER_SERVICE_INCIDENT");
    }
  }
}
