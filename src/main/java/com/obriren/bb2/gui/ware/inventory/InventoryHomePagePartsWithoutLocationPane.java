/*
 * Defines a home-page search for parts that have no location, filtered by part number and part
 * type. getSearchResultUI reads both inputs once into a PartPK. The paging query and the count
 * share that key, so the listed rows and the total match.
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

public class InventoryHomePagePartsWithoutLocationPane extends HomePageDoubleRowSearchPane {
	
	public InventoryHomePagePartsWithoutLocationPane() {
		super(
				WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Part"), 
				WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartType"), 
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.SearchPartswithoutLocation"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Trims the part number so stray spaces do not change the match.
		String partNumber = ((PartNumberBrowsePane) this.getComponentOne()).getText().trim();
		// Uses the string form of the selected part type, whatever entry the combo box holds.
		String partType = ((PartTypeWithAllComboBox) this.getComponentTwo()).getSelectedItem()
				.toString();

		// Built before the list UI and captured by it, so edits made to the inputs afterwards do
		// not alter this result.
		PartPK pk = new PartPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);

		PartswithoutLocationListUI ui = new PartswithoutLocationListUI() {
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {		
				return WarehouseServerActionManager.getInstance().findPartWithoutLocationList(pk, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPartWithoutLocationCount(pk);
			}
		};
		// The window title and the header share the same text.
		ui.setTitle(WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartswithoutLocation"));
		ui.setHeaderTitle(WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartswithoutLocation"));
		return ui;
	}

}
