/*
 * Checks a training record key: the parent checker runs first, then the HR DAO reports whether the
 * record exists, and that answer must match the wanted state. By default the record must exist;
 * passing false requires it to be absent.
 */
package com.obriren.bb2.biz.hr.checker;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EmployeeTrainingExistChecker extends NotNullChecker {
   private Logger logger = Logger.getLogger(EmployeeTrainingExistChecker.class);
   private boolean existIsMyWish = true;

   /**
    * The two-argument form wants the record to exist.
    */
   public EmployeeTrainingExistChecker(String name, Long value) {
      this(name, value, true);
   }

   public EmployeeTrainingExistChecker(String name, Long value, boolean existIsMyWish) {
      super(name, value);
      this.existIsMyWish = existIsMyWish;
   }

   public void execute() throws BizException {
      super.execute();
      try {
         Long pk = (Long) getValue();
         boolean isExist = false;
         isExist = new HumanResourceDao(getAccount()).isEmployeeRecordExistent(pk);
         // Example: with the default wish, key 42 missing throws EMPLOYEE_TRAINING_ID_NOT_EXIST
         // with "42".
         if (existIsMyWish && !isExist) {
            logger.debug("## EmployeeTrainingExistChecker : " + super.getName() + " doesn't exist ");
            throw new BizException(getName(), BIZReason.EMPLOYEE_TRAINING_ID_NOT_EXIST, pk + "");
         }

         // With the wish set to false, an existing key throws EMPLOYEE_TRAINING_ID_HAS_EXIST
         // instead.
         if (!existIsMyWish && isExist) {
            logger.debug("## EmployeeTrainingExistChecker : " + super.getName() + " has exist ");
            throw new BizException(getName(), BIZReason.EMPLOYEE_TRAINING_ID_HAS_EXIST, pk + "");
         }
      } catch (DBAccessException ex) {
         // Lookup failures are wrapped with the EMPLOYEE_TRAINING label and no specific reason.
         throw new BizException(ex, "EMPLOYEE_TRAINING");
      }
   }
}
