/*
 * Registers an employee as a work-instruction approver. The constructor queues checks that the
 * employee exists, that the account has a user name and that no approval record exists yet for the
 * employee, then builds the approval value object and queues filters keyed on the employee ID that
 * target its setEmployeeId and setName. execute inserts that object through the DAO.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.man.wi.checker.WorkInstructionApprovalExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common2.BB2Account;

public class AddWorkInstructionApprovalExecuter extends Executer {
    /**
     * Built in the constructor holding only the employee ID; the queued filters are handed this
     * same instance, so their changes land on the object execute saves.
     */
    private WorkInstructionApprovalVO approval=null;
    private WorkInstructionDao dao=null;
    
   public AddWorkInstructionApprovalExecuter(String employeeId,BB2Account account) throws BizException{
        this.setAccount(account);
        // Created after setAccount so the DAO is bound to the caller's account.
        dao=new WorkInstructionDao(this.getAccount());
        this.append(new EmployeeIdExistChecker("EMPLOYEE",employeeId))
            .append(new NotEmptyStringChecker("USER_NAME",this.getUserName()))
            .append(new WorkInstructionApprovalExistChecker("WORK_INSTRUCTION_APPROVAL",employeeId,false));
        approval=new WorkInstructionApprovalVO();
        approval.setEmployeeId(employeeId);
        
        // The filters receive the employee ID value as it stands now.
        this.append(new ToUpcaseTextFilter(approval,"EMPLOYEE_ID","setEmployeeId",approval.getEmployeeId()))
            .append(new EmployeeIdToTrueNameFilter(approval,"USER_NAME","setName",approval.getEmployeeId()));
    }

    /**
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    public Object execute() throws BizException {
        try {
            WorkInstructionApprovalVO result=dao.addWorkInstructionApproval(approval);
            return result;
        } catch (DBAccessException ex) {
            // Database failures are rewrapped as a BizException tagged WORK_INSTRUCTION_APPROVAL.
            throw new BizException(ex,"WORK_INSTRUCTION_APPROVAL");
        }
    }
}
