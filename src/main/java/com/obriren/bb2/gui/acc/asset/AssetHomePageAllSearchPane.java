/*
 * Opens a paged list of every asset when its button is pressed, with no filter input. The list UI
 * built here gets its row count and each page straight from the accounting server, and it removes
 * the quick search pane from its operation pane.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AssetHomePageAllSearchPane extends HomePageBaseSearchPane {

	public AssetHomePageAllSearchPane() {
		super(AccountingUtil.getString("AssetHomePageAllSearchPane.SearchButton")); //$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
	    AssetListUI ui = new AssetListUI() {
	        {
	            // This instance initializer runs during construction, after the AssetListUI
	            // constructor and before the title calls below.
	            getOperationPane().deleteQuickSearchPane();
	        }
	         
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAssetsCount();
			}

			// Passes firstIndex and length straight to the server, then hands the page to the
			// inherited getTotalData before returning it.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				Collection data = AccountingServerActionManager.getInstance().findAllAssets(firstIndex, length);
				return getTotalData(data);
			}
		};
	    
	    ui.setTitle(AccountingUtil.getString("AssetHomePageAllSearchPane.Title"));              //$NON-NLS-1$
        ui.setHeaderTitle(AccountingUtil.getString("AssetHomePageAllSearchPane.HeaderTitle"));  //$NON-NLS-1$
        
		return ui;
	}
	
}
