/*
 * Provides a home-page search that pages through RTV shipper list results matching a PO number.
 * getSearchResultUI returns an anonymous RtvShipperListResultListUI, and all four of its overrides
 * call the warehouse server manager. The initial load and count use the entered input, while the
 * quick-search pair uses whatever text the list's own quick search supplies.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVShippingHomeByPONumberSearchPane extends
    HomePageSingleTextFieldSearchPane{
    public RTVShippingHomeByPONumberSearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByPONumberSearchPane.SearchRTVShipperbyPO"), true);
    }
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI(){
            // Passes firstIndex and length to the server call unchanged, so the slicing is chosen
            // there, together with the input captured when the search ran.
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByPONumber(input, firstIndex, length);
            }
            public int getTotalCount() throws ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByPONumber(input);
            }
            // Uses searchText rather than the captured input, so a quick search can count a
            // different PO number than the one that opened the list.
            public int getCountOnQuickSearch(String searchText) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByPONumber(searchText);
            }
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex,
                                                   int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByPONumber(searchText, firstIndex,
                    length);
            }

        };
        // The title key is the same one used for the pane's own prompt, so the header repeats the
        // prompt, then the input, a quote mark and a period.
        ui.setTitle(WareHouseUtil.getString(
            "RTVShippingHomeByPONumberSearchPane.SearchRTVShipperbyPO")
                    +input+"\".");
        ui.setHeaderTitle(WareHouseUtil.getString(
            "RTVShippingHomeByPONumberSearchPane.SearchRTVShipperbyPO")
                          +input+"\".");
        return ui;
    }
}
