/*
 * Client-side access point for the security module covering users, roles, permissions, permission
 * methods and EJB methods. Each method other than getInstance and getModuleName forwards its
 * arguments to a helper inherited from AbstractServerActionManager and returns the result cast to
 * the type that SecurityBox declares. Lookups and counts go through findAllObjects,
 * findObjectsWithRestriction, getAllCount and getObjectsCountByRestriction. Create, update and
 * delete go through addObject, updateObject and deleteObject, and the remaining calls pack their
 * values into an Object array for invoke. Paged listings take firstIndex and maxLength and are
 * usually paired with a count method that takes the same filters without them.
 */
package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.box.SecurityBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;

/**
 * 系统权限无状态操作管理类。
 */
@SuppressWarnings("unchecked")
public class SecurityServerActionManager extends AbstractServerActionManager implements SecurityBox {
   
    /**
     * Holds the single instance in a nested class, so it is created only when the holder class is
     * first initialised, which happens on the first getInstance call; the JVM's class
     * initialisation makes that creation happen once even under concurrent first calls.
     */
    static class SecurityServerActionManagerHolder {
        
        /**
         * Only instance reached through getInstance; nothing in this class replaces it after it is
         * created.
         */
        static SecurityServerActionManager instance = new SecurityServerActionManager();
    }
	
    /**
     * Returns the shared manager, triggering creation of the holder's instance on the first call
     * and returning that same object afterwards.
     */
    public static SecurityServerActionManager getInstance() {
		
        return SecurityServerActionManagerHolder.instance;
    }
    
    /**
     * Overrides the base class hook with a fixed module name; every call made through this manager
     * shares that one value.
     */
    @Override
    protected String getModuleName() {
        
        return "SecurityAccess";
    }
	
    /**
     * Paged listing with no filter: only firstIndex and maxLength reach findAllObjects, and
     * getAllUsersCount gives the matching total.
     */
    public Collection<BizboxUserListResult> findAllUsers(int firstIndex,
                    int maxLength) throws ServerActionException {
        
        return findAllObjects(firstIndex, maxLength);
    }
	
    public Collection<BizboxUserListResult> findUsersByUserName(String userName,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(userName, firstIndex, maxLength);
    }
	
    public int getUsersCountByUserName(String userName)
            throws ServerActionException {
        
        // Unboxing the Integer result into an int throws NullPointerException if invoke returns
        // null; the same holds for every int-returning invoke call in this class.
        return (Integer)this.invoke(new Object[] { userName });
    }
	
    /**
     * Sends exactly the same arguments as findUsersByUserName, so this method and that one differ
     * only in which method makes the call.
     */
    public Collection<BizboxUserListResult> findOnlineUsersByUserName(
                    String userName, int firstIndex, int maxLength)
            throws ServerActionException {
        
        return findObjectsWithRestriction(userName, firstIndex, maxLength);
    }
	
    public int getOnlineUsersCountByUserName(String userName)
            throws ServerActionException {
        
        return (Integer)this.invoke(new Object[] { userName });
    }
	
    public Collection<BizboxUserListResult> findUsersByRole(String roleID,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(roleID, firstIndex, maxLength);
    }
	
    public Collection<BizboxUserListResult> findUsersByPermission(
                    String permissionID, int firstIndex, int maxLength)
            throws ServerActionException {
        
        return findObjectsWithRestriction(permissionID, firstIndex, maxLength);
    }
	
    public Collection<RoleListResult> findAllRoles(String language,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(language, firstIndex, maxLength);
    }

    /**
     * getAllCount receives no argument here, just as it does in getAllUsersCount,
     * getAllOnlineUsersCount, getAllPermissionMethodCount and getAllMethodsCount.
     */
    public int getPermissionsCountBySelf() throws ServerActionException {
        
        return getAllCount();
    }
	
    public Collection<PermissionVO> findPermissionsByRole(String roleID,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(roleID, firstIndex, maxLength);
    }
	
    public Collection<PermissionVO> findPermissionsBySelf(int firstIndex,
                    int maxLength) throws ServerActionException {
        
        return findAllObjects(firstIndex, maxLength);
    }
	
    /**
     * Unpaged overload that sends an empty argument array and returns plain strings, unlike the
     * paged overload of the same name, which returns PermissionVO objects.
     */
    public Collection<String> findPermissionsBySelf()
            throws ServerActionException {
        
        // The cast to Collection<String> is not checked element by element at run time, so a
        // mismatched element type only shows up as a ClassCastException when an element is read;
        // the class-level unchecked suppression covers these casts.
        return (Collection<String>)this.invoke(new Object[0]);
    }
	
