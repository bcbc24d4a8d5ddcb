/*
 * Creates a new role as a copy of an existing one. The constructor loads the source role and
 * builds a non-system role with the new id, carrying the source's permission entries re-keyed to
 * that id. execute saves it through RoleDao and returns it, or returns null when the source role
 * was not found.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RolePermissionVO;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * @summary 
 * <p>Feature:copy role</p>
 * @desc 
 * <p>Details:</br>
 *      1、非空检查</br>
 *      2、复制开始</br>
 *      3、是否system</br>
 *      4、权限点</br>
 *      5、添加角色
 *      </p>
 */

public class CopyRoleExcuter extends Executer {

    private static Logger logger = Logger.getLogger(CopyRoleExcuter.class);
    private RoleDao dao = null;
    /**
     * Set to null when the source role does not exist, which makes execute return null without
     * saving.
     */
    private RoleVO vo = new RoleVO();

    public CopyRoleExcuter(String oldRoleId, String roleId, BB2Account account) throws BizException {
        super(account);
        dao = new RoleDao(this.getAccount());

        append(new NotNullChecker("ID", roleId)).append(new NotEmptyStringChecker("ID", roleId));

        this.vo.setRoleId(roleId);

        RoleVO oldVo = null;
        try {
            // The source role is loaded eagerly, so a database error here throws from the
            // constructor.
            oldVo = this.dao.findRoleByPk(oldRoleId);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        if (oldVo == null) {
            this.vo = null;
            return;
        }

        // A copy is never a system role, even when the source is one.
        this.vo.setSystem(false);

        Set permissions = new HashSet();
        Iterator it = oldVo.getRolePermissions().iterator();
        while (it.hasNext()) {
            RolePermissionVO permis = (RolePermissionVO) it.next();
            // The permission objects of the loaded source role are re-keyed in place and reused in
            // the new set, not duplicated.
            permis.getPk().setRoleId(roleId);
            permissions.add(permis);
        }
        this.vo.setRolePermissions(permissions);
    }

    @Override
    public Object execute() throws BizException {
        try {
            if (this.vo == null) {
                return null;
            }

            this.dao.addRole(this.vo);
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        return this.vo;
    }
}
