/*
 * Home-page search entry for part security levels. It labels the entry from company settings and
 * returns a new list view of all levels as the search result.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class PartSecurityHomePageSearchPane extends HomePageBaseSearchPane {

	public PartSecurityHomePageSearchPane() {
		super(CompanySettingsUtil.getString("PartSecurityHomePageSearchPane.SecurityLevel"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		 return new PartSecurityLevelListUI();
	}

}
