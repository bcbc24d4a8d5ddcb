/*
 * Home-page search entry for the accounting settings: it loads the settings from the server and
 * returns an AccountingSettingUI filled with them.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class AccountingSettingSearchPane extends HomePageBaseSearchPane
{
	public AccountingSettingSearchPane()
	{
		super(CompanySettingsUtil.getString("CompanySettingHomePage.AccountingSettings"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
	       AccountingSettingsVO vo=CompanySettingServerActionManager.getInstance().getAccountingSettings();
               // When the server has no settings, a not-exist message is shown and null is
               // returned, so no settings screen is built.
               if (vo == null)
               {
            	    CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
                    return null;
               }
               AccountingSettingUI ui=new AccountingSettingUI();
               ui.setVO(vo);
               return ui;
	}


}
