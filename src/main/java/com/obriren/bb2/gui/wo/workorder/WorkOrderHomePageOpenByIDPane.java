/*
 * Provides a single text field search that lists open work orders for an entered ID.
 * getSearchResultUI holds the input in a final variable and returns a WorkOrderItemListUI whose
 * default count and query use that captured input. Its quick-search overrides use whatever text is
 * passed to them later. Both paths call the vendor-ID methods for open work orders on
 * WorkOrderServerActionManager.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import twaver.table.TTable;

public class WorkOrderHomePageOpenByIDPane extends HomePageSingleTextFieldSearchPane {

    public WorkOrderHomePageOpenByIDPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.2SearchOpenWOByID"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        WorkOrderItemListUI result = new WorkOrderItemListUI() {

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                // The quick search runs on the text it receives, not on the input captured when
                // the list was created.
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderCountByVendorId(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int start, int max) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderByVendorId(searchText, start, max);
            }

            @Override
            protected TTable createTable() {
                // The table columns come from initTableByDate in the list UI.
                return initTableByDate();
            }

            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                // Uses the input captured when getSearchResultUI ran, so later pages reuse it even
                // if the field has changed since.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderByVendorId(input, start, max);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderCountByVendorId(input);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.WorkOrdersOpenbyID") + searchText;
            }
        };
        // The title and the header both append the raw input directly to the same localized
        // prefix, so an input of 42 gives the prefix followed by 42 with no separator.
        result.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.WorkOrdersOpenbyID") + input);
        result.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByIDPane.WorkOrdersOpenbyID") + input);
        return result;
    }
}
