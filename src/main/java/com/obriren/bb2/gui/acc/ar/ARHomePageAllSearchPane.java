/*
 * Search pane that lists every AR invoice without filters. getSearchResultUI returns an
 * ARInvoiceListUI whose total count and paged rows come from two AccountingServerActionManager
 * calls, then sets the window and header titles from resource keys.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ARHomePageAllSearchPane extends HomePageBaseSearchPane {

	public ARHomePageAllSearchPane() {
		super(AccountingUtil.getString("ARHomePageAllSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// getTotalCount gives the size used for paging. queryFromServer then fetches one page of
		// offset and length from the same unfiltered set.
		ARInvoiceListUI detailsUI = new ARInvoiceListUI() {
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAccountsReceivablesCount();
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int offset, int length) throws ServerActionException {				
				return AccountingServerActionManager.getInstance().findAllARInvoicces(offset, length);
			}	
		};
		// The titles are set after construction, on the returned instance.
		detailsUI.setTitle(AccountingUtil.getString("ARHomePageAllSearchPane.Title"));
		detailsUI.setHeaderTitle(AccountingUtil.getString("ARHomePageAllSearchPane.HeaderTitle"));
		return detailsUI;
	}
}
