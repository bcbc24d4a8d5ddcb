/*
 * Builds the result list for a home-page search that finds on-loan receiver items, not whole
 * receivers, by customer ID. The entered ID feeds both the paged item fetch and the item count
 * that decides the page count. Quick searches inside the list rerun the customer-ID item lookup
 * with their own text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Search OnloanReceiverItem by CustomerID
 */
public class OnloanReceiverItemByCustomerIDHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public OnloanReceiverItemByCustomerIDHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverItemByCustomerIDHomeSearchPane.2SearchReceiverItemByCustomerID"),true);
	}

	/**
	 * The list is an OnloanReceiverItemListUI, whose own data methods return nothing, so these
	 * overrides are its only data source.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverItemListUI ui = new OnloanReceiverItemListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByCustID(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByCustID(input);
			}
			// Quick search uses searchText rather than input, paired with the matching count query
			// below.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByCustID(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverItemListResultsCountByCustID(searchText);
			}
		};
		return ui;
	}
}
