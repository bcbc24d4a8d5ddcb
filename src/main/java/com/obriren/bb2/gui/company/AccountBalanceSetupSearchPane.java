/*
 * Home-page search entry for the account balance setup screen: the title comes from the company
 * settings string table, and each result request builds a new SetupBalanceUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.acc.balance.SetupBalanceUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class AccountBalanceSetupSearchPane extends HomePageBaseSearchPane
{
	public AccountBalanceSetupSearchPane()
	{
		super(CompanySettingsUtil.getString("AccountBalanceSetupSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		return new SetupBalanceUI();
	}
}
