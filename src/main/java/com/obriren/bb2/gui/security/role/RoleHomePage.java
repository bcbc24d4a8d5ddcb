/*
 * Builds the role module's home page as one tab with one group holding three entries: add a role,
 * list all roles and search roles by ID.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

/**
 * Home Page for Role Module
 */
public class RoleHomePage extends BaseHomePage {

	public RoleHomePage() {
		super(1);

		// The super call above creates one tab, so tab 0 and its first group are the ones used
		// here.
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new RoleHomePageAddRolePane());

        JPanel pane = new RoleHomePageAllSearchPane();
		group.addSearchPane(pane);
        group.addSearchPane(new RoleHomePageSearchPane());

        setTitle(SecurityUtil.getString("RoleHomePage.Title"));
	}

}
