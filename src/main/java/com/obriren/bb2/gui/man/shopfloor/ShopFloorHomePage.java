/*
 * Builds the manufacturing shop floor home page by filling two groups of the first tab with search
 * panes, each usually paired with a label string from ManufacturingUtil. The first group covers
 * job setup and process sheet searches by work order and by part; the second covers work
 * instructions and work centers.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionHomePageSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class ShopFloorHomePage extends BaseHomePage {
	public ShopFloorHomePage() {
		super(2);
		
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);			
		group.addSearchPane(new ShopFloorHomePageSetUpJobByWOSearchPane(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupSetupJobbyWO"));
		
		group.addSearchPane(new ShopFloorHomePageJobProcessSheetByWOSearchPane(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupProcesssheetbyWO"));
		
		group.addSearchPane(new ShopFloorHomePageJobProcessSheetByPartSearchPane(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupJobbyPN"));
		// Unlike its neighbours, this pane is added without a label string.
		group.addSearchPane(new ShopFloorHomePageSetUpJobByPNSearchPane());
		
		group = getTabPane(0).getGroupPane(1);
		// A null pane is passed here with only a label string.
		group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WorkInstruction"));
		group.addSearchPane(new WorkInstructionHomePageSearchPane(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.2SearchWI"));
		group.addSearchPane(new ShopFloorHomePageByWCSearchPane(),ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.WorkCenter"));
		setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.ManufacturingShopFloorBox"));

	}
}
