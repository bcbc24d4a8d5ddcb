/*
 * Builds a permission tree for role screens from the full permission list, which the constructor
 * fetches once. Every loaded entry goes into pathMap, while only entries flagged as real
 * permissions go into permissionMap. Each public install method clears the data box and calls
 * install, which adds the chain of ancestors for each requested permission and then links each
 * node to its parent. installEditableData shows every permission and ticks the role's ones;
 * getAllCheckedPermissions turns the ticked permissions back into RolePermissionVOs stamped with
 * roleId, so setRoleId must run before reading them.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.PermissionDescriptionVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.RolePermissionPK;
import com.obriren.bb2.common.RolePermissionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.security.BaseTTree;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class RoleTree extends BaseTTree
{    

    /**
     * Entries that are real permissions (isPermission), as opposed to grouping entries;
     * installEditableData uses its keys to show the whole tree.
     */
    private HashMap<String,PermissionVO> permissionMap = new HashMap<String,PermissionVO>();
    /**
     * Every loaded entry by id, grouping entries included; install climbs it through getParentId
     * to find each permission's ancestors.
     */
    private HashMap<String,PermissionVO> pathMap = new HashMap<String,PermissionVO>();
    /**
     * Role id stamped into each RolePermissionPK built by getAllCheckedPermissions; it stays null
     * until setRoleId is called.
     */
    private String roleId;
    
    /**
     * 
     * @param enableCheckBox if it will show check box for each node
     */
    public RoleTree(boolean enableCheckBox)
    {
        // initData must run first: every install call reads the maps it fills, and a failed load
        // leaves them empty, so every tree then stays empty.
        initData();
        setBackground(Color.white);
        setForeground(Color.red);
        setRootVisible(false);
        if(enableCheckBox)
        {
            setEnableTristateCheckBox(true);
            setTTreeSelectionMode(4);
        }        
        
        // Siblings sort by display name; since each name begins with the permission id, the order
        // follows the id, e.g. ADD_CUSTOMER before FIND_CUSTOMER_ADDRESS.
        setSortComparator(new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                BB2Node node1 = (BB2Node)o1;
                BB2Node node2 = (BB2Node)o2;
                
                return node1.getName().compareTo(node2.getName());
            }            
        });
    }
    
    /**
     * 
     * @param permissions permissions in the role
     */
    public void installEditableData(Collection<PermissionVO> permissions)
    {
        getDataBox().clear();
        // All permissions are installed, not only the role's, so the user can tick any of them.
        install(permissionMap.keySet());
        
        if(permissions != null && !permissions.isEmpty())
        {
            for (Iterator<PermissionVO> iter = permissions.iterator(); iter.hasNext();)
            {
                PermissionVO permission = iter.next();
                BB2Node node = (BB2Node)getDataBox().getElementByID(permission.getPermissionId());
                // Ticks the permission and then every ancestor up to the top; an id with no node,
                // such as an address permission skipped by install, gets null from the lookup and
                // is passed over.
                while(node != null)
                {
                    if(!node.isSelected())
                        node.setSelected(true);
                    
                    node = (BB2Node)node.getParent();
                }
            }
        }
        
        expand(1);
    }
    
    /**
     * 
     * @return permissions that are checked
     */
    public Set<RolePermissionVO> getAllCheckedPermissions()
    {
        HashSet<RolePermissionVO> rolePermissions = new HashSet<RolePermissionVO>();
        Collection nodes = getDataBox().getAllElements();
        for (Iterator iter = nodes.iterator(); iter.hasNext();)
        {
            BB2Node node = (BB2Node)iter.next();            
            PermissionVO permission = (PermissionVO)node.getUserObject();
            // Selected grouping nodes are left out, so only real permissions are returned; the set
            // is built fresh on each call.
            if(node.isSelected() && permission.isPermission())
            {
                RolePermissionVO rolePermission = new RolePermissionVO();
                RolePermissionPK rolePermissionPk = new RolePermissionPK();
                rolePermissionPk.setPermissionId(permission.getPermissionId());
                rolePermissionPk.setRoleId(this.roleId);
                rolePermission.setPk(rolePermissionPk);
                rolePermissions.add(rolePermission);
            }
        }
        return rolePermissions;
    }
    
    /**
     * 
     * @param permission vo
     * @return the name that shown in UI
     */
    public static String getNameFromPermission(PermissionVO permission)
    {
        // Falls back to the bare id when no description matches the client language. Example: id
        // ADD_CUSTOMER with a matching description named Add customer gives ADD_CUSTOMER (Add
        // customer).
        String name = permission.getPermissionId();
        if(permission.getMultiLanguage() != null && !permission.getMultiLanguage().isEmpty())
        {                    
            for (Iterator iter = permission.getMultiLanguage().iterator(); iter.hasNext();)
            {
                PermissionDescriptionVO permissionDesc = (PermissionDescriptionVO)iter.next();
                if(ClientContext.getLanguageCode().equalsIgnoreCase(permissionDesc.getPk().getLanguage()))
                {
                    if(!ClientUtil.isNullObject(permissionDesc.getPermissionName()))
                        name = name + " (" + permissionDesc.getPermissionName() + ")";
                    // Stops at the first description in the client language even when its name is
                    // empty, so a later match is never used.
                    break;
                }
            }
        }
        return name;
    }
    
    /**
     * 
     * @param permissions the permissions that will be shown in tree
     */
    private void install(Collection<String> permissions)
    {
        if(permissions == null || permissions.isEmpty())
            return;
        
        //to show the path from root to all permissions  
        for (Iterator<String> iter = permissions.iterator(); iter.hasNext();)
        {
            String permissionId = iter.next();
            PermissionVO permission = (PermissionVO)permissionMap.get(permissionId);
            // Ids missing from permissionMap, grouping ids included, add no nodes.
            if(permission == null)
                continue;
            //skip the address permissions that do not apply to the current customer/vendor address setting
            boolean separateCVAddress = CompanySettingsUtil.isSeparateCVAddress(this);
            if((separateCVAddress && (permissionId.equals("ADD_CUSTOMER_VENDOR_ADDRESS")
                    || permissionId.equals("FIND_CUSTOMER_VENDOR_ADDRESS")
                    || permissionId.equals("UPDATE_CUSTOMER_VENDOR_ADDRESS")))
                    || ((!separateCVAddress) &&
                    (permissionId.equals("ADD_CUSTOMER")
                            || permissionId.equals("ADD_VENDOR")
                            || permissionId.equals("ADD_DEPARTMENT")
                            || permissionId.equals("FIND_CUSTOMER_ADDRESS")
                            || permissionId.equals("FIND_VENDOR_ADDRESS")
                            || permissionId.equals("FIND_DEPARTMENT_ADDRESS"))))
            {
                continue;
            }
            
            // The walk starts at the permission itself, so it gets a node too, then climbs through
            // pathMap until a parent id is null or unknown; a node already in the box is not added
            // again, so a shared ancestor appears once.
            String parentId = permission.getPermissionId();
            while(parentId != null)
            {
                PermissionVO permissionPath = (PermissionVO)pathMap.get(parentId);
                if(permissionPath == null)
                {
                    parentId = null;
                    continue;
                }
                parentId = permissionPath.getParentId();
                
                if(getDataBox().getElementByID(permissionPath.getPermissionId()) == null)
                {   
                    // The node id is the permission id, which is how later getElementByID lookups
                    // find it.
                    BB2Node node = new BB2Node(permissionPath.getPermissionId());
                    node.setUserObject(permissionPath);
                    String name = getNameFromPermission(permissionPath);
                    node.setName(name);
                    getDataBox().addElement(node);
                }
            }
        }
            
        // Parents are linked only after all nodes exist, since a child can be added before its
        // parent; a node whose parent id has no node stays at the top level.
        Collection nodes = getDataBox().getAllElements();
        for (Iterator iter = nodes.iterator(); iter.hasNext();)
        {
            BB2Node node = (BB2Node)iter.next();            
            PermissionVO permission = (PermissionVO)node.getUserObject();
            
            String parentId = permission.getParentId();
            if(parentId != null)
            {
                BB2Node parentNode = (BB2Node)getDataBox().getElementByID(parentId);
                if(parentNode != null)
                    parentNode.addChild(node);
            }
        }
        
    }
    
    /**
     * 
     * @param rolePermissions the permissions that will be shown in tree
     */
    public void installRolePermissionData(Set rolePermissions)
    {
        getDataBox().clear();
        
        ArrayList<String> permissionList = new ArrayList<String>();
        // A null or empty set leaves the tree cleared, and expandAll still runs.
        if(rolePermissions != null && !rolePermissions.isEmpty())
        {
            for (Iterator iter = rolePermissions.iterator(); iter.hasNext();)
            {
                RolePermissionVO rolePermission = (RolePermissionVO)iter.next();
                permissionList.add(rolePermission.getPk().getPermissionId());
            }
            
            install(permissionList);
        }
        
        expandAll();
    }
    
    /**
     * 
     * @param permissionId the permission to be showed.
     * 
     * the method just show the path from root to given permission. 
     */
    public void installPermissionData(String permissionId)
    {
        // Wraps the single id so it takes the same clear-and-install path as a collection.
        Vector<String> permissionIds = new Vector<String>();
        permissionIds.add(permissionId);
        
        installPermissionData(permissionIds);
    }
    
    /**
     * 
     * @param permissions the permissions that will be shown in tree
     */
    public void installPermissionData(Collection<String> permissions)
    {
        getDataBox().clear();
        
        install(permissions);
        
        expand(1);
    }
    
    private void initData()
    {        
        try
        {
            // On failure the error is shown and both maps stay empty, so the constructor does not
            // throw.
            Collection<PermissionVO> allPermissions = SecurityServerActionManager.getInstance().findAllPermission(false, 0, Integer.MAX_VALUE);
            for (Iterator<PermissionVO> iter = allPermissions.iterator(); iter.hasNext();)
            {
                PermissionVO permission = iter.next();
                pathMap.put(permission.getPermissionId(), permission);
                if(permission.isPermission())
                    permissionMap.put(permission.getPermissionId(), permission);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
        
    }

    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    /**
     * Always white, whatever setBackground was given.
     */
    public Color getBackground()
    {
        return Color.white;
    }


}
