/*
 * Defines a home-page search for parts that have zero on hand at a location, filtered by part
 * number and part type. getSearchResultUI reads both inputs once into a PartPK. Both the paging
 * query and the count then use that one key, so the pages and the total always describe the same
 * filter.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class InventoryHomePageLocationWithZeroPane extends HomePageDoubleRowSearchPane {
	
	public InventoryHomePageLocationWithZeroPane() {
		super(
				WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Part"), 
				WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartType"), 
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.SearchLocationswithZero"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The part number is trimmed, so surrounding spaces do not change the filter.
		String partNumber = ((PartNumberBrowsePane) this.getComponentOne()).getText().trim();
		// The selected item's string form is used, including any "all" choice the combo box
		// offers.
		String partType = ((PartTypeWithAllComboBox) this.getComponentTwo()).getSelectedItem()
				.toString();

		// The key is built before the list UI and captured by it, so later edits to the inputs do
		// not affect this result list.
		PartPK pk = new PartPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);

		LocationswithZeroListUI ui = new LocationswithZeroListUI() {
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {		
				return WarehouseServerActionManager.getInstance().findPartOnhandIsZeroByPart(pk, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPartOnhandIsZeroByPartCount(pk);
			}
		};
		// The window title and the header use the same text.
		ui.setTitle(WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.LocationswithZero"));
		ui.setHeaderTitle(WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.LocationswithZero"));
		return ui;
	}

}
