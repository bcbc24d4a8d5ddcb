/*
 * Shows a search pane with a title and no inputs, and on search returns an inventory list, built
 * with false, whose rows and row count both come from the server's greater-than-max-quantity
 * queries.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

public class InventoryHomePageSearchPartOnHandBigThanMaxQty extends
		HomePageBaseSearchPane {

	public InventoryHomePageSearchPartOnHandBigThanMaxQty() {

		super(WareHouseUtil
				.getString("InventoryHomePageSearchPartOnHandBigThanMaxQty.2SearchPartOnHandMaxQty"));

	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		InventoryListListUI subUI = new InventoryListListUI(false) {
			{
				// The initializer runs after the superclass constructor, so the operation pane
				// exists when its quick search pane is removed. getTotalCount and queryFromServer
				// take no criteria, so the count and each page come from the same fixed server
				// query.
				this.getOperationPane().deleteQuickSearchPane();
			}

			public int getTotalCount() throws ServerActionException {

				return WarehouseServerActionManager.getInstance()
						.getInventoryListResultGTMaxQtyCount();
			};

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findInventoryListResultGTMaxQty(firstIndex, length);
			}

			public String getHeaderTitle() {
				// Uses the same resource key as the pane's own title, so printed output carries
				// the search's name.
				String headerTitle = WareHouseUtil
						.getString("InventoryHomePageSearchPartOnHandBigThanMaxQty.2SearchPartOnHandMaxQty");

				return headerTitle;
			}

		};

		return subUI;
	}

}
