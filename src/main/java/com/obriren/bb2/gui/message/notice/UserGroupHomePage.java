/*
 * Builds the user group management home page with one tab whose first group pane holds two search
 * panes: an add entry and a pane listing all user groups. The add entry's search button opens a
 * dialog for creating a user group rather than running a search.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class UserGroupHomePage extends BaseHomePage {
    public UserGroupHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);


        HomePageBaseSearchPane addUserGroupPane = new HomePageBaseSearchPane(
            "<html><font color=blue>" + AddUserGroupPane.getTitle() + "</font></html>") {
            // The add pane has no search criteria, so the result is a fresh add dialog built
            // around a new AddUserGroupPane, titled with that pane's own title.
            public ClientUI getSearchResultUI() throws ServerActionException {
                return AddUI.createAddDialog(new AddUserGroupPane(), AddUserGroupPane.getTitle());
            }
        };
        addUserGroupPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        addUserGroupPane.getSearchButton().setIcon(IconStore.ADD_ICON);
        addUserGroupPane.getSearchButton().setIcon(IconStore.NEW_ICON);
        group.addSearchPane(addUserGroupPane);




        group.addSearchPane(new HomePageAllUserGroupPane());

        // The title is looked up after the panes are added, using the translated user group
        // management key.
        setTitle(MessageUtil.getString("UserGroupHomePage.UserGroupManagement"));
    }


}
