/*
 * Search pane with one text field that finds a job category by the typed key. getSearchResultUI
 * starts an AbstractDetailThread. Its queryFromServer passes the text unchanged to
 * getCustomJobCategoryByPk. Its actionPerformed opens a CustomJobCategoryDetailUI when the result
 * is a CustomJobCategoryVO and otherwise shows the no-data message, a null result included.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupCustomJobCategoryPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupCustomJobCategoryPane(){
		super(HumanResourceUtil.getString("SynthesisManageHomepageLookupCustomJobCategoryPane.2LookupCustomJobCategory"),false);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object o) throws Exception {
				if(o instanceof CustomJobCategoryVO){
					CustomJobCategoryVO vo=(CustomJobCategoryVO)o;
					CustomJobCategoryDetailUI ui=new CustomJobCategoryDetailUI();
					ui.setVO(vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupCustomJobCategoryPane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomJobCategoryByPk(input);
			}
		}.execute();
		// Returns null because any result window is opened by the thread's handler instead of
		// being handed back.
		return null;
	}
}
