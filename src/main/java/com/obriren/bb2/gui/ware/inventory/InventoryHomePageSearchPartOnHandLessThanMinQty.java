/*
 * Shows parts whose on-hand quantity is below their minimum quantity. getSearchResultUI returns an
 * inventory list in which WarehouseServerActionManager supplies both the row count and each page
 * of rows.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

public class InventoryHomePageSearchPartOnHandLessThanMinQty extends
		HomePageBaseSearchPane {

	public InventoryHomePageSearchPartOnHandLessThanMinQty() {
		super(
				WareHouseUtil
						.getString("InventoryHomePageSearchPartOnHandLessThanMinQty.2SearchPartOnHandMinQty"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The instance initializer removes the quick-search pane, since the server calls below
		// take only paging arguments and no filter text. The header title reuses the pane's own
		// caption key.
		InventoryListListUI ui = new InventoryListListUI(false) {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getInventoryListResultCountOnlyWithMinQty();
			}

			public Collection queryFromServer(int firstIndex, int length)
			throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findInventoryListResultOnlyWithMinQty(firstIndex,
								length);
			}

			public String getHeaderTitle() {
				return WareHouseUtil
						.getString("InventoryHomePageSearchPartOnHandLessThanMinQty.2SearchPartOnHandMinQty");
			}
		};
		return ui;
	}
}
