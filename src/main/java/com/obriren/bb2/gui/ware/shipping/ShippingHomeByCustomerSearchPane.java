/*
 * Home page search that lists shippers by customer ID. getSearchResultUI returns a ShipperListUI
 * whose paged query and total count both go to WarehouseServerActionManager with the text entered
 * here. Its quick search methods instead use the text typed into the list itself. The list titles
 * end with the search text followed by a closing quote and period.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomeByCustomerSearchPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeByCustomerSearchPane() {
		super(WareHouseUtil.getString("ShippingHomeByCustomerSearchPane.2SearchbyCustomer"), true); //$NON-NLS-1$
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// input is final so the anonymous list can query with it for every page it fetches. For
		// example, firstIndex 20 and length 10 ask the server for 10 rows starting at index 20
		// that match the same customer text.
		ShipperListUI ui = new ShipperListUI() {

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsByCustomerId(input, firstIndex, length);
			}
			
			public int getTotalCount() throws ServerActionException {
		        return WarehouseServerActionManager.getInstance().getShipperListResultsCountByCustomerId(input);
		    }
			
			// Quick search ignores input and counts with the newly typed text, and
			// getDataOnQuickSearch pages through results for that same text.
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getShipperListResultsCountByCustomerId(searchText);
			}
			
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsByCustomerId(searchText, firstIndex, length);
			}
			
			@Override
			public String getQuickSearchTitle(String searchText) {
				return WareHouseUtil.getString("ShippingHomeByCustomerSearchPane.AllShippersthatcustomerIDstart") + searchText + "\"."; //$NON-NLS-1$ //$NON-NLS-2$
			}
		};
		// Window title and header get the same text: a localized prefix, the input, then a closing
		// quote and period.
		ui.setTitle(WareHouseUtil.getString("ShippingHomeByCustomerSearchPane.AllShippersthatcustomerIDstartswith") + input + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
		ui.setHeaderTitle(WareHouseUtil.getString("ShippingHomeByCustomerSearchPane.AllShippersthatcustomerIDstartswith") + input + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
		return ui;
	}

}
