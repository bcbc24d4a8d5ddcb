/*
 * Opens the detail view for a row of the PO message list: getDetailUI fetches the full message
 * from the purchasing server by the row's message number and shows it in a new POMessageUI tab.
 * Adding, editing and deleting are switched off here: isAddable and isUpdateable return false, and
 * deleteVO does nothing.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PoMessageListResult;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

public class POMessageActionManager extends AbstractActionManager {

	PoMessageListUI listUI = null;

	public POMessageActionManager(PoMessageListUI listUI) {
		super(listUI);
		this.listUI = listUI;
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Only a PoMessageListUI list is handled; under any other list UI no detail view opens and
		// null is returned.
		if (getListUI() instanceof PoMessageListUI) {
			PoMessageListResult info = (PoMessageListResult) vo;
			PoMessageVO voFull = PurchasingServerActionManager.getInstance().getPoMessage(
					info.getPoMessageNumber());
			// A null from the server means the message no longer exists, so the user gets a
			// no-data notice and no tab is opened.
			if (voFull == null) {
				CommonUI.showNoData(listUI);
				return null;
			}
			POMessageUI ui = new POMessageUI(listUI);
			ui.setVO(voFull);
			MainUI.getInstance().showTab(ui);
			return ui;
		} else
			return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}

	protected ClientUI getEditUI(Object vo) {
		return null;
	}

	protected void deleteVO(Object vo) throws ServerActionException {
	}

}
