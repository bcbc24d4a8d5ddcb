/*
 * Grants GL approval rights to an employee. The constructor checks that the employee id is given,
 * exists and has no GL approval yet. It then builds a new approval VO around that id and appends
 * filters that upper-case the id and fill the user name from it. execute saves the VO through
 * AccountGLDao and returns what the DAO returns.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovalExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * executer to add a GL approval.
 * 
 */
@SuppressWarnings("unused")
public class AddGeneralLedgerApprovalExecuter extends Executer {

    /*
     * GL Approval
     */
    private GeneralLedgerApprovalVO vo = null;
    private AccountGLDao dao = null;

    /**
     * constructor
     * 
     * @param employeeId
     * @param account
     * @throws BizException
     */
    public AddGeneralLedgerApprovalExecuter(String employeeId, BB2Account account) throws BizException {
        super(account);

        append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId)).append(
            new EmployeeIdExistChecker("EMPLOYEE_ID", employeeId)).append(
            new GeneralLedgerApprovalExistChecker("GENERAL_LEDGER_APPROVAL", employeeId, false));
        dao = new AccountGLDao(this.getAccount());
        vo = new GeneralLedgerApprovalVO();
        vo.setEmployeeId(employeeId);
        // Both filters receive the id as it was passed in, read from the VO right after it is set.
        append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setEmployeeId", vo.getEmployeeId()))
            .append(new EmployeeIdToTrueNameFilter(vo, "USER_NAME", "setUserName", vo.getEmployeeId()));

    }

    /**
     * Execute add approval.
     */
    public Object execute() throws BizException {
        try {
            // The local vo shadows the field; the field is what gets saved.
            GeneralLedgerApprovalVO vo = dao.addGeneralLedgerApproval(this.vo);
            return vo;
        } catch (DBAccessException e) {
            // Save failures are reported as FIND_DB_ERROR without the cause.
            throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.FIND_DB_ERROR);
        }
    }
}
