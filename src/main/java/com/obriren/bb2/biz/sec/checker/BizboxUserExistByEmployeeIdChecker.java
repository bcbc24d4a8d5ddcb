/*
 * Checks whether a Bizbox user account exists for the employee id it holds, and throws a
 * BizException when the result contradicts the wished outcome. The parent's check on the value
 * runs first, and then UserDao is queried.
 */
package com.obriren.bb2.biz.sec.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * @summary 
 * <p>Feature:检查Bizbox用户是否存在</p>
 * @desc
 * <p>Details:</br>
 *      1. 参数为员工帐号。
 *  </p>
 */

public class BizboxUserExistByEmployeeIdChecker extends NotEmptyStringChecker {

    /**
     * True requires an account to exist, false requires that none exists; the two-argument
     * constructor keeps true.
     */
    private boolean existIsMyWish = true;

    public BizboxUserExistByEmployeeIdChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }

    public BizboxUserExistByEmployeeIdChecker(String name, String employeeId) {
        super(name, employeeId);
        this.existIsMyWish = true;
    }

    /** 检查员工是否已有Bizbox用户 */
    @Override
    public void execute() throws BizException {
        super.execute();

        String employeeId = (String) this.getValue();
        try {
            UserDao userDao = new UserDao(this.getAccount());
            boolean isExist = userDao.isBizBoxUserExistByEmployeeId(employeeId);
            // Example: account creation passes false, so an employee who already has an account
            // fails with the already-has reason.
            if (this.existIsMyWish && !isExist) {
                throw new BizException("BIZBOX_USER", BIZReason.EMPLOYEE_HAS_NO_BIZBOX_USER_ACCOUNT, employeeId);
            } else if (!this.existIsMyWish && isExist) {
                throw new BizException("BIZBOX_USER", BIZReason.EMPLOYEE_ALREADY_HAS_BIZBOX_USER_ACCOUNT, employeeId);
            }
        } catch (DBAccessException ex) {
            // A failed query is wrapped without a reason code, so it is reported differently from
            // a mismatch.
            throw new BizException(ex, "BIZBOX_USER");
        }
    }

}
