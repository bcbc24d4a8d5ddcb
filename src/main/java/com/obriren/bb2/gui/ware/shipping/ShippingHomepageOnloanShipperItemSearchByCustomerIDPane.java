/*
 * Searches on-loan shipper items by customer ID. getSearchResultUI returns an
 * OnloanShipperItemListUI whose count and page queries both call WarehouseServerActionManager with
 * the entered ID, so the total and the paged rows share one filter.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperItemSearchByCustomerIDPane extends HomePageSingleTextFieldSearchPane {
    public ShippingHomepageOnloanShipperItemSearchByCustomerIDPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByCustomerIDPane.2SearchShipperItemByCustomerID"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The input is final and captured, so each later page request reuses the ID entered when
        // the search ran.
        OnloanShipperItemListUI shipperItemListUI = new OnloanShipperItemListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getLnShipperItemListResultsCountByCustomerId(input);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findLnShipperItemListResultsByCustomerId(input, fromIndex, maxLength);
			}
        	
        };

        return shipperItemListUI;
    }
}
