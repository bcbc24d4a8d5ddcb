/*
 * An abstract list whose rows are UserRolePermissionListResult objects, each linking a permission,
 * a role and a user. It defines only the table: seven columns keyed by bb2.-prefixed properties,
 * in permission, role, then user order. Subclasses, such as the anonymous one in the permission
 * search pane, supply the queries, counts and titles.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.UserRolePermissionListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;
import com.obriren.bb2.gui.swing.renderer.PermissionRenderer;
import com.obriren.bb2.gui.swing.renderer.RoleRenderer;
import com.obriren.bb2.gui.swing.renderer.UserRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class UserRolePermissionListResultListUI extends AbstractListUI {

    public UserRolePermissionListResultListUI() {
        super(false);
    }

    @Override
    protected Class getVOClass() {
        return UserRolePermissionListResult.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Every column key is this prefix plus a property name of the row type.
        String prefix = "bb2.";
        // Id columns get a renderer for their kind of entity, while permission name, role name and
        // system name pass true instead of a renderer.
        attributes.add(HyperElementTable.createClientProperty(prefix + "permissionId", SecurityUtil.getString("PermissionVO.PermissionID"), false, new PermissionRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "permissionName", SecurityUtil.getString("PermissionVO.Name"), false, true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "roleId", SecurityUtil.getString("RoleVO.RoleID"), false, new RoleRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "roleName", SecurityUtil.getString("RoleVO.RoleName"), false, true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "userName", CompanySettingsUtil.getString("BizboxUserListResult.UserName"), false, new UserRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "refId", CompanySettingsUtil.getString("BizboxUserListResult.RefId"), false, new EmployeeRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "systemName", CompanySettingsUtil.getString("BizboxUserListResult.SystemName"), false, true));
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        return table;
    }

}
