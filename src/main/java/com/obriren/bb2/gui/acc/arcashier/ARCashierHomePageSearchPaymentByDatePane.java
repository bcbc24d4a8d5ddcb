/*
 * Builds a home-page search form with six filters (from date, to date, payment, customer, debit
 * account, credit account). A search returns a paged payment-run list that queries the accounting
 * server with those filters. The returned list overrides its count, page query and header title,
 * and all three read the same six values through getValue, using the position each field has in
 * the constructor's arrays. Count and page queries send identical filters, so the total the list
 * reports covers the same rows it pages through.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARCashierHomePageSearchPaymentByDatePane extends HomePageMultiRowSearchPane {

    /**
     * The labels and components arrays are parallel: the label at position i names the component
     * at position i, and that position is the index later passed to getValue, so reordering either
     * array means changing the getter indices below. The from-date picker starts at the first day
     * of the current month, while the to-date picker is built with no starting date.
     */
    public ARCashierHomePageSearchPaymentByDatePane() {
        super(
                new String[]{AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.From"), 
                    AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.To"), 
                    AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.Payment"),
                    AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CustomerID"),
                    AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.DebitAccount"),
                    AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CreditAccount")},
                new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), 
                    new AddressBrowserPickPane(), new AccountPickPane(), new AccountPickPane()}, 
                AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.2SearchPayment"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new list is built on each search, and it is an anonymous subclass because
        // ARCashierPaymentRunListUI is abstract; it supplies the count and window queries used for
        // paging.
        ARCashierPaymentRunListUI ui = new ARCashierPaymentRunListUI() {

            {
                // The instance initializer removes the list's own quick-search box, so filtering
                // comes only from this form's fields.
                getOperationPane().deleteQuickSearchPane();
            }

            // Each getter calls getValue again on every call instead of keeping a copy, and the
            // casts assume fields 0 and 1 yield Date while fields 2 to 5 yield String.
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            private String getPayment() {
                return (String) getValue(2);
            }

            private String getCustomerID() {
                return (String) getValue(3);
            }

            private String getDebitAccount() {
                return (String) getValue(4);
            }

            private String getCreditAccount() {
                return (String) getValue(5);
            }

            // Asks the server how many payment runs match the six filters, with no paging window.
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getArPaymentCountByDate(
                        getFromDate(), getToDate(), getPayment(), getCustomerID(),
                        getDebitAccount(), getCreditAccount());
            }

            // Asks the server for length matching rows starting at position firstIndex, under the
            // same filters as getTotalCount.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findArPaymentByDate(
                        getFromDate(), getToDate(), getPayment(), getCustomerID(),
                        getDebitAccount(), getCreditAccount(), firstIndex, length);
            }

            @Override
            public String getHeaderTitle() {
                {
                    String title = AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.SearchARPaymentRun");
                    // For each filter that ClientUtil.isNullObject does not treat as null, appends
                    // the form's own label and the value. For example, with only a from date set,
                    // the title becomes the search heading, the From label and that date in local
                    // format. Dates pass through getDateLocalString, and text filters are appended
                    // as entered.
                    if (!ClientUtil.isNullObject(getFromDate())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.From") + " " + ClientUtil.getDateLocalString(getFromDate()));
                    }
                    if (!ClientUtil.isNullObject(getToDate())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.To") + " " + ClientUtil.getDateLocalString(getToDate()));
                    }
                    if (!ClientUtil.isNullObject(getPayment())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.Payment") + " " + getPayment());
                    }
                    if (!ClientUtil.isNullObject(getCustomerID())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CustomerID") + " " + getCustomerID());
                    }
                    if (!ClientUtil.isNullObject(getDebitAccount())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.DebitAccount") + " " + getDebitAccount());
                    }
                    if (!ClientUtil.isNullObject(getCreditAccount())) {
                        title += (" " + AccountingUtil.getString("ARCashierHomePageSearchPaymentByDatePane.CreditAccount") + " " + getCreditAccount());
                    }
                    // With every filter empty, the title is just the base heading.
                    return title;
                }
            }
        };
        return ui;
    }
}
