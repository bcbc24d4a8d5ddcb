/*
 * Serves the security service behind SecurityBox by forwarding each call to one of three DAOs
 * (UserDao, RoleDao, PermissionDao), or, for the multi-step user and role operations, to an
 * executer whose execute() result is cast to the declared return type. The class has no fields of
 * its own, so the only state the methods share is the account they read through the inherited
 * getBB2Account. Count methods pair with paged find methods that take the same filters plus a
 * start index and a fetch size: a caller counts first, then pages. The Self variants put the
 * current account's user name where the other variants take a caller-supplied one. Unchecked
 * exceptions bypass every catch and reach the caller unwrapped.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.PermissionDao;
import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.sec.executer.AddUserAccountExecuter;
import com.obriren.bb2.biz.sec.executer.CopyRoleExcuter;
import com.obriren.bb2.biz.sec.executer.CopyUserExecuter;
import com.obriren.bb2.biz.sec.executer.DeleteBizboxUserExecuter;
import com.obriren.bb2.biz.sec.executer.ResetBizboxUserPWDExecuter;
import com.obriren.bb2.biz.sec.executer.ResetUserCompanyUnitExecuter;
import com.obriren.bb2.biz.sec.executer.UpdateBizboxUserExecuter;
import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EjbMethodVO;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.common.PermissionMethodPK;
import com.obriren.bb2.common.PermissionMethodVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.common.User2UserAgent;
import com.obriren.bb2.common.UserRolePermissionListResult;
import com.obriren.bb2.common.box.SecurityBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

/**
 * Server side of the security module: users, roles, permissions and the server methods they guard. Each
 * call uses a new DAO or executer bound to the current account; DAO and business failures both come
 * out as InvokeException.
 */
