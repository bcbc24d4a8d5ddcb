/*
 * Builds the result list for a home-page search that finds on-loan receivers by receiver number.
 * Paged rows and the total count both come from the receiver-number queries using the entered
 * text. The quick search inside the list reruns the receiver-number lookup with its own text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Search OnloanReceiver by receiverNumber
 */
public class OnloanReceiverByReceiverNumberHomeSearchPane extends HomePageSingleTextFieldSearchPane {
	public OnloanReceiverByReceiverNumberHomeSearchPane() {
		super(WareHouseUtil.getString("OnloanReceiverByReceiverNumberHomeSearchPane.2SearchOnloanReceiver"),true);
	}

	/**
	 * input is captured by the anonymous list, so it must be final; the count and each page
	 * request use it unchanged.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		OnloanReceiverListUI ui = new OnloanReceiverListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByOnloanReceiverNumber(input,firstIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByOnloanReceiverNumber(input);
			}
			// The quick search ignores input and queries with searchText, keeping the count and
			// the rows on the same term.
			public Collection getDataOnQuickSearch(String searchText,int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanReceiverListResultsByOnloanReceiverNumber(searchText,start, pageSize);
			}
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanReceiverListResultsCountByOnloanReceiverNumber(searchText);
			}
		};
		return ui;
	}
}
