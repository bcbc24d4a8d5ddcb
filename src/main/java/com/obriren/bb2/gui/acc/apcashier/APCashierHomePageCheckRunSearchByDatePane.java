/*
 * Searches AP check runs by date range plus optional check number, vendor, debit account and
 * credit account. The constructor lays out seven labelled inputs, and the result list reads them
 * back by position. Both the row count and each page query send the same seven filters to the
 * accounting server, so the paging totals match the rows. The list header repeats every filter
 * that has a value, so the user can see which criteria produced the result.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class APCashierHomePageCheckRunSearchByDatePane extends HomePageMultiRowSearchPane {
    public APCashierHomePageCheckRunSearchByDatePane() {
        // Labels and components are parallel arrays: index 0 is the date type, 1 and 2 are the
        // from and to dates, 3 is the check number, 4 the vendor, 5 the debit account and 6 the
        // credit account. The getValue indexes below rely on this order.
        super(new String[]{AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.DateType"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.From"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.To"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.CheckNumber"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.VendorID"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.DebitAccount"),
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.CreditAccount")},
                new JComponent[]{
                        new DateTypeComboBox(new String[]{"DUEDATE", "CHECKRUNDATE"}),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new JTextField(),
                        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                        new AccountPickPane(),
                        new AccountPickPane()
                },
                AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.2SearchCheckRun"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        APCashierCheckRunListUI ui = new APCashierCheckRunListUI() {
            {
                // Runs when the anonymous list is constructed, before it is returned. It removes
                // the list's quick search pane.
                getOperationPane().deleteQuickSearchPane();
            }

            // Every getter calls getValue on each use instead of storing the result. The casts
            // require components 0, 3, 4, 5 and 6 to yield Strings and components 1 and 2 to yield
            // Dates.
            private String getDateType() {
                return (String) getValue(0);
            }
            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getCheckNumber() {
                return (String) getValue(3);
            }

            private String getVendorID() {
                return (String) getValue(4);
            }

            private String getDebitAccount() {
                return (String) getValue(5);
            }

            private String getCreditAccount() {
                return (String) getValue(6);
            }

            // The argument order must stay the same as in queryFromServer except for the trailing
            // paging pair, so the count and the pages describe the same rows.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        getApCheckRunCountByDate(getFromDate(), getToDate(),
                        getCheckNumber(), getVendorID(), getDebitAccount(), getCreditAccount(), getDateType());
            }

            // firstIndex and length select one page of the matching check runs; for example, 40
            // and 20 ask for rows 40 through 59.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        findApCheckRunByDate(getFromDate(), getToDate(),
                        getCheckNumber(), getVendorID(), getDebitAccount(), getCreditAccount(), getDateType(), firstIndex, length);
            }

            // Starts from the base search text and appends a space, a label, a space and the value
            // for each filter that ClientUtil.isNullObject does not report as empty. For example,
            // with only a from date and vendor V100 set, the result is the base text, then From
            // and the localized date, then VendorID V100. The date type never appears in the
            // title.
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.SearchAPCheckRun");
                if(!ClientUtil.isNullObject(getFromDate())) {
                    title +=            " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.From") +
                            " "+ClientUtil.getDateLocalString(getFromDate());
                }

                if(!ClientUtil.isNullObject(getToDate())) {
                    title +=          " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.To") +
                            " "+ClientUtil.getDateLocalString(getToDate());
                }

                if(!ClientUtil.isNullObject(getCheckNumber())) {
                    title +=           " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.CheckNumber") +
                            " "+getCheckNumber();
                }

                if(!ClientUtil.isNullObject(getVendorID())) {
                    title +=            " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.VendorID") +
                            " "+getVendorID();
                }

                if(!ClientUtil.isNullObject(getDebitAccount())) {
                    title +=    " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.DebitAccount") +
                            " "+getDebitAccount();
                }

                if(!ClientUtil.isNullObject(getCreditAccount())) {
                    title +=    " "+AccountingUtil.getString("APCashierHomePageCheckRunSearchByDatePane.CreditAccount") +
                            " "+getCreditAccount();
                }

                return title;
            }
        };

        return ui;
    }
}
