/*
 * Opens the pick list for a single work-order item, keyed by a work-order number and an item
 * number. The two fields start as "W" and "001". getSearchResultUI trims both fields and stops
 * with a message if either is empty. Otherwise the static showPicklistbyWOItemPK fetches the
 * result and opens a PickListForWOUI as a tab in MainUI. The method therefore always returns null
 * and never hands back a UI itself.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTextField;

public class PickListHomePageForWOPane extends HomePageDoubleRowSearchPane {

	public PickListHomePageForWOPane() {
		super(
			WareHouseUtil.getString("PickListHomePageForWOPane.WO"),
			WareHouseUtil.getString("PickListHomePageForWOPane.Item"), new JTextField(), new JTextField(),
			WareHouseUtil.getString("PickListHomePage.PickListforWO"));

		((JTextField) getComponentTwo()).setText("001");
		((JTextField) getComponentOne()).setText("W");
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String woNumber = ((JTextField) getComponentOne()).getText().trim();
		String itemNumber = ((JTextField) getComponentTwo()).getText().trim();
		// The key is built before the empty checks but is used only after both fields have passed
		// them.
		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, itemNumber);

		// Both checks run on trimmed text, so a field holding only spaces counts as missing.
		if (woNumber.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListHomePageForWOPane.MissingWONumber"));
			return null;
		}

		if (itemNumber.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListHomePageForWOPane.MissingWOItemNumber"));
			return null;
		}

		showPicklistbyWOItemPK(itemPk, this);
		return null;
	}

	/**
	 * Needs only a key and a parent component for dialogs. A null result shows the no-data
	 * message, and a ServerActionException is shown with ClientUtil.showException instead of being
	 * thrown, so callers need no error handling.
	 */
	public static void showPicklistbyWOItemPK(WorkOrderItemPK itemPk, Component parent) {
		try {
			WoItemPickListResult result = WarehouseServerActionManager.getInstance()
				.getWoItemPickListResult(itemPk, BigDecimal.ZERO);
			if (result == null) {
				CommonUI.showNoData(parent);
				return;
			}
			PickListForWOUI ui = new PickListForWOUI();
			ui.setVO(result);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
