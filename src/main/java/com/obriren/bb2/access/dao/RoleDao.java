package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Role;
import com.obriren.bb2.access.po.UserRole;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the roles and the roles granted to the login users.
 */
public class RoleDao extends BaseDao {

	public RoleDao(BB2Account account) {
		super(account);
	}

	public RoleVO findRoleByPk(String roleId) throws DBAccessException {
		return (RoleVO) findByPk(Role.class, roleId);
	}

	public void addRole(RoleVO vo) throws DBAccessException {
		Role po = (Role) PVFactory.getInstance().getPO(vo);
		add(po, po.getRoleId());
	}

	public void addRoleToUser(String roleId, String userName) throws DBAccessException {
		UserRole po = new UserRole(userName, roleId);
		add(po, po);
	}

	public List<String> getRolesByUserName(String userName) throws DBAccessException {
		String hql = "select ur.roleId from UserRole ur where ur.userName = :USER_NAME ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		return queryWithOutOrderBy(hql, map);
	}

	public void deleteUserRoleByUser(String userName) throws DBAccessException {
		String hql = "delete from UserRole ur where ur.userName = :USER_NAME ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		delete(hql, map);
	}

	/**
	 * Replaces the user's roles with the given ones.
	 */
	public void updateUserRoles(String userName, String[] roleIds) throws DBAccessException {
		deleteUserRoleByUser(userName);
		if (roleIds == null)
			return;
		for (int i = 0; i < roleIds.length; i++) {
			addRoleToUser(roleIds[i], userName);
		}
	}
}
