/*
 * Provides a home-page search that lists RTV shippers for a vendor ID, paged through the warehouse
 * server manager. getSearchResultUI returns an anonymous RtvShipperListResultListUI whose initial
 * load and total count use the input captured when the search ran. Its quick-search overrides call
 * the same two server methods with the text handed to them. Title and header are set before the UI
 * is returned.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVShippingHomeByVendorIDSearchPane extends
    HomePageSingleTextFieldSearchPane{
    public RTVShippingHomeByVendorIDSearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByVendorIDSearchPane.SearchRTVShipperbyVendorID"), true);
    }


    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI(){
            // Forwards firstIndex and length unchanged with the captured vendor ID.
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByVendorID(input, firstIndex,
                length);
            }

            public int getTotalCount() throws ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByVendorID(input);
            }
            // searchText replaces the captured input here, so a quick search can target another
            // vendor ID without a new search pane.
            public int getCountOnQuickSearch(String searchText) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByVendorID(searchText);
            }
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex,
                                                   int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByVendorID(searchText,
                    firstIndex, length);
            }
        };
        // The title is the label, then the input, then a quote mark and a period; for input V100
        // it ends with V100 followed by a quote mark and a period.
        ui.setTitle(WareHouseUtil.getString(
            "RTVShippingHomeByVendorIDSearchPane.SearchRTVShipperbyVendorID")
                    +input+"\".");
        ui.setHeaderTitle(WareHouseUtil.getString(
            "RTVShippingHomeByVendorIDSearchPane.SearchRTVShipperbyVendorID")
                          +input+"\".");
        return ui;
    }
}
