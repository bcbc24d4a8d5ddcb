package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.acc.setup.TaxAccountSetupUI;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Tax Account Settings button 
 * 
 *
 */
public class TaxAccountSettingSetupPane extends HomePageBaseSearchPane {

	/**
	 * Tax Account Setting Setup button 
	 */
	public TaxAccountSettingSetupPane() {
		super(CompanySettingsUtil.getString("TaxAccountSetupUI.TaxAccountSetup"));// TaxAccountSetup
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Opens the setup tab through AbstractDetailThread; no result UI is returned.
		new AbstractDetailThread(this) {

			@Override // No server query is needed before opening the setup UI
			public Object queryFromServer() throws ServerActionException {
				// Nothing to load, so the value passed to actionPerformed is null.
				return null;
			}

			@Override
			public void actionPerformed(Object vo) throws Exception {
				MainUI.getInstance().showTab(new TaxAccountSetupUI());
			}
		}.execute();
		// Returns null because the tab is shown by the thread above instead of by the caller.
		return null;
	}

}
