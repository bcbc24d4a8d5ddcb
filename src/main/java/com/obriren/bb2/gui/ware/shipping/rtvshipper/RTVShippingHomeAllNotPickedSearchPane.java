/*
 * Home-page search pane with no input fields that lists every RTV shipper whose part the vendor
 * has not yet picked. getSearchResultUI returns an anonymous paged list UI whose data and count
 * both come from the warehouse server's not-picked queries.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVShippingHomeAllNotPickedSearchPane extends HomePageBaseSearchPane {

    public RTVShippingHomeAllNotPickedSearchPane() {
        super(WareHouseUtil.getString("RTVShippingHomeAllNotPickedSearchPane.AllRTVShippersVendorNotPickedthePart"));
    }

    /**
     * The query takes no filter, so each call builds a list over the same server-side set.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findVendorNotPickRtvShippers(firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count takes no arguments and must match the row set that
                // findVendorNotPickRtvShippers pages through.
                return WarehouseServerActionManager.getInstance().getVendorNotPickRtvShippersCount();
            }
           // The header title is supplied by overriding the getter instead of calling
           // setHeaderTitle, and it reuses the pane's own title text.
           @Override
            public String getHeaderTitle() {
                return WareHouseUtil.getString("RTVShippingHomeAllNotPickedSearchPane.AllRTVShippersVendorNotPickedthePart");
            }
        };
        return ui;
    }

}
