/*
 * Opens a tab listing the users assigned to a clicked role. The tab is a UserListUI whose page
 * query, total count and header title are all bound to the role id taken from the clicked
 * RoleListResult. Any other value type is ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.user.UserListUI;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.util.Collection;

/**
 * A renderer used to handle the click on the Role's related user
 * 
 *
 */

public class RoleRelatedUserRenderer extends CenteredHyperRenderer implements CustomRenderer {
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
     */
    @Override
    public void actionPerformed(Component parent, Object value) {
        if (value instanceof RoleListResult) {
            // The id is final so the anonymous list view can still use it in every later query
            // after this method returns.
            final String roleID = ((RoleListResult) value).getRoleId();

            UserListUI ui = new UserListUI() {
                @Override
                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    // firstIndex and maxLength come from the list view's paging and are passed
                    // straight to the server.
                    return SecurityServerActionManager.getInstance().findUsersByRole(roleID, firstIndex, maxLength);
                }

                @Override
                public int getTotalCount() throws ServerActionException {
                    // The count is filtered by the same role id as the page query.
                    return SecurityServerActionManager.getInstance().getUsersCountByRole(roleID);
                }

                @Override
                public String getHeaderTitle() {
                    // Header text comes from a resource key, with the role id as its argument.
                    return SecurityUtil.getString("RoleListUI.UsersForRoleHeaderTitle", roleID);
                }
            };

            MainUI.getInstance().showTab(ui);
        }

    }

}
