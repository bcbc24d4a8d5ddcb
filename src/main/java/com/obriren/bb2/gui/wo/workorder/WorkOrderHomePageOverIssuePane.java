/*
 * Builds the work order issue report search with eight inputs: date type, a from and to date
 * range, work order number, work order item number, part number, part type and vendor. The result
 * list reads each input by its position in the constructor's component array. It passes the same
 * eight filters to the count call and to the paged query on WorkOrderServerActionManager. The
 * server calls put the vendor before the work order fields, which is not the on-screen order, so
 * the getter positions and the argument lists have to change together when fields are added or
 * moved.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageOverIssuePane extends HomePageMultiRowSearchPane{

    public WorkOrderHomePageOverIssuePane() {
        // The from picker starts at ClientUtil.getMonthFirstDay(), while the to picker keeps its
        // own default date.
        super(new String[]{WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.From"), WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.To"),  WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.WO"),WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.WOItem"), WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"), WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Type"), WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.VendorID")},
                new JComponent[]{new DateTypeComboBox(new String[]{"STARTDATE","DUEDATE"}),new JDatePicker(ClientUtil.getMonthFirstDay()),new JDatePicker(),new JTextField(),new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR)},
                 WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.WorkOrderIssueReport"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderOverIssueListUI result = new WorkOrderOverIssueListUI() {

            // Returns true only when value 0 equals "DUE DATE" exactly. Any other value, including
            // null, gives false.
            private boolean getDateType() {
                return "DUE DATE".equals(getValue(0));
            }
            
            private Date getFromDate() {
                // The casts expect positions 1 and 2 to hold Date values and positions 3 to 7 to
                // hold String values. A value of any other type at those positions throws
                // ClassCastException.
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }
            
            private String getWorkOrderNumber() {
                return (String) getValue(3);
            }
            
            private String getWorkOrderItemNumber() {
                return (String) getValue(4);
            }            

            private String getPartNumber() {
                return (String) getValue(5);
            }

            private String getPartType() {
                return (String) getValue(6);
            }

            private String getVendorID() {
                return (String) getValue(7);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The argument order is date type, from, to, vendor, work order, work order item,
                // part number and part type. The query below must use this same order.
                return WorkOrderServerActionManager.getInstance().getOverIssueItemListCount(getDateType(), getFromDate(), getToDate(), getVendorID(),  getWorkOrderNumber(), getWorkOrderItemNumber(), getPartNumber(), getPartType());
            }

            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                // Uses the same filters in the same order as the count, plus start and max for the
                // page.
                return WorkOrderServerActionManager.getInstance().findOverIssueItemList(getDateType(), getFromDate(), getToDate(), getVendorID(),  getWorkOrderNumber(), getWorkOrderItemNumber(), getPartNumber(), getPartType(), start, max);
            }

            @Override
            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageOverIssuePane.WorkOrderIssueReport");
            }
        };
        return result;
    }
}
