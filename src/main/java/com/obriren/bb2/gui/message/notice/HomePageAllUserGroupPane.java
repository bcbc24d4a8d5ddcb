/*
 * Home-page search pane titled "all user groups". Its result UI is an anonymous UserGroupListUI
 * that pages through the current user's groups. getTotalCount asks the server for the group count.
 * queryFromServer fetches one page starting at firstIndex with at most maxLength entries, for
 * example 20, 20 for the second page of twenty.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.UserGroupListUI;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class HomePageAllUserGroupPane extends HomePageBaseSearchPane
{
	public HomePageAllUserGroupPane()
	{
		super(MessageUtil.getString("HomePageAllUserGroupPane.AllUserGroup"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		UserGroupListUI ui = new UserGroupListUI(false)
		{
			@Override
			public int getTotalCount() throws ServerActionException
			{
				return CompanySettingServerActionManager.getInstance().getGroupCountBySelf();
			}
			
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return CompanySettingServerActionManager.getInstance().findGroupsBySelf(firstIndex, maxLength);
			}
			
			@Override
			public String getHeaderTitle()
			{
				// Uses the same localized text as the pane title, so the result header matches the
				// home-page entry.
				return MessageUtil.getString("HomePageAllUserGroupPane.AllUserGroup");
			}
		};
		
		return ui;
	}
}
