/*
 * Looks up a sales order by number and opens it in a PickListForSOUI. The search field starts as
 * "S" and its text is upper-cased before SalesServerActionManager.getSalesOrderById is called. An
 * order that is not found shows a message naming the input and returns null.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PickListHomePageForSOPane extends HomePageMultiRowSearchPane {
	public PickListHomePageForSOPane() {
		super(
			new String[]{WareHouseUtil.getString("PickListHomePageForSOPane.SONumber")},
			new JComponent[]{new JTextField("S")},
			WareHouseUtil.getString("PickListHomePage.PickListforSO"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String input = ((JTextField) getComponent(1)).getText().toUpperCase();
		// A ServerActionException from the lookup is caught and only printed, so the caller gets
		// null, the same result as for an order that does not exist.
		try {
			SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(input);
			if (vo == null) {
				CommonUI.showMessage(this, WareHouseUtil.getString("PickListHomePageForSOPane.Sorry", input));
				return null;
			}

			PickListForSOUI ui = new PickListForSOUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
