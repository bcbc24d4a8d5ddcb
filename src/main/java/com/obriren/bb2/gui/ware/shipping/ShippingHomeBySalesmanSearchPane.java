/*
 * Searches shippers by salesman from the shipping home page. getSearchResultUI builds an anonymous
 * ShipperListUI whose query hooks all call the same two WarehouseServerActionManager methods: a
 * paged fetch and a count. The normal hooks filter by the typed input, while the quick-search
 * hooks pass the quick-search text to those calls instead. The list's title, header and
 * quick-search title all share one localized prefix, followed by the search text and a closing
 * quote and period.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomeBySalesmanSearchPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeBySalesmanSearchPane() {
		super(WareHouseUtil.getString("ShippingHomeBySalesmanSearchPane.2SearcbySalesman"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		ShipperListUI shipListUI = new ShipperListUI() {
			// The captured input is the fixed filter for this list; start and pageSize are passed
			// straight through to the server call.
			public Collection queryFromServer(int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsBySalesman(input, start, pageSize);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getShipperListResultsCountBySalesman(input);
			}

			// Quick search replaces the original input rather than narrowing it, so this count
			// depends only on quickSearchText.
			public int getCountOnQuickSearch(String quickSearchText) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getShipperListResultsCountBySalesman(quickSearchText);
			}

			public Collection getDataOnQuickSearch(String quickSearchText, int start, int pageSize) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findShipperListResultsBySalesman(quickSearchText, start, pageSize);
			}

			public String getQuickSearchTitle(String quickSearchText) {
				// Example: quickSearchText "Jo" yields the localized prefix, then Jo, then a
				// double quote and a period.
				return new StringBuilder(String.valueOf(WareHouseUtil.getString("ShippingHomeBySalesmanSearchPane.AllShippersthatSalesmanstarts"))).append(quickSearchText).append("\".").toString();
			}
		};
		// Title and header are built from input in exactly the same way, so they always match.
		shipListUI.setTitle(new StringBuilder(String.valueOf(WareHouseUtil.getString("ShippingHomeBySalesmanSearchPane.AllShippersthatSalesmanstarts"))).append(input).append("\".").toString());
		shipListUI.setHeaderTitle(new StringBuilder(String.valueOf(WareHouseUtil.getString("ShippingHomeBySalesmanSearchPane.AllShippersthatSalesmanstarts"))).append(input).append("\".").toString());
		return shipListUI;
	}

}
