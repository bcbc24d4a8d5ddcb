/*
 * Creates a new Bizbox user modeled on an existing one. The constructor registers checks that the
 * original name exists, that the new name is free, and that any given employee id is valid and
 * unused. It then checks the password length and builds the new user from the agent's input plus
 * the original's unit, lock, multi-unit and update-anything settings. execute gives the new user
 * the original's roles through RoleDao, inserts it through UserDao and returns the requested user
 * name.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByEmployeeIdChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.User2UserAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.List;

/**
 * @summary 
 * <p>Feature:复制用户账号</p>
 * @desc 
 * <p>Details:</br>
 * 1、非空，名字是否存在检查</br>
 * 2、密码长度检查</br>
 * 3、复制开始</br>
 * 4、copy各属性赋值</br>
 * 5、复制原用户的角色</br>
 * 6、添加用户</p>
 * </p>
 */

public class CopyUserExecuter extends Executer {

    /**
     * Request holding the original and new user names, password, type, reference id and comments;
     * execute reads the original name from it again.
     */
    private User2UserAgent agent = null;
    /**
     * User record built by copyUserValue and inserted by execute.
     */
    private BizboxUserVO user = null;
    private UserDao dao = null;
    private RoleDao roleDao = null;

    public CopyUserExecuter(User2UserAgent agent, BB2Account account) throws BizException {
        super(account);

        append(new NotNullChecker("AGENT", agent))
                .append(new NotEmptyStringChecker("ORIGINAL_USER_NAME", agent.getOriginalUserName()))
                .append(new NotEmptyStringChecker("USER_NAME", agent.getUserName()))
                .append(new BizboxUserExistByUserNameChecker("OLD_BIZBOX_ACCOUNT", agent.getOriginalUserName(), true))
                .append(new BizboxUserExistByUserNameChecker("BIZBOX_ACCOUNT", agent.getUserName(), false));
        // The employee-id checks run only for a non-blank reference id.
        if (agent.getRefId() != null && !agent.getRefId().trim().equals("")) {
            append(new EmployeeIdExistChecker("EMPLOYEE_ID", agent.getRefId()))
                    .append(new BizboxUserExistByEmployeeIdChecker("EMPLOYEE_ID", agent.getRefId().trim(), false));
        }
        this.agent = agent;
        this.user = new BizboxUserVO();
        this.dao = new UserDao(this.getAccount());
        this.roleDao = new RoleDao(this.getAccount());

        // Both steps run in the constructor, the password check first, so a short password or a
        // failed lookup of the original user throws before execute can be called.
        checkPassword(agent.getPassword());
        this.copyUserValue(agent);
    }

    @Override
    public Object execute() throws BizException {
        try {
            // Role ids are read at execute time, so roles granted to the original after
            // construction are copied as well.
            List<String> roleId = this.roleDao.getRolesByUserName(this.agent.getOriginalUserName());
            String[] roleIds = roleId.toArray(new String[roleId.size()]);

            // Roles are written for the new name before the user row itself is inserted.
            this.roleDao.updateUserRoles(this.user.getUserName(), roleIds);
            this.dao.addUser(this.user);
        } catch (DBAccessException e) {
            // Failures of both the role update and the insert are reported as a find error,
            // without the cause attached.
            throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
        }

        // Returns the name as the agent gave it, while the stored name was lowercased in
        // copyUserValue.
        return agent.getUserName();
    }

    private void copyUserValue(User2UserAgent agent) throws BizException {
        BizboxUser originalUser = null;

        try {
            originalUser = this.dao.getUserPOByPk(agent.getOriginalUserName());
        } catch (DBAccessException e) {
            throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
        }

        this.user.setUserName(agent.getUserName().toLowerCase());
        this.user.setPassword(agent.getPassword());
        this.user.setCompanyUnitId(originalUser.getCompanyUnitId());
        this.user.setCreateTime(new Date());
        this.user.setLastChangePassword(new Date());
        // Lock state, company unit, multi-unit access and update-anything permission come from the
        // original; password, type, reference id and comments come from the request.
        this.user.setLocked(originalUser.isLocked());
        this.user.setType(agent.getType());
        this.user.setRefId(agent.getRefId());
        this.user.setComment(agent.getComments());
        this.user.setMultiCompanyUnit(originalUser.getMultiCompanyUnit());
        this.user.setCanUpdateAnything(originalUser.getCanUpdateAnything());
        // The expiry date is computed by BB2Util from the current time.
        Date expireDate = BB2Util.getDateAfter(new Date(), 6, 2);
        this.user.setExpireDate(expireDate);
    }

    private void checkPassword(String password) throws BizException {
        try {
            CompanySettingsDao dao = new CompanySettingsDao(this.getAccount());
            int minLength = dao.getPasswordMinLength();
            if (minLength > 0) {
                if (password == null || password.length() < minLength) {
                    throw new BizException("BIZBOX_USER", BIZReason.PASSWORD_IS_TOO_SHORT);
                }
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
