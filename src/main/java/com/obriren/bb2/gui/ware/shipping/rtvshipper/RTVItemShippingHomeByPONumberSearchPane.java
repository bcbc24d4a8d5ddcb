/*
 * Home-page search pane with a single text field for a PO number, which opens a paged list of RTV
 * shippers found by that PO number. The constructor pre-fills the field with the client's yearly
 * search prefix for "P". getSearchResultUI builds an anonymous list UI whose four overrides all
 * call the warehouse server's PO-number queries. The initial page and total count use the entered
 * input, while quick search uses whatever text is typed in the list.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class RTVItemShippingHomeByPONumberSearchPane extends HomePageSingleTextFieldSearchPane {

    public RTVItemShippingHomeByPONumberSearchPane() {
        super(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.SearchRTVShipperbyPO"), true);
        // The field starts out holding ClientUtil's search prefix for "P" with the year, so the
        // user only types the rest of the number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    /**
     * input is final so that the anonymous list UI can capture it. Every later page or count
     * request from that list reuses this same input.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        RtvShipperListResultListUI ui = new RtvShipperListResultListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Pages are fetched lazily with firstIndex and length, so only the rows being
                // shown are requested from the server.
                return WarehouseServerActionManager.getInstance().findRtvShipperListResultsByPONumber(input, firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count and the page query share the same PO-number filter, which keeps the
                // list's total consistent with the rows it can page through.
                return WarehouseServerActionManager.getInstance().getRtvShipperListResultsCountByPONumber(input);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                // Quick search replaces the captured input with the newly typed text, for both the
                // count and the data.
                return WarehouseServerActionManager.getInstance().getRtvShipperListResultsCountByPONumber(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findRtvShipperListResultsByPONumber(searchText, firstIndex, length);
            }
        };
        // The title and header read the resource text, a space, the input, then a closing quote
        // character.
        ui.setTitle(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.RTVShipperbyPO") + " " + input + "\".");
        ui.setHeaderTitle(WareHouseUtil.getString("RTVItemShippingHomeByRTVShipperNumberSearchPane.RTVShipperbyPO") + " " + input + "\".");
        return ui;
    }

}
