/*
 * Home-page search pane for sales-code commissions that has five labelled inputs: invoice date
 * type, status, a from date set to the first day of the month, a to date, and a sales code. Its
 * search result is a new SalesCodeCommissionListUI. Any filtering by those inputs has to happen in
 * that UI.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

public class ARHomePageSalesCodeCommissionSearchPane extends
        HomePageMultiRowSearchPane
{
    public ARHomePageSalesCodeCommissionSearchPane()
    {
        // The label array and the component array are paired by position, so the order of each has
        // to stay in step with the other. The status box offers OPEN, CLOSED and ALL.
        super(new String[]
                {
                AccountingUtil.getString(
                "ARHomePageSalesCodeCommissionSearchPane.InvoiceDateType"),
                AccountingUtil.getString(
                "ARHomePageSalesCodeCommissionSearchPane.Status"),
                AccountingUtil.getString(
                "ARHomePageCommissionSearchPane.From"),
                AccountingUtil.getString(
                "ARHomePageSalesCodeCommissionSearchPane.To"),
                AccountingUtil.getString(
                "ARHomePageSalesCodeCommissionSearchPane.SalesCode")},
              new JComponent[]
                {
                new InvoiceDateTypeComboBox(),
                new GeneralStatusComboBox(new String[]
                                          {"OPEN",
                                          "CLOSED",
                                          "ALL"}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new SalesCodeComboBox()},
              AccountingUtil.getString(
                "ARHomePageSalesCodeCommissionSearchPane.SearchSalesCodeCommission"));
        // Index 4 is the SalesCodeComboBox, the fifth component above, and it is the one
        // highlighted. Reordering the arrays would break this cast.
        ClientUtil.setHighlightComponent((SalesCodeComboBox) getInputComponent(4));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        return new SalesCodeCommissionListUI();
    }
}
