/*
 * Reads and writes the permission model: permissions, the server methods they guard (EjbMethod),
 * and the links between the two (PermissionMethod). Through RolePermission and UserRole it also
 * finds which roles and users hold a permission. Writes turn a VO into its persistent object
 * through PVFactory before add, delete or update, and most reads page with firstIndex and
 * maxLength and turn the rows back into VOs. List methods are paired with count methods that use
 * the same from and where clauses, so a page and its total agree. The language-aware lists share
 * PERMISSION_LIST_SELECT, and the user and role lookups pass only their where clause to UserDao
 * and RoleDao.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.EjbMethod;
import com.obriren.bb2.access.po.LogMethod;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Permission;
import com.obriren.bb2.access.po.PermissionMethod;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EjbMethodVO;
import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.common.PermissionMethodPK;
import com.obriren.bb2.common.PermissionMethodVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

public class PermissionDao extends BaseDao {

    public PermissionDao(BB2Account account){
        super(account);
    }
    
    public void addPermission(PermissionVO permissionVo) throws DBAccessException {
        Permission po = (Permission)PVFactory.getInstance().getPO(permissionVo);
	    // The converted object is added under its own permissionId.
	    add(po, po.getPermissionId());
    }
    
    public void deletePermission(PermissionVO permissionVo) throws DBAccessException{
        Permission po = (Permission)PVFactory.getInstance().getPO(permissionVo);
        // delete receives a freshly converted object rather than one loaded from the database, so
        // the VO must carry the permission's key.
        delete(po);
    }
    
    public void updatePermission(PermissionVO permissionVo) throws DBAccessException {
        Permission po = (Permission)PVFactory.getInstance().getPO(permissionVo);
	    update(po);
    }
    
    public List findAllPermission(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from Permission";
        // The HQL has no order clause, so the page follows whatever order the database returns.
        // The leaf variant below sorts by permissionId.
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
    }
    
    public int getAllPermissionCount() throws DBAccessException{
    	String hql = "select count(*) from Permission";
        return getCount(hql, null);
    }
    
    public PermissionVO getPermissionByPk(String pk) throws DBAccessException{
    	// The result of findByPk is cast straight to PermissionVO, so it is used as a VO and not
    	// as the persistent Permission.
    	return (PermissionVO)findByPk(Permission.class, pk);
    }
    
    
    public void addPermissionMethod(PermissionMethodVO permissionMethodVo) throws DBAccessException {
        PermissionMethod po = (PermissionMethod)PVFactory.getInstance().getPO(permissionMethodVo);
	    // PermissionMethod is keyed by a composite pk holding a permission id and a method id, and
	    // that whole pk is passed as the id.
	    add(po, po.getPk());
    }
    
    public void deletePermissionMethod(PermissionMethodVO permissionMethodVo) throws DBAccessException {
        PermissionMethod po = (PermissionMethod)PVFactory.getInstance().getPO(permissionMethodVo);
	    delete(po);
    }
    
    public void updatePermissionMethod(PermissionMethodVO permissionMethodVo) throws DBAccessException {
        PermissionMethod po = (PermissionMethod)PVFactory.getInstance().getPO(permissionMethodVo);
	    update(po);
    }
    
    public List findAllPermissionMethod(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from PermissionMethod";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
    }
    
    public int getAllPermissionMethodCount() throws DBAccessException {
    	String hql = "select count(*) from PermissionMethod";
        return getCount(hql, null);
    }
    
    public PermissionMethodVO getPermissionMethodByPk(PermissionMethodPK pk) throws DBAccessException {
    	return (PermissionMethodVO)findByPk(PermissionMethod.class, pk);
    }
    
    public List findEjbMethodsByPermissionId(String permissionId, int firstIndex, int maxLength) throws DBAccessException {
        // Filters on the permissionId part of the composite key, so every method link of that
        // permission is returned.
        String hql = "from PermissionMethod pm where pm.pk.permissionId = :PERMISSION_ID ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
    }
    
    public int getEjbMethodsByPermissionIdCount(String permissionId) throws DBAccessException{
        // Same where clause as findEjbMethodsByPermissionId, so this count is the total for that
        // list.
        String hql = "select count(*) from PermissionMethod pm where pm.pk.permissionId = :PERMISSION_ID ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return getCount(hql, map);
    }
    
    public void addEjbMethod(EjbMethodVO ejbMethodVo) throws DBAccessException {
        EjbMethod po = (EjbMethod)PVFactory.getInstance().getPO(ejbMethodVo);
	    add(po, po.getMethodId());
    }
    
    public void deleteEjbMethod(EjbMethodVO ejbMethodVo) throws DBAccessException {
        EjbMethod po = (EjbMethod)PVFactory.getInstance().getPO(ejbMethodVo);
	    delete(po);
    }
    
    public void updateEjbMethod(EjbMethodVO ejbMethodVo) throws DBAccessException {
        EjbMethod po = (EjbMethod)PVFactory.getInstance().getPO(ejbMethodVo);
	    update(po);
    }
    
    public List findAllMethod(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from EjbMethod";
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
    }
    
    public int getAllMethodsCount() throws DBAccessException {
        String hql = "select count(*) from EjbMethod";
        return getCount(hql, null);
    }
    
    public List findMethodsByEjbName(String ejbName, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from EjbMethod em where em.ejbName = :EJB_NAME ";
        HashMap map = new HashMap();
        map.put("EJB_NAME", ejbName);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
    
    
    /**
     * Uses the same ejbName filter as findMethodsByEjbName, so this count is that list's total.
     */
    public int getMethodsCountByEjbName(String ejbName) throws DBAccessException {
        String hql = "select count(*) from EjbMethod em where em.ejbName = :EJB_NAME ";
        HashMap map = new HashMap();
        map.put("EJB_NAME", ejbName);
        return getCount(hql, map);
    }
    
    
    /**
     * Returns the LogMethod persistent objects as queried, with no VO conversion. The parameter
     * map is empty because the HQL binds nothing.
     */
    public List<LogMethod> findAllLogMethod(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from LogMethod";
        HashMap map = new HashMap();
        return query(hql, map, firstIndex, maxLength);
    }

    /**
     * Rows of (ejbName, methodName, permissionId): each server method and a permission that guards
     * it.
     */
    public List findPermissionsOfMethods() throws DBAccessException {
        // Inner join on the method id. A method guarded by several permissions gives one row per
        // permission, and a method with no link gives no row.
        String hql = "select em.ejbName, em.methodName, pm.pk.permissionId from PermissionMethod pm, EjbMethod em "
            + " where pm.pk.methodId = em.methodId ";
        return queryWithOutOrderBy(hql);
    }
    
    /**
     * Ids of the permissions that the user holds through its roles.
     */
    public List<String> findPermissionIdsByUser(String userName) throws DBAccessException {
        // distinct is needed because two of the user's roles can grant the same permission, which
        // would otherwise come back twice.
        String hql = "select distinct rp.pk.permissionId from RolePermission rp, UserRole ur "
            + " where rp.pk.roleId = ur.roleId and ur.userName = :USER_NAME ";
        HashMap map = new HashMap();
        map.put("USER_NAME", userName);
        return queryWithOutOrderBy(hql, map);
    }

    /**
     * leaf true keeps only the real permissions (not the folders of the tree); false gives all.
     */
    public List findAllPermission(boolean leaf, int firstIndex, int maxLength) throws DBAccessException {
        if (!leaf)
            return findAllPermission(firstIndex, maxLength);
        // Unlike the unfiltered list, this one is sorted by permissionId.
        String hql = "from Permission p where p.permission = :PERMISSION order by p.permissionId asc";
        HashMap map = new HashMap();
        map.put("PERMISSION", Boolean.TRUE);
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
    }

    public int getAllPermissionCount(boolean leaf) throws DBAccessException {
        if (!leaf)
            return getAllPermissionCount();
        // Same filter as findAllPermission(true, ...), so only rows whose permission flag is true
        // are counted.
        String hql = "select count(*) from Permission p where p.permission = :PERMISSION";
        HashMap map = new HashMap();
        map.put("PERMISSION", Boolean.TRUE);
        return getCount(hql, map);
    }

    /**
     * The columns of the permission lists; the name and description are those of the language and
     * stay empty for a permission not described in it.
     */
    private static final String PERMISSION_LIST_SELECT = "select p.permissionId as permissionId, "
        + " pd.permissionName as permissionName, pd.description as description "
        + " from Permission p left join p.multiLanguage pd with pd.pk.language = :LANGUAGE ";

    /**
     * leaf true keeps only the real permissions, as findAllPermission(boolean, int, int) does.
     */
    public List<PermissionListResult> findAllPermissionWithLanguage(boolean leaf, String language, int firstIndex, int maxLength) throws DBAccessException {
        // The language condition sits in the join's with clause, not in a where clause, so a
        // permission with no entry in that language still comes back as a row. The where and order
        // by clauses are appended after the join.
        String hql = PERMISSION_LIST_SELECT;
        HashMap map = new HashMap();
        map.put("LANGUAGE", language);
        if (leaf) {
            hql += " where p.permission = :PERMISSION ";
            map.put("PERMISSION", Boolean.TRUE);
        }
        // order by is appended last so that it follows the optional where clause.
        hql += " order by p.permissionId asc ";
        // The select's aliases (permissionId, permissionName, description) name the
        // PermissionListResult properties to be filled.
        return findByHqlTransformer(hql, map, PermissionListResult.class, firstIndex, maxLength);
    }

    /**
     * The permissions whose id contains permissionId.
     */
    public List<PermissionListResult> findPermissionsById(String permissionId, String language, int firstIndex, int maxLength) throws DBAccessException {
        String hql = PERMISSION_LIST_SELECT + " where p.permissionId like :PERMISSION_ID order by p.permissionId asc ";
        HashMap map = new HashMap();
        map.put("LANGUAGE", language);
        // The search text is trimmed and wrapped in % for a contains match. For example, " view "
        // becomes %view% and matches order.view, while null becomes %% and matches every id.
        map.put("PERMISSION_ID", "%" + (permissionId == null ? "" : permissionId.trim()) + "%");
        return findByHqlTransformer(hql, map, PermissionListResult.class, firstIndex, maxLength);
    }

    public int getPermissionsByIdCount(String permissionId) throws DBAccessException {
        String hql = "select count(*) from Permission p where p.permissionId like :PERMISSION_ID ";
        HashMap map = new HashMap();
        // Builds the pattern exactly as findPermissionsById does, so the count matches that list.
        map.put("PERMISSION_ID", "%" + (permissionId == null ? "" : permissionId.trim()) + "%");
        return getCount(hql, map);
    }

    public List findPermissionsByRole(String roleId, int firstIndex, int maxLength) throws DBAccessException {
        // The in subquery selects the role's permission ids, so each permission of the role
        // appears once, in permissionId order.
        String hql = "from Permission p where p.permissionId in "
            + " (select rp.pk.permissionId from RolePermission rp where rp.pk.roleId = :ROLE_ID) "
            + " order by p.permissionId asc ";
        HashMap map = new HashMap();
        map.put("ROLE_ID", roleId);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getPermissionsCountByRole(String roleId) throws DBAccessException {
        String hql = "select count(*) from Permission p where p.permissionId in "
            + " (select rp.pk.permissionId from RolePermission rp where rp.pk.roleId = :ROLE_ID) ";
        HashMap map = new HashMap();
        map.put("ROLE_ID", roleId);
        return getCount(hql, map);
    }

    /**
     * The permissions that the user holds through its roles.
     */
    public List findPermissionsByUser(String userName, int firstIndex, int maxLength) throws DBAccessException {
        // Goes through the user's roles in a subquery, so a permission granted by several roles
        // appears once. It returns the same set as findPermissionIdsByUser, but as full permission
        // VOs.
        String hql = "from Permission p where p.permissionId in "
            + " (select rp.pk.permissionId from RolePermission rp, UserRole ur "
            + "  where rp.pk.roleId = ur.roleId and ur.userName = :USER_NAME) "
            + " order by p.permissionId asc ";
        HashMap map = new HashMap();
        map.put("USER_NAME", userName);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getPermissionsCountByUser(String userName) throws DBAccessException {
        String hql = "select count(*) from Permission p where p.permissionId in "
            + " (select rp.pk.permissionId from RolePermission rp, UserRole ur "
            + "  where rp.pk.roleId = ur.roleId and ur.userName = :USER_NAME) ";
        HashMap map = new HashMap();
        map.put("USER_NAME", userName);
        return getCount(hql, map);
    }

    /**
     * The users that hold the permission through one of their roles.
     */
    public List<BizboxUserListResult> findUsersByPermission(String permissionId, int firstIndex, int maxLength) throws DBAccessException {
        // Only a where clause is built here. It refers to the user alias u, and
        // UserDao.findUserList completes the query with the PERMISSION_ID binding from map.
        String condition = " where u.userName in (select ur.userName from UserRole ur, RolePermission rp "
            + "  where rp.pk.roleId = ur.roleId and rp.pk.permissionId = :PERMISSION_ID) ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return new UserDao(getBB2Account()).findUserList(condition, map, firstIndex, maxLength);
    }

    public int getUsersCountByPermission(String permissionId) throws DBAccessException {
        // Counts BizboxUser rows under the same condition as findUsersByPermission, so this is the
        // total for that list.
        String hql = "select count(*) from BizboxUser u where u.userName in (select ur.userName from UserRole ur, RolePermission rp "
            + "  where rp.pk.roleId = ur.roleId and rp.pk.permissionId = :PERMISSION_ID) ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return getCount(hql, map);
    }

    /**
     * The roles that grant the permission, named in the language.
     */
    public List<RoleListResult> findRolesByPermission(String permissionId, String language, int firstIndex, int maxLength) throws DBAccessException {
        // The condition refers to the role alias r. RoleDao.findRoleList completes the query and
        // also receives the language used to name the roles.
        String condition = " where r.roleId in (select rp.pk.roleId from RolePermission rp where rp.pk.permissionId = :PERMISSION_ID) ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return new RoleDao(getBB2Account()).findRoleList(condition, map, language, firstIndex, maxLength);
    }

    public int getRolesCountByPermission(String permissionId, String language) throws DBAccessException {
        // Counts Role rows with the same subquery as findRolesByPermission, so this is the total
        // for that list.
        String hql = "select count(*) from Role r where r.roleId in "
            + " (select rp.pk.roleId from RolePermission rp where rp.pk.permissionId = :PERMISSION_ID) ";
        HashMap map = new HashMap();
        map.put("PERMISSION_ID", permissionId);
        return getCount(hql, map);
    }

    /**
     * The permission-to-method links of every permission that the user holds through its roles.
     */
    public List findAllPermissionMethodsByUserName(String userName) throws DBAccessException {
        // Not paged: the method links of every permission the user holds through any of its roles
        // come back in one list.
        String hql = "from PermissionMethod pm where pm.pk.permissionId in "
            + " (select rp.pk.permissionId from RolePermission rp, UserRole ur "
            + "  where rp.pk.roleId = ur.roleId and ur.userName = :USER_NAME) ";
        HashMap map = new HashMap();
        map.put("USER_NAME", userName);
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
    }
}
