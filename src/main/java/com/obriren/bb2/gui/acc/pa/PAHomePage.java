/*
 * Builds the payable-accrual home page by filling the first group pane of tab 0 with panes in
 * display order and then setting the page title from the accounting resource bundle. The add pane
 * comes first. The lookup, by-PA and by-date search panes follow, and the material-variance pane
 * comes last. Before each of the last two runs of panes there is a call that passes a null pane
 * with a localized label.
 */
package com.obriren.bb2.gui.acc.pa;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

@SuppressWarnings("serial")
public class PAHomePage extends BaseHomePage {

	public PAHomePage() {
		super(1);
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
		group.addSearchPane(new PAHomePageAddPAPane());
		// A null pane with a label is used here, and again before the variance pane, to break the
		// group into separately labelled runs.
		group.addSearchPane(null, AccountingUtil.getString("PAHomePage.AccountingPA")); //$NON-NLS-1$
		group.addSearchPane(new PAHomePageLookupSearchPane());
		group.addSearchPane(new PAHomePageByPASearchPane());
		group.addSearchPane(new PAHomePageByDateSearchPane());
		group.addSearchPane(null, AccountingUtil.getString("PAHomePage.Overcarrying")); //$NON-NLS-1$
		group.addSearchPane(new PAHomePageDealWithPAMaterialVariance());
		this.setTitle(AccountingUtil.getString("PAHomePage.PayableAccrual")); //$NON-NLS-1$
	}
}
