/*
 * Home-page search pane that lists work-order items through the server's OpenUnHold item queries,
 * filtered by part number and part type, with a checkbox to show all issued items. The constructor
 * declares three labelled inputs at positions 0, 1 and 2. The anonymous WorkOrderIssueListUI
 * returned by getSearchResultUI reads them back by index. That list queries
 * WorkOrderServerActionManager in two ways. Quick search passes the typed text in the part-number
 * position with a blank type. The normal query passes the pane's part number and type. Both ways
 * pass an empty first argument and the same show-all flag.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.shipping.WorkOrderIssueListUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ShippingHomeSearchWOIssueByPartPane extends HomePageMultiRowSearchPane {

    public ShippingHomeSearchWOIssueByPartPane() {
        // Labels and components are paired by position. Their order fixes the indices read by
        // getValue below: 0 is the part number, 1 is the part type and 2 is the checkbox.
        super(new String[] {WorkOrderUtil.getString(
                "WorkOrderHomePageByPNSearchPane.PN"),
                WorkOrderUtil.getString(
                "WorkOrderHomePageByPNSearchPane.Type"),
                WorkOrderUtil.getString(
                "ShippingHomeSearchWOIssuePane.ShowAllIssued")},
                new JComponent[] {new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(), new JCheckBox()},
                WorkOrderUtil.getString(
                "WorkOrderHomePageByPNSearchPane.2SearchByPN"));
    }

    /**
     * A fresh list window is built on each search. Its getters read the pane's inputs each time
     * they are called, not a copy taken here.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderIssueListUI ui = new WorkOrderIssueListUI() {
                public String getPNumber() {
                    return (String)getValue(0);
                }

                public String getPAType() {
                    return (String)getValue(1);
                }

                public boolean isShowAllIssued() {
                    // Index 2 is the checkbox. Its value is unboxed to choose whether issued items
                    // are included.
                    return ((Boolean)getValue(2)).booleanValue();
                }

                // Quick search puts the typed text in the same argument slot that queryFromServer
                // fills with the part number, and leaves the type blank. start and max page the
                // results.
                public Collection getDataOnQuickSearch(String txtOnQuickSearch,
                                                       int start, int max) throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().
                            findOpenUnHoldWorkOrderItemListResults("",
                            txtOnQuickSearch, "", isShowAllIssued(), start,
                            max);
                }

                // This count uses the same arguments as getDataOnQuickSearch, so the total matches
                // the quick-search rows.
                public int getCountOnQuickSearch(String txtOnQuickSearch) throws
                        ServerActionException {
                    return WorkOrderServerActionManager.getInstance().
                            getOpenUnHoldWorkOrderItemListResultsCount("",
                            txtOnQuickSearch, "", isShowAllIssued());
                }

                public Collection queryFromServer(int start, int max) throws
                        ServerActionException {
                    return WorkOrderServerActionManager.getInstance().
                            findOpenUnHoldWorkOrderItemListResults("",
                            getPNumber(), getPAType(), isShowAllIssued(), start,
                            max);
                }

                // This count uses the same filters as queryFromServer, so paging totals agree with
                // the rows returned.
                public int getTotalCount() throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().
                            getOpenUnHoldWorkOrderItemListResultsCount("",
                            getPNumber(), getPAType(), isShowAllIssued());
                }

                // The header title is the localized message with the part number and type filled
                // in, prefixed by a single space.
                public String getHeaderTitle() {
                    return " " +
                            WorkOrderUtil.getString(
                            "WorkOrderHomePageByPNSearchPane.HeaderTitle",
                            new String[] {getPNumber(),
                            getPAType()});
                }
            };
        return ui;
    }
}
