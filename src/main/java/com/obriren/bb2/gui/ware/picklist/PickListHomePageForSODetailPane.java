/*
 * Looks up the pick list for one sales order and opens it in a PickListForSODetailUI. The search
 * field starts as "S", and the entered text is upper-cased before the server lookup. A null result
 * shows a message naming the input and returns null, so no result view is produced.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PickListHomePageForSODetailPane extends HomePageMultiRowSearchPane {
	public PickListHomePageForSODetailPane() {
		super(
			new String[]{WareHouseUtil.getString("PickListHomePage.SONumber")},
			new JComponent[]{new JTextField("S")},
			WareHouseUtil.getString("PickListHomePage.PickListforSODetail"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The cast assumes component index 1 is the JTextField passed to the constructor; any
		// other component there would throw ClassCastException.
		String input = ((JTextField) getComponent(1)).getText().toUpperCase();
		SoPickListResult vo = WarehouseServerActionManager.getInstance().getSoPickListResult(input);
		if (vo == null) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListHomePageForSOPane.Sorry", input));
			return null;
		}

		PickListForSODetailUI ui = new PickListForSODetailUI();
		ui.setVO(vo);
		return ui;
	}
}
