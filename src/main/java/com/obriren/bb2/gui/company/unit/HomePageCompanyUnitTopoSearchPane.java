/*
 * Home page search entry, labelled from the company settings strings, whose result is a new
 * CompanyUnitTopoUI that loads the unit network from the server as it is built.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class HomePageCompanyUnitTopoSearchPane extends
		HomePageBaseSearchPane{

	public HomePageCompanyUnitTopoSearchPane(){
		super( CompanySettingsUtil
				.getString( "HomePageCompanyUnitTopoSearchPane.Title" ) );
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		return new CompanyUnitTopoUI();
	}

}
