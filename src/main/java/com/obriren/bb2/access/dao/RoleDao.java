/*
 * Reads and changes roles and the user-role grants stored as UserRole rows. Each query is an HQL
 * string with named parameters collected in a HashMap and passed to the BaseDao helpers, which run
 * it against the account given to the constructor. List methods take a first index and a maximum
 * length for paging, and each has a count method built on the same join and filter, so the page
 * total agrees with the rows. Replacing or deleting changes grants first, then roles.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Role;
import com.obriren.bb2.access.po.UserRole;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.common.UserRolePermissionListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

	/**
	 * The UserRole object is passed to add both as the row and as its own key, since a grant has
	 * no separate id.
	 */
	public void addRoleToUser(String roleId, String userName) throws DBAccessException {
		UserRole po = new UserRole(userName, roleId);
		add(po, po);
	}

	/**
	 * Projects only the role id column, so the list holds role id strings rather than Role
	 * objects.
	 */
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
		// Deleting first makes this a replace: a null or empty roleIds leaves the user with no
		// roles. Duplicate ids in the array are not filtered here, so each one reaches
		// addRoleToUser.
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
		// The grants are deleted before the Role row, so no UserRole row is left pointing at a
		// removed role.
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
		// The system flag is bound as Boolean.TRUE, so only roles marked as system count.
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

	/**
	 * The columns of the role lists; the name and description are those of the language and stay
	 * empty for a role not described in it.
	 */
	private static final String ROLE_LIST_SELECT = "select r.roleId as roleId, rd.roleName as roleName, "
		+ " rd.description as description, r.system as system "
		+ " from Role r left join r.multiLanguage rd with rd.pk.language = :LANGUAGE ";

	/**
	 * One page of the roles (RoleListResult) that meet the condition, an HQL where clause over the
	 * alias r (or ""), ordered by role id.
	 */
	List<RoleListResult> findRoleList(String condition, Map map, String language, int firstIndex, int maxLength)
			throws DBAccessException {
		// Adds LANGUAGE to the caller's map, so the map must accept puts; the condition must be ""
		// or begin with "where" because it follows the join directly. Because the language test
		// sits in the join's with clause, a role with no description in that language still
		// returns a row, with a null name and description.
		map.put("LANGUAGE", language);
		String hql = ROLE_LIST_SELECT + condition + " order by r.roleId asc ";
		return findByHqlTransformer(hql, map, RoleListResult.class, firstIndex, maxLength);
	}

	public List<RoleListResult> findAllRoles(String language, int firstIndex, int maxLength) throws DBAccessException {
		// An empty condition and a fresh map list every role, one page at a time.
		return findRoleList("", new HashMap(), language, firstIndex, maxLength);
	}

	public int getAllRolesCount(String language) throws DBAccessException {
		return getObjectCount("Role");
	}

	/**
	 * The roles whose id contains roleId.
	 */
	public List<RoleListResult> findAllRolesByRoleId(String roleId, String language, int firstIndex, int maxLength)
			throws DBAccessException {
		String condition = " where r.roleId like :ROLE_ID ";
		HashMap map = new HashMap();
		// A null id becomes "" and a padded id is trimmed, so null gives "%%" and matches every
		// role; " 10 " gives "%10%".
		map.put("ROLE_ID", "%" + (roleId == null ? "" : roleId.trim()) + "%");
		return findRoleList(condition, map, language, firstIndex, maxLength);
	}

	public int getAllRolesByRoleIdCount(String roleId, String language) throws DBAccessException {
		String hql = "select count(*) from Role r where r.roleId like :ROLE_ID ";
		HashMap map = new HashMap();
		map.put("ROLE_ID", "%" + (roleId == null ? "" : roleId.trim()) + "%");
		return getCount(hql, map);
	}

	public List<RoleListResult> findRolesByUser(String userName, String language, int firstIndex, int maxLength)
			throws DBAccessException {
		// The subselect keeps the roles that hold a grant for the user; the count below repeats it
		// so paging totals match.
		String condition = " where r.roleId in (select ur.roleId from UserRole ur where ur.userName = :USER_NAME) ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		return findRoleList(condition, map, language, firstIndex, maxLength);
	}

	public int getRolesCountByUser(String userName, String language) throws DBAccessException {
		String hql = "select count(*) from Role r "
			+ " where r.roleId in (select ur.roleId from UserRole ur where ur.userName = :USER_NAME) ";
		HashMap map = new HashMap();
		map.put("USER_NAME", userName);
		return getCount(hql, map);
	}

	public List<BizboxUserListResult> findUsersByRole(String roleId, int firstIndex, int maxLength) throws DBAccessException {
		// The condition is written against the alias u and is appended by UserDao.findUserList,
		// which receives a DAO built from this DAO's account.
		String condition = " where u.userName in (select ur.userName from UserRole ur where ur.roleId = :ROLE_ID) ";
		HashMap map = new HashMap();
		map.put("ROLE_ID", roleId);
		return new UserDao(getBB2Account()).findUserList(condition, map, firstIndex, maxLength);
	}

	/**
	 * Each user, role and permission where the user holds the role and the role grants a
	 * permission whose id contains permissionId; role and permission names in the language.
	 */
	public List<UserRolePermissionListResult> findUserRoleByPermission(String permissionId, String language,
			int firstIndex, int maxLength) throws DBAccessException {
		// Joins grants, role permissions and users, so one row comes out per user, role and
		// matching permission. The correlated subselects return null names when no description
		// exists in the language. The order by user, role, then permission keeps pages stable.
		String hql = "select ur.userName as userName, "
			+ " (select emp.userName from EmployeeCard emp where emp.id = u.refId) as systemName, "
			+ " u.refId as refId, ur.roleId as roleId, "
			+ " (select rd.roleName from RoleDescription rd where rd.pk.roleId = ur.roleId "
			+ "   and rd.pk.language = :LANGUAGE) as roleName, "
			+ " rp.pk.permissionId as permissionId, "
			+ " (select pd.permissionName from PermissionDescription pd where pd.pk.permissionId = rp.pk.permissionId "
			+ "   and pd.pk.language = :LANGUAGE) as permissionName "
			+ " from UserRole ur, RolePermission rp, BizboxUser u "
			+ " where rp.pk.roleId = ur.roleId and u.userName = ur.userName and rp.pk.permissionId like :PERMISSION_ID "
			+ " order by ur.userName asc, ur.roleId asc, rp.pk.permissionId asc ";
		HashMap map = new HashMap();
		map.put("LANGUAGE", language);
		// A null permission id becomes "%%" and matches every permission; the value is trimmed
		// first.
		map.put("PERMISSION_ID", "%" + (permissionId == null ? "" : permissionId.trim()) + "%");
		return findByHqlTransformer(hql, map, UserRolePermissionListResult.class, firstIndex, maxLength);
	}

	public int getUserRoleCountByPermission(String permissionId) throws DBAccessException {
		// Uses the same three-way join and filter as findUserRoleByPermission, without the name
		// subselects, so it counts the same rows.
		String hql = "select count(*) from UserRole ur, RolePermission rp, BizboxUser u "
			+ " where rp.pk.roleId = ur.roleId and u.userName = ur.userName and rp.pk.permissionId like :PERMISSION_ID ";
		HashMap map = new HashMap();
		map.put("PERMISSION_ID", "%" + (permissionId == null ? "" : permissionId.trim()) + "%");
		return getCount(hql, map);
	}
}
