/*
 * Builds the receiving home-page search for open work orders. The constructor pre-fills the text
 * field with a year-based "W" prefix. getSearchResultUI returns a list UI that pages through
 * WorkOrderServerActionManager results, for the entered text or for quick-search text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomeSearchWOPane extends HomePageSingleTextFieldSearchPane
{
    public ReceivingHomeSearchWOPane()
    {
        super(WareHouseUtil.getString("ReceivingHomePage.2SearchWO"), true);
        // The pane opens with this prefix already in the field, so the user types only the
        // remainder of the work order number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        WorkOrderReceivingListUI result = new WorkOrderReceivingListUI()
        {
            @Override
            public Collection queryFromServer(int startIndex, int maxCount) throws ServerActionException
            {
                // Pages through open work orders that match the captured input, starting at
                // startIndex with at most maxCount rows.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderListResults(input, startIndex, maxCount);
            }

            @Override
            public int getTotalCount() throws ServerActionException
            {
                // Counts open work orders for the same captured input, so totals match what
                // queryFromServer returns.
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderListResultsCount(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int startIndex, int maxCount) throws ServerActionException
            {
                // Quick search re-runs the same query with the newly typed text instead of the
                // captured input.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderListResults(searchText, startIndex, maxCount);
            }

            @Override
            public int getCountOnQuickSearch(String input) throws ServerActionException
            {
                // The parameter input shadows the captured search text, so this counts results for
                // the quick-search text.
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderListResultsCount(input);
            }

            @Override
            public String getQuickSearchTitle(String input)
            {
                // The title is the same fixed localized label whatever text was searched.
                return WareHouseUtil.getString("ReceivingHomePage.ReceivingWorkOrders");
            }
        };
        result.setTitle(WareHouseUtil.getString("ReceivingHomePage.ReceivingWorkOrders"));
        // Unlike the RMA searches, the header does not include the entered text.
        result.setHeaderTitle(WareHouseUtil.getString("ReceivingHomePage.ReceivingWorkOrders"));
        return result;
    }
}
