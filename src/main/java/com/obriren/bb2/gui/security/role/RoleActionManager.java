/*
 * Handles list actions for roles: add, delete, view and edit, with system roles blocked from
 * delete, update and edit. Each detail or edit action reloads the full role from the server by the
 * ID in the selected list row before building its screen. Static helpers open the view or edit
 * screen for a role ID as a main-window tab, and build a role list restricted to one permission.
 * The add, copy and edit screens call these helpers to move between one another.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import java.awt.Component;
import java.util.Collection;

/**
 * Role UI's Event handler 
 */
public class RoleActionManager extends AbstractActionManager {

    public RoleActionManager(RoleListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        // Wraps a new AddRolePane in the shared add dialog.
        return AddUI.createAddDialog(new AddRolePane(), SecurityUtil.getString("AddRoleUI.Title"));
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        // List rows are RoleListResult objects; only their role ID is sent for deletion.
        SecurityServerActionManager.getInstance().deleteRole(((RoleListResult) vo).getRoleId());
    }

    @Override
    protected boolean isDeletable() {
        // Deleting is enabled for this list as a whole; canDeleteRow then decides per row.
        return true;
    }

    @Override
    protected boolean canDeleteRow(Object value) {
        RoleListResult result = (RoleListResult) value;
        // System roles can be neither deleted nor updated from the list.
        return result.isSystem() ? false : true;
    }

    @Override
    protected boolean canUpdateRow(Object value) {
        RoleListResult result = (RoleListResult) value;
        return result.isSystem() ? false : true;
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // The row holds list data only, so the full role is fetched again before the view is
        // built.
        RoleVO role = SecurityServerActionManager.getInstance().getRoleByPk(((RoleListResult) vo).getRoleId());
        RoleUI ui = new RoleUI();
        ui.setVO(role);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        RoleVO role = SecurityServerActionManager.getInstance().getRoleByPk(((RoleListResult) vo).getRoleId());
        // System roles get a message and a null UI instead of the editor, even if edit was reached
        // for one.
        if (role.isSystem()) {
            CommonUI.showMessage(getListUI(), SecurityUtil.getString("RoleActionManager.CanNotModifyBASEROLE"));
            return null;
        } else {
            EditRoleUI ui = new EditRoleUI();
            ui.setVO(role);
            return ui;
        }
    }

    /**
     * Show role UI with role data
     *
     * @param parent - parent component
     * @param roleId - role pk id
     */
    public static void showRoleUI(Component parent, String roleId) {
        // Server errors are shown against the given parent component and no tab opens.
        try {
            RoleVO vo = SecurityServerActionManager.getInstance().getRoleByPk(roleId);
            RoleUI ui = new RoleUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Show edit role UI with role data
     *
     * @param parent - parent component
     * @param roleId - role pk id
     */
    public static void showUpdateRoleUI(Component parent, String roleId) {
        try {
            // The role is loaded fresh from the server, so the editor shows what was stored, not
            // the caller's copy.
            RoleVO vo = SecurityServerActionManager.getInstance().getRoleByPk(roleId);
            EditRoleUI ui = new EditRoleUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * show roles by given permission id
     *
     * @param parentWindow - parent component
     * @param permissionID - permissionID to searh
     */
    public static void showRolesByPermission(final Component parentWindow, final String permissionID) {
        // Reuses the role list screen but feeds it only roles holding the given permission, in the
        // client's language.
        RoleListUI ui = new RoleListUI() {

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Paging arguments pass straight to the server; getTotalCount must use the same
                // permission and language for the page count to match.
                return SecurityServerActionManager.getInstance().findRolesByPermission(permissionID, ClientContext.getLanguageCode(), firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return SecurityServerActionManager.getInstance().getRolesCountByPermission(permissionID, ClientContext.getLanguageCode());
            }

            @Override
            public String getHeaderTitle() {
                return SecurityUtil.getString("RoleActionManager.showRolesByPermission.Title", permissionID);
            }
        };

        // The same formatted string serves as window title and header title.
        ui.setTitle(SecurityUtil.getString("RoleActionManager.showRolesByPermission.Title", permissionID));
        ui.setHeaderTitle(SecurityUtil.getString("RoleActionManager.showRolesByPermission.Title", permissionID));
        MainUI.getInstance().showTab(ui);
    }
}
