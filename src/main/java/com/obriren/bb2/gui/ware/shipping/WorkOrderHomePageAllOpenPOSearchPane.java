/*
 * Builds a home-page search form for work-order items that can be issued, and turns the entered
 * filters into a paged result list. The form has five inputs: a part-from combo, a date-type combo
 * offering STARTDATE and DUEDATE, a from-date that defaults to the first day of the month, a
 * to-date and a show-all-issued checkbox. getSearchResultUI returns an anonymous
 * WorkOrderIssueListUI that reads those inputs by position each time it queries. Its page query
 * and its total count pass the same five filters to WorkOrderServerActionManager, so the count and
 * the pages come from one filter set.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class WorkOrderHomePageAllOpenPOSearchPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageAllOpenPOSearchPane() {
        // The label array and the component array are parallel, and getValue(n) in the result list
        // reads by this position, so reordering either array breaks the casts in the getters
        // below.
        super(new String[] {WorkOrderUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.PartFrom"),
                WorkOrderUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.DateType"),
                WorkOrderUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.DateFrom"),
                WorkOrderUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.DateTo"),
                WorkOrderUtil.getString("ShippingHomeSearchWOIssuePane.ShowAllIssued")
                }, 
                new JComponent[] {
                    new PartFromComboBox(),
                    new DateTypeComboBox(new String[] {"STARTDATE", "DUEDATE"}),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new JCheckBox()
                }, 
                WareHouseUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.SearchAllWOItemCanIssue"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderIssueListUI ui = new WorkOrderIssueListUI() {
            {
                // This instance initializer runs while the anonymous list is being built, so the
                // quick-search pane is gone before the UI is returned.
                getOperationPane().deleteQuickSearchPane();
            }
            private String getPartFrom() {
                return (String) getValue(0);
            }
            private boolean isDueDate() {
                // Any value other than "DUEDATE", including "STARTDATE" or null, gives false,
                // which selects start-date filtering.
                return "DUEDATE".equals((String) getValue(1));
            }
            private Date getDateFrom() {
                return (Date) getValue(2);
            }
            private Date getDateTo() {
                return (Date) getValue(3);
            }
            public boolean isShowAllIssued() {
                // The checkbox value is unboxed here, so getValue(4) must return a Boolean.
                return (Boolean) getValue(4);
            }
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength select the page window, for example 0 and 50 for the
                // first fifty rows.
                return WorkOrderServerActionManager.getInstance().findWOItemsCanIssue(
                        getPartFrom(), isDueDate(), getDateFrom(), getDateTo(), isShowAllIssued(), firstIndex, maxLength);
            }
            @Override
            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWOItemsCanIssueCount(
                        getPartFrom(), isDueDate(), getDateFrom(), getDateTo(), isShowAllIssued());
            }
        };
        // The same resource string is used for both the window title and the header title.
        ui.setTitle(WareHouseUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.OpenWorkOrderItem"));
        ui.setHeaderTitle(WareHouseUtil.getString("WorkOrderHomePageAllOpenPOSearchPane.OpenWorkOrderItem"));
        return ui;
    }
}
