/*
 * Adds a quality info box to the home page; activating it loads the quality info center result
 * from the server and shows it in a new QualityInfoCenterUI tab.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.QualityInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageQualityPane extends HomePageBaseSearchPane {

	public ManagementHomePageQualityPane() {
		super(ManagementUtil.getString("ManagementHomePageQualityPane.QualityInfoBox"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				// A null server result ends the action without opening a tab.
				if (vo == null) {
					return;
				}
				
				QualityInfoCenterUI ui = new QualityInfoCenterUI();
				ui.setVO((QualityInfoCenterResult) vo);	
				// The title is set after the data is loaded, from the quality assurance info
				// center resource key.
				ui.setTitle(ManagementUtil.getString("QualityInfoCenterUI.QualityAssuranceInfoCenter"));				
				MainUI.getInstance().showTab(ui);
			}
			
			public Object queryFromServer() throws ServerActionException {				
				return ManageServerActionManager.getInstance().getQualityInfoCenterResult();
			}
		}.execute();		
		return null;
	}
}
