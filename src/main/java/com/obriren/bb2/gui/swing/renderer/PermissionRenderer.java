/*
 * Opens the permissions screen for the permission id carried by a clicked permission-list row or
 * user-role-permission row; any other value is ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.common.UserRolePermissionListResult;
import com.obriren.bb2.gui.security.permission.PermissionActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

public class PermissionRenderer extends DefaultHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        if ( value instanceof PermissionListResult) {
            // Both result types supply a permission id, and each is passed with the clicked parent
            // component.
            PermissionActionManager.showPermissionsUI(parent, ((PermissionListResult) value).getPermissionId() ) ;
        } else if ( value instanceof UserRolePermissionListResult ) {
            PermissionActionManager.showPermissionsUI(parent, ((UserRolePermissionListResult) value).getPermissionId() ) ;
        }
    }

}
