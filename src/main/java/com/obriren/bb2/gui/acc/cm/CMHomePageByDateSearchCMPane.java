/*
 * Turns a nine-field date search form into a list of credit memos. The invoice text field sits at
 * index 5 and pushes customer, status and account to indexes 6 to 8. The anonymous list UI reads
 * the fields by position and sends invoice number, customer, status, account, company unit, the
 * date-type flag and the date range to the server manager for both the count and each page of
 * rows. Part number and part type, read from indexes 3 and 4, appear only in the title along with
 * the dates, customer and status.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class CMHomePageByDateSearchCMPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components are paired by position: 0 date type, 1 from date (preset to the first
     * day of the current month), 2 to date, 3 part number, 4 part type, 5 invoice, 6 customer, 7
     * status and 8 account picker. Reordering one array without the other shifts every getter
     * below.
     */
    public CMHomePageByDateSearchCMPane() {
        super(
                new String[]{
                    AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"),
                    GeneralUtil.getString("General.FromDateSemicolon"),
                    GeneralUtil.getString("General.ToDateSemicolon"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.Invoice"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
                    AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")
                }, new JComponent[]{
                    new DateTypeComboBox(new String[]{"CM DATE", "DUEDATE"}),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new PartNumberBrowsePane(),
                    new PartTypeWithAllComboBox(),
                    new JTextField(),
                    new AddressBrowserPickPane(),
                    new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}),
                    new CompanyUnitAccountPickPane()
                }, AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchCMByDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // A new list UI is built per search, and its getters read the form through getValue on
        // each call.
        CMInvoiceListUI ui = new CMInvoiceListUI() {

            {
                // Instance initializer that removes the quick-search pane when the anonymous list
                // is created.
                getOperationPane().deleteQuickSearchPane();
            }

            private boolean getDateType() {
                // True only when field 0 equals "CM DATE". Any other value, including "DUEDATE" or
                // null, gives false.
                return "CM DATE".equals(getValue(0));
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPartNumber() {
                return (String) getValue(3);
            }

            private String getPartType() {
                return (String) getValue(4);
            }

            private String getInvoiceNumber() {
                return (String) getValue(5);
            }

            private String getCustomerID() {
                return (String) getValue(6);
            }

            private String getStatus() {
                return (String) getValue(7);
            }

            private String getAccountNumber() {
                // Field 8 must be a String array of at least two elements: element 1 is the
                // account number and element 0 the company unit.
                return ((String[]) getValue(8))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(8))[0];
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count and the page query take the same filters in the same order, which
                // keeps the paging total consistent with the rows returned.
                return AccountingServerActionManager.getInstance().getCMByDateCount(getInvoiceNumber(), getCustomerID(), getStatus(),
                        getAccountNumber(), getCompanyUnit(), getDateType(), getFromDate(), getToDate());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findCMByDate(getInvoiceNumber(), getCustomerID(), getStatus(),
                        getAccountNumber(), getCompanyUnit(), getDateType(), getFromDate(), getToDate(), firstIndex, length);
            }

            @Override
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("ARHomePageByDateSearchPane.CMHeaderTitle");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(GeneralUtil.getString("General.FromDateSemicolon")).append(" ").
                            append(ClientUtil.getDateLocalString(getFromDate())).toString();
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(GeneralUtil.getString("General.ToDateSemicolon")).append(" ").
                            append(ClientUtil.getDateLocalString(getToDate())).toString();
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber")).append(" ").
                            append(getPartNumber()).toString();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.PartType")).append(" ").
                            append(getPartType()).toString();
                }
                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID")).append(" ").append(getCustomerID()).toString();
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.Status")).append(" ").
                            append(StatusTextField.getShowingText(getStatus())).toString();
                }
                return title;
            }
        };
        return ui;
    }
}
