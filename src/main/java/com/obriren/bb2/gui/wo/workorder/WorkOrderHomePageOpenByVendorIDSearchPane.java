/*
 * Searches open work order items by a part number pattern and a work order number.
 * getSearchResultUI reads and trims both inputs once, keeps them in final locals, and the
 * WorkOrderListUI captures them. Later page requests therefore reuse the same values even if the
 * fields are edited. The count call and the query call both pass the fixed type filter "All".
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JTextField;

public class WorkOrderHomePageOpenByVendorIDSearchPane extends HomePageDoubleRowSearchPane {

    public WorkOrderHomePageOpenByVendorIDSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.PartNumber"), WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.WO"), new PartNumberBrowsePane(), new JTextField(),
                WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.2SearchOpenWObyPNWO"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimming keeps leading and trailing spaces in either field from reaching the server or
        // the header text.
        final String partNumberRegex = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
        final String woNumber = ((JTextField) getComponentTwo()).getText().trim();
        WorkOrderListUI result = new WorkOrderListUI() {

            @Override
            public Collection queryFromServer(int start, int maxLength)
                    throws ServerActionException {
                // The order is work order number, then part pattern, then "All", then the page
                // bounds, which is not the on-screen order.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults(woNumber, partNumberRegex, "All", start, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount(woNumber, partNumberRegex, "All");
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.WorkOrderofID") + searchText + ".";
            }
        };
        result.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.SearchOpenWObyPartnumberandwonumber"));
        // The header joins a localized prefix, the part pattern, a second localized part, the work
        // order number and a closing quote and period. For example, pattern ABC and number 12
        // produce prefix, ABC, middle text, 12, and then '.
        String title = WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.AllOpenWOwhosepartnumberlike") + partNumberRegex + WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.andwolike") + woNumber + "'.";
        result.setHeaderTitle(title);
        return result;
    }
}
