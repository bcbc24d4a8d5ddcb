/*
 * Stores and queries user groups and their member rows (GroupUser) through the BaseDao helpers,
 * turning value objects into persistence objects with PVFactory before each write and turning
 * results back into value objects. A group belongs to an owner: either a user name or, for system
 * groups, the id from CompanySettingsDao. Each list method has a count partner that builds the
 * same optional WHERE clauses, so a page and its total stay in step. The notice query uses native
 * SQL that left-joins group members to employee rows.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.GroupUser;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.UserGroup;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.common.NoticeUserEmployeeListResult;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

public class UserGroupDao extends BaseDao {

	public UserGroupDao(BB2Account cacc) {
		super(cacc);
	}

	public UserGroupVO addUserGroup(UserGroupVO userGroupVO)
			throws DBAccessException {
		// The VO becomes a UserGroup PO, and its own id is the key passed to add.
		UserGroup userGroup = (UserGroup) PVFactory.getInstance().getPO(
				userGroupVO);
		userGroup = (UserGroup) add(userGroup, userGroup.getId());
		// What add returned is turned back into a VO, so the caller gets the stored state rather
		// than its own input object.
		return (UserGroupVO) PVFactory.getInstance().getVO(userGroup);
	}

	public void updateUserGroup(UserGroupVO userGroupVO)
			throws DBAccessException {
		UserGroup userGroup = (UserGroup) PVFactory.getInstance().getPO(
				userGroupVO);
		update(userGroup);
	}

	public UserGroupVO getUserGroupByPk(String id) throws DBAccessException {
		return (UserGroupVO) findByPk(UserGroup.class, id);
	}

	public void deleteUserGroup(UserGroupVO userGroupVO)
			throws DBAccessException {
		UserGroup userGroup = (UserGroup) PVFactory.getInstance().getPO(
				userGroupVO);
		delete(userGroup);
	}

	/**
	 * This overload deletes by primary key without building a PO, and comid is used as the group
	 * id here.
	 */
	public void deleteUserGroup(String comid) throws DBAccessException {
		deletePO(UserGroup.class, comid);
	}

	public boolean isUserGroupExist(String comid) throws DBAccessException {
		HashMap param = new HashMap();
		// The count query is keyed on the group id, and isExist turns that count into the boolean.
		String hql = "select count(*) from UserGroup as ug where ug.id= :ID";
		param.put("ID", comid);
		return isExist(hql, param);
	}

	public Collection<UserGroupVO> findGroupsByUserName(String comid,
			int firstIndex, int maxLength) throws DBAccessException {
		// "1=1" lets each optional condition start with " and". With an empty comid no owner
		// filter is added, so every group is listed.
		String hql = "from UserGroup as ug where 1=1 ";
		HashMap param = new HashMap();
		if (BB2Util.isNotEmptyString(comid)) {
			hql += " and ug.owner= :OWNER";
			param.put("OWNER", comid);
		}
		return PVFactory.getInstance().getVOList(
				query(hql, param, firstIndex, maxLength));
	}

	/**
	 * This must keep the same conditions as findGroupsByUserName, or the totals no longer match
	 * the pages.
	 */
	public int getGroupCountByUserName(String comid) throws DBAccessException {
		String hql = "select count(*) from UserGroup as ug where 1=1";
		HashMap param = new HashMap();
		if (BB2Util.isNotEmptyString(comid)) {
			hql += " and ug.owner= :OWNER";
			param.put("OWNER", comid);
		}
		return getCount(hql, param);
	}

	public Collection<UserGroupVO> findGroupsBySelf(int firstIndex,
			int maxLength) throws DBAccessException {
		// The owner is the logged-in account's user name, passed through the same optional filter.
		String comid = getBB2Account().getUserName();
		return findGroupsByUserName(comid, firstIndex, maxLength);
	}

	public int getGroupCountBySelf() throws DBAccessException {
		String comid = getBB2Account().getUserName();
		return getGroupCountByUserName(comid);
	}

	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex,
			int maxLength) throws DBAccessException {
		// System groups are the ones whose owner equals the company settings id. A new
		// CompanySettingsDao is built from the same account on each call.
		String comid = new CompanySettingsDao(getBB2Account())
				.getCompanySettings().getId();
		return findGroupsByUserName(comid, firstIndex, maxLength);
	}

	public int getSystemUserGroupCount() throws DBAccessException {
		String comid = new CompanySettingsDao(getBB2Account())
				.getCompanySettings().getId();
		return getGroupCountByUserName(comid);
	}

	public boolean isSystemUserGroup(String userGroup)
			throws DBAccessException {
		UserGroupVO userGroupVO = getUserGroupByPk(userGroup);
		CompanySettingsDao companySettingsDao = new CompanySettingsDao(
				getBB2Account());
		// The result is true only when the stored owner exactly equals the company settings id.
		if (userGroupVO.getOwner().equals(
				companySettingsDao.getCompanySettings().getId())) {
			return true;
		} else {
			return false;
		}
	}

	public GroupUserVO addGroupUser(GroupUserVO groupUser)
			throws DBAccessException {
		GroupUser gu = (GroupUser) PVFactory.getInstance().getPO(groupUser);
		// GroupUser has a composite key, which the HQL below reads as pk.userGroup and
		// pk.userName.
		gu = (GroupUser) add(gu, gu.getPk());
		return (GroupUserVO) PVFactory.getInstance().getVO(gu);
	}

	public void updateGroupUser(GroupUserVO groupUser) throws DBAccessException {
		GroupUser gu = (GroupUser) PVFactory.getInstance().getPO(groupUser);
		update(gu);
	}

	public void deleteGroupUser(GroupUserVO groupUser) throws DBAccessException {
		GroupUser gu = (GroupUser) PVFactory.getInstance().getPO(groupUser);
		// Only the key taken from the converted PO is used to delete the row.
		deletePO(GroupUser.class, gu.getPk());
	}

	public void deleteGroupUserByUserGroup(String userGroup)
			throws DBAccessException {
		// Removes every member row of one group in a single statement. The group row itself is
		// removed separately through deleteUserGroup.
		String hql = "delete from GroupUser as gu  where gu.pk.userGroup= :USERGROUP";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERGROUP", userGroup);
		delete(hql, param);
	}

	public Collection<GroupUserVO> findGroupUserList(String userName,
			String userGroup, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from GroupUser as gu where 1=1 ";
		HashMap param = new HashMap();
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and gu.pk.userName like :USERNAME";
			// This is a prefix match on the trimmed name. For example, " jo " becomes "jo%" and
			// matches "john".
			param.put("USERNAME", userName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(userGroup)) {
			hql += " and gu.pk.userGroup= :USERGROUP";
			param.put("USERGROUP", userGroup);
		}

		return PVFactory.getInstance().getVOList(
				query(hql, param, firstIndex, maxLength));
	}

	public int getGroupUserCount(String userName, String userGroup)
			throws DBAccessException {
		// It mirrors the conditions of findGroupsUserList so that the counts fit the paging.
		String hql = "select count(*) from GroupUser as gu where 1=1 ";
		HashMap param = new HashMap();
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and gu.pk.userName like :USERNAME";
			param.put("USERNAME", userName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(userGroup)) {
			hql += " and gu.pk.userGroup= :USERGROUP";
			param.put("USERGROUP", userGroup);
		}
		return getCount(hql, param);
	}

	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(
			String userName, String systemUserName, String userGroup,
			int firstIndex, int maxLength) throws DBAccessException {
		// The column aliases must match the property names of NoticeUserEmployeeListResult for the
		// transformer. The LEFT JOIN keeps members with no employee row, and their emp columns
		// come back null.
		String sql = "select user.user_name as userName, "
				+ " emp.user_name as systemUserName, "
				+ " user.emp_id as employeeId, "
				+ " emp.department as department , "
				+ " emp.phone as phone, "
				+ " emp.e_mail as email, "
				+ " emp.mobile as mobile, "
				+ " emp.home_phone as homePhone, "
				+ " user.description as description "
				+ " from group_user as user LEFT JOIN emp_id emp ON user.emp_id = emp.id "
				+ " where 1=1 ";

		HashMap param = new HashMap();
		// A null or whitespace-only name adds no condition.
		if (userName != null && !userName.trim().equals("")) {
			sql += " and user.user_name like :USERNAME";
			param.put("USERNAME", userName.trim() + "%");
		}
		if (systemUserName != null && !systemUserName.trim().equals("")) {
			// When systemUserName is given, members with no employee row drop out, because a null
			// emp.user_name never matches LIKE.
			sql += " and emp.user_name like :SYSTEMUSERNAME";
			param.put("SYSTEMUSERNAME", systemUserName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(userGroup)) {
			sql += " and user.user_group = :USERGROUP";
			param.put("USERGROUP", userGroup);
		}

		return findBySqlTransformer(sql, param,
				NoticeUserEmployeeListResult.class, firstIndex, maxLength);

	}

	public int getNoticeUserEmployeeCount(String userName,
			String systemUserName, String userGroup) throws DBAccessException {
		// It uses the same join and filters as findNoticeUserEmployee, so the count matches its
		// pages.
		String sql = "select count(*) from group_user as user LEFT JOIN emp_id emp ON user.emp_id = emp.id "
				+ " where 1=1 ";
		HashMap param = new HashMap();
		if (userName != null && !userName.trim().equals("")) {
			sql += " and user.user_name like :USERNAME ";
			param.put("USERNAME", userName.trim() + "%");
		}
		if (systemUserName != null && !systemUserName.trim().equals("")) {
			sql += " and emp.user_name like :SYSTEMUSERNAME ";
			param.put("SYSTEMUSERNAME", systemUserName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(userGroup)) {
			sql += " and user.user_group = :USERGROUP ";
			param.put("USERGROUP", userGroup);
		}
		return getSqlCount(sql, param);
	}
}
