/*
 * Builds a home-page search form for shipments that have no AR invoice yet and turns its six
 * filters into a paged ShipperWithoutInvoiceListUI. Each accessor in the anonymous list UI
 * re-reads its form field, so getTotalCount, queryFromServer and getHeaderTitle reflect the
 * current inputs whenever they are called.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePageShipperSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components are parallel arrays. Index 0 is the From picker, preset by
     * ClientUtil.getSixBeforeMonthFirstDay, 1 the To picker, 2 the customer address picker, 3 and
     * 4 the free-text shipped-by and salesman fields, and 5 the currency combo box. The getValue
     * indexes below follow this order.
     */
    public ARHomePageShipperSearchPane() {
        super(new String[]{GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                AccountingUtil.getString("ARHomepageShipperSearchPane.CustomerId"),
                AccountingUtil.getString("ARHomepageShipperSearchPane.ShippedBy"),
                AccountingUtil.getString("ARHomepageShipperSearchPane.SalesMan"),
                AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"), },
                new JComponent[]{new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()),
                        new JDatePicker(),
                        new AddressBrowserPickPane(), new JTextField(),
                        new JTextField(), new CurrencyComboBox(true)}, AccountingUtil.getString("ARHomepageShipperSearchPane.InvoiceNotReviewedchange"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ClientUI ui = new ShipperWithoutInvoiceListUI() {
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            private String getCustomerID() {
                return (String) getValue(2);
            }

            private String getShippedBy() {
                return (String) getValue(3);
            }

            private String getSalesMan() {
                return (String) getValue(4);
            }

            private String getCurrency() {
                return (String) getValue(5);
            }

            // The server methods take the filters in a different order from the form: customer,
            // shipped by, salesman, currency, then the two dates. The count and the page query
            // pass them identically, so the total matches the pages.
            public int getTotalCount() throws ServerActionException {
                int i = AccountingServerActionManager.getInstance()
                        .getShipperWithOutInvoiceCount(getCustomerID(),
                                getShippedBy(), getSalesMan(), getCurrency(),
                                getFromDate(), getToDate());
                return i;
            }

            // firstIndex and length are forwarded as the paging window after the six filters.
            public Collection queryFromServer(int firstIndex, int length)
                    throws ServerActionException {
                Collection result = AccountingServerActionManager
                        .getInstance().findShipperWithOutInvoice(
                                getCustomerID(), getShippedBy(), getSalesMan(),
                                getCurrency(), getFromDate(), getToDate(),
                                firstIndex, length);
                return result;
            }

            // Starts from the fixed report label and appends, in form order, a label and value for
            // each filter that ClientUtil.isNullObject does not report as null. With only From and
            // customer set, the title is the report label, then the From label with the localized
            // date, then the customer label with the id. Unset filters add nothing.
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("ARHomepageShipperSearchPane.ShippernotmakeAR");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " "
                            + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " "+ GeneralUtil.getString("General.ToDateSemicolon") + " "
                            + ClientUtil.getDateLocalString(getToDate());
                }
                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title += " " + AccountingUtil.getString("ARHomepageShipperSearchPane.CustomerId")+" "+ getCustomerID();
                }
                if (!ClientUtil.isNullObject(getShippedBy())) {
                    title += " " + AccountingUtil.getString("ARHomepageShipperSearchPane.ShippedBy")+" "+ getShippedBy();
                }
                if (!ClientUtil.isNullObject(getSalesMan())) {
                    title += " "+ AccountingUtil.getString("ARHomepageShipperSearchPane.SalesMan") + " " + getSalesMan();
                }
                if (!ClientUtil.isNullObject(getCurrency())) {
                    title += " " + AccountingUtil.getString("ARHomepageShipperSearchPane.Currency")+ " "+ getCurrency();
                }
                return title;
            }

        };
        return ui;
    }

}
