/*
 * Provides a home-page search that lists RTV shipper items for a PO number typed into one text
 * field. getSearchResultUI builds an anonymous RtvShipperListResultListUI and sends its row query
 * to the purchasing server manager. It switches the row type and table layout to
 * RtvShipperItemListResult, sets the titles from the input and returns it.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import twaver.table.TTable;

public class RTVShippingHomeByPONumbeSearchPane extends HomePageSingleTextFieldSearchPane{
    public RTVShippingHomeByPONumbeSearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByPONumbeSearchPane.2SearchRTVShipperbyPO"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI(){

            // Ignores firstIndex and length, so each call fetches every item for the PO number in
            // one request.
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException{
                return PurchasingServerActionManager.getInstance().
                    getRtvShipperByPoNumber(input);
            }

            // No count query is made; Integer.MAX_VALUE is reported as the total.
            public int getTotalCount() throws ServerActionException{
                return Integer.MAX_VALUE;
            }

            protected Class getVOClass(){
                return RtvShipperItemListResult.class;
            }

            protected TTable createTable(){
                return new HyperElementTable(
                    "/com/obriren/bb2/gui/conf/resource/RtvShipperItemListResult.xml");
            }

        };
        // Both titles are the localized text followed by the input, a quote mark and a period; for
        // input PO77 the text ends with PO77 followed by a quote mark and a period.
        ui.setTitle(WareHouseUtil.getString(
            "RTVShippingHomeByRTVShipperNumbeSearchPane.SearchRTVShipperbyRTVShipper")
                    +input+"\".");
        ui.setHeaderTitle(WareHouseUtil.getString(
            "RTVShippingHomeByRTVShipperNumbeSearchPane.SearchRTVShipperbyRTVShipper")
                          +input+"\".");
        return ui;
    }
}
