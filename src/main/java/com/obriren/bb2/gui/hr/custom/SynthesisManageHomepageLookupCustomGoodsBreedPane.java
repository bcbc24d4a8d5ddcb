/*
 * Search pane with one text field that finds a goods breed by the typed key. getSearchResultUI
 * starts an AbstractDetailThread. Its queryFromServer calls getCustomGoodsBreedByPk with the text
 * as given. Its actionPerformed opens a CustomGoodsBreedDetailUI when the result is a
 * CustomGoodsBreedVO and shows the no-data message for null or any other type.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupCustomGoodsBreedPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupCustomGoodsBreedPane(){
		super(HumanResourceUtil.getString("SynthesisManageHomepageLookupCustomGoodsBreedPane.2LookupCustomGoodsBreed"),false);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object o) throws Exception {
				if(o instanceof CustomGoodsBreedVO){
					CustomGoodsBreedVO vo=(CustomGoodsBreedVO)o;
					CustomGoodsBreedDetailUI ui=new CustomGoodsBreedDetailUI();
					ui.setVO(vo);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupCustomGoodsBreedPane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomGoodsBreedByPk(input);
			}
		}.execute();
		// Returns null because the result window, if any, is shown by the thread's handler and not
		// returned to the caller.
		return null;
	}
}
