/*
 * Lists all open work order items with no user filters. The pane has only a caption, and
 * getSearchResultUI returns a WorkOrderItemListUI that pages through the open items returned by
 * the server.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

public class WorkOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public WorkOrderHomePageOpenSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.OpenWO"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderItemListUI result = new WorkOrderItemListUI() {

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count takes no filters, which matches the unfiltered query below.
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount();
            }

            @Override
            public Collection queryFromServer(int startIndex, int maxLength)
                    throws ServerActionException {
                // The false flag is passed unchanged to the server call, and startIndex with
                // maxLength select one page.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults(false, startIndex, maxLength);
            }
        };

        result.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.Title"));
        result.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.Header"));

        return result;
    }
}
