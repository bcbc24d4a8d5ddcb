/*
 * Home-page entry titled "server time settings" whose result window is a new ServerTimeSettingsUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class ServerTimeSettingsPane extends HomePageBaseSearchPane {
	public ServerTimeSettingsPane() {
		super(CompanySettingsUtil.getString("CompanySettingHomePage.ServerTimeSettings"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new ServerTimeSettingsUI();
	}
}
