package com.obriren.bb2.biz.hr.checker;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Same rule as the regular employee check, but reports temporary-employee reasons.
 */
public class TempoEmployeeIdExistChecker extends NotEmptyStringChecker {
   private static Logger logger = Logger.getLogger(TempoEmployeeIdExistChecker.class);

   /**
    * True means the id must exist; false means it must not, as when adding a temporary employee.
    */
   private boolean existIsWish = true;

   /**
    * @param name String
    * @param employeeId String - must have length > 0
    * @param existIsWish boolean This employee id exist is wish?
    */
   public TempoEmployeeIdExistChecker(String name, String employeeId, boolean existIsWish) {
      super(name, employeeId);
      this.existIsWish = existIsWish;
   }

   /**
    * @param name String
    * @param employeeId String - must have length > 0
    */
   public TempoEmployeeIdExistChecker(String name, String employeeId) {
      this(name, employeeId, true);
   }

   /**
    * Execute method of this checker- checks if value exists in database
    * 
    * @throws BizException on failure,nothing on success
    */
   public void execute() throws BizException {
      // Non-empty check comes first so the lookup never sees an empty id.
      super.execute();
      boolean isExist = isExist();

      if (isExist && !existIsWish) {
         throw new BizException("TEMPORARYEMPLOYEE", BIZReason.TEMPORARYEMPLOYEE_ALREADY_ADDED, getValue());
      }

      if (!isExist && existIsWish) {
         throw new BizException("TEMPORARYEMPLOYEE", BIZReason.TEMPORARYEMPLOYEE_ID_NOT_EXIST, getValue());
      }
   }

   private boolean isExist() throws BizException {
      try {
         // This uses the same employee lookup as the regular employee check; only the error
         // reasons differ.
         return new HumanResourceDao(getAccount()).isEmployeeExistent((String) getValue());
      } catch (DBAccessException e) {
         throw new BizException(e, "TEMPORARYEMPLOYEE", BIZReason.FIND_TEMPORARYEMPLOYEE_ID_ERROR);
      }
   }

}
