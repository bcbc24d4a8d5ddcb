/*
 * Builds the result list for a home-page search that finds on-loan receivers by on-loan shipper
 * number. The entered number drives both the paged row fetch and the matching count. The list's
 * quick search repeats the shipper-number lookup with whatever text is typed there.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Search OnloanReceiver by onloan shipper number
 */
public class OnloanReceiverByOnloanShipperHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public OnloanReceiverByOnloanShipperHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverByCustomerIDHomeSearchPane.2SearchOnloanReceiverByOnloanShipper"),true);
	}

	/**
	 * The anonymous list overrides all four data methods, so paging and quick search both go to
	 * the shipper-number queries on the warehouse server.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverListUI ui = new OnloanReceiverListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByLnShipperNumber(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByLnShipperNumber(input);
			}
			// Here the quick-search text replaces input, and start and pageSize give the offset
			// and length of the page.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByLnShipperNumber(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByLnShipperNumber(searchText);
			}
		};
		return ui;
	}
}
