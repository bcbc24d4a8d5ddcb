/*
 * Builds the receiving home-page search that finds RMA receiver items by sales order number. The
 * constructor labels the pane and pre-fills its text field with a year-based "S" prefix.
 * getSearchResultUI wraps the entered text in a list UI whose paging and quick-search callbacks
 * all query WarehouseServerActionManager by sales order number.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomeSearchRmaBySOPane extends HomePageSingleTextFieldSearchPane
{
    public ReceivingHomeSearchRmaBySOPane()
    {
        super(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.2SearchRMAReciverbySO"), true);
        // The prefix is only a starting value, so the user types the rest of the number after it.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
    }

    /**
     * The input is final so the anonymous list UI can capture it; its paging callbacks keep using
     * this text after the method returns.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        RmaReceivingBySOItemListUI result = new RmaReceivingBySOItemListUI()
        {
            @Override
            public Collection queryFromServer(int startIndex, int maxCount)
                    throws ServerActionException
            {
                // Fetches one page of items for the captured number, starting at startIndex with
                // at most maxCount rows.
                return WarehouseServerActionManager.getInstance().findRMAReceiverItemListResultsBySONumber(input, startIndex, maxCount);
            }

            @Override
            public int getTotalCount() throws ServerActionException
            {
                // Returns the item count for the same number, so totals match the pages returned
                // by queryFromServer.
                return WarehouseServerActionManager.getInstance().getRMAReceiverItemListResultsCountBySONumber(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int startIndex, int maxCount)
                    throws ServerActionException
            {
                // Quick search ignores the captured input and queries the newly typed searchText
                // with the same server call.
                return WarehouseServerActionManager.getInstance().findRMAReceiverItemListResultsBySONumber(searchText, startIndex, maxCount);
            }

            @Override
            public int getCountOnQuickSearch(String input) throws ServerActionException
            {
                // The parameter named input shadows the captured search text, so this counts the
                // quick-search text, not the original one.
                return WarehouseServerActionManager.getInstance().getRMAReceiverItemListResultsCountBySONumber(input);
            }

            @Override
            public String getHeaderTitle()
            {
                StringBuilder sb = new StringBuilder();
                // Builds the same header as the one set below, e.g. input "S123" gives the
                // localized prefix followed by "S123'.".
                sb.append(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith")).append(input).append("'.");
                return sb.toString();
            }

            @Override
            public String getQuickSearchTitle(String input)
            {
                StringBuilder sb = new StringBuilder();
                // Here input is the quick-search parameter, so the title reflects the newly typed
                // text.
                sb.append(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith")).append(input).append("'.");
                return sb.toString();
            }
        };
        result.setTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
        StringBuilder headerTitle = new StringBuilder();
        headerTitle.append(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith"));
        headerTitle.append(input).append("'.");
        result.setHeaderTitle(headerTitle.toString());
        return result;
    }
}
