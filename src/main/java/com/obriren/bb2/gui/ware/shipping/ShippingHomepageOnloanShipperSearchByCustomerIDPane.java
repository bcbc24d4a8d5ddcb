/*
 * Searches on-loan shippers by customer ID. getSearchResultUI returns an OnloanShipperListUI whose
 * count and page overrides call the customer ID lookups of WarehouseServerActionManager with the
 * entered text.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperSearchByCustomerIDPane extends HomePageSingleTextFieldSearchPane {
    public ShippingHomepageOnloanShipperSearchByCustomerIDPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchByCustomerIDPane.2SearchOnloanShipperByCustomerID"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The input is final and captured by the anonymous list, so every later count or page
        // request reuses the text entered when the search ran.
        OnloanShipperListUI shipperListUI = new OnloanShipperListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				// The input goes to the customer ID lookups; count and page query use the same filter.
				return WarehouseServerActionManager.getInstance().getOnloanShipperListResultsCountByCustomerId(input);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				// fromIndex and maxLength pass through unchanged, leaving the page window to the
				// server call.
				return WarehouseServerActionManager.getInstance().findOnloanShipperListResultsByCustomerId(input, fromIndex, maxLength);
			}
        	
        };

        return shipperListUI;
    }
}
