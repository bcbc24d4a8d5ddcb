/*
 * Home page search that lists shippers by sales order number, built the same way as the customer
 * search. The returned ShipperListUI pages and counts with the entered text through the sales
 * order variants on WarehouseServerActionManager. Its quick search methods instead use whatever
 * text is typed into the list.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomeBySalesOrderSearchPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeBySalesOrderSearchPane() {
		super(WareHouseUtil.getString("ShippingHomeBySalesOrderSearchPane.2SearchbySalesOrder"), true); //$NON-NLS-1$
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// The quick search pair takes the newly typed searchText, while queryFromServer and
		// getTotalCount below always use the input captured when the search ran. For example,
		// firstIndex 0 and length 25 fetch the first 25 matching shippers.
		ShipperListUI ui = new ShipperListUI() {
			
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getShipperListResultsCountBySalesOrderNumber(searchText);
			}
			
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsBySalesOrderNumber(searchText, firstIndex, length);
			}
			
			@Override
			public String getQuickSearchTitle(String searchText) {
				return WareHouseUtil.getString("ShippingHomeBySalesOrderSearchPane.AllShippersthatSalesOrderstarts") + searchText + "\"."; //$NON-NLS-1$ //$NON-NLS-2$
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsBySalesOrderNumber(input, firstIndex, length);
			}
			
			public int getTotalCount() throws ServerActionException {
		        return WarehouseServerActionManager.getInstance().getShipperListResultsCountBySalesOrderNumber(input);
		    }
		};
		// Title and header reuse the search pane's own caption key, followed by the input and a
		// closing quote and period. The quick search title uses a separate key.
		ui.setTitle(WareHouseUtil.getString("ShippingHomeBySalesOrderSearchPane.2SearchbySalesOrder") + input + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
		ui.setHeaderTitle(WareHouseUtil.getString("ShippingHomeBySalesOrderSearchPane.2SearchbySalesOrder") + input + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
		return ui;
	}

}
