package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Customer Service Incidet Item Exist Checker
 */
public class CustomerServiceIncidentItemExistChecker extends NotNullChecker {
  private static Logger logger = Logger.getLogger(CustomerServiceIncidentItemExistChecker.class);
  private boolean existIsMyWish = true;

  /**
   * Constructor
   * @param name the name of checked csi item pk
   * @param itemPk the csi item pk to be checked
   * @param existIsMyWish true/false, boolean type, define check should be pass or not if the csi item exist
   */
  public CustomerServiceIncidentItemExistChecker(String name, Long itemPk, boolean existIsMyWish) {
    super(name, itemPk);
    this.existIsMyWish = existIsMyWish;
  }

  /**
   * Constructor
   * @param name the name of checked csi item pk
   * @param itemPk the csi item pk to be checked
   */
  public CustomerServiceIncidentItemExistChecker(String name, String itemPk) {
    // This constructor stores a String, which execute converts to Long.
    super(name, itemPk);
    this.existIsMyWish = true;
  }

  /**
   * check logic
   * @throws BizException 
   */
  public void execute() throws BizException {
    // The base null check runs first, so itemPk is never null when passed to the DAO.
    super.execute();

    Object value = this.getValue();
    Long itemPk = (value instanceof Long) ? (Long) value : Long.valueOf(value.toString());

    try {
      CustomerIncidentDao dao = new CustomerIncidentDao(this.getAccount());
      boolean isExist = dao.isCustomerServiceIncidentItemExist(itemPk);

      // With existIsMyWish true the item must exist; with false it must be absent.
      if (this.existIsMyWish && !isExist) {
        logger.debug("##CSI ExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
        throw new BizException("CUSTOMER_SERVICE_INCIDENT_ITEM", BIZReason.CUSTOMER_SERVICE_INCIDENT_NOT_EXIST, itemPk);
      }

      if (!this.existIsMyWish && isExist) {
        logger.debug("##CSI ExistChecker " + this.getName() + " " + this.getValue() + " has exist");
        throw new BizException("CUSTOMER_SERVICE_INCIDENT_ITEM", BIZReason.CUSTOMER_SERVICE_INCIDENT_ALREADY_EXIST,
            itemPk);
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex, "CUSTOMER_SERVICE_INCIDENT_ITEM");
    }
  }
}
