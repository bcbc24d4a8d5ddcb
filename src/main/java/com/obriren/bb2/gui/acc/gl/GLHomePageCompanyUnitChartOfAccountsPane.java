/*
 * Home-page button that opens the company-unit chart of accounts. The UI loads its own data
 * through retrieveVO with a null argument, and that data is set back into it before the UI is
 * returned.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

/**
 * Class GLHomePageCompanyUnitChartOfAccountsPane 
 *
 */
public class GLHomePageCompanyUnitChartOfAccountsPane extends HomePageBaseSearchPane
{

	public GLHomePageCompanyUnitChartOfAccountsPane()
	{
		super(AccountingUtil.getString("GLHomePageCompanyUnitChartOfAccountsPane.ChartofAccounts"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		ChartOfAccountForCompanyUnitUI ui=new ChartOfAccountForCompanyUnitUI();
		// retrieveVO must return an ArrayList or the cast fails; the data is loaded before the UI
		// is returned.
		ui.setVO((ArrayList)ui.retrieveVO(null));
		return ui;
	}
	
	
	
}
