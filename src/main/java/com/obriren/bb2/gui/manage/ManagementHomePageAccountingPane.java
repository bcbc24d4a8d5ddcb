/*
 * Adds an accounting info box to the home page; activating it fetches the account info center
 * result from the server and opens it in a new main-window tab.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageAccountingPane extends HomePageBaseSearchPane {

	public ManagementHomePageAccountingPane() {
		super(ManagementUtil.getString("ManagementHomePageAccountingPane.AccountinginfoBox"));		
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The two callbacks split the work: queryFromServer gets the result, and actionPerformed
		// builds the tab only when that result is non-null. getSearchResultUI itself returns null
		// once the thread is started.
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				if (vo == null) {
					return;
				}
				
				AccountingInfoCenterUI ui = new AccountingInfoCenterUI();
				ui.setVO((AccountInfoCenterResult) vo);
				MainUI.getInstance().showTab(ui);
			}
			
			public Object queryFromServer() throws ServerActionException {				
				// The general ledger is closed before the info center result is requested.
				AccountingServerActionManager.getInstance().closeGeneralLedger();
				return ManageServerActionManager.getInstance().getAccountInfoCenterResult();
			}
		}.execute();		
		return null;
	}
}
