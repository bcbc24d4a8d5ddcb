/*
 * Builds the general ledger search: a six-field form of account, date range, include IDs, exclude
 * IDs and transaction type, whose values feed an anonymous GeneralLedgerListUI. The constructor
 * can prefill the form, and getSearchResultUI builds no list while the account text is empty. The
 * list's count, page and totals calls each rebuild their arguments through private getters that
 * read values by position, so all three use one filter set. The header title is assembled only
 * from the filters that are present.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.TransactionTypeWithNULLComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class GLHomePageSearchPane
        extends com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane {

    /**
     * Constructor
     */
    public GLHomePageSearchPane() {
        // All-null arguments leave each input at its default, because every prefill step in the
        // main constructor is skipped.
        this(null,null,null,null,null);
    }

    /**
     * Constructor
     * @param companyUnitID String    company unit
     * @param accountNumber String    chart of account number
     * @param startDate     Date      startDate
     * @param endDate       Date      endDate
     * @param includeId     String    ID to include
     */
    public GLHomePageSearchPane(String companyUnitID,String accountNumber,Date startDate, Date endDate,String includeId) {
        // Component order fixes the indexes used everywhere below: 0 account picker, 1 from date
        // (defaulting to ClientUtil.getMonthFirstDay()), 2 to date, 3 include IDs, 4 exclude IDs,
        // 5 transaction type. Reordering either array shifts every getInputComponent and getValue
        // index.
        super(new String[] {
              ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts")),
              GeneralUtil.getString("General.FromDateSemicolon"),
              GeneralUtil.getString("General.ToDateSemicolon"),
              AccountingUtil.getString("GLHomePageSearchPane.IncludeCustomerID"),
              AccountingUtil.getString("GLHomePageSearchPane.ExcludeCustomerID"),
              AccountingUtil.getString("GLHomePageSearchPane.TransactionType")
        }, new JComponent[] {
              new CompanyUnitAccountPickPane(),
              new JDatePicker(ClientUtil.getMonthFirstDay()),
              new JDatePicker(),
              new AddressAndEmployeeBrowserPickPane(true,Constant.CVAddressType.ALL),
              new AddressAndEmployeeBrowserPickPane(true,Constant.CVAddressType.ALL),
              new TransactionTypeWithNULLComboBox()
        }, AccountingUtil.getString("GLHomePageSearchPane.2Search"));

        CompanyUnitAccountPickPane accountBrowsePane = (CompanyUnitAccountPickPane)
                getInputComponent(0);
        // Each prefill is applied only when its argument is non-null, so callers can set any
        // subset; the exclude IDs and the transaction type have no prefill.
        if (companyUnitID != null) {
          accountBrowsePane.setCompanyUnitID(companyUnitID);
        }
        if (accountNumber != null) {
          accountBrowsePane.setChartOfAccount(accountNumber);
        }
        if (startDate != null) {
          ( (JDatePicker) getInputComponent(1)).setSelectedDate(startDate);
        }
        if (endDate != null) {
          ( (JDatePicker) getInputComponent(2)).setSelectedDate(endDate);
        }
        if (includeId != null) {
          ( (AddressAndEmployeeBrowserPickPane) getInputComponent(3)).setValue(includeId);
        }
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        CompanyUnitAccountPickPane accountBrowsePane = (CompanyUnitAccountPickPane) getInputComponent(0);
        // A true result from isNullString, which is given the label, the picker's text field and
        // this pane, stops the search and returns null without building a list.
        if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
                                    accountBrowsePane.getTextField(),
               this)) {
            return null;
        }
        GeneralLedgerListUI ui = new com.obriren.bb2.gui.acc.gl.
                                 GeneralLedgerListUI() {

            // Value 0 is a two-element array with the company unit at [0] and the account number
            // at [1]; a null array yields null for both getters.
            private String getAccountNumber() {
                String[] companyUnitAndChartofAccountNumber = (String[]) getValue(0);
                return companyUnitAndChartofAccountNumber == null ? null :companyUnitAndChartofAccountNumber[1] ;
            }
            
            private String getCompanyUnit() {
                String[] companyUnitAndChartofAccountNumber = (String[]) getValue(0);
                return companyUnitAndChartofAccountNumber == null ? null :companyUnitAndChartofAccountNumber[0] ;
            }
            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            // Include and exclude values are String arrays, possibly null, and are sent to the
            // server unchanged.
            private String[] getIncludeIDs() {
                return (String[])getValue(3);
            }
            private String[] getExcludeIDs() {
                return (String[])getValue(4);
            }
            private String getAccountType(){
                return (String) getValue(5);
            }
            // Applies the same account-required test to the list's cached component 0 and returns
            // false when that text is empty.
            public boolean checkInput() throws ServerActionException {
                if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
                                            ( (CompanyUnitAccountPickPane) getCacheComponent(0)).
                                            getTextField(),
                       this)) {
                    return false;
                }

                return true;
            }

            // The count, page and totals calls all pass the company unit, account, dates, type,
            // include IDs and exclude IDs in this order, so a new filter must be added to all
            // three.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        getGeneralLedgerCountByDate(getCompanyUnit(),getAccountNumber(),
                                                    getFromDate(),
                                                    getToDate(),getAccountType(),getIncludeIDs(),getExcludeIDs());
            }

            // Paging also sends the client language code, and start and limit come straight from
            // the list.
            public Collection queryFromServer(int start, int limit) throws
                    ServerActionException {
                return AccountingServerActionManager.getInstance().
                        findGeneralLedgerByDate(getCompanyUnit(),getAccountNumber(), ClientContext.getLanguageCode(),
                                                getFromDate(),
                                                getToDate(), getAccountType(),getIncludeIDs(),getExcludeIDs(), 1, start, limit);
            }


            // Totals for the info pane use the same filters with no paging.
            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getGeneralLedgerTotalByDate(getCompanyUnit(),getAccountNumber(),getFromDate(),getToDate(),getAccountType(),getIncludeIDs(),getExcludeIDs());
            }

            // Example: include IDs {A1, B2}, account 1000, a from date and no to date give the
            // localized title, then [A1, B2], then the Accounts label, 1000 and its description,
            // then the from-date label and the local date string.
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("GLHomePageSearchPane.GeneralLedger");
                if (getIncludeIDs() != null && getIncludeIDs().length != 0) {
                    title += " " + Arrays.toString(getIncludeIDs());
                }
                // Each part is appended only when its value passes the null test, and each starts
                // with a space.
                if (! ClientUtil.isNullObject(getAccountNumber())){
                    title += " " + AccountingUtil.getString("GLHomePageSearchPane.Accounts") + " " + getAccountNumber() + " " +
                             AccountPickPane.getDescriptionForAccount(getAccountNumber());
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (! ClientUtil.isNullObject(getToDate())){
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }
        };
        return ui;
    }

}
