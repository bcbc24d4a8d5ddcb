/*
 * Searches assets by the asset number typed into a single text field and opens a paged list of the
 * matches. The list UI captures the typed text, uses it for both the count and the page queries,
 * and puts it into the list's title and header.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class AssetHomePageByAssetSearchPane extends HomePageSingleTextFieldSearchPane {

	public AssetHomePageByAssetSearchPane() {
		super(AccountingUtil.getString("AssetHomePageByAssetSearchPane.SearchButton"), true); //$NON-NLS-1$
	}

	/**
	 * input is final so that the anonymous list UI can capture it.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
	    AssetListUI ui = new AssetListUI() {
	    	{
	    		// This instance initializer shows the paging pane as part of building the list,
	    		// after the AssetListUI constructor has run.
	    		getPagingPane().setVisible(true);
	    	}
	    	
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAssetsCountByAssetNumber(input);
			}

	        public Collection queryFromServer(int firstIndex, 
	                                          int length) throws ServerActionException {
	            return AccountingServerActionManager.getInstance().findAssetsByAssetNumber(input, firstIndex, length);
	        }
		};
		
		ui.setTitle(AccountingUtil.getString("AssetHomePageByAssetSearchPane.Title", input));                    //$NON-NLS-1$
		ui.setHeaderTitle(AccountingUtil.getString("AssetHomePageByAssetSearchPane.HeaderTitle", input));       //$NON-NLS-1$
		
		return ui;
	}

}
