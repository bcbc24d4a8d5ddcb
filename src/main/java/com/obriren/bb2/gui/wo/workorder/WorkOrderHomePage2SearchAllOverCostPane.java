/*
 * Offers a home page search for work order item review cost results, with six filters: work order,
 * vendor, part number, reviewer and a date range. The labels and input components are passed as
 * parallel arrays, and the result UI created by getSearchResultUI reads the entered values back by
 * the same row index, 0 to 5. The result list asks the server first for a total count and then for
 * pages of rows, sending the same six filters each time.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePage2SearchAllOverCostPane
 extends HomePageMultiRowSearchPane {

    /**
     * The label and component arrays must keep the same length and order, since row i of each
     * forms one filter and getValue(i) reads it. The child at index 9 is then cast to a date
     * picker and preset to the first day of the current month; that index depends on how the
     * superclass lays out its children.
     */
    public WorkOrderHomePage2SearchAllOverCostPane() {
        super(new String[] {
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.VendorID"),
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.PartNumber"),
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.ReviewedBY"),
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.DateFrom"),
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.TO")
              },
              new JComponent[] {
              new JTextField(),
              new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
              new PartNumberBrowsePane(),
              new JTextField(),
              new JDatePicker(),
              new JDatePicker()
              },
              WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.2SearchOverCostWorkOrder"));

        ((JDatePicker)getComponent(9)).setSelectedDate(ClientUtil.getMonthFirstDay());
    }

    public ClientUI getSearchResultUI()
    throws ServerActionException {
        // Each getter casts the value of one row, rows 0 to 3 to String and rows 4 and 5 to Date,
        // so changing a component type in the constructor means changing the cast here.
        return new WorkOrderItemReviewCostResultListUI() {

        public String getWO() {
            return (String) getValue(0);
        }
            public String getVendorID()	{
            return (String)	getValue(1);
        }

            public String getPartNumber()	{
            return (String)	getValue(2);
        }

            public String getReviewBy()	{
                return (String) getValue(3);
            }

            public java.util.Date getDateFrom() {
                return (java.util.Date) getValue(4);
            }

            public java.util.Date getDateTO() {
                return (java.util.Date) getValue(5);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().
                        getWorkOrderItemReviewCostResultsCount(getWO(),
                        getVendorID(), getPartNumber(),
                        getReviewBy(), getDateFrom(), getDateTO());
        }

            // firstIndex and maxLength page the results; the count from getTotalCount and these
            // pages share the same filters, so they describe one result set.
            public Collection queryFromServer(int firstIndex,
        		    int maxLength)
                throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().
                            findWorkOrderItemReviewCostResults(getWO(),
                            getVendorID(), getPartNumber(),
                    		getReviewBy(), getDateFrom(), getDateTO(), firstIndex, maxLength);
        }

            public String getHeaderTitle() {
                return WorkOrderUtil.
                        getString(
                                "WorkOrderOrderHomePage2SearchAllOverCostPane.OverCostWorkOrderItem");
            }

        };
    }

}
