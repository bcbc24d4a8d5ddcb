/*
 * Provides a home-page search that lists RTV shipper results by RTV number, paged through the
 * warehouse server manager. getSearchResultUI captures the input in an anonymous
 * RtvShipperListResultListUI. Its queryFromServer and getTotalCount page and count by that input,
 * while getDataOnQuickSearch and getCountOnQuickSearch send the list's own search text to the same
 * two server calls.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVShippingHomeByRTVNumberSearchPane extends
    HomePageSingleTextFieldSearchPane{
    public RTVShippingHomeByRTVNumberSearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByRTVNumberSearchPane.SearchRTVShipperbyRTV"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI(){

            // firstIndex and length are forwarded unchanged along with the input captured when the
            // search ran.
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByRTVNumber(input, firstIndex,
                    length);
            }

            public int getTotalCount() throws ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByRTVNumber(input);
            }

            // Counts by searchText, which may differ from input, with the same count call as
            // getTotalCount so both paths use one definition of a match.
            public int getCountOnQuickSearch(String searchText) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByRTVNumber(searchText);
            }
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex,
                                                   int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByRTVNumber(searchText, firstIndex,
                    length);
            }
        };
        // Title and header are built alike: for input RTV-5 they read the localized label, then
        // RTV-5, then a quote mark and a period.
        ui.setTitle(WareHouseUtil.getString("RTVShippingHomeByRTVNumberSearchPane.SearchRTVShipperbyRTV")+input+"\".");
        ui.setHeaderTitle(WareHouseUtil.getString("RTVShippingHomeByRTVNumberSearchPane.SearchRTVShipperbyRTV")+input+"\".");
        return ui;
    }
}
