/*
 * Provides a home-page search that lists RTV shippers by who shipped them, fetching pages and
 * counts from the warehouse server manager. The anonymous RtvShipperListResultListUI built in
 * getSearchResultUI keeps the input for its first load and count. Its quick-search methods use the
 * search text passed to them instead. The UI is returned with a title and header made from the
 * label and input.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVShippingHomeByShippedBySearchPane extends HomePageSingleTextFieldSearchPane{
    public RTVShippingHomeByShippedBySearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByShippedBySearchPane.SearchRTVShipperShippedby"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI(){
            // Paging is delegated: the start index and page length go to the server together with
            // the captured input.
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByShippedBy(input, firstIndex,
                    length);
            }

            public int getTotalCount() throws ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByShippedBy(input);
            }
            // The quick-search count and data calls mirror getTotalCount and queryFromServer but
            // take their filter from searchText.
            public int getCountOnQuickSearch(String searchText) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    getRtvShipperListResultsCountByShippedBy(searchText);
            }
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex,
                                                   int length) throws
                ServerActionException{
                return WarehouseServerActionManager.getInstance().
                    findRtvShipperListResultsByShippedBy(searchText, firstIndex,
                    length);
            }
        };
        // The label key matches the pane's prompt, so the header repeats what the user was asked,
        // then the input, a quote mark and a period.
        ui.setTitle(WareHouseUtil.getString("RTVShippingHomeByShippedBySearchPane.SearchRTVShipperShippedby")+input+"\".");
        ui.setHeaderTitle(WareHouseUtil.getString("RTVShippingHomeByShippedBySearchPane.SearchRTVShipperShippedby")+input+"\".");
        return ui;
    }
}
