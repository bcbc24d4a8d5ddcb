package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists on-loan shippers for the entered customer ID.
 */
public class ShippingHomepageOnloanShipperSearchByCustomerIDPane extends HomePageSingleTextFieldSearchPane {
    public ShippingHomepageOnloanShipperSearchByCustomerIDPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchByCustomerIDPane.2SearchOnloanShipperByCustomerID"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        OnloanShipperListUI shipperListUI = new OnloanShipperListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				// The input goes to the salesman lookups, the same calls the salesman pane uses,
				// so both panes return the same results for the same text.
				return WarehouseServerActionManager.getInstance().getOnloanShipperListResultsCountBySalesman(input);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findOnloanShipperListResultsBySalesman(input, fromIndex, maxLength);
			}
        	
        };

        return shipperListUI;
    }
}