    public Collection<String> findPermissionsByUser(String userID)
            throws ServerActionException {
        
        return (Collection<String>)this.invoke(new Object[] { userID });
    }
	
    public Collection<PermissionVO> findPermissionsByUser(String userID,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(userID, firstIndex, maxLength);
    }
	
    public Collection<RoleListResult> findRolesByUser(String userName,
                    String language, int firstIndex, int maxLength)
            throws ServerActionException {
        
        // Sends two restrictions, the user name and then the language, ahead of the paging values.
        return findObjectsWithRestriction(userName, language, firstIndex, maxLength);
    }
	
    public Collection<RoleListResult> findRolesByPermission(
                    String permissionID, String language, int firstIndex,
                    int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(permissionID, language, firstIndex, maxLength);
    }
	
    /**
     * Sends no arguments at all; the returned object is cast straight to BizboxUserVO.
     */
    public BizboxUserVO getUserBySelf() throws ServerActionException {
        
        return (BizboxUserVO)this.invoke(new Object[0]);
    }
	
    public int getAllUsersCount() throws ServerActionException {
        
        return getAllCount();
    }
	
    public int getAllRolesCount(String language) throws ServerActionException {
        
        return getObjectsCountByRestriction(language);
    }
	
    public int getUsersCountByRole(String roleID) throws ServerActionException {
        
        return getObjectsCountByRestriction(roleID);
    }
	
    public int getUsersCountByPermission(String permissionID)
            throws ServerActionException {
        
        return getObjectsCountByRestriction(permissionID);
    }
	
    public int getRolesCountByUser(String userID, String language)
            throws ServerActionException {
        
        return getObjectsCountByRestriction(userID, language);
    }
	
    public int getRolesCountByPermission(String permissionID, String language)
            throws ServerActionException {
        
        return getObjectsCountByRestriction(permissionID, language);
    }
	
    public int getPermissionsCountByUser(String userID)
            throws ServerActionException {
        
        return getObjectsCountByRestriction(userID);
    }
	
    public int getPermissionsCountByRole(String roleID)
            throws ServerActionException {
        
        return getObjectsCountByRestriction(roleID);
    }
	
    /**
     * Unlike addRole, this returns the object produced by addObject, cast to BizboxUserVO, so
     * callers get the stored user back.
     */
    public BizboxUserVO addUser(BizboxUserVO vo) throws ServerActionException {
        
        return (BizboxUserVO)this.addObject(vo);
    }
	
    public void deleteUser(String userName) throws ServerActionException {
        
        this.deleteObject(userName);
    }
	
    public void updateUser(BizboxUserVO vo, String[] roleIDs)
            throws ServerActionException {
        
        // The roleIDs array travels as one element of the Object array rather than being spread
        // out, so invoke receives exactly two values: the user object and the array.
        this.invoke(new Object[] { vo, roleIDs });
    }
	
    public void updateUserRefId(String userName, String refId)
            throws ServerActionException {
        
        // Gives the parameter types explicitly as two String classes alongside the values.
        this.invoke(new Object[] { userName, refId }, new Class[] { String.class, String.class } );
    }
	
    public BizboxUserVO getUserByPk(String userName)
            throws ServerActionException {
        
        return (BizboxUserVO) this.getObject(userName);
    }
	
    /**
     * Makes the same getObject call with userName as getUserByPk but casts the result to String
     * instead of BizboxUserVO.
     */
    public String findTrueName(String userName) throws ServerActionException {
        
        return (String) this.getObject(userName);
    }
	
    public void addRole(RoleVO vo) throws ServerActionException {
        
        // The value returned by addObject is discarded here.
        this.addObject(vo);
    }
	
    public void deleteRole(String roleId) throws ServerActionException {
        
        this.deleteObject(roleId);
    }
	
    public void updateRole(RoleVO vo) throws ServerActionException {
        
        // Passes the whole RoleVO to updateObject; the role key is carried inside the object
        // instead of being passed separately.
        this.updateObject(vo);
    }
	
    public RoleVO getRoleByPk(String roleID) throws ServerActionException {
        
        return (RoleVO) this.getObject(roleID);
    }
	
    public Collection<RoleListResult> findRolesBySelf(String language,
                    int firstIndex, int maxLength) throws ServerActionException {
        
        return findObjectsWithRestriction(language, firstIndex, maxLength);
    }

    public int getRolesCountBySelf(String language)
            throws ServerActionException {
        
        // Same call as getAllRolesCount: both pass only the language to
        // getObjectsCountByRestriction.
        return getObjectsCountByRestriction(language);
    }

