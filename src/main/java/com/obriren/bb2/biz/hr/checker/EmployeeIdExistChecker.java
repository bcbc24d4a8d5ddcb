package com.obriren.bb2.biz.hr.checker;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Checks that an employee id is non-empty and then that it exists, or does not exist, in the
 * database.
 */
public class EmployeeIdExistChecker extends NotEmptyStringChecker {
   private static Logger logger = Logger.getLogger(EmployeeIdExistChecker.class);

   /**
    * True means the id must already exist; false means it must be absent, as when adding a new
    * employee.
    */
   private boolean existIsWish = true;

   /**
    * @param name String
    * @param employeeId String - must have length > 0
    * @param existIsWish boolean This employee id exist is wish?
    */
   public EmployeeIdExistChecker(String name, String employeeId, boolean existIsWish) {
      super(name, employeeId);
      this.existIsWish = existIsWish;
   }

   /**
    * @param name String
    * @param employeeId String - must have length > 0
    */
   public EmployeeIdExistChecker(String name, String employeeId) {
      this(name, employeeId, true);
   }

   /**
    * Execute method of this checker- checks if value exists in database
    * 
    * @throws BizException on failure,nothing on success
    */
   public void execute() throws BizException {
      // The non-empty check runs first so the lookup never receives an empty id.
      super.execute();
      boolean isExist = isExist();

      // The two checks are mutually exclusive, so at most one exception is thrown per call.
      if (isExist && !existIsWish) {
         throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ALREADY_ADDED, getValue());
      }

      if (!isExist && existIsWish) {
         throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST, getValue());
      }
   }

   private boolean isExist() throws BizException {
      try {
         return new HumanResourceDao(getAccount()).isEmployeeExistent((String) getValue());
      } catch (DBAccessException e) {
         throw new BizException(e, "EMPLOYEE", BIZReason.FIND_EMPLOYEE_ID_ERROR);
      }
   }

}
