/*
 * Adds a warehousing info box to the home page; activating it loads the warehousing info center
 * result from the server and opens it in a new WarehousingInfoCenterUI tab.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.WareHousingInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageWarehousingPane extends HomePageBaseSearchPane {

	public ManagementHomePageWarehousingPane() {
		super(ManagementUtil.getString("ManagementHomePageWarehousingPane.WarehousinginfoBox"));		
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				// A null server result ends the action without opening a tab.
				if (vo == null) {
					return;
				}
				
				WarehousingInfoCenterUI ui = new WarehousingInfoCenterUI();
				ui.setVO((WareHousingInfoCenterResult) vo);				
				MainUI.getInstance().showTab(ui);
			}
			
			public Object queryFromServer() throws ServerActionException {				
				return ManageServerActionManager.getInstance().getWareHousingInfoCenterResult();
			}
		}.execute();		
		// The tab is opened from the thread callback, so no UI is returned here.
		return null;
	}
}
