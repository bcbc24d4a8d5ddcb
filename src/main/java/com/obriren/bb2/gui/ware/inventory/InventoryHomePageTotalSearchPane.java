/*
 * Shows inventory totals in their own tab instead of a result list. getSearchResultUI builds an
 * AbstractDetailThread and calls execute. That object's queryFromServer fetches the total result,
 * and its actionPerformed opens an InventoryTotalUI in the main window or shows a no-data message.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryTotalUI;

public class InventoryHomePageTotalSearchPane extends HomePageBaseSearchPane {

	public InventoryHomePageTotalSearchPane() {
		super(WareHouseUtil
				.getString("InventoryHomePageTotalSearchPane.InventoryTotalby"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The result is shown through actionPerformed, not returned, so this method returns null.
		new AbstractDetailThread(this) {

			public void actionPerformed(Object vo) throws Exception {
				// A null result from the server gives a no-data message and no tab.
				if (vo == null) {
					CommonUI.showNoData(parent);
					return;
				}
				InventoryTotalUI ui = new InventoryTotalUI();
				ui.setVO((InventoryTotalResult) vo);
				MainUI.getInstance().showTab(ui);
			}

			public Object queryFromServer()
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getInventoryTotalResult();
			}
		}.execute();
		return null;
	}

}
