/*
 * Home-page search entry that opens the account parameter setup screen. getSearchResultUI starts
 * an AbstractDetailThread whose queryFromServer fetches nothing and whose actionPerformed opens a
 * new SetupUI tab in MainUI; the method itself returns null, because the tab is opened by the
 * thread rather than handed back.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.acc.setup.SetupUI;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class AccountParameterSetupSearchPane extends HomePageBaseSearchPane
{
	public AccountParameterSetupSearchPane()
	{
		super(CompanySettingsUtil.getString("AccountParameterSetupSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		AbstractDetailThread thread = new AbstractDetailThread(this)
		{
			@Override
			public void actionPerformed(Object vo) throws Exception
			{
				MainUI.getInstance().showTab(new SetupUI());
				return;
			}

			@Override
			public Object queryFromServer() throws ServerActionException
			{
				return null;
			}

		};
		thread.execute();

		return null;
	}


}
