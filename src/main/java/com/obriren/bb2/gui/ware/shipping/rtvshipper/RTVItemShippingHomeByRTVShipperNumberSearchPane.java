/*
 * Home-page search pane with one text field; the input is looked up as a PO number in the
 * warehouse server's RTV shipper list. It works the same way as the PO-number pane, except that
 * the field starts empty. getSearchResultUI returns an anonymous paged list UI: its initial query
 * and total count use the captured input, and quick search uses the newly typed text.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVItemShippingHomeByRTVShipperNumberSearchPane extends HomePageSingleTextFieldSearchPane {

    public RTVItemShippingHomeByRTVShipperNumberSearchPane() {
        super(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.SearchRTVShipperbyPO"), true);
    }

    /**
     * input is final so the anonymous list can keep using it for every later page and count
     * request.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The data query and the count at getTotalCount use the same PO-number lookup, so
                // the page totals and the row pages agree.
                return WarehouseServerActionManager.getInstance().findRtvShipperListResultsByPONumber(input, firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getRtvShipperListResultsCountByPONumber(input);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                // Quick search sends the text typed in the list, not the original input, to the
                // same PO-number count and query.
                return WarehouseServerActionManager.getInstance().getRtvShipperListResultsCountByPONumber(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findRtvShipperListResultsByPONumber(searchText, firstIndex, length);
            }
        };
        // The title and header both end with the input followed by a quote character.
        ui.setTitle(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.RTVShipperbyPO") + " " + input + "\".");
        ui.setHeaderTitle(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.RTVShipperbyPO") + " " + input + "\".");
        return ui;
    }

}
