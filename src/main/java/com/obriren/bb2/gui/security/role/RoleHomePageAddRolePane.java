/*
 * Adds a home page entry that opens the add-role form, with blue button text.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add a role quick search item
 */
public class RoleHomePageAddRolePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddRolePane();
	}

	@Override
	public String getAddUiTitle() {
        return SecurityUtil.getString("RoleHomePage.Title");
	}

	@Override
	public String getButtonText() {
		// HTML markup colours the label blue; the resource text is placed between the font tags as
		// is.
		return "<html><font color=blue>" + SecurityUtil.getString("RoleHomePage.2AddRolescolor") + "</font></html>";
	}
}
