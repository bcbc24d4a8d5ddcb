/*
 * Button pane that opens the over-carry profit/loss dialog only when the accounting settings hold
 * a profit account for the current year. Otherwise it shows a message and returns null.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class GLHomePageOverCarryPLPane extends HomePageBaseSearchPane{
	public GLHomePageOverCarryPLPane(){
		super(AccountingUtil.getString("GLHomePageOverCarryPLPane.ButtonTitle"));
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		AccountingSettingsVO setting = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		// An empty current-year profit setting stops here, so the dialog never opens without that
		// setting.
		if(setting.getGaProfitForCurrentYear().isEmpty()){
			CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageOverCarryPLPane.PleaseSetProfitForTheCurrentYearFirst"));
			return null;
		}
		
		OverCarryProfitLossFirstUI ui = new OverCarryProfitLossFirstUI();
		// After the dialog is shown, the base pane's result is returned as for the other button
		// panes.
		ui.setVisible(true);
		return super.getSearchResultUI();
	}
}