public class SecurityAccessBean extends BasicBean implements SecurityBox {
	/**
	 * The account is handed to BasicBean; every method below gets an account back through the
	 * inherited getBB2Account and binds its DAO or executer to it.
	 */
	public SecurityAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Adding a user goes through AddUserAccountExecuter rather than UserDao. The execute result is
	 * cast to BizboxUserVO, so a result of any other type would raise ClassCastException. That is
	 * not a BizException, so the catch below lets it through unwrapped.
	 */
	@Override
	public BizboxUserVO addUser(BizboxUserVO user) throws InvokeException {
		try {
			return (BizboxUserVO) new AddUserAccountExecuter(user, getBB2Account()).execute();
		} catch (BizException e) {
			// InvokeException is built with the BizException as its argument, so the caller
			// receives the business error wrapped rather than rethrown as is.
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes only the user's key, not the value object. Deletion runs through an executer, so its
	 * failures arrive as BizException rather than DBAccessException.
	 */
	@Override
	public void deleteUser(String userPk) throws InvokeException {
		try {
			new DeleteBizboxUserExecuter(userPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateUser(BizboxUserVO user, String[] roleIds) throws InvokeException {
		try {
			// The second executer argument is fixed at false on this path. roleIds travels in the
			// same executer call as the user, rather than through separate addRoleToUser calls.
			new UpdateBizboxUserExecuter(user, false, roleIds, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateUserRefId(String userPk, String refId) throws InvokeException {
		try {
			// The write comes first. If it throws DBAccessException, the clearProperties step
			// below is skipped and the cached values for that user stay as they were.
			new UserDao(getBB2Account()).updateUserRefId(userPk, refId);
			// the user's employee, legal name and company unit are read again on the next call
			BB2Account.clearProperties(userPk, getBB2Account().getSystem());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Answered by UserDao on each call; this bean keeps nothing between calls, so two calls can
	 * return different results if the stored state changes in between.
	 */
	@Override
	public boolean isLogin(String userName, String system) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).isLogin(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isLocked(String userName, String system) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).isLocked(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * logoutUser, lockUser and unlockUser all identify the user by user name, the same key isLogin
	 * and isLocked take, not by the user key that deleteUser and getUserByPk use.
	 */
	@Override
	public void logoutUser(String userName, String system) throws InvokeException {
		try {
			new UserDao(getBB2Account()).logoutUser(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void lockUser(String userName) throws InvokeException {
		try {
			new UserDao(getBB2Account()).lockUser(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void unlockUser(String userName) throws InvokeException {
		try {
			new UserDao(getBB2Account()).unlockUser(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String copyUserToUser(User2UserAgent user2User) throws InvokeException {
		try {
			// The executer's result is cast to String; as with addUser, a result of any other type
			// would throw ClassCastException past the BizException catch.
			return (String) new CopyUserExecuter(user2User, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads only the caller's own password state: the user name comes from the current account, so
	 * no argument can point this at another user.
	 */
	@Override
	public boolean isMyPasswordExpired() throws InvokeException {
		try {
			return new UserDao(getBB2Account()).isExpired(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with findAllUsers below. For example, with a count of 45 and a fetchSize of 20, a
	 * caller needs three findAllUsers calls to page through every user.
	 */
	@Override
	public int getAllUsersCount() throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getAllUsersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<BizboxUserListResult> findAllUsers(int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findAllUsers(startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getUserBySelf reaches the same DAO method, passing the account's user name as the key.
	 */
	@Override
	public BizboxUserVO getUserByPk(String userPk) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findUserByPk(userPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String findTrueName(String userName) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findTrueName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the account's user name where updateUserPassword passes a user key, and true where it
	 * passes false; both run ResetBizboxUserPWDExecuter with those values.
	 */
	@Override
	public void updateMyPassword(String password) throws InvokeException {
		try {
			new ResetBizboxUserPWDExecuter(getBB2Account().getUserName(), password, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateUserPassword(String userPk, String password) throws InvokeException {
		try {
			// Targets any user by key with the third argument set to false, in contrast to
			// updateMyPassword.
			new ResetBizboxUserPWDExecuter(userPk, password, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a single String for the employee id as the DAO builds it; this layer neither parses
	 * nor checks it.
	 */
	@Override
	public String getUsersMultiCompanyUnit(String employeeId) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getUsersMultiCompanyUnit(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same six filters as getUsersCount, in the same order, plus startIndex and
	 * pageSize. Keeping the two argument lists in step is what makes a page count computed from
	 * one match the rows returned by the other.
	 */
	@Override
	public Collection<BizboxUserListResult> findUsers(String text, int searchType, Date fromDate, Date toDate, int actionCode, int offlineFlag, int startIndex, int pageSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findUsers(text, searchType, fromDate, toDate, actionCode, offlineFlag, startIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUsersCount(String text, int searchType, Date fromDate, Date toDate, int actionCode, int offlineFlag) throws InvokeException {
		try {
			// Any change to the filter list here must be mirrored in findUsers above, or counts
			// and pages will be built from different criteria.
			return new UserDao(getBB2Account()).getUsersCount(text, searchType, fromDate, toDate, actionCode, offlineFlag);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with findUsersByEmployeeId. A count lookup by employee id means one employee id can
	 * match several users.
	 */
	@Override
	public int getUsersByEmployeeIdCount(String employeeId) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getUsersByEmployeeIdCount(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<BizboxUserListResult> findUsersByEmployeeId(String employeeId, int startIndex, int pageSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findUsersByEmployeeId(employeeId, startIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the company unit id and the account go to the executer; no user is named, so the
	 * executer decides which users the reset touches.
	 */
	@Override
	public void resetUserCompanyUnitId(String companyUnitId) throws InvokeException {
		try {
			new ResetUserCompanyUnitExecuter(companyUnitId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getUsersCountByUserName. The online variants below follow the same pattern
	 * through separate DAO methods.
	 */
	@Override
	public Collection<BizboxUserListResult> findUsersByUserName(String userName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findUsersByUserName(userName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUsersCountByUserName(String userName) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getUsersCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same arguments as findUsersByUserName, but the DAO call is the online variant. Its count
	 * twin is getOnlineUsersCountByUserName, not getUsersCountByUserName.
	 */
	@Override
	public Collection<BizboxUserListResult> findOnlineUsersByUserName(String userName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findOnlineUsersByUserName(userName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOnlineUsersCountByUserName(String userName) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getOnlineUsersCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the account's user name as the key passed to findUserByPk, the same DAO method
	 * getUserByPk uses with a caller-supplied key.
	 */
	@Override
	public BizboxUserVO getUserBySelf() throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findUserByPk(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getAllOnlineUsersCount for paging in the same way findAllUsers pairs with
	 * getAllUsersCount.
	 */
	@Override
	public Collection<BizboxUserListResult> findAllOnlineUsers(int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findAllOnlineUsers(startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllOnlineUsersCount() throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getAllOnlineUsersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no user, unlike logoutUser, and maps to the DAO's initAllUserStatus rather than a
	 * per-user logout call.
	 */
	@Override
	public void logoutAllClients() throws InvokeException {
		try {
			new UserDao(getBB2Account()).initAllUserStatus();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isBizBoxUserExistByUserName(String userName) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).isBizBoxUserExistByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload has no activeOnly flag. Use it with the two-argument
	 * getAllUsersEmployeeInfoCount so the count and the rows are built from the same filters.
	 */
	@Override
	public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String employeeId, String company, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findAllUsersEmployeeInfo(employeeId, company, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllUsersEmployeeInfoCount(String employeeId, String company) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getAllUsersEmployeeInfoCount(employeeId, company);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The activeOnly overload; its count twin is the three-argument getAllUsersEmployeeInfoCount
	 * below.
	 */
	@Override
	public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String employeeId, String company, boolean activeOnly, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).findAllUsersEmployeeInfo(employeeId, company, activeOnly, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllUsersEmployeeInfoCount(String employeeId, String company, boolean activeOnly) throws InvokeException {
		try {
			return new UserDao(getBB2Account()).getAllUsersEmployeeInfoCount(employeeId, company, activeOnly);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A single date is sent for the whole batch; the call carries no user filter.
	 */
	@Override
	public void batchUpdateExpiredDate(Date expiredDate) throws InvokeException {
		try {
			new UserDao(getBB2Account()).batchUpdateExpiredDate(expiredDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with findPermissionsByRole for paging permissions granted through one role.
	 */
	@Override
	public int getPermissionsCountByRole(String roleId) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionsCountByRole(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PermissionVO> findPermissionsByRole(String roleId, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findPermissionsByRole(roleId, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPermissionsCountByUser(String userName) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionsCountByUser(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO method as getPermissionsCountByUser, with the account's user name in place of an
	 * argument.
	 */
	@Override
	public int getPermissionsCountBySelf() throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionsCountByUser(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PermissionVO> findPermissionsByUser(String userName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findPermissionsByUser(userName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged PermissionVO rows for the caller; pairs with getPermissionsCountBySelf.
	 */
	@Override
	public Collection<PermissionVO> findPermissionsBySelf(int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findPermissionsByUser(getBB2Account().getUserName(), startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload returns permission ids as strings, unpaged, from findPermissionIdsByUser. The
	 * three-argument overload above returns paged PermissionVO rows.
	 */
	@Override
	public Collection<String> findPermissionsByUser(String userName) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findPermissionIdsByUser(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findPermissionsBySelf() throws InvokeException {
		try {
			// The caller's own permission ids, unpaged, with the user name taken from the account.
			return new PermissionDao(getBB2Account()).findPermissionIdsByUser(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both role checks return a boolean straight from RoleDao; a failed lookup surfaces as
	 * InvokeException, not as false.
	 */
	@Override
	public boolean isSystemRole(String roleId) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).isSystemRole(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isRoleExist(String roleId) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).isRoleExist(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RoleVO copyRoleToRole(String roleId, String newRoleId) throws InvokeException {
		try {
			// Copying is the only role operation that runs through an executer; its result is cast
			// to RoleVO, which raises ClassCastException for any other type.
			return (RoleVO) new CopyRoleExcuter(roleId, newRoleId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Role writes go straight to RoleDao with no executer, so the only checked failure wrapped
	 * here is DBAccessException.
	 */
	@Override
	public void addRole(RoleVO role) throws InvokeException {
		try {
			new RoleDao(getBB2Account()).addRole(role);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by role id, whereas deletePermission and deleteEjbMethod take whole value objects.
	 */
	@Override
	public void deleteRole(String roleId) throws InvokeException {
		try {
			new RoleDao(getBB2Account()).deleteRole(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateRole(RoleVO role) throws InvokeException {
		try {
			new RoleDao(getBB2Account()).updateRole(role);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RoleVO getRoleByPk(String roleId) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findRoleByPk(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with findAllRolesByRoleId; both take roleId and roleName in the same order.
	 */
	@Override
	public int getAllRolesByRoleIdCount(String roleId, String roleName) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).getAllRolesByRoleIdCount(roleId, roleName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RoleListResult> findAllRolesByRoleId(String roleId, String roleName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findAllRolesByRoleId(roleId, roleName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with findAllRoles, filtered by role name only.
	 */
	@Override
	public int getAllRolesCount(String roleName) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).getAllRolesCount(roleName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RoleListResult> findAllRoles(String roleName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findAllRoles(roleName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRolesCountByUser(String userName, String roleName) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).getRolesCountByUser(userName, roleName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reaches getRolesCountByUser with the account's user name and passes language as the DAO's
	 * second argument.
	 */
	@Override
	public int getRolesCountBySelf(String language) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).getRolesCountByUser(getBB2Account().getUserName(), language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RoleListResult> findRolesByUser(String userName, String roleName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findRolesByUser(userName, roleName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RoleListResult> findRolesBySelf(String language, int startIndex, int fetchSize) throws InvokeException {
		try {
			// Paged twin of getRolesCountBySelf; it passes language in the same position so the
			// count and the page use matching arguments.
			return new RoleDao(getBB2Account()).findRolesByUser(getBB2Account().getUserName(), language, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Argument order is roleId then userName, the reverse of isUserRoleExist below, which takes
	 * userName then roleId.
	 */
	@Override
	public void addRoleToUser(String roleId, String userName) throws InvokeException {
		try {
			new RoleDao(getBB2Account()).addRoleToUser(roleId, userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void removeRoleFromUser(String roleId, String userName) throws InvokeException {
		try {
			new RoleDao(getBB2Account()).removeRoleFromUser(roleId, userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isUserRoleExist(String userName, String roleId) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).isUserRoleExist(userName, roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Users by role come from RoleDao, while users by permission come from PermissionDao further
	 * down.
	 */
	@Override
	public Collection<BizboxUserListResult> findUsersByRole(String roleId, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findUsersByRole(roleId, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUsersCountByRole(String roleId) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).getUsersCountByRole(roleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getUsersCountByPermission for paging the users that hold one permission.
	 */
	@Override
	public Collection<BizboxUserListResult> findUsersByPermission(String permissionId, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findUsersByPermission(permissionId, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUsersCountByPermission(String permissionId) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getUsersCountByPermission(permissionId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Roles by permission go through PermissionDao, while findUserRoleByPermission at the end of
	 * the class goes through RoleDao.
	 */
	@Override
	public Collection<RoleListResult> findRolesByPermission(String permissionId, String roleName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findRolesByPermission(permissionId, roleName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRolesCountByPermission(String permissionId, String roleName) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getRolesCountByPermission(permissionId, roleName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Permission writes each take the full PermissionVO and go straight to PermissionDao.
	 */
	@Override
	public void addPermission(PermissionVO permission) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).addPermission(permission);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deletePermission(PermissionVO permission) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).deletePermission(permission);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePermission(PermissionVO permission) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).updatePermission(permission);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns plain PermissionVO rows. The WithLanguage variant below returns PermissionListResult
	 * rows and also takes a language code.
	 */
	@Override
	public Collection<PermissionVO> findAllPermission(boolean isActive, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findAllPermission(isActive, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PermissionListResult> findAllPermissionWithLanguage(boolean isActive, String languageCode, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findAllPermissionWithLanguage(isActive, languageCode, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts by isActive alone; the language code used by findAllPermissionWithLanguage is not
	 * part of this count.
	 */
	@Override
	public int getAllPermissionCount(boolean isActive) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getAllPermissionCount(isActive);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PermissionVO getPermissionByPK(String permissionId) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionByPk(permissionId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a language code for the returned rows; the matching count, getPermissionsByIdCount,
	 * takes only the permission id.
	 */
	@Override
	public Collection<PermissionListResult> findPermissionsById(String permissionId, String languageCode, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findPermissionsById(permissionId, languageCode, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPermissionsByIdCount(String permissionId) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionsByIdCount(permissionId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Permission-method writes take a PermissionMethodVO, while the single lookup below takes a
	 * PermissionMethodPK.
	 */
	@Override
	public void addPermissionMethod(PermissionMethodVO permissionMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).addPermissionMethod(permissionMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deletePermissionMethod(PermissionMethodVO permissionMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).deletePermissionMethod(permissionMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePermissionMethod(PermissionMethodVO permissionMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).updatePermissionMethod(permissionMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PermissionMethodVO> findAllPermissionMethod(int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findAllPermissionMethod(startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPermissionMethodCount() throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getAllPermissionMethodCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PermissionMethodVO getPermissionMethodByPk(PermissionMethodPK permissionMethodPK) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getPermissionMethodByPk(permissionMethodPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns PermissionMethodVO rows for one permission; pairs with
	 * getEjbMethodsByPermissionIdCount for paging.
	 */
	@Override
	public Collection<PermissionMethodVO> findEjbMethodsByPermissionId(String permissionId, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findEjbMethodsByPermissionId(permissionId, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getEjbMethodsByPermissionIdCount(String permissionId) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getEjbMethodsByPermissionIdCount(permissionId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Method-table writes take an EjbMethodVO and go through PermissionDao like the other
	 * permission data.
	 */
	@Override
	public void addEjbMethod(EjbMethodVO ejbMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).addEjbMethod(ejbMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteEjbMethod(EjbMethodVO ejbMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).deleteEjbMethod(ejbMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateEjbMethod(EjbMethodVO ejbMethod) throws InvokeException {
		try {
			new PermissionDao(getBB2Account()).updateEjbMethod(ejbMethod);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getAllMethodsCount. findMethodsByEjbName and getMethodsCountByEjbName form the
	 * filtered pair below.
	 */
	@Override
	public Collection<EjbMethodVO> findAllMethod(int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findAllMethod(startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllMethodsCount() throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getAllMethodsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<EjbMethodVO> findMethodsByEjbName(String ejbName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findMethodsByEjbName(ejbName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMethodsCountByEjbName(String ejbName) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).getMethodsCountByEjbName(ejbName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged: every permission method for the user comes back in one collection.
	 */
	@Override
	public Collection<PermissionMethodVO> findAllPermissionMethodsByUserName(String userName) throws InvokeException {
		try {
			return new PermissionDao(getBB2Account()).findAllPermissionMethodsByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Locks by employee id rather than user name. The employee id passes straight to the DAO,
	 * which decides which user rows it covers.
	 */
	@Override
	public void lockUserByEmployeeId(String employeeId) throws InvokeException {
		try {
			new UserDao(getBB2Account()).lockUserByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns UserRolePermissionListResult rows from RoleDao, the only place in this class where
	 * that result type appears.
	 */
	@Override
	public Collection<UserRolePermissionListResult> findUserRoleByPermission(String permissionId, String roleName, int startIndex, int fetchSize) throws InvokeException {
		try {
			return new RoleDao(getBB2Account()).findUserRoleByPermission(permissionId, roleName, startIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getUserRoleCountByPermission(String permissionId) throws InvokeException {
		try {
			// Count twin of findUserRoleByPermission, taking just the permission id.
			return new RoleDao(getBB2Account()).getUserRoleCountByPermission(permissionId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
