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

	public void updateRole(RoleVO vo) throws DBAccessException {
		Role po = (Role) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Removes the role and its grants to the users.
	 */
	public void deleteRole(String roleId) throws DBAccessException {
		String hql = "delete from UserRole ur where ur.roleId = :ROLE_ID ";
		HashMap map = new HashMap();
		map.put("ROLE_ID", roleId);
		delete(hql, map);
		deletePO(Role.class, roleId);
	}

	public boolean isRoleExist(String roleId) throws DBAccessException {
		return isExist(Role.class, roleId);
	}

	public boolean isSystemRole(String roleId) throws DBAccessException {
		String hql = "select count(*) from Role r where r.roleId = :ROLE_ID and r.system = :SYSTEM ";
		HashMap map = new HashMap();
		map.put("ROLE_ID", roleId);
		map.put("SYSTEM", Boolean.TRUE);
		return isExist(hql, map);
	}

	public void removeRoleFromUser(String roleId, String userName) throws DBAccessException {
		String hql = "delete from UserRole ur where ur.userName = :USER_NAME and ur.roleId = :ROLE_ID ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		map.put("ROLE_ID", roleId);
		delete(hql, map);
	}

	public boolean isUserRoleExist(String userName, String roleId) throws DBAccessException {
		String hql = "select count(*) from UserRole ur where ur.userName = :USER_NAME and ur.roleId = :ROLE_ID ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		map.put("ROLE_ID", roleId);
		return isExist(hql, map);
	}

	public int getUsersCountByRole(String roleId) throws DBAccessException {
		String hql = "select count(*) from UserRole ur where ur.roleId = :ROLE_ID ";
		HashMap map = new HashMap();
		map.put("ROLE_ID", roleId);
		return getCount(hql, map);
	}
}
