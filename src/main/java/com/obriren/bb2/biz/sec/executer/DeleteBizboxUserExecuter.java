/*
 * Deletes a Bizbox user together with all its role assignments. The constructor registers an
 * existence check, then at once rejects the admin account, the caller's own account and any user
 * whose status marks it online. execute deletes the user row and then its roles through the DAOs,
 * and returns Boolean.TRUE.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * @summary 
 * <p>Feature:删除bizbox user</p>
 * @desc 
 * <p>Details:
 *  1、用户存在检查</br>
 *  2、admin不能remove</p>
 * 3、删除user</p>
 * 4、删除所有role</p>
 * </p>
 */

public class DeleteBizboxUserExecuter extends Executer {

    /**
     * Stays empty until every constructor check has passed; execute skips deletion while it is
     * blank.
     */
    private String userName = "";

    public DeleteBizboxUserExecuter(String userName, BB2Account account) throws BizException {
        super(account);

        //用户存在检查
        append(new BizboxUserExistByUserNameChecker("USER_NAME", userName));

        // The comparison trims and ignores case, so "ADMIN " is refused as well.
        if (userName.trim().equalsIgnoreCase("admin")) {
            throw new BizException("BIZBOX_USER", BIZReason.ADMIN_ACCOUNT_CAN_NOT_BE_REMOVED);
        }
        // Compares against the account the request runs under, so callers cannot remove
        // themselves.
        if (userName.trim().equalsIgnoreCase(account.getUserName())) {
            throw new BizException("BIZBOX_USER", BIZReason.MYSELF_CAN_NOT_BE_REMOVED);
        }

        BizboxUser user = this.getUserByUserName(userName);
        // When no user is found, the online test is skipped here.
        if (user != null) {
            // 在线用户不能删除
            if (user.getStatus() == 1) {
                throw new BizException("BIZBOX_USER", BIZReason.ONLINE_USER_CAN_NOT_BE_REMOVED);
            }
        }

        this.userName = userName;
    }

    @Override
    public Object execute() throws BizException {
        if (this.userName != null && !this.userName.trim().equals("")) {
            try {
                new UserDao(this.getAccount()).deleteUser(this.userName);
                new RoleDao(this.getAccount()).deleteUserRoleByUser(this.userName);
            } catch (DBAccessException e) {
                throw new BizException(e);
            }
        }
        // TRUE is returned even when nothing was deleted because the name was blank.
        return Boolean.TRUE;
    }

    private BizboxUser getUserByUserName(String userName) throws BizException {
        BizboxUser user = null;
        try {
            user = new UserDao(this.getAccount()).getUserPOByPk(userName);
        } catch (DBAccessException e) {
            throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
        }
        return user;
    }
}