    public void lockUserByEmployeeId(String employeeId)
            throws ServerActionException {
        
        // Sends only the employee id, with no user name involved.
        this.invoke(new Object[] { employeeId });
    }
	
    public Collection<BizboxUserListResult> findAllOnlineUsers(int firstIndex,
                    int maxLength) throws ServerActionException {
        
        // Takes the same paging-only path as findAllUsers; the pair is told apart only by the
        // calling method.
        return findAllObjects(firstIndex, maxLength);
    }
	
    public int getAllOnlineUsersCount() throws ServerActionException {
        
        return getAllCount();
    }
    
    /**
     * 批量更新可能过期用户到指定的过期日期。
     * @param newdate 新的过期日期
     * @throws com.obriren.bb2.gui.ServerActionException 如果操作过程中出现异常
     */
    public void batchUpdateExpiredDate(Date newdate)
            throws ServerActionException {
        
        // The Date type is given explicitly in the Class array next to the single value.
        this.invoke(new Object[] { newdate }, new Class[] { Date.class });
    }
    
    public boolean isMyPasswordExpired() throws ServerActionException {
        
        // Unboxing the Boolean result throws NullPointerException if invoke returns null, and the
        // same applies to every boolean-returning cast below.
        return (Boolean)this.invoke(new Object[0]);
    }
    
    public void updateMyPassword(String password) throws ServerActionException {
        
        this.invoke(new Object[] { password });
    }
    
    public void updateUserPassword(String password, String userName) throws ServerActionException {
        
        // Sends the user name first and the password second within the Object array.
        this.invoke(new Object[] { userName, password });
    }
    
