/*
 * Home-page pane with a translated label. When activated, it fetches the current company settings
 * and opens CompanyUI's update screen for them, passing this pane along.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CompanySettingSetupPane extends HomePageBaseSearchPane {
    public CompanySettingSetupPane() {
    	super(CompanySettingsUtil.getString("CompanySettingSetupPane.Super"));
    }

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return CompanyUI.createUpdateUI(this, CompanySettingServerActionManager.getInstance().getCompanySettings());
	}
}
