/*
 * Home-page search box that takes an RMA receiver number and returns a paged list UI of matching
 * RMA receivers. Its anonymous RMAReceiverListResultListUI sends paging and counting to
 * WarehouseServerActionManager by receiver number. queryFromServer and getTotalCount reuse the
 * input captured for this search, while the quick-search methods use the text the list supplies on
 * each call.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RMAReceivingByRMAReceiverNumberHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public RMAReceivingByRMAReceiverNumberHomeSearchPane() {
		super(WareHouseUtil.getString(
				"RMAReceivingByRMAReceiverNumberHomeSearchPane.2SearchRMAReceiverByRMAReceiver"),
				true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {

		RMAReceiverListResultListUI ui = new RMAReceiverListResultListUI() {

			// firstIndex and length select one page of results, and the count methods give the
			// list the total it pages over.
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findRMAReceiverListResultsByRMAReceiverNumber(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getRMAReceiverListResultsCountByRMAReceiverNumber(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findRMAReceiverListResultsByRMAReceiverNumber(searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getRMAReceiverListResultsCountByRMAReceiverNumber(searchText);
			}

		};

		//set title
		ui.setTitle(WareHouseUtil
				.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
		// The header is the resource prefix, then the raw input, then "'."; for input R42 it ends
		// in R42'.
		ui.setHeaderTitle(WareHouseUtil
				.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith")
				+ input + "'.");

		return ui;
	}


}
