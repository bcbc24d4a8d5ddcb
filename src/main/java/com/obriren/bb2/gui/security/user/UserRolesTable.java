/*
 * A table of roles, registered for BB2Node rows. Its base columns are role id, name, description
 * and system type, with widths 10, 20, 50 and 10. The flags can add select columns before these,
 * which also makes the table editable, and a trailing column with the role's users.
 * UserPrintGenerator builds it with both flags off, giving four columns.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RoleTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.RoleRelatedUserRenderer;
import com.obriren.bb2.gui.swing.renderer.RoleRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class UserRolesTable extends HyperElementTable {

    public UserRolesTable(boolean showRelatedUser, boolean showSelect) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        if (showSelect) {
            // Starts from the list getSelectableAttributes returns instead of the empty one, so
            // those attributes precede the role columns.
            attributes = getSelectableAttributes(SecurityUtil.getString("UWUserRolePane.Select"), true, false);
            setEditable(true);
        }
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.roleId", SecurityUtil.getString("RoleVO.RoleID"), false, new RoleRenderer(), 10));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.roleName", SecurityUtil.getString("RoleVO.RoleName"), false, 20));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.description", SecurityUtil.getString("RoleVO.Description"), false, true, 50));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.system", SecurityUtil.getString("RoleVO.System"), false, new RoleTypeRenderer(), 10));
        if (showRelatedUser) {
            // The property key is bb2.text: plus the localized label; if the label were Users, the
            // key would be bb2.text:Users.
            String headerLabel = "bb2.text:" + SecurityUtil.getString("RoleVO.Users");
            attributes.add(HyperElementTable.createClientProperty(
                    headerLabel, SecurityUtil.getString("RoleVO.Users"), false, new RoleRelatedUserRenderer(), false, true));
        }
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();

    }

}
