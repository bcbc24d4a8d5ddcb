/*
 * Search pane that opens a single return-to-vendor record by its RTV number. The typed text is
 * looked up through PurchasingServerActionManager and, if a record is found, it is shown in an
 * RTVUI.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class RTVHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public RTVHomePageLookupSearchPane() {
		super(PurchasingUtil.getString("RTVHomePageLookupSearchPane.Super"), false); // NOI18N
		// The field starts out holding the text RTV, which stays part of the input sent to the
		// lookup unless the user clears it.
		getTextField().setText("RTV"); // NOI18N
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		try {
			ReturnToVendorVO vo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(input);
			if (vo == null) {
				CommonUI.showMessage(this, PurchasingUtil.getString("RTVHomePageLookupSearchPane.RTVNotExist", input)); // NOI18N
				return null;
			}

			RTVUI ui = new RTVUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		return null;
	}
}
