package com.obriren.bb2.gui.acc.ep;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

/**
 *  The home page for estimated payable management. The interface which contains
 *  estimated payable related management will be shown on this page.
 *
 */
public class EPHomePage extends BaseHomePage {


	/**
	 * Constructor for this class.
	 */
	public EPHomePage() {
		// The page has a single tab; its first group holds every pane added below, in display
		// order.
		super(1);
		HomePageGroupPane group = super.getTabPane(0).getGroupPane(0);
		/**************** Add New EP************************************************/
		group.addSearchPane(new EPHomePageAddEPPane());

		// A null pane with a text adds a section heading rather than a search pane.
		group.addSearchPane(null,AccountingUtil.getString("EPHomePage.AccountingEP"));
		group.addSearchPane(new EPHomePageLookupSearchPane());
		group.addSearchPane(new EPHomePageByEPSearchPane());
		group.addSearchPane(new EPHomePageByDateSearchPane());

		/**************** Overcarrying************************************************/
		group.addSearchPane(null,AccountingUtil.getString("EPHomePage.Overcarrying"));		
		group.addSearchPane(new EPHomePageDealWithEPMaterialVariance());
		
		super.setTitle(AccountingUtil.getString("EPHomePage.EstimatedPayable"));// Set the title of Home Page
	}

}
