/*
 * Updates the work instruction approval record keyed by employee id and returns the stored result.
 * The constructor registers checks that the approval and its employee id are present, adds an
 * upper-case filter on the id, and adds checks that the employee and an approval for that employee
 * exist. execute then writes the record and reads it back by employee id.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionApprovalExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateWorkInstructionApprovalExecuter extends Executer {
 private static Logger logger = Logger.getLogger(UpdateWorkInstructionApprovalExecuter.class);
 private WorkInstructionApprovalVO approval = null;
 private WorkInstructionDao dao = null;

 @SuppressWarnings("unchecked")
 public UpdateWorkInstructionApprovalExecuter(WorkInstructionApprovalVO approvalVo,
   BB2Account account) throws BizException {
  setAccount(account);
  dao = new WorkInstructionDao(getAccount());
  append(new NotNullChecker("APPROVAL", approvalVo)).append(
    new NotEmptyStringChecker("EMPLOYEE_ID", approvalVo.getEmployeeId())).append(
    new ToUpcaseTextFilter(approvalVo, "EMPLOYEE_ID", "setEmployeeId", approvalVo
      .getEmployeeId())).append(
    new EmployeeIdExistChecker("EMPLOYEE_ID", approvalVo.getEmployeeId())).append(
    new WorkInstructionApprovalExistChecker("EMPLOYEE_ID", approvalVo.getEmployeeId(), true));

  this.approval = approvalVo;
 }

 @Override
 public Object execute() throws BizException {
  WorkInstructionApprovalVO result = null;
  try {
   this.dao.updateWorkInstructionApproval(this.approval);
   // Reads back by employee id so the caller sees what the database holds after the update; a
   // database failure in either call is reported as SAVE_TO_DB_ERROR.
   result = this.dao.getWorkInstructionApprovalByEmployeeID(this.approval
     .getEmployeeId());
  } catch (DBAccessException ex) {
   throw new BizException(ex, "WORK_INSTRUCTION_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
  }
  return result;
 }

}
