/*
 * Provides a single-text-field home-page search that lists work order item parts not yet issued
 * for the typed WO text. The field starts with ClientUtil.getSearchPrefixWithYear("W"). The search
 * returns a WorkOrderItemNotIssuedPartsListUI whose count and paged rows come from the matching
 * server calls.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

public class WorkOrderIssueHomePageNotIssuedPartsPane extends HomePageSingleTextFieldSearchPane
{
    public WorkOrderIssueHomePageNotIssuedPartsPane()
    {
        super(WorkOrderUtil.getString("WorkOrderHomePage.WOItemnotIssuedParts"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        // Both overrides use the input captured when the search ran, so the count and the page
        // rows always come from the same filter.
        WorkOrderItemNotIssuedPartsListUI ui = new WorkOrderItemNotIssuedPartsListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemPartDetailNotIssuesCount(input);
            }
            
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                // The paging window from the list UI is forwarded unchanged.
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemPartDetailNotIssues(input, firstIndex, length);
            }
        };
        // The title and header use a fixed label without the input, unlike the not-setup search
        // pane.
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePage.WOItemnotIssuedParts"));
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePage.WOItemnotIssuedParts"));

        return ui;

    }
}
