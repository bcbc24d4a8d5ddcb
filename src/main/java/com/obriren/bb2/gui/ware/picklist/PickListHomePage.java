/*
 * Builds the warehouse pick-list home page with a single tab and group holding search panes for
 * BOM, sales order, work order, work order by vendor and sales order detail. Each call that passes
 * a null pane with a caption comes before the pane it labels. The by-vendor pane follows the
 * work-order pane without a caption of its own.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class PickListHomePage extends BaseHomePage {

	public PickListHomePage() {
		super(1);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		
		group.addSearchPane(null, WareHouseUtil.getString("PickListHomePage.PickListforBOM"));
		group.addSearchPane(new PickListHomePageForBOMPane());
		
		group.addSearchPane(null, WareHouseUtil.getString("PickListHomePage.PickListforSO"));
		group.addSearchPane(new PickListHomePageForSOPane());
		
		group.addSearchPane(null, WareHouseUtil.getString("PickListHomePage.PickListforWO"));
		group.addSearchPane(new PickListHomePageForWOPane());
		
		group.addSearchPane(new PickListHomePageForWOByVendorPane());
		
		group.addSearchPane(null, WareHouseUtil.getString("PickListHomePage.PickListforSODetail"));
		group.addSearchPane(new PickListHomePageForSODetailPane());
		
		setTitle(WareHouseUtil.getString("PickListHomePage.WarehousePickListBox"));
	}
	
}
