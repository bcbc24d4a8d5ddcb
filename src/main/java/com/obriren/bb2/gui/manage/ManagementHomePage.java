/*
 * Builds the management home page by filling two groups of the first tab pane with search panes:
 * sales, engineering, accounting and work order in the first group, and purchasing, quality and
 * warehousing in the second. It then sets the localized title.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringHomePageManagementPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class ManagementHomePage extends BaseHomePage {

	public ManagementHomePage() {				
		super(2);		
		
		//Management box
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);		
		group.addSearchPane(new ManagementHomePageSalesPane());
		group.addSearchPane(new EngineeringHomePageManagementPane());
		group.addSearchPane(new ManagementHomePageAccountingPane());
		group.addSearchPane(new ManagementHomePageWorkOrderPane());
		
		group = getTabPane(0).getGroupPane(1);		
		group.addSearchPane(new ManagementHomePagePurchasingPane());
		group.addSearchPane(new ManagementHomePageQualityPane());
		group.addSearchPane(new ManagementHomePageWarehousingPane());
	
		setTitle(ManagementUtil.getString("ManagementHomePage.ManagementBox"));				
	}
}
