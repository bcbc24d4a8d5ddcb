/*
 * Supplies the add, edit, detail and delete actions behind a user group list, choosing system or
 * ordinary group panes by the list's isSystemUserGroup flag. Edit and detail both reload the group
 * from the server by id instead of using the row object, and the static helpers let other screens
 * open the same detail and update views. Updates go through a one-step wizard whose finish action
 * saves the group and then reads it back.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.message.notice.AddUserGroupPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class UserGroupActionManager extends AbstractActionManager {
    UserGroupListUI ui = null;

    public UserGroupActionManager(UserGroupListUI ui) {
        super(ui);
        this.ui = ui;
    }

    /**
     * Each call builds a fresh add dialog: system groups get AddSystemUserGroupPane, others
     * AddUserGroupPane.
     */
    protected ClientUI getAddUI() {
        if (ui.isSystemUserGroup()) {
            return AddUI.createAddDialog(new AddSystemUserGroupPane(), AddSystemUserGroupPane.getTitle());
        } else {
            return AddUI.createAddDialog(new AddUserGroupPane(), AddUserGroupPane.getTitle());
        }
    }

    /**
     * Passes the list UI as the wizard's parent component; the result is null if loading the group
     * fails.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(((UserGroupVO) vo).getId(), getListUI(), ui.isSystemUserGroup());
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        UserGroupVO o = CompanySettingServerActionManager.getInstance().getUserGroupByPk(((UserGroupVO) vo).getId());
        UserGroupDetailUI ui = new UserGroupDetailUI(this.ui.isSystemUserGroup());
        ui.setVO(o);
        return ui;
    }

    protected boolean isDeletable() {
        return true;
    }

    /**
     * The group's membership rows are deleted before the group itself; if the first call throws,
     * the group is left in place.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().deleteGroupUserByUserGroup(((UserGroupVO) vo).getId());
        CompanySettingServerActionManager.getInstance().deleteUserGroup((UserGroupVO) vo);
    }

    /**
     * Loads the group by id and shows its detail window; on a ServerActionException the error is
     * shown and no window opens.
     */
    public static void showDetailUI(final String id, boolean isSystemUserGroup) {
        try {
            UserGroupVO o = CompanySettingServerActionManager.getInstance().getUserGroupByPk(id);
            UserGroupDetailUI ui = new UserGroupDetailUI(isSystemUserGroup);
            ui.setVO(o);
            ui.setVisible();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Builds the update wizard from a single UWUserGroupPane step. The finish action saves the
     * group, then reloads it by id so the UserGroupDetailUI it creates shows the stored state. If
     * the initial load fails, the error is shown and null is returned.
     */
    public static ClientUI createUpdateUI(String userGroup, final Component c, final boolean isSystemUserGroup) {
        try {
            UserGroupVO vo = CompanySettingServerActionManager.getInstance().getUserGroupByPk(userGroup);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWUserGroupPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                protected ClientUI getDetailUI() throws Exception {
                    return new UserGroupDetailUI(isSystemUserGroup);
                }

                protected Object submitToServer() throws Exception {
                    CompanySettingServerActionManager.getInstance().updateUserGroup((UserGroupVO) vo);
                    return CompanySettingServerActionManager.getInstance().getUserGroupByPk(((UserGroupVO) vo).getId());
                }
            };
            // The wizard title carries the group id.
            return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("UserGroupActionManager.UpdateUserGroup", vo.getId()), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return null;
    }
}
