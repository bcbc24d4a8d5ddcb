/*
 * A home-page search entry whose result view is a new, empty CustomSearchPane, where a query is
 * typed and its search form generated.
 */
package com.obriren.bb2.gui.company.customsearch;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CompanySettingHomePageCustomSearchPane extends HomePageBaseSearchPane {

	public CompanySettingHomePageCustomSearchPane() {
		// "2Search" is the text of the search button.
		super("2Search");
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {		
		return new CustomSearchPane();
	}

}
