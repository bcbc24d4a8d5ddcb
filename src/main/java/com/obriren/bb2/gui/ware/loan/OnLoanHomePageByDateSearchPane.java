/*
 * Provides a multi-row home-page search for on-loan items filtered by date type, date range, part
 * number, customer id, salesman and status. The labels and components are paired by position, and
 * getValue(i) in the result list reads the component at index i: 0 date type, 1 from, 2 to, 3 part
 * number, 4 customer id, 5 salesman, 6 status. The anonymous OnLoanItemListUI re-reads these
 * values for each page and count query, so both stay in step with the pane.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class OnLoanHomePageByDateSearchPane  extends HomePageMultiRowSearchPane {
    public OnLoanHomePageByDateSearchPane() {
        super(
            new String[] {
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman"),
            SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status")}
            ,
            new JComponent[] {
            new JComboBox(new String[] {"Loan Date", "DELIVERY DATE"}),
            new JDatePicker(ClientUtil.getMonthFirstDay()),
            new JDatePicker(),
            new JTextField(),
            new JTextField(),
                new JTextField(),
            new JComboBox(new String[] {"OPEN", "CLOSED", "ALL"})
        }, WareHouseUtil.getString("OnLoanHomePageByDateSearchPane.2SearchbyDate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OnLoanItemListUI ui = new OnLoanItemListUI() {
        {
            // The quick-search pane is removed because results come only from the row fields, not
            // from free text.
            getOperationPane().deleteQuickSearchPane();
        }

        public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
            // The part number is wrapped in a PartPK with the fixed second value P/A. The flag is
            // true only when DELIVERY DATE is selected, so choosing Loan Date passes false.
            return WarehouseServerActionManager.getInstance().findOnLoanItemsByDate(
                new PartPK((String) getValue(3), "P/A"),
                (String) getValue(4),
                (String) getValue(5),
                (String) getValue(6),
                "DELIVERY DATE".equals(getValue(0)),
                (Date) getValue(1),
                (Date) getValue(2),
                firstIndex, maxLength);
        }

        // Takes exactly the same arguments as queryFromServer; if the two diverge, the total no
        // longer matches the pages.
        public int getTotalCount() throws ServerActionException {
            return WarehouseServerActionManager.getInstance().getOnLoanItemsCountByDate(
                new PartPK((String) getValue(3), "P/A"),
                (String) getValue(4),
                (String) getValue(5),
                (String) getValue(6),
                "DELIVERY DATE".equals(getValue(0)),
                (Date) getValue(1),
                (Date) getValue(2));
        }

        // The title shows the customer id and the from and to dates in local format; part number,
        // salesman and status do not appear in it.
        public String getHeaderTitle() {
            return SalesUtil.getString("SalesOrderHomePageByDateSearchPane.HeaderTitle",
                                       new String[] {(String) getValue(4),
                                       ClientUtil.getDateLocalString(
                                           (Date) getValue(1)),
                                       ClientUtil.getDateLocalString(
                                           (Date) getValue(2))});
        }

        };
        return ui;
    }
}
