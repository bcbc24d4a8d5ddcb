/*
 * Marks a bill of materials as approved by the current account. The constructor validates the
 * bill, registers a filter bound to setLastChangeUser, and checks up front that the user has a BOM
 * approval record. Unless that record allows it, the user may not approve a bill they originated.
 * execute then stamps the status, approver and date, writes the bill, and returns it reloaded from
 * the database.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class ApproveBillExecuter extends Executer {
    private BillDao billDao = null;
    private BillVO vo = null;

    public ApproveBillExecuter(BillVO billVO, BB2Account account) throws BizException {
        super(account);
        // The PK is read from billVO while the chain is built, so billVO must be non-null at this
        // point.
        this.append(new NotNullChecker("BOM", billVO)).append(new NotNullChecker("BOM_PK", billVO.getPk()))
                .append(new BomExistChecker("BOM", billVO.getPk()))
                .append(new UserNameToTrueNameFilter(billVO, "USER_NAME", "setLastChangeUser", getUserName()));

        this.billDao = new BillDao(this.getAccount());
        try {
            BomApprovalVO approveVO = billDao.getBomApprovalByEmployeeId(this.getEmployeeID());
            // Without an approval record, the error names the user name when the employee ID is
            // null or empty, and otherwise names the employee ID.
            if (approveVO == null) {
                if (getEmployeeID() == null || "".equalsIgnoreCase(getEmployeeID())) {
                    throw new BizException("BOM", BIZReason.BOM_APPROVAL_NOT_EXIST, this.getUserName());
                } else {
                    throw new BizException("BOM", BIZReason.BOM_APPROVAL_NOT_EXIST, getEmployeeID());
                }
            } else {
                // Self-approval is blocked only when the record forbids it and the approver's user
                // name matches the bill's origin, ignoring case; for example, approver jsmith
                // against origin JSMITH is refused.
                if (!approveVO.isCanApproveOwnBom() && approveVO.getUserName().equalsIgnoreCase(billVO.getOrigin())) {
                    throw new BizException("BOM", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
                }
            }
        } catch (DBAccessException e) {
            throw new BizException("BOM", BIZReason.FIND_DB_ERROR);
        }
        // vo is assigned only after every check in the constructor has passed.
        this.vo = billVO;
    }

    @Override
    public Object execute() throws BizException {
        if (this.vo == null) {
            return null;
        }
        this.vo.setStatus("APPROVED");
        // The approver is taken from lastChangeUser, the field the user-name filter was registered
        // to set.
        this.vo.setApprovedBy(this.vo.getLastChangeUser());
        this.vo.setApprovedDate(new Date());

        try {
            this.billDao.updateBill(this.vo);

            // The bill is reread by PK after the update, so the caller gets the stored state
            // rather than the edited VO.
            return this.billDao.getBillByPk(this.vo.getPk());
        } catch (DBAccessException e) {
            throw new BizException("BOM", BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
