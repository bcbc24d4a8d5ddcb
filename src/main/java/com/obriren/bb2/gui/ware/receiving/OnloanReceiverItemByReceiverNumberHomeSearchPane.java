/*
 * Builds the result list for a home-page search that finds on-loan receiver items by receiver
 * number. The entered number selects the items of that receiver for paged fetches and for the item
 * count. Quick searches inside the list repeat the receiver-number item lookup with the newly
 * typed text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Search items by receiverNumber and create and return ListUI
 */
public class OnloanReceiverItemByReceiverNumberHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public OnloanReceiverItemByReceiverNumberHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverItemByReceiverNumberHomeSearchPane.2SearchOnloanReceiverItem"),true);
	}

	/**
	 * Overrides all four data methods of OnloanReceiverItemListUI, which by itself returns null
	 * rows and a zero count.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverItemListUI ui = new OnloanReceiverItemListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByOnloanReceiverNumber(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(input);
			}
			// Uses searchText, not input, so the quick-search term replaces the home-page term for
			// both rows and count.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByOnloanReceiverNumber(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(searchText);
			}
		};
		return ui;
	}
}
