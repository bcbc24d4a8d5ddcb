/*
 * Searches on-loan shippers by on-loan number. getSearchResultUI returns an OnloanShipperListUI
 * whose count and page overrides call the loan number lookups of WarehouseServerActionManager with
 * the entered text.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperSearchByOnloanNumberPane extends HomePageSingleTextFieldSearchPane {
    public ShippingHomepageOnloanShipperSearchByOnloanNumberPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchByOnloanNumberPane.2SearchOnloanShipperByOnloanNumber"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // Count and page both use the captured input, so the total shown matches the rows returned
        // across pages.
        OnloanShipperListUI shipperListUI = new OnloanShipperListUI() {

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnloanShipperListResultsCountByLoanNumber(input);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				// Paging bounds are forwarded unchanged to the server.
				return WarehouseServerActionManager.getInstance().findOnloanShipperListResultsByLoanNumber(input, fromIndex, maxLength);
			}
        	
        };

        return shipperListUI;
    }
}
