/*
 * Dialog pane that creates a user group from a single name field. add() stops with false when the
 * helper reports the field empty or the server says the name already exists. Otherwise it builds a
 * UserGroupVO whose id is the entered name and whose owner is the current user's name, and keeps
 * the VO the server returns. getFollowingUI then opens the update UI for that group's id. It needs
 * a successful add() first, since vo stays null until then.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.UserGroupActionManager;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

//===========================================================
public class AddUserGroupPane extends AddActionPane
{
	//===========================================================
	//the method declarations
	//===========================================================
	//the constructor methods
	public AddUserGroupPane()
	{
		setLayout(new TableLayout(5, 5));
		add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")));
		add(txtUserGroup);
	}
	
	//public methods
	@Override
	public boolean add() throws Exception
	{
		if (ClientUtil.isNullString("", txtUserGroup, this))
		{
			return false;
		}
		
		String userGroup = txtUserGroup.getText();
		boolean b = CompanySettingServerActionManager.getInstance().isUserGroupExist(userGroup);
		
		if (b)
		{
			// Reports the duplicate using the field label with its trailing colon removed, and
			// returns false so no group is created.
			CommonUI.showHasExist(this, StringUtil.removeLastColon(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")));
			return false;
		}
		
		String userName = SecurityServerActionManager.getInstance().getUserBySelf().getUserName();
		
		vo = new UserGroupVO();
		vo.setId(userGroup);
		vo.setOwner(userName);
		// Replaces the local VO with the server's returned one, which getFollowingUI reads the id
		// from.
		vo = CompanySettingServerActionManager.getInstance().addUserGroup(vo);
		return true;
	}
	
	@Override
	public ClientUI getFollowingUI() throws Exception
	{
		return UserGroupActionManager.createUpdateUI(vo.getId(), this, false);
	}
	
	public static String getTitle()
	{
		return MessageUtil.getString("AddUserGroupPane.AddUserGroup");
	}
	
	//===========================================================
	//the field declarations
	//===========================================================
	private JTextField txtUserGroup = new JTextField();
	private UserGroupVO vo = null;
}
