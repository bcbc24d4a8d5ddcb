/*
 * Provides a single-text-field home-page search for work order items that are not set up, keyed by
 * the typed WO number text. The field starts with ClientUtil.getSearchPrefixWithYear("W"). The
 * search returns a WorkOrderItemListUI that sends paged loading, total count and quick search to
 * the not-setup server calls, with two columns hidden.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import twaver.table.TTable;

public class WorkOrderHomepageSearchNotSetupByWONumberPane extends HomePageSingleTextFieldSearchPane
{

    public WorkOrderHomepageSearchNotSetupByWONumberPane()
    {
        super(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.2SearchNotSetup"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {

        // queryFromServer and getTotalCount always use the input captured when the search ran. The
        // quick-search pair uses the searchText it receives, so a quick search changes its own
        // filter without touching these two methods.
        WorkOrderItemListUI ui = new WorkOrderItemListUI()
        {
            // The list UI's paging window, firstIndex and length, goes unchanged to the server
            // call.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return WorkOrderServerActionManager.getInstance().findNotSetupWorkOrderItemListResults(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return WorkOrderServerActionManager.getInstance().getNotSetupWorkOrderItemListResultsCount(input);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                // The count and the data for a quick search both use searchText, which keeps the
                // count consistent with the rows fetched.
                return WorkOrderServerActionManager.getInstance().getNotSetupWorkOrderItemListResultsCount(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
            {
                return WorkOrderServerActionManager.getInstance().findNotSetupWorkOrderItemListResults(searchText, firstIndex, length);
            }

            protected TTable createTable()
            {
                // The cast requires the superclass table to be a HyperElementTable; any other type
                // throws ClassCastException here.
                HyperElementTable table = (HyperElementTable) super.createTable();
                table.getColumnByName("bb2.toBeAsm").setVisible(false);
                table.getColumnByName("bb2.canAsm").setVisible(false);
                return table;
            }

            public String getQuickSearchTitle(String searchText)
            {
                // Uses the same message key as the initial title, with searchText filled in
                // instead of input.
                return WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.Notsetupworkorderitemswhosewonumbersstartwith", searchText);
            }

        };

        // The window title and the header title both show the original input.
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.Notsetupworkorderitemswhosewonumbersstartwith", input));
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.Notsetupworkorderitemswhosewonumbersstartwith", input));
        return ui;
    }

}
