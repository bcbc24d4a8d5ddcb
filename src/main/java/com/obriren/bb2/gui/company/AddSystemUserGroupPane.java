/*
 * Lets the user pick a system user group from a combo box and registers it on the server. After
 * add succeeds, getFollowingUI opens the update screen for the id the server returned.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SystemUserGroupComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class AddSystemUserGroupPane extends AddActionPane{
	private SystemUserGroupComboBox cbSysteUserGroup = new SystemUserGroupComboBox();
	private UserGroupVO vo = null;
    public AddSystemUserGroupPane() {
        super();
        this.setLayout(new BorderLayout());
        this.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")), BorderLayout.NORTH); //$NON-NLS-1$

        this.add(cbSysteUserGroup);
    }


	/**
	 * The id is the selected item's text. The server's returned VO replaces the local one, so
	 * getFollowingUI uses the stored id.
	 */
	public boolean add() throws Exception {
		vo = new UserGroupVO();
		vo.setId(cbSysteUserGroup.getSelectedItem().toString());
		vo = CompanySettingServerActionManager.getInstance().addUserGroup(vo);
		return true;
	}

	/**
	 * Requires a prior successful add, since vo is null until then.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return UserGroupActionManager.createUpdateUI(vo.getId(),this, true);
	}

	public static String getTitle() {
		return CompanySettingsUtil.getString("AddSystemUserGroupPane.AddSystemUserGroup"); //$NON-NLS-1$
	}

}
