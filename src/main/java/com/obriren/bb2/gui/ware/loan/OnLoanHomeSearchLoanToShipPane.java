/*
 * Searches open loans for the shipper by loan number. The field starts with LN plus the last two
 * digits of the current year, read from a Calendar in the client's locale. The returned
 * OnLoanShipListUI pages with the entered number. Its quick-search box starts filled with that
 * number and reruns the same shipper queries with any typed text. The title and header both add
 * the number to a localized prefix.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Calendar;
import java.util.Collection;

public class OnLoanHomeSearchLoanToShipPane extends HomePageSingleTextFieldSearchPane {

    /**
     * Field initializers run before the rest of the constructor body, so cal is ready when the
     * constructor reads the year; it holds the time at which the pane was built.
     */
    Calendar cal = Calendar.getInstance(ClientContext.getLocale());

    public OnLoanHomeSearchLoanToShipPane() {
        super(WareHouseUtil.getString("OnLoanHomeSearchLoanToShipPane.2SearchOnLoan"), true);
        // substring(2) drops the first two digits of a four-digit year, so the field reads LN
        // followed by the year's last two digits.
        getTextField().setText("LN" + String.valueOf(cal.get(Calendar.YEAR)).substring(2));
    }

    protected ClientUI getSearchResultUI(final String loanNumber) throws ServerActionException {
        OnLoanShipListUI onLoanListUI = new OnLoanShipListUI() {
            {
                super.getOperationPane().setSearchText(loanNumber);
            }

            // Paging and counting use the captured loanNumber; only the quick-search overrides
            // take new text.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOpenOnLoansForShipper(loanNumber, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOpenOnLoansForShipperCount(loanNumber);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOpenOnLoansForShipper(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOpenOnLoansForShipperCount(searchText);
            }

        };

        // The title and header are the same text: the localized prefix, the loan number, then a
        // closing quote and period.
        onLoanListUI.setTitle(WareHouseUtil.getString("OnLoanHomeSearchLoanToShipPane.OnLoansthartstartwith") + loanNumber + "\".");
        onLoanListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomeSearchLoanToShipPane.OnLoansthartstartwith") + loanNumber + "\".");
        return onLoanListUI;
    }

}
