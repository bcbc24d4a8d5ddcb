/*
 * Checks whether a general ledger approval exists for an employee id through
 * AccountGLDao.isGLApprovalExist, with the DAO built from getAccount(). The result is compared
 * with existIsMyWish and a mismatch throws. The not-exist error carries the employee id as
 * argument, while the already-exist error carries none. Any database failure becomes FIND_DB_ERROR
 * under GENERAL_LEDGER_APPROVAL, dropping the original exception.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.pur.checker.PurchaseOrderControlExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * GeneralLedgerApproval 가 존재하는지 체크한다.
 */
public class GeneralLedgerApprovalExistChecker extends NotEmptyStringChecker {

    /**
     * The logger is registered under PurchaseOrderControlExistChecker, so these debug lines appear
     * under that class's logger category and level.
     */
    private static Logger logger = Logger.getLogger(PurchaseOrderControlExistChecker.class);

    /**
     * true requires an approval for the employee id and false requires none; the two-argument
     * constructor sets true.
     */
    private boolean existIsMyWish = true;

    public GeneralLedgerApprovalExistChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }

    public GeneralLedgerApprovalExistChecker(String name, String employeeId) {
        super(name, employeeId);
        this.existIsMyWish = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
     */
    public void execute() throws BizException {
        super.execute();
        String employeeId = (String) getValue();
        try {
            AccountGLDao dao = new AccountGLDao(getAccount());
            boolean isExist = dao.isGLApprovalExist(employeeId);
            // Exists with the flag true, or absent with the flag false, passes without throwing.
            if ((existIsMyWish) && (!isExist)) {
                logger.debug("##GeneralLedgerApprovalExistChecker " + getName() + " " + getValue() + " doesn't exist");
                throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, employeeId);
            } else if ((!existIsMyWish) && (isExist)) {
                logger.debug("##GeneralLedgerApprovalExistChecker " + getName() + " " + getValue() + " has exist");
                throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.GENERAL_LEDGER_APPROVAL_ALREADY_EXIST);
            }
        } catch (DBAccessException ex) {
            // Unlike GLApprovedByExistCheck, the cause is not kept, so the caller sees only the
            // generic lookup error.
            throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.FIND_DB_ERROR);
        }
    }

}
