/*
 * Home-page search entry that lists every asset type. getSearchResultUI builds an AssetTypeListUI
 * whose two data hooks ask the accounting server for one slice of all asset types and for their
 * total count, and gives the list the same localized title as this pane's label.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllAssetTypeSearchPane extends HomePageBaseSearchPane{

	public AllAssetTypeSearchPane(){
		super(AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetType"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The anonymous subclass supplies only the data source: rows from firstIndex, at most
		// maxLength of them, plus the overall count.
		AssetTypeListUI ui = new AssetTypeListUI(){
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllAssetTypes(firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAssetTypesCount();
			}};
			ui.setTitle(AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetType"));
			ui.setHeaderTitle(AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetType"));

		return ui;
	}

}
