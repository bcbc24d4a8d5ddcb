/*
 * Search pane with one text field for looking up an employee checkup. getSearchResultUI starts an
 * AbstractDetailThread. Its actionPerformed opens a CustomCheckUpDetailUI when given a
 * CustomCheckUpEmployeeVO. For anything else, null included, it shows the no-data message relative
 * to this pane.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupCustomCheckUpPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupCustomCheckUpPane(){
		super(HumanResourceUtil.getString("LookupCustomCheckUpPane.2LookupCuomCheckUpEmployee"),false);
	}
	
	@Override
	protected ClientUI getSearchResultUI(String pk)
			throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object vo) throws Exception {
				if(vo instanceof CustomCheckUpEmployeeVO){
					CustomCheckUpDetailUI ui = new CustomCheckUpDetailUI();
					ui.setVO((CustomCheckUpEmployeeVO)vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupCustomCheckUpPane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return null;
			}
		}.execute();
		// Nothing is returned here; any detail window comes from the thread's handler.
		return null;
	}
}
