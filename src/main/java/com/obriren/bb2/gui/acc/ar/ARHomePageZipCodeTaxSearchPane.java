/*
 * Builds a home-page search form for AR records by zip-code tax and returns an ARZipCodeTaxListUI
 * filled from a single server list call. The anonymous list UI reads six filters from the form.
 * Its title and header title are fixed strings set after construction rather than built from the
 * filters.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ZipBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePageZipCodeTaxSearchPane extends
        HomePageMultiRowSearchPane {

    /**
     * Component order fixes the getValue indexes: 0 the AR number text, 1 the customer picker, 2
     * the zip picker, 3 the status combo with OPEN, CLOSED and ALL, 4 the From picker preset to
     * the first day of the current month, and 5 the To picker.
     */
    public ARHomePageZipCodeTaxSearchPane() {
        super(new String[]{AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.AR"),
                AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.Customer"),
                AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.ZipCode"),
                AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.Status"),
                AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.From"),
                AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.To"), },
                new JComponent[]{new JTextField(), new AddressBrowserPickPane(),
                        new ZipBrowserPickPane(),
                        new GeneralStatusComboBox(new String[]{"OPEN",
                                "CLOSED",
                                "ALL"}),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),}, AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.2SearchZipCodebyAR"));
    }

    public ClientUI getSearchResultUI() {
        ARZipCodeTaxListUI ui = new ARZipCodeTaxListUI() {

            private String getARNumber() {
                return (String) getValue(0);
            }

            private String getAddressID() {
                return (String) getValue(1);
            }

            private String getZipCode() {
                return (String) getValue(2);
            }

            private String getStatus() {
                return (String) getValue(3);
            }

            private Date getStartDate() {
                return (Date) getValue(4);
            }

            private Date getToDate() {
                return (Date) getValue(5);
            }

            // firstIndex and maxLength are not passed on, so each call returns the whole list that
            // findARbyZipcodeTaxList gives for the current filters.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                Collection result = AccountingServerActionManager.getInstance()
                        .findARbyZipcodeTaxList(getARNumber(), getAddressID(), getZipCode(), getStatus(), getStartDate(), getToDate());

                return result;
            }

            // The count is the size of the same unpaged query, so it equals the number of rows
            // queryFromServer returns while the filters are unchanged; it fetches the full list
            // again to get it.
            public int getTotalCount() throws ServerActionException {
                int count = AccountingServerActionManager.getInstance()
                        .findARbyZipcodeTaxList(getARNumber(), getAddressID(), getZipCode(), getStatus(), getStartDate(), getToDate()).size();
                return count;
            }
        };

        // Both titles use the same fixed text, so the chosen filters do not appear in either
        // title.
        ui.setTitle(AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.AllARZipCodeTax"));
        ui.setHeaderTitle(AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.AllARZipCodeTax"));
        return ui;
    }

}
