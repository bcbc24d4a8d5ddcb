/*
 * Builds the result list for a home-page search that finds on-loan receiver items by on-loan
 * shipper number. The entered number is used for each page of items and for the total item count.
 * A quick search inside the list runs the same shipper-number item lookup with the newly typed
 * text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Search OnloanReceiverItem by onloan shipper number
 */
public class OnloanReceiverItemByOnloanShipperHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public OnloanReceiverItemByOnloanShipperHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverItemByOnloanShipperHomeSearchPane.2SearchReceiverItemByOnloanShipper"),true);
	}

	/**
	 * input must be final for the anonymous list to capture it; paging keeps using this value for
	 * the life of the list.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverItemListUI ui = new OnloanReceiverItemListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnShipperNumber(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByLnShipperNumber(input);
			}
			// The item count and item page queries are kept in step: both take searchText here,
			// just as both take input above.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnShipperNumber(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByLnShipperNumber(searchText);
			}
		};
		return ui;
	}
}
