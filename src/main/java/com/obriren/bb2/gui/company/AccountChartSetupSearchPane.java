/*
 * Home-page search entry for chart-of-accounts setup: the title is looked up in the company
 * settings string table, and each result request returns a new SetupAccountUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.acc.account.SetupAccountUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class AccountChartSetupSearchPane extends HomePageBaseSearchPane
{
	public AccountChartSetupSearchPane()
	{
		super(CompanySettingsUtil.getString("AccountChartSetupSearchPane.Title"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		return new SetupAccountUI();
	}
}
