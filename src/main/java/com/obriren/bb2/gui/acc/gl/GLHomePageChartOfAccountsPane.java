/*
 * Home-page button that opens a ChartOfAccountUI filled with the accounts from
 * AccountPickPane.getAllChartofAccounts and titled from the resource bundle.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

/**
 * Class GLHomePageChartOfAccountsPane 
 *
 */
public class GLHomePageChartOfAccountsPane extends HomePageBaseSearchPane
{

	public GLHomePageChartOfAccountsPane()
	{
		super(AccountingUtil.getString("GLHomePageChartOfAccountsPane.ChartofAccounts"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		ChartOfAccountUI input = new ChartOfAccountUI();
		
		// The cast needs getAllChartofAccounts to return an ArrayList; any other collection type
		// fails here with a ClassCastException.
		input.setVO((ArrayList)AccountPickPane.getAllChartofAccounts());
		// The window title uses a different resource key (ChartofAccount) from the button text
		// (ChartofAccounts).
		input.setTitle(AccountingUtil
                .getString("GLHomePageChartOfAccountsPane.ChartofAccount"));
		return input;
	}
	
	
	
}
