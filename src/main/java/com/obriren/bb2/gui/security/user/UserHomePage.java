/*
 * Builds the users home page with one tab. Its first group holds panes for adding a user, listing
 * all accounts, listing online users, resetting expired dates, and searching by user name,
 * employee ID and permission. The page title is set last.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class UserHomePage extends BaseHomePage
{

    public UserHomePage()
    {
        super(1);
        // The group pane is taken from tab 0, group 0, and each pane below is added to it in the
        // order written.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);

        // Add User
        group.addSearchPane(new UserHomePageAddUserPane());

        JPanel pane=null;
        //All Accounts
        pane = new UserHomePageAllSearchPane();
        group.addSearchPane( pane );


        // Show all online users
        HomePageBaseSearchPane allOnlineUserPane = new UserHomePageAllOnlineSearchPane();
        group.addSearchPane( allOnlineUserPane );

        // reset users expired date
        group.addSearchPane(new ResetUsersExpiredDatePane(), 2);
        // Search by user name
        group.addSearchPane(new UserHomePageSearchByNamePane());
        // Search by employee ID
        group.addSearchPane(new UserHomePageSearchByEmployeeIDPane());
        //Users by permission
        group.addSearchPane(new UserHomePageSearchByPermissionPane());

		this.setTitle(SecurityUtil.getString("UserHomePage.Title"));
    }
}
