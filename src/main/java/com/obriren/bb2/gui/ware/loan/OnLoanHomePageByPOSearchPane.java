/*
 * Searches on-loan records by the customer PO number typed in a single text field.
 * getSearchResultUI builds an OnLoanListUI bound to that input. Its first load and total use the
 * fixed input, while its quick-search box starts filled with the same text and sends later typed
 * text to the same server methods. The title is a fixed localized string, and the header formats
 * the input into a localized message.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane{
    public OnLoanHomePageByPOSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePageByPOSearchPane.2SearchbyCustomerPO"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        OnLoanListUI onLoanListUI = new OnLoanListUI() {
            {
                // The instance initializer runs once while the list UI is built, so the
                // quick-search box shows the original PO input.
                super.getOperationPane().setSearchText(input);
            }

            // Quick search passes the newly typed text instead of the captured input, so
            // queryFromServer keeps returning the original PO results.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOnLoansByPoNumber(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOnLoansByPoNumberCount(searchText);
            }

            // input is captured when the list is created, so every page request repeats the
            // original PO search.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOnLoansByPoNumber(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOnLoansByPoNumberCount(input);
            }
        };

        onLoanListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageByPOSearchPane.SearchOnLoanbyPO"));
        // The input is passed as a parameter to the localized message for this key.
        onLoanListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageByPOSearchPane.super", input));
        return onLoanListUI;
    }
}
