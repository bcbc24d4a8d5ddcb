/*
 * Search pane with one text field that looks up an employee by the typed id. getSearchResultUI
 * starts an AbstractDetailThread. Its queryFromServer asks HRServerActionManager for the employee
 * with that key. Its actionPerformed opens a CustomEmployeeDetailUI for a CustomEmployeeVO and
 * otherwise shows the no-data message, which also covers a null result.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupCustomEmployeePane extends
		HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupCustomEmployeePane(){
		super(HumanResourceUtil.getString("SynthesisManageHomepageLookupCustomEmployeePane.2LookupEmployee"),false);
	}
	
	@Override
	public ClientUI getSearchResultUI(final String id) throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object vo) throws Exception {
				if(vo instanceof CustomEmployeeVO){
					CustomEmployeeDetailUI ui = new CustomEmployeeDetailUI();
					ui.setVO((CustomEmployeeVO)vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupCustomEmployeePane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				// The typed id is passed unchanged; it is declared final so the anonymous thread
				// can read it.
				return HRServerActionManager.getInstance().getCustomEmployeeByPk(id);
			}
			
		}.execute();
		// Returns null because the detail window is opened inside actionPerformed instead of being
		// returned.
		return null;
	}
}
