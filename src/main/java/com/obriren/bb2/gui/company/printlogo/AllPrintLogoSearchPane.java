/*
 * Provides the home-page entry that lists every print logo. Its result UI is an anonymous
 * PrintLogoListUI whose rows and row count both come from CompanySettingServerActionManager, and
 * which carries the same localized title as the pane itself.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllPrintLogoSearchPane extends HomePageBaseSearchPane{
	public AllPrintLogoSearchPane() {
		super(CompanySettingsUtil.getString("CompanySettingHomePage.AllPrintLogos")); //$NON-NLS-1$
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		PrintLogoListUI ui = new PrintLogoListUI(){
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// firstIndex and maxLength are not used, so each call returns the whole list from
				// the server in one collection.
				Collection resultVOs = CompanySettingServerActionManager.getInstance().findAllPrintLogo();
				return resultVOs;
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				int totalCount = CompanySettingServerActionManager.getInstance().getAllPrintLogoCount();
				return totalCount;
			}
		};
		ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllPrintLogos")); //$NON-NLS-1$
		ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllPrintLogos")); //$NON-NLS-1$
		return ui;
	}

}
