/*
 * Shows a paged, searchable list of the users currently online, with rows fetched from
 * SecurityServerActionManager. The AbstractListUI base uses getVOClass, the paging pair
 * queryFromServer/getTotalCount and, for a user-name search,
 * getDataOnQuickSearch/getCountOnQuickSearch. A Chart button opens the topology view of online
 * users in a new tab, and the action manager opens a user's detail screen from a row.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultActionManager;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class OnlineUserListUI extends AbstractListUI{
	public OnlineUserListUI() {
		setTitle(SecurityUtil.getString("UserHomePage.AllOnlineUsers"));
		setHeaderTitle(SecurityUtil.getString("UserHomePage.AllOnlineUsers"));
		// Relation button that opens OnlineUserTopoUI as a tab; a ServerActionException from
		// building that view is shown as an error on this list.
		ListUIOperationButton btnTopo = new ListUIOperationButton(IconStore.USER_ICON);
		btnTopo.setText(SecurityUtil.getString("OnlineUserListUI.Chart"));
		btnTopo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					OnlineUserTopoUI ui = new OnlineUserTopoUI();
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException ex) {
					ClientUtil.showException(OnlineUserListUI.this, ex);
				}
			}
		});
		getOperationPane().addRelationButton(btnTopo);
		ClientUtil.setupWindow(btnTopo);
	}
	
	@Override
	protected Class getVOClass() {
		// Rows are BizboxUserListResult objects, which the detail handler below casts to read the
		// user name.
		return BizboxUserListResult.class;
	}

	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return SecurityServerActionManager.getInstance().findAllOnlineUsers(firstIndex, length);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return SecurityServerActionManager.getInstance().getAllOnlineUsersCount();
	}

    /**
     * Same paging as queryFromServer, limited to online users matched by the typed user name.
     */
    public Collection getDataOnQuickSearch(String userName, int firstIndex, int maxLength) throws ServerActionException {
      return SecurityServerActionManager.getInstance().findOnlineUsersByUserName(userName, firstIndex, maxLength);
    }
    
    public int getCountOnQuickSearch(String userName)throws ServerActionException{
      return SecurityServerActionManager.getInstance().getOnlineUsersCountByUserName(userName);
    }

    /**
     * Appends the search text and a full stop to the localized title, e.g. searching "ad" gives
     * "<title> ad.".
     */
    public String getQuickSearchTitle(String searchText) {
      return new StringBuilder(String.valueOf(SecurityUtil.getString("UserHomePage.AllOnlineUsersofuserNamestart"))).append(" ").append(searchText).append(".").toString();
    }

	protected AbstractActionManager createActionManager() {
		return new DefaultActionManager(this) {
			// Returning true turns on the detail action, which opens the selected user's screen
			// through UserActionManager.showUser.
			protected boolean hasDetailUI() {
				return true;
			}
			
			protected ClientUI getDetailUI(Object o) {
				return UserActionManager.showUser(OnlineUserListUI.this,((BizboxUserListResult)o).getUserName());
			}
		};
	}
}
