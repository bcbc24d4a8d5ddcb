/*
 * Sets a new password for a Bizbox user. The constructor loads the stored user record and refuses
 * a self-service change aimed at another user. It also refreshes the last-password-change date
 * when the password actually differs, and enforces the company minimum length. execute writes the
 * new password onto the loaded record, saves it through UserDao and returns null.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * @summary 
 * <p>Feature:修改用户密码</p>
 * @desc 
 * <p>Details:</br>
 * 1、非空检查</br>
 * 2、越权检证</br>
 * 3、最后修改密码日期检查</br>
 * 4、密码长度检查</br>
 * 5、更新user</p>
 * </p>
 */

public class ResetBizboxUserPWDExecuter extends Executer {

    private UserDao dao = null;
    private String passWord = null;
    /**
     * Record loaded in the constructor and saved in execute; the date change made in the
     * constructor is persisted with it.
     */
    private BizboxUser po = null;

    public ResetBizboxUserPWDExecuter(String userName, String passWord, boolean isSelf, BB2Account account) throws BizException {
        this.setAccount(account);

        this.dao = new UserDao(this.getAccount());

        append(new BizboxUserExistByUserNameChecker("BIZBOX_USER", userName))
                .append(new NotEmptyStringChecker("UPDATE_USER_NAME", userName));

        this.po = this.getUserPOByPk(userName);
        // With isSelf true, the target must be the caller's own name, compared ignoring case.
        if (isSelf) {
            if (!userName.equalsIgnoreCase(this.getUserName())) {
                throw new BizException("BIZBOX_USER", BIZReason.INVALID_USER);
            }
        }


        String oldPassWord = po.getPassword();
        // The date changes only when the two passwords differ, and a null on exactly one side
        // counts as different; resetting to the same value, or null to null, leaves the date
        // alone.
        if ((passWord != null && oldPassWord != null && !passWord.equals(oldPassWord)) ||
                passWord == null && oldPassWord != null ||
                passWord != null && oldPassWord == null) {
            po.setLastChangePassword(new Date());
        }

        try {
            CompanySettingsDao dao = new CompanySettingsDao(this.getAccount());
            int minLength = dao.getPasswordMinLength();
            if (minLength > 0) {
                // Example: with a minimum of 6, "abc12" (5 characters) is rejected and "abc123"
                // passes; a minimum of 0 skips the check.
                if (passWord == null || passWord.length() < minLength) {
                    throw new BizException("BIZBOX_USER", BIZReason.PASSWORD_IS_TOO_SHORT);
                }
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        this.passWord = passWord;
    }

    @Override
    public Object execute() throws BizException {
        try {
            // The password is set only now, so the loaded record keeps the old one until execute
            // runs.
            this.po.setPassword(this.passWord);
            this.dao.updateUserPO(this.po);
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        return null;
    }

    private BizboxUser getUserPOByPk(String userName) throws BizException {
        BizboxUser result = null;
        try {
            result = this.dao.getUserPOByPk(userName);
        } catch (DBAccessException e) {
            throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
        }
        return result;
    }
}
