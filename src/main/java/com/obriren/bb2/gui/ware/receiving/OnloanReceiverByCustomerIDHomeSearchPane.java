/*
 * Builds the result list for a home-page search that finds on-loan receivers by customer ID. The
 * typed text becomes the query for each paged fetch and for the total count that sets the page
 * count. Quick searches inside the list rerun the same customer-ID lookup with their own text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Use Customer ID to search Onloan Receiver
 */
public class OnloanReceiverByCustomerIDHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public OnloanReceiverByCustomerIDHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverByCustomerIDHomeSearchPane.2SearchOnloanreceiverByCustomerID"),true);
	}

	/**
	 * input is final because the anonymous list captures it; every page fetch and count after this
	 * reuses that one value.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverListUI ui = new OnloanReceiverListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByCustID(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByCustID(input);
			}
			// Quick search uses searchText instead of input, so a new term typed in the list
			// replaces the original one.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByCustID(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByCustID(searchText);
			}
		};
		return ui;
	}
}
