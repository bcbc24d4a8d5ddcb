/*
 * A filter whose value is the true name the HR DAO returns for the employee id given at
 * construction; an empty name fails with CAN_NOT_FIND_YOUR_TRUE_NAME.
 */
package com.obriren.bb2.biz.hr.checker;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Class of filter true name from employee id
 */
public class EmployeeIdToTrueNameFilter extends BaseFilter {
   private static Logger logger = Logger.getLogger(EmployeeIdToTrueNameFilter.class);

   public EmployeeIdToTrueNameFilter(Object source, String name, String methodName, String employeeId) {
      super(source, name, methodName, employeeId);
   }

   public Object getValue() throws BizException {
      String trueName = "";
      try {
         logger.info("### Employee Id to true name , Employee Id :" + (String) super.getValue());
         trueName = new HumanResourceDao(getAccount()).getTrueNameByEmployeeId((String) super.getValue());
      } catch (DBAccessException e) {
      }
      // A database failure and an unknown employee id therefore end in the same
      // CAN_NOT_FIND_YOUR_TRUE_NAME exception, carrying the employee id.
      if (trueName.equals("")) {
         throw new BizException(super.getName(), BIZReason.CAN_NOT_FIND_YOUR_TRUE_NAME, super.getValue());
      }
      return trueName;
   }
}
