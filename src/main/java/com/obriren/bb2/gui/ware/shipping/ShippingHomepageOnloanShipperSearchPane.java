/*
 * Builds a home-page search pane with one text field. Given an on-loan shipper number, it returns
 * a paged list UI whose count query and page query both go to the warehouse server action manager
 * with that same input.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperSearchPane extends HomePageSingleTextFieldSearchPane {
    
    public ShippingHomepageOnloanShipperSearchPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchPane.2SearchOnloanShipperByID"), true);
    }
    
    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        
        // The anonymous list subclass captures input. Every count request and every page request
        // the list makes later repeats the same number search instead of reading the field again.
        OnloanShipperListUI ui = new OnloanShipperListUI() {
            @Override
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOnloanShipperListResultsCountByOnloanShipperNumber(input);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOnloanShipperListResultsByOnloanShipperNumber(input, firstIndex, maxLength);
            }
        };
        
        return ui;
    }
    
}
