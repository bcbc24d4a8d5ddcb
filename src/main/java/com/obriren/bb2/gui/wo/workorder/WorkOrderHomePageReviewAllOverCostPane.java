/*
 * Searches work order items whose cost review is not done, filtered by work order, vendor, part
 * number and a date range. Inputs are read by position through getValue each time the result list
 * counts or queries, and both server calls receive the same five filters. The result table is
 * built here so that BB2Node attributes can be registered and three columns can be grouped under
 * one header.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WorkOrderHomePageReviewAllOverCostPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageReviewAllOverCostPane() {
        super(new String[]{WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
            WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.VendorID"),
            WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.PartNumber"),
            WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.DateFrom"),
            WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.TO")},
                new JComponent[]{new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new PartNumberBrowsePane(), new JDatePicker(), new JDatePicker()},
                WorkOrderUtil.getString("WorkOrderOrderHomePageReviewAllOverCostPane.ReviewOverCostWorkOrder"));
        ((JDatePicker) getComponent(7)).setSelectedDate(ClientUtil.getMonthFirstDay());
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderItemReviewCostResultListUI result = new WorkOrderItemReviewCostResultListUI() {

            // Indices 0 to 4 follow the order of the component array in the constructor. Values 3
            // and 4 are cast to Date and the rest to String, so any change to that array must be
            // matched here.
            public String getWO() {
                return (String) getValue(0);
            }

            public String getVendorID() {
                return (String) getValue(1);
            }

            public String getPartNumber() {
                return (String) getValue(2);
            }

            public Date getDateFrom() {
                return (Date) getValue(3);
            }

            public Date getDateTO() {
                return (Date) getValue(4);
            }

            @Override
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                // The columns come from initAttribute(false) and are registered for BB2Node. This
                // happens before initExtendColumn runs and before the columns are grouped.
                ArrayList<ElementAttribute> att = initAttribute(false);
                table.registerElementClassAttributes(BB2Node.class, att);
                table.initExtendColumn();
                // Columns 11, 12 and 13 are grouped under a header of a single space, so the group
                // shows no visible caption. These indices assume the column layout that
                // initAttribute and initExtendColumn produce.
                ClientUtil.setGroupColumnForTable(table, new int[]{11, 12, 13}, " ");
                return table;
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count receives the same five filters, in the same order, as the query below.
                return WorkOrderServerActionManager.getInstance().getNotReviewedWorkOrderItemReviewCostResultsCount(getWO(), getVendorID(), getPartNumber(),
                        getDateFrom(), getDateTO());
            }

            @Override
            public Collection queryFromServer(int start, int maxLength) throws ServerActionException {
                // Adds start and maxLength to the count's filters to fetch one page.
                return WorkOrderServerActionManager.getInstance().findNotReviewedWorkOrderItemReviewCostResults(getWO(), getVendorID(), getPartNumber(),
                        getDateFrom(), getDateTO(), start, maxLength);
            }

            @Override
            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderOrderHomePageReviewAllOverCostPane.ReviewOverCostWorkOrder");
            }
        };
        return result;
    }
}
