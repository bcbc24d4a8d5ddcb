/*
 * Creates a new Bizbox user account. The constructor registers name and employee-id checks and
 * case filters, checks the password against the company minimum length at once, and fills in the
 * creation, expiry and password-change dates. execute inserts the user through UserDao and then
 * grants it BASE_ROLE through RoleDao. A database failure in either step is reported as a save
 * error.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByEmployeeIdChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * @summary 
 * <p>Feature:添加用户信息</p>
 * @desc 
 * <p>Details:</p>
 * 	1、非空检查</p>
 * 2、name转换成小写</p>
 * 3、name存在检查</p>
 * 4、refId转换成大写</p>
 * 5、emplyeeid存在检查</p>
 * 6、createtime ，expire time,last password 赋值</p>
 * 7、添加用户</p>
 * </p>
 */

public class AddUserAccountExecuter extends Executer {

    private static Logger logger = Logger.getLogger(AddUserAccountExecuter.class);
    private BizboxUserVO vo;

    public AddUserAccountExecuter(BizboxUserVO userVo, BB2Account account) throws BizException {
        this.setAccount(account);

        append(new NotNullChecker("USER_VO", userVo))
                .append(new ToLowcaseTextFilter(userVo, "USER_NAME", "setUserName", userVo.getUserName()))
                .append(new BizboxUserExistByUserNameChecker("BIZBOX_ACCOUNT", userVo.getUserName(), false))
                .append(new ToUpcaseTextFilter(userVo, "REF_ID", "setRefId", userVo.getRefId()));
        // The employee-id checks apply only when a non-blank reference id is given; otherwise the
        // account is created without them.
        if (userVo.getRefId() != null && !userVo.getRefId().trim().equals("")) {
            append(new EmployeeIdExistChecker("ID", userVo.getRefId()))
                    .append(new BizboxUserExistByEmployeeIdChecker("EMPLOYEE_ID", userVo.getRefId().trim(), false));
        }

        // Unlike the registered checkers, the password check runs now and can throw from the
        // constructor.
        this.checkPassword(userVo);

        Calendar rightNow = Calendar.getInstance();
        // Expiry is six months ahead. Calendar.add clamps the day, so an account created on the
        // 31st expires on the last day of a shorter target month.
        rightNow.add(Calendar.MONTH, 6);
        userVo.setCreateTime(new Date());
        userVo.setExpireDate(rightNow.getTime());
        userVo.setLastChangePassword(new Date());

        this.vo = userVo;
    }

    @Override
    public Object execute() throws BizException {
        BizboxUserVO result = null;

        try {
            result = new UserDao(this.getAccount()).addUser(vo);

            //为新用户添加基础角色
            new RoleDao(this.getAccount()).addRoleToUser("BASE_ROLE", vo.getUserName());
        } catch (DBAccessException e) {
            throw new BizException(e, "BIZBOX_USER", BIZReason.SAVE_TO_DB_ERROR);
        }

        return result;
    }

    private void checkPassword(BizboxUserVO userVo) throws BizException {
        try {
            CompanySettingsDao dao = new CompanySettingsDao(this.getAccount());
            int minLength = dao.getPasswordMinLength();
            // A minimum of 0 or less disables the check; with a minimum of 8, a 5-character
            // password or a null one is rejected.
            if (minLength > 0) {
                if (userVo.getPassword() == null || userVo.getPassword().length() < minLength) {
                    throw new BizException("BIZBOX_USER", BIZReason.PASSWORD_IS_TOO_SHORT);
                }
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
