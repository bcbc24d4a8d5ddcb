/*
 * Updates a BOM approval record for an employee. The constructor appends a null check on the value
 * object and checks that the employee id is non-empty, exists and has an approval record. It also
 * appends filters that upper-case the id, set the user name from the employee's true name, and
 * upper-case that name. execute passes the object to the bill DAO's update and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BomApprovalExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateBomApprovalExecuter extends Executer {

    private BomApprovalVO vo;

    public UpdateBomApprovalExecuter(BomApprovalVO vo, BB2Account account)
            throws BizException {
        super.setAccount(account);

        // pre-validate
        super.append(new NotNullChecker("BOM_APPROVAL", vo)).append(
                new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()))
                .append(
                        new ToUpcaseTextFilter(vo, "EMPLOYEE_ID",
                                "setEmployeeId", vo.getEmployeeId())).append(
                        new EmployeeIdExistChecker("EMPLOYEE_ID", vo
                                .getEmployeeId())).append(
                        new BomApprovalExistChecker("BOM_APPROVAL", vo
                                .getEmployeeId()))
                                .append(	 new EmployeeIdToTrueNameFilter(vo,"EMPLOYEE_TRUE_NAME","setUserName",vo.getEmployeeId()))
                        .append(
                        new ToUpcaseTextFilter(vo, "EMPLOYEE_TRUE_NAME",
                                "setUserName", vo.getUserName()));
                        
        this.vo = vo;
    }

    public Object execute() throws BizException {
        try {
            BillDao dao = new BillDao(super.getAccount());
            dao.updateBomApproval(this.vo);
        } catch (DBAccessException e) {
            // The DAO error is replaced by a generic find error, and the original exception is not
            // passed on.
            throw new BizException("BOM_APPROVAL", BIZReason.FIND_DB_ERROR);
        }
        return null;
    }
}
