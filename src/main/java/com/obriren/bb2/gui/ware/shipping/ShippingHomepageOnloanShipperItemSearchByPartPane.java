/*
 * Searches on-loan shipper items by part number and part type using a two-row pane.
 * getSearchResultUI reads both inputs once and returns an OnloanShipperItemListUI whose count and
 * page queries send those values to WarehouseServerActionManager.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomepageOnloanShipperItemSearchByPartPane extends HomePageDoubleRowSearchPane {
    public ShippingHomepageOnloanShipperItemSearchByPartPane() {
        super(WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.PartNumber"),
        		WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByDatePane.PartType"),
                new PartNumberBrowsePane(), new PartTypeComboBox(), WareHouseUtil.getString("ShippingHomepageOnloanShipperItemSearchByPartPane.2SearchbyPart"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
    	// Child indices 1 and 3 must hold the part number pane and the combo box, as the base pane
    	// lays them out, or the casts throw ClassCastException.
    	final String partNumber = ((PartNumberBrowsePane)getComponent(1)).getText();
    	// Calling toString on the selected item throws NullPointerException when nothing is
    	// selected.
    	final String partType = ((PartTypeComboBox)getComponent(3)).getSelectedItem().toString();
    	
        // Both values are final and fixed at search time, so paging keeps using them even if the
        // inputs change.
        OnloanShipperItemListUI shipperItemListUI = new OnloanShipperItemListUI() {
			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getLnShipperItemListResultsCountByPartNumber(partNumber, partType);
			}

			@Override
			public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findLnShipperItemListResultsByPartNumber(partNumber, partType, fromIndex, maxLength);
			}
        	
        };

        return shipperItemListUI;
    }

}
