/*
 * Builds the asset home page by filling the first tab from the base page and adding a second tab
 * for depreciation, then setting the page title. The first tab gets an assets group, with add,
 * lookup and several search panes, and an asset type group. The second tab is created here with
 * one group for depreciation actions and one for depreciation reports. Both groups are filled
 * before addTabPane attaches the tab.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class AssetHomePage extends BaseHomePage {

	public AssetHomePage() {
		super(2);

		HomePageGroupPane groupPane = getTabPane(0).getGroupPane(0);

		// A null pane with a title adds only the title, as a bold centred label, so each group
		// starts with its heading before its panes.
		groupPane.addSearchPane(null, AccountingUtil
				.getString("AssetHomePage.Assets")); //$NON-NLS-1$
		groupPane.addSearchPane(new AssetHomePageAddAssetPane());
		groupPane.addSearchPane(new AssetHomePageLookupSearchPane());
		groupPane.addSearchPane(new AssetHomePageByAssetSearchPane());
		groupPane.addSearchPane(new AssetHomePageAssetBigSearchPane());
		groupPane.addSearchPane(new AssetHomePageAllSearchPane());

		// Both getGroupPane(0) and getGroupPane(1) are used below, so this tab must be built with
		// at least two groups.
		HomePageTabPane depreciationPane = new HomePageTabPane(1, 2);
		groupPane = depreciationPane.getGroupPane(0);
		groupPane.addSearchPane(null, AccountingUtil
				.getString("AssetHomePage.Depreciation")); //$NON-NLS-1$
		groupPane.addSearchPane(new AssetHomePageDepreciationPane());
		groupPane.addSearchPane(new AssetHomePageDepreciationReportPane());

		groupPane = depreciationPane.getGroupPane(1);
		groupPane.addSearchPane(null, AccountingUtil
				.getString("AssetHomePage.DepreciationReports")); //$NON-NLS-1$
		groupPane.addSearchPane(new AssetHomePageAssetDisposalReportPane());
		groupPane.addSearchPane(new AssetHomePageAssetAdditionReportPane());
		groupPane.addSearchPane(new AssetHomePageAssetDepreciationHistorySearchPane());

		// Group 1 of the first tab holds the asset type search under its own heading.
		groupPane = getTabPane(0).getGroupPane(1);
		groupPane.addSearchPane(null, AccountingUtil
				.getString("AssetHomePage.AssetType")); //$NON-NLS-1$
		groupPane.addSearchPane(new AllAssetTypeSearchPane());

		// The tab label reuses the resource key of the depreciation group heading, so both show
		// the same text.
		addTabPane(depreciationPane, AccountingUtil.getString("AssetHomePage.Depreciation")); //$NON-NLS-1$

		setTitle(AccountingUtil.getString("AssetHomePage.Title")); //$NON-NLS-1$
	}

}
