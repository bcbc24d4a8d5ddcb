/*
 * Search pane with one text field that finds a goods record by its numeric key. getSearchResultUI
 * starts an AbstractDetailThread. Its queryFromServer parses the typed text and calls
 * getCustomGoodsRecordByPk. Its actionPerformed opens a CustomGoodsRecordDetailUI for a
 * CustomGoodsRecordVO and shows the no-data message for null or any other result.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupCustomGoodsRecordPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupCustomGoodsRecordPane(){
		super(HumanResourceUtil.getString("SynthesisManageHomepageLookupCustomGoodsRecordPane.2LookupCustomGoodsRecord"),false);
	}
	
	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object o) throws Exception {
				if(o instanceof CustomGoodsRecordVO){
					CustomGoodsRecordVO vo=(CustomGoodsRecordVO)o;
					CustomGoodsRecordDetailUI ui=new CustomGoodsRecordDetailUI();
					ui.setVO(vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupCustomGoodsRecordPane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				// Long.valueOf parses the text, so "42" queries key 42L, while empty or
				// non-numeric text such as "abc" throws NumberFormatException rather than a
				// ServerActionException.
				return HRServerActionManager.getInstance().getCustomGoodsRecordByPk(Long.valueOf(input));
			}
		}.execute();
		// Returns null because the detail window, if any, is opened by the thread's handler.
		return null;
	}
}
