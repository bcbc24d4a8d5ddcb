/*
 * Home-page search box that takes a customer ID and returns a paged list UI of RMA receivers for
 * that customer. The list is an anonymous RMAReceiverListResultListUI whose callbacks all query
 * WarehouseServerActionManager. The first page and the total use the input captured when the
 * search ran, while the quick-search pair uses the text handed in by the list on each call.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RMAReceivingByCustomerIDHomeSearchPane extends HomePageSingleTextFieldSearchPane {

	public RMAReceivingByCustomerIDHomeSearchPane() {
		super(WareHouseUtil.getString(
				"RMAReceivingByCustomerIDHomeSearchPane.2SearchRMAReceiverByCustomerID"),
				true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {

		// Each callback may throw ServerActionException, which is passed on to whatever calls it
		// rather than handled here.
		RMAReceiverListResultListUI ui = new RMAReceiverListResultListUI() {

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findRMAReceiverListResultsByCustID(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getRMAReceiverListResultsCountByCustID(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findRMAReceiverListResultsByCustID(searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getRMAReceiverListResultsCountByCustID(searchText);
			}

		};

		//set title
		ui.setTitle(WareHouseUtil
				.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
		// The header joins a resource prefix, the raw input and a closing "'."; for input C100 it
		// ends in C100'.
		ui.setHeaderTitle(WareHouseUtil
				.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith")
				+ input + "'.");

		return ui;
	}


}
