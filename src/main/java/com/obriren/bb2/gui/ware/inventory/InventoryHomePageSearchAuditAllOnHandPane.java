/*
 * Defines a home-page search that audits on-hand quantities by location, filtered by part number
 * and part type. getSearchResultUI reads both inputs once. The list UI's count and paging calls
 * both pass these same two values to the warehouse server action manager, so the total and the
 * rows describe one filter.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class InventoryHomePageSearchAuditAllOnHandPane extends HomePageDoubleRowSearchPane {
	
	public InventoryHomePageSearchAuditAllOnHandPane() {
		super(
				WareHouseUtil.getString("InventoryHomePageSearchAuditAllOnHandPane.Part"), 
				WareHouseUtil.getString("InventoryHomePageSearchAuditAllOnHandPane.PartType"), 
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				WareHouseUtil.getString("InventoryHomePageSearchAuditAllOnHandPane.AuditPartOnHandbyLocation"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Passes the part number as typed, without trimming it.
		String partNumber = ((PartNumberBrowsePane) this.getComponentOne()).getText();
		// Uses the string form of the selected combo box entry.
		String partType = ((PartTypeWithAllComboBox) this.getComponentTwo()).getSelectedItem()
				.toString();
 
		PartOnHandAuditListUI ui = new PartOnHandAuditListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				
				// Uses the same captured values as queryFromServer, so the count matches the
				// pages.
				return WarehouseServerActionManager.getInstance().getAllOnHandAuditCount(partNumber, partType);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				
				return WarehouseServerActionManager.getInstance().findAllOnHandAudit(partNumber, 
						partType, firstIndex, maxLength);
			}
			
			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("InventoryHomePageSearchAuditAllOnHandPane.AuditPartOnHandbyLocation");
			}
		};
		return ui;
	}


}
