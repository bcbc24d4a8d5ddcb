/*
 * Renders a centered link cell in permission lists. A click casts the row value to
 * PermissionListResult and shows, through RoleActionManager, the roles tied to that permission id.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.gui.security.role.RoleActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class PermissionRelatedRoleRenderer extends CenteredHyperRenderer implements CustomRenderer {
    public void actionPerformed(Component parentWindow, Object value) {
        PermissionListResult vo = (PermissionListResult) value;
        RoleActionManager.showRolesByPermission(parentWindow, vo.getPermissionId());
    }
}
