/*
 * Adds a sales info box to the home page; activating it loads the sales info center result from
 * the server and opens it in a new SalesInfoCenterUI tab.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageSalesPane extends HomePageBaseSearchPane {

	public ManagementHomePageSalesPane() {
		super(ManagementUtil.getString("ManagementHomePageSalesPane.SalesinfoBox"));		
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				// A null server result ends the action without opening a tab.
				if (vo == null) {
					return;
				}
				
				SalesInfoCenterUI ui = new SalesInfoCenterUI();
				ui.setVO((SalesInfoCenterResult) vo);				
				MainUI.getInstance().showTab(ui);
			}
			
			public Object queryFromServer() throws ServerActionException {				
				return ManageServerActionManager.getInstance().getSalesInfoCenterResult();
			}
		}.execute();		
		// The tab is opened from the thread callback, so no UI is returned here.
		return null;
	}
}