    public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(
            String userName, String systemUserName, int firstIndex, int maxLength) throws ServerActionException {
        
        // The paging values are boxed explicitly, so firstIndex 40 and maxLength 20 produce the
        // array {userName, systemUserName, 40, 20} with Integer objects in the last two slots.
        return (Collection<BizBoxUserEmployeeResult>)this.invoke(new Object[] {
            userName, systemUserName, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)
        });
    }

    public int getAllUsersEmployeeInfoCount(String userName, String systemUserName)
            throws ServerActionException {
        
        return (Integer)this.invoke(new Object[] { userName, systemUserName });
    }

    public Collection<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(
            String userName, String systemUserName, boolean withoutLocked, int firstIndex, int maxLength)
            throws ServerActionException {
        
        // The withoutLocked flag is boxed and placed between the two name filters and the paging
        // values, giving five elements instead of four.
        return (Collection<BizBoxUserEmployeeResult>)this.invoke(new Object[] {
            userName, systemUserName, Boolean.valueOf(withoutLocked), 
                    Integer.valueOf(firstIndex), Integer.valueOf(maxLength)
        });
    }

    public int getAllUsersEmployeeInfoCount(String userName, String systemUserName,
            boolean withoutLocked) throws ServerActionException {
        
        // Mirrors the five-argument listing minus the paging values, so a page and its total are
        // computed from the same three filters.
        return (Integer)this.invoke(new Object[] { 
            userName, systemUserName, Boolean.valueOf(withoutLocked) 
        });
    }
    
    public Collection<PermissionListResult> findAllPermissionWithLanguage(boolean leaf, 
            String language, int firstIndex, int maxLength) throws ServerActionException {
        // The boolean leaf flag is autoboxed and passed before the language and the paging values.
        return findObjectsWithRestriction(leaf, language, firstIndex, maxLength);
    }
    
    public Collection<PermissionVO> findAllPermission(boolean leaf, 
            int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(leaf, firstIndex, maxLength);
    }

    public int getAllPermissionCount(boolean leaf) throws ServerActionException {
        // Counts with only the leaf flag, with no language, unlike the listing that takes the flag
        // plus a language.
        return getObjectsCountByRestriction(leaf);
    }
        
    public PermissionVO getPermissionByPK(String permissionId) 
            throws ServerActionException {
        return (PermissionVO) this.getObject(permissionId);
    }

    public int getAllRolesByRoleIdCount(String roleId, String language) 
            throws ServerActionException {
        return getObjectsCountByRestriction(roleId, language);
    }

    public Collection<RoleListResult> findAllRolesByRoleId(String roleId,
            String language, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(roleId, language, firstIndex, maxLength);
    }

    public void logoutAllClients() throws ServerActionException {
        // Sends an empty argument array and ignores any returned value.
        this.invoke(new Object[0]);
    }

    public boolean isSystemRole(String roleId) throws ServerActionException {
        return (Boolean)this.invoke(new Object[] { roleId });
    }

    public boolean isRoleExist(String roleId) throws ServerActionException {
        return (Boolean)this.invoke(new Object[] { roleId });
    }

    public RoleVO copyRoleToRole(String oldRoleId, String roleId) throws ServerActionException {
        // Passes the source role id first and the target role id second, then casts the result to
        // RoleVO.
        return (RoleVO)this.invoke(new Object[] { oldRoleId, roleId });
    }
    
    public boolean isLogin(String userName, String system) throws ServerActionException {
        // isLogin and isLocked send the same two values, the user name and then the system, to
        // getObjectByRestrictions; only the calling method separates them.
        return (Boolean)this.getObjectByRestrictions(userName, system);
    }

    public boolean isLocked(String userName, String system) throws ServerActionException {
        return (Boolean)this.getObjectByRestrictions(userName, system);
    }
    
    public void logoutUser(String userName, String system) throws ServerActionException {
        this.getObjectByRestrictions(userName, system);
    }

    public void lockUser(String userName) throws ServerActionException {
        // lockUser and unlockUser make the identical updateObject call with the bare user name.
        this.updateObject(userName);
    }

    public void unlockUser(String userName) throws ServerActionException {
        this.updateObject(userName);
    }
    
    public Collection<BizboxUserListResult> findUsers(String userName, int status, Date lastLoginFrom,
                    Date lastLoginTo, int type, int locked, int firstIndex,
                    int maxLength) throws ServerActionException {
                    
        // The int arguments are autoboxed to Integer in the Object array, while the Class array
        // lists int.class for them, so the declared types keep the primitive signature that the
        // boxed values alone would not reveal.
        return (Collection<BizboxUserListResult>) this.invoke(new Object[] { 
                        userName, status, lastLoginFrom, lastLoginTo, type, 
                            locked, firstIndex, maxLength },
                        new Class[] { String.class, int.class, Date.class, Date.class, 
                                int.class, int.class, int.class, int.class });
    }
    
    public int getUsersCount(String userName, int status, Date lastLoginFrom, 
            Date lastLoginTo, int type, int locked) throws ServerActionException {
    
        // Uses the same six filters and types as findUsers without the two paging values, so the
        // total matches what the listing pages through.
        return (Integer)this.invoke(
                new Object[] { userName, status, lastLoginFrom, 
                    lastLoginTo, type, locked },
                new Class[] { String.class, int.class, Date.class, 
                        Date.class, int.class, int.class });
    }
    
    public boolean isBizBoxUserExistByUserName(String userName)
            throws ServerActionException {
        
        // getObject is called with the same user name as getUserByPk and findTrueName, but here
        // the result is cast to Boolean.
        return (Boolean) this.getObject(userName);
    }

    public void addRoleToUser(String roleId, String userName) throws ServerActionException {
        // Passes the role id before the user name, following this method's parameter order, and
        // does not use the returned value.
        this.getObjectByRestrictions(roleId, userName);
    }

    public void removeRoleFromUser(String roleId, String userName) throws ServerActionException {
        this.getObjectByRestrictions(roleId, userName);
    }

    public boolean isUserRoleExist(String userName, String roleId) throws ServerActionException {
        // Passes the user name before the role id, the opposite order from addRoleToUser and
        // removeRoleFromUser, in each case following the method's own parameters.
        return (Boolean) this.getObjectByRestrictions(userName, roleId);
    }

    public void addPermission(PermissionVO permissionVo) throws ServerActionException {
        this.addObject(permissionVo);
    }
   
    public void deletePermission(PermissionVO permissionVo) throws ServerActionException {
        // Deletion takes the whole PermissionVO, whereas deleteUser and deleteRole pass only a key
        // string.
        this.deleteObject(permissionVo);
    }
      
    public void updatePermission(PermissionVO permissionVo) throws ServerActionException {
        this.updateObject(permissionVo);
    }

    public void addPermissionMethod(PermissionMethodVO permissionMethodVo) throws ServerActionException {
        this.addObject(permissionMethodVo);
    }

    public void deletePermissionMethod(PermissionMethodVO permissionMethodVo) throws ServerActionException {
        this.deleteObject(permissionMethodVo);
    }

    public void updatePermissionMethod(PermissionMethodVO permissionMethodVo) throws ServerActionException {
        this.updateObject(permissionMethodVo);
    }

    public Collection<PermissionMethodVO> findAllPermissionMethod(int firstIndex, int maxLength) 
       throws ServerActionException {
        // Paging-only listing whose total comes from getAllPermissionMethodCount.
        return this.findAllObjects(firstIndex, maxLength);  
    }

    public int getAllPermissionMethodCount() throws ServerActionException {
        return this.getAllCount();
    }

    public PermissionMethodVO getPermissionMethodByPk(PermissionMethodPK pk) 
            throws ServerActionException {
        // The lookup key is a PermissionMethodPK object passed as a whole, not a single string.
        return (PermissionMethodVO)this.getObject(pk);
    }

    public Collection<PermissionMethodVO> findEjbMethodsByPermissionId(String permissionId,
            int firstIndex, int maxLength) throws ServerActionException {
        return this.findObjectsWithRestriction(permissionId, firstIndex, maxLength);
    }

    public int getEjbMethodsByPermissionIdCount(String permissionId) 
            throws ServerActionException {
        return this.getObjectsCountByRestriction(permissionId);
    }

    public void addEjbMethod(EjbMethodVO ejbMethodVo) throws ServerActionException {
        this.addObject(ejbMethodVo);
    }

    public void deleteEjbMethod(EjbMethodVO ejbMethodVo) throws ServerActionException {
        this.deleteObject(ejbMethodVo);
    }

    public void updateEjbMethod(EjbMethodVO ejbMethodVo) throws ServerActionException {
        this.updateObject(ejbMethodVo);
    }

    public Collection<EjbMethodVO> findAllMethod(int firstIndex, int maxLength) 
            throws ServerActionException {
        // Paging-only listing of EJB methods; getAllMethodsCount gives the matching total.
        return this.findAllObjects(firstIndex, maxLength);  
    }

    public int getAllMethodsCount() throws ServerActionException {
        return this.getAllCount();
    }

    public Collection<EjbMethodVO> findMethodsByEjbName(String ejbName,
            int firstIndex, int maxLength) throws ServerActionException {
        // Filters by the EJB name alone; getMethodsCountByEjbName takes the same single
        // restriction for the total.
        return this.findObjectsWithRestriction(ejbName, firstIndex, maxLength);
    }

    public int getMethodsCountByEjbName(String ejbName) throws ServerActionException {
        return this.getObjectsCountByRestriction(ejbName);
    }

    public Collection<PermissionMethodVO> findAllPermissionMethodsByUserName(String username) throws ServerActionException {
        // Unpaged: only the user name is passed, so the whole matching collection comes back in
        // one call.
        return this.findObjectsWithRestriction(username);
    }

    public Collection<PermissionListResult> findPermissionsById(
            String permissionId, String language, int firstIndex, int maxLength) 
            throws ServerActionException {
        // getPermissionsByIdCount counts with the permission id alone, without the language used
        // here.
        return this.findObjectsWithRestriction(permissionId, language, firstIndex, maxLength);
    }
    
    public int getPermissionsByIdCount(String permissionId) 
            throws ServerActionException {
        return this.getObjectsCountByRestriction(permissionId);
    }
    
    public Collection<BizboxUserListResult> findUsersByEmployeeId(String empId, int firstIndex, int maxLength) 
            throws ServerActionException {
        // The paging values are boxed explicitly after the employee id, so the array holds three
        // elements.
        return (Collection<BizboxUserListResult>)this.invoke(new Object[] { 
                    empId, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)
        });
    }
    
    public int getUsersByEmployeeIdCount(String empId) 
            throws ServerActionException {
        // Counts with the employee id alone, the same filter as the paged listing above.
        return (Integer)this.invoke(new Object[] { empId });
    }

    public void resetUserCompanyUnitId(String companyUnitId)
            throws ServerActionException {
        this.invoke(new Object[] { companyUnitId });
    }

    public String getUsersMultiCompanyUnit(String userName) throws Exception {
        // Declares the broad Exception rather than ServerActionException, so callers must handle
        // any checked exception here.
        return (String)this.invoke(new Object[] { userName });
    }
    
    public String copyUserToUser(User2UserAgent agent) throws ServerActionException {
        // The User2UserAgent is sent as a single argument and the result is cast to String.
        return (String)this.invoke(new Object[] { agent });
    }

    public Collection<UserRolePermissionListResult> findUserRoleByPermission(String permissionId, String language,
            int firstIndex, int maxLength) throws ServerActionException {
        // Sends four values in order: the permission id, the language, then the boxed firstIndex
        // and maxLength.
        return (Collection<UserRolePermissionListResult>)this.invoke(new Object[] { permissionId, language, 
            Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
    }

    public int getUserRoleCountByPermission(String permissionId) throws ServerActionException {
        // The count takes only the permission id; the language used by the listing is not part of
        // it.
        return (Integer)this.invoke(new Object[] { permissionId });
    }
}
