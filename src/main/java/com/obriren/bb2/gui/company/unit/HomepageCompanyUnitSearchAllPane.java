/*
 * Home page search entry, labelled from the company settings strings, whose result is a new
 * AllCompanyUnitListUI built without any criteria taken from this pane.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class HomepageCompanyUnitSearchAllPane extends HomePageBaseSearchPane{

	public HomepageCompanyUnitSearchAllPane(){
		super( CompanySettingsUtil
				.getString( "HomepageCompanyUnitSearchAllPane.AllCompanyUnit" ) );
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		return new AllCompanyUnitListUI();
	}

}
