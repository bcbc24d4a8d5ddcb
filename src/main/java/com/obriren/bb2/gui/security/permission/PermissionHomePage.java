/*
 * Builds the permission home page with one group in its first tab, holding two search panes in
 * this order: one that lists all permissions and one that searches by permission id.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class PermissionHomePage extends BaseHomePage {

    public PermissionHomePage() {
        super(1);
        HomePageGroupPane groupPane = getTabPane(0).getGroupPane(0);
        JPanel panel = new PermissionHomePageAllSearchPane();
        groupPane.addSearchPane(panel);
        panel = new PermissionHomePageSearchPane();
        groupPane.addSearchPane(panel);
        setTitle(SecurityUtil.getString("PermissionHomePage.PermissionBox"));
    }

}
