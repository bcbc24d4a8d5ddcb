/*
 * Search pane with one text field that looks up an asset by the typed key. getSearchResultUI
 * starts an AbstractDetailThread. Its queryFromServer fetches the asset through
 * getCustomAssetByPk. Its actionPerformed opens a CustomAssetUI for a CustomAssetVO and shows the
 * no-data message for anything else, null included.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SynthesisManageHomepageLookupAssetPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageHomepageLookupAssetPane(){
		super(HumanResourceUtil.getString("SynthesisManageHomepageLookupAssetPane.LookupAsset"),false);
	}
	
	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		new AbstractDetailThread(this){
			@Override
			public void actionPerformed(Object vo) throws Exception {
				if(vo instanceof CustomAssetVO){
					CustomAssetVO asset=(CustomAssetVO)vo;
					CustomAssetUI ui=new CustomAssetUI();
					ui.setVO(asset);
					ui.setVisible();
				}else{
					CommonUI.showNoData(SynthesisManageHomepageLookupAssetPane.this);
				}
			}
			
			@Override
			public Object queryFromServer() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomAssetByPk(input);
			}
		}.execute();
		// Returns null because any result window is opened by the thread's handler rather than
		// handed back to the caller.
		return null;
	}
}
