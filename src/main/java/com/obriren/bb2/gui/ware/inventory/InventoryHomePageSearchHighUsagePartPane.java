/*
 * Defines a home-page action that lists high-usage parts. It has no filter inputs. The returned
 * list UI gets its total and each page from the warehouse server action manager.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

public class InventoryHomePageSearchHighUsagePartPane extends HomePageMultiRowSearchPane {
	
	public InventoryHomePageSearchHighUsagePartPane() {
		// Both arrays are empty, so the pane shows only the search button.
		super(
				new String[]{}, 
				new JComponent[]{},
				WareHouseUtil.getString("InventoryHomePageSearchHighUsagePartPane.2SearchHighUsagePart"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		HighUsagePartListUI ui = new HighUsagePartListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				
				// The count takes no filters, matching the unfiltered paging query below.
				return WarehouseServerActionManager.getInstance().getHighUsagePartResultsCount();
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				
				// Only the paging window varies between calls; the server decides which parts
				// count as high usage.
				return WarehouseServerActionManager.getInstance().findHighUsagePartResults(firstIndex, maxLength);
			}
			
			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("InventoryHomePageSearchHighUsagePartPane.HighUsagePart");
			}
			
		};
		return ui;
	}

}
