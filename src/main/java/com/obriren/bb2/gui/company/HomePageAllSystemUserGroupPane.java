/*
 * Home-page search entry listing system user groups. Its result is a UserGroupListUI, constructed
 * with true, whose rows, total count and header title come from the system-user-group server calls
 * and the pane's own localized title.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * HomePageAllSystemUserGroupPane class.
 */
public class HomePageAllSystemUserGroupPane extends HomePageBaseSearchPane {
    /**
     * Constructor for HomePageAllSystemUserGroupPane.
     */
    public HomePageAllSystemUserGroupPane() {
	super(CompanySettingsUtil.getString("HomePageAllSystemUserGroupPane.AllSystemUserGroup"));
    }

    /** {@inheritDoc} */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException{
	// getTotalCount feeds paging, queryFromServer loads the page starting at firstIndex with at
	// most maxLength groups, and getHeaderTitle repeats the pane's title.
	UserGroupListUI ui = new UserGroupListUI(true) {

	    @Override
	    public int getTotalCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getSystemUserGroupCount();
	    }

	    @Override
	    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findSystemUserGroup(firstIndex, maxLength);
	    }

	    @Override
	    public String getHeaderTitle() {
		return CompanySettingsUtil.getString("HomePageAllSystemUserGroupPane.AllSystemUserGroup");
	    }
	};
	return ui;
    }
}
