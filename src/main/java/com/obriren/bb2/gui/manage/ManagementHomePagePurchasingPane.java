/*
 * Adds a purchasing info box to the home page; activating it asks the server for the purchasing
 * info center result and shows it in a new PurchaseInfoCenterUI tab.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePagePurchasingPane extends HomePageBaseSearchPane {

	public ManagementHomePagePurchasingPane() {
		super(ManagementUtil.getString("ManagementHomePagePurchasingPane.PurchasinginfoBox"));		
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				// A null server result ends the action without opening a tab.
				if (vo == null) {
					return;
				}
				
				PurchaseInfoCenterUI ui = new PurchaseInfoCenterUI();
				ui.setVO((PurchasingInfoCenterResult) vo);				
				MainUI.getInstance().showTab(ui);
			}
			
			public Object queryFromServer() throws ServerActionException {				
				return ManageServerActionManager.getInstance().getPurchasingInfoCenterResult();
			}
		}.execute();		
		// The tab is opened from the thread callback, so no UI is returned here.
		return null;
	}
}
