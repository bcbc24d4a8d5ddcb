/*
 * Searches on-loan shippers by salesman. getSearchResultUI returns an OnloanShipperListUI whose
 * count and page overrides call the salesman lookups of WarehouseServerActionManager with the
 * entered text.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperSearchBySalesmanPane extends HomePageSingleTextFieldSearchPane {
    public ShippingHomepageOnloanShipperSearchBySalesmanPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchBySalesmanPane.2SearchOnloanShipperBySalesMan"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The final input is captured once, so each later count or page call filters on the same
        // salesman text entered at search time.
        OnloanShipperListUI shipperListUI = new OnloanShipperListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanShipperListResultsCountBySalesman(input);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				// fromIndex and maxLength go to the server unchanged.
				return WarehouseServerActionManager.getInstance().findOnloanShipperListResultsBySalesman(input, fromIndex, maxLength);
			}
        	
        };

        return shipperListUI;
    }
}
