/*
 * Declares the server-side contract for managing users, roles, permissions and the EJB methods
 * that permissions map to. Most lookups come as a pair: a find method that takes startIndex and
 * fetchSize (or pageSize) and returns one page, and a count method with the same filters, so a
 * caller can get the total first and then fetch pages. Methods named with Self act on the calling
 * user, so they take no user argument. Every method declares Exception, which leaves the error
 * types to the implementation.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EjbMethodVO;
import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.common.PermissionMethodPK;
import com.obriren.bb2.common.PermissionMethodVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.common.User2UserAgent;
import com.obriren.bb2.common.UserRolePermissionListResult;

import java.util.Collection;
import java.util.Date;

public interface SecurityBox {
    /**
     * Returns a BizboxUserVO, unlike the other write methods in this interface, which return void.
     */
    public BizboxUserVO addUser(BizboxUserVO user) throws Exception;

    /**
     * Takes the user's primary key string, whereas the lock, unlock and login methods identify a
     * user by user name.
     */
    public void deleteUser(String userPk) throws Exception;

    /**
     * Updates the user and its full array of role ids in one call; adding or removing a single
     * role goes through addRoleToUser and removeRoleFromUser instead.
     */
    public void updateUser(BizboxUserVO user, String[] roleIds) throws Exception;

    public void updateUserRefId(String userPk, String refId) throws Exception;

    /**
     * Identifies the user by name plus company, the same pair that isLocked and logoutUser take.
     */
    public boolean isLogin(String userName, String company) throws Exception;

    /**
     * check user is locked or not
     *
     * @param userName String
     * @param company  String
     * @return boolean
     * @throws Exception on error
     */
    public boolean isLocked(String userName, String company) throws Exception;

    /**
     * Log out user by the given user name and company
     *
     * @param userName String
     * @param company  String
     * @throws Exception on error
     */
    public void logoutUser(String userName, String company) throws Exception;

    /**
     * Takes only a user name, without the company that isLogin and logoutUser need;
     * lockUserByEmployeeId locks by employee id instead.
     */
    public void lockUser(String userName) throws Exception;

    public void unlockUser(String userName) throws Exception;

    public String copyUserToUser(User2UserAgent user2User) throws Exception;

    /**
     * Takes no arguments and applies to the calling user, like the Self methods.
     */
    public boolean isMyPasswordExpired() throws Exception;

    /**
     * Total for the unfiltered user list, paired with findAllUsers.
     */
    public int getAllUsersCount() throws Exception;

    /**
     * Returns the page of all users that begins at startIndex and asks for fetchSize entries.
     */
    public Collection<BizboxUserListResult> findAllUsers(int startIndex, int fetchSize) throws Exception;

    public BizboxUserVO getUserByPk(String userPk) throws Exception;

    public String findTrueName(String userName) throws Exception;

    /**
     * update the password of the current user
     *
     * @param password password string
     * @throws Exception on error
     */
    public void updateMyPassword(String password) throws Exception;

    /**
     * update the password of the given user
     *
     * @param userPk   String
     * @param password password string
     * @throws Exception on error
     */
    public void updateUserPassword(String userPk, String password) throws Exception;

    public String getUsersMultiCompanyUnit(String employeeId) throws Exception;

    /**
     * Filters by text, a searchType code, a date range, an actionCode and an offlineFlag;
     * getUsersCount takes the same six filters without the paging pair, so pass identical values
     * to both for the total to match the pages.
     */
    public Collection<BizboxUserListResult> findUsers(String text, int searchType,
                                                      Date fromDate, Date toDate, int actionCode,
                                                      int offlineFlag, int startIndex, int pageSize) throws Exception;

    public int getUsersCount(String text, int searchType,
                             Date fromDate, Date toDate, int actionCode,
                             int offlineFlag) throws Exception;

    /**
     * Count paired with findUsersByEmployeeId, taking the same employeeId.
     */
    public int getUsersByEmployeeIdCount(String employeeId) throws Exception;

    public Collection<BizboxUserListResult> findUsersByEmployeeId(String employeeId, int startIndex, int pageSize) throws Exception;

    public void resetUserCompanyUnitId(String userName) throws Exception;

    /**
     * Paged search by user name; getUsersCountByUserName gives the matching total.
     */
    public Collection<BizboxUserListResult> findUsersByUserName(String userName, int startIndex, int fetchSize) throws Exception;

    public int getUsersCountByUserName(String userName) throws Exception;

    /**
     * find the online users list
     *
     * @param userName   String
     * @param startIndex int
     * @param fetchSize  int
     * @return Collection
     * @throws Exception on error
     */
    public Collection<BizboxUserListResult> findOnlineUsersByUserName(String userName, int startIndex, int fetchSize) throws Exception;

    /**
     * Count paired with findOnlineUsersByUserName.
     */
    public int getOnlineUsersCountByUserName(String userName) throws Exception;

    /**
     * find myself as user object
     *
     * @return BizboxUserVO
     * @throws Exception on error
     */
    public BizboxUserVO getUserBySelf() throws Exception;

    /**
     * Paged list of online users with no name filter; getAllOnlineUsersCount is its total.
     */
    public Collection<BizboxUserListResult> findAllOnlineUsers(int startIndex, int fetchSize) throws Exception;

    public int getAllOnlineUsersCount() throws Exception;

    public void logoutAllClients() throws Exception;

    public boolean isBizBoxUserExistByUserName(String userName) throws Exception;

    /**
     * Two overloads exist, with and without activeOnly, each matched by a
     * getAllUsersEmployeeInfoCount overload; pass the same activeOnly choice to find and count.
     */
    public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String employeeId, String company, int startIndex, int fetchSize) throws Exception;

    public int getAllUsersEmployeeInfoCount(String employeeId, String company) throws Exception;

    public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String employeeId, String company, boolean activeOnly, int startIndex, int fetchSize) throws Exception;

    public int getAllUsersEmployeeInfoCount(String employeeId, String company, boolean activeOnly) throws Exception;

    /**
     * Applies a single expiry date in one batch call rather than per user.
     */
    public void batchUpdateExpiredDate(Date expiredDate) throws Exception;

    public int getPermissionsCountByRole(String roleId) throws Exception;

    public Collection<PermissionVO> findPermissionsByRole(String roleId, int startIndex, int fetchSize) throws Exception;

    /**
     * Count for the paged findPermissionsByUser; the Self count below takes no user name.
     */
    public int getPermissionsCountByUser(String userName) throws Exception;

    public int getPermissionsCountBySelf() throws Exception;

    /**
     * Paged form returning PermissionVO objects; the unpaged overload further down returns
     * permission strings instead.
     */
    public Collection<PermissionVO> findPermissionsByUser(String userName, int startIndex, int fetchSize) throws Exception;

    public Collection<PermissionVO> findPermissionsBySelf(int startIndex, int fetchSize) throws Exception;

    /**
     * Unpaged overload that returns all permissions for the user as strings in one collection.
     */
    public Collection<String> findPermissionsByUser(String userName) throws Exception;

    public Collection<String> findPermissionsBySelf() throws Exception;

    public boolean isSystemRole(String roleId) throws Exception;

    public boolean isRoleExist(String roleId) throws Exception;

    /**
     * Takes the source roleId and the id for the new role, and returns a RoleVO.
     */
    public RoleVO copyRoleToRole(String roleId, String newRoleId) throws Exception;

    public void addRole(RoleVO role) throws Exception;

    public void deleteRole(String roleId) throws Exception;

    public void updateRole(RoleVO role) throws Exception;

    public RoleVO getRoleByPk(String roleId) throws Exception;

    /**
     * Filters by both roleId and roleName; findAllRolesByRoleId takes the same pair plus paging.
     */
    public int getAllRolesByRoleIdCount(String roleId, String roleName) throws Exception;

    public Collection<RoleListResult> findAllRolesByRoleId(String roleId, String roleName, int startIndex, int fetchSize) throws Exception;

    public int getAllRolesCount(String roleName) throws Exception;

    public Collection<RoleListResult> findAllRoles(String roleName, int startIndex, int fetchSize) throws Exception;

    /**
     * Count paired with findRolesByUser; both narrow the user's roles by roleName.
     */
    public int getRolesCountByUser(String userName, String roleName) throws Exception;

    public int getRolesCountBySelf(String roleName) throws Exception;

    public Collection<RoleListResult> findRolesByUser(String userName, String roleName, int startIndex, int fetchSize) throws Exception;

    public Collection<RoleListResult> findRolesBySelf(String roleName, int startIndex, int fetchSize) throws Exception;

    public void addRoleToUser(String userName, String roleId) throws Exception;

    public void removeRoleFromUser(String userName, String roleId) throws Exception;

    public boolean isUserRoleExist(String userName, String roleId) throws Exception;

    public Collection<BizboxUserListResult> findUsersByRole(String roleId, int startIndex, int fetchSize) throws Exception;

    public int getUsersCountByRole(String roleId) throws Exception;

    /**
     * Lists users by permission id; getUsersCountByPermission gives the total.
     */
    public Collection<BizboxUserListResult> findUsersByPermission(String permissionId, int startIndex, int fetchSize) throws Exception;

    public int getUsersCountByPermission(String permissionId) throws Exception;

    /**
     * Lists roles by permission id, narrowed by roleName, with getRolesCountByPermission taking
     * the same two filters.
     */
    public Collection<RoleListResult> findRolesByPermission(String permissionId, String roleName, int startIndex, int fetchSize) throws Exception;

    public int getRolesCountByPermission(String permissionId, String roleName) throws Exception;

    public void addPermission(PermissionVO permission) throws Exception;

    public void deletePermission(PermissionVO permission) throws Exception;

    public void updatePermission(PermissionVO permission) throws Exception;

    /**
     * isActive selects the set; getAllPermissionCount takes the same flag as the total.
     */
    public Collection<PermissionVO> findAllPermission(boolean isActive, int startIndex, int fetchSize) throws Exception;

    /**
     * Same paging as findAllPermission with a languageCode added; getAllPermissionCount is still
     * the matching count.
     */
    public Collection<PermissionListResult> findAllPermissionWithLanguage(boolean isActive, String languageCode, int startIndex, int fetchSize) throws Exception;


    public int getAllPermissionCount(boolean isActive) throws Exception;

    public PermissionVO getPermissionByPK(String permissionId) throws Exception;

    /**
     * The paired getPermissionsByIdCount takes only permissionId, with no languageCode.
     */
    public Collection<PermissionListResult> findPermissionsById(String permissionId, String languageCode, int startIndex, int fetchSize) throws Exception;

    public int getPermissionsByIdCount(String permissionId) throws Exception;

    public void addPermissionMethod(PermissionMethodVO permissionMethod) throws Exception;

    public void deletePermissionMethod(PermissionMethodVO permissionMethod) throws Exception;

    public void updatePermissionMethod(PermissionMethodVO permissionMethod) throws Exception;

    public Collection<PermissionMethodVO> findAllPermissionMethod(int startIndex, int fetchSize) throws Exception;

    public int getAllPermissionMethodCount() throws Exception;

    /**
     * Looked up by the composite PermissionMethodPK rather than a single id.
     */
    public PermissionMethodVO getPermissionMethodByPk(PermissionMethodPK permissionMethodPK) throws Exception;

    /**
     * Paged list of permission-method links for one permission; getEjbMethodsByPermissionIdCount
     * gives the total.
     */
    public Collection<PermissionMethodVO> findEjbMethodsByPermissionId(String permissionId, int startIndex, int fetchSize) throws Exception;

    public int getEjbMethodsByPermissionIdCount(String permissionId) throws Exception;

    public void addEjbMethod(EjbMethodVO ejbMethod) throws Exception;

    public void deleteEjbMethod(EjbMethodVO ejbMethod) throws Exception;

    public void updateEjbMethod(EjbMethodVO ejbMethod) throws Exception;

    public Collection<EjbMethodVO> findAllMethod(int startIndex, int fetchSize) throws Exception;

    public int getAllMethodsCount() throws Exception;

    /**
     * Paged list of methods for one EJB name; getMethodsCountByEjbName gives the total.
     */
    public Collection<EjbMethodVO> findMethodsByEjbName(String ejbName, int startIndex, int fetchSize) throws Exception;

    public int getMethodsCountByEjbName(String ejbName) throws Exception;

    /**
     * Unpaged: returns every permission-method entry for the given user name in one collection.
     */
    public Collection<PermissionMethodVO> findAllPermissionMethodsByUserName(String userName) throws Exception;

    public void lockUserByEmployeeId(String employeeId) throws Exception;

    /**
     * The count method below takes only permissionId, with no roleName.
     */
    public Collection<UserRolePermissionListResult> findUserRoleByPermission(String permissionId, String roleName, int startIndex, int fetchSize) throws Exception;

    public int getUserRoleCountByPermission(String permissionId) throws Exception;
}
