/*
 * Supplies the row actions for permission lists, where permissions can be opened for viewing but
 * not added or updated. Opening a row fetches the full permission from the server by the row's id
 * and shows it in a new PermissionUI. The static showPermissionsUI does the same for a bare id and
 * opens the result as a main-window tab.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import java.awt.Component;

public class PermissionActionManager extends AbstractActionManager {

    public PermissionActionManager(PermissionListUI parent) {
        super(parent);
    }

    @Override
    protected ClientUI getAddUI() {
        return null; // not addable
    }

    @Override
    protected ClientUI getDetailUI(Object rowVO) throws ServerActionException {
        // The row holds only list data, so the full PermissionVO is fetched again by its id before
        // the detail view is filled.
        PermissionListResult vo = (PermissionListResult) rowVO;
        PermissionUI ui = new PermissionUI();
        PermissionVO permissionVo = SecurityServerActionManager.getInstance().getPermissionByPK(vo.getPermissionId());
        ui.setVO(permissionVo);
        return ui;
    }

    @Override
    protected boolean isAddable() {
        return false;
    }

    @Override
    protected boolean isUpdateable() {
        return false;
    }

    public static void showPermissionsUI(final Component parentWindow, final String permissionId) {
        try {
            PermissionVO vo = SecurityServerActionManager.getInstance().getPermissionByPK(permissionId);
            // A missing permission brings up a no-data notice instead of an empty detail tab, and
            // server failures are reported against parentWindow.
            if (vo == null) {
                CommonUI.showNoData(parentWindow);
            } else {
                PermissionUI ui = new PermissionUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parentWindow, ex);
        }
    }
}
