/*
 * Lists open loan items for one customer ID typed in a single text field. The returned
 * OnLoanItemListUI loads pages and totals of open loans for that address ID. Its quick-search box
 * starts filled with the ID and runs the same two server queries with any newly typed text. The
 * header formats the ID into a localized message.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageOpenByCustomerIDSearchPane extends HomePageSingleTextFieldSearchPane {
    public OnLoanHomePageOpenByCustomerIDSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePageOpenByCustomerIDSearchPane.2SearchOpenbyID"), true);
    }

    protected ClientUI getSearchResultUI(final String customerId) throws ServerActionException {
        OnLoanItemListUI openOnLoanListUI = new OnLoanItemListUI() {
            {
                // The instance initializer runs once while the list UI is built and fills its
                // quick-search box with the ID.
                super.getOperationPane().setSearchText(customerId);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // queryFromServer and getTotalCount always use the captured customerId; only the
                // quick-search methods take new text.
                return WarehouseServerActionManager.getInstance().findAllOpenOnLoanByAddressId(customerId, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllOpenOnLoanCountByAddressId(customerId);
            }

            // Runs the same queries with the typed text; for example, entering another customer's
            // ID lists that customer's open loans.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllOpenOnLoanByAddressId(searchText, firstIndex,
                        length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllOpenOnLoanCountByAddressId(searchText);
            }
        };

        openOnLoanListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageOpenByCustomerIDSearchPane.SearchOpenOnLoanItembyID"));
        openOnLoanListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageOpenByCustomerIDSearchPane.OpenOnLoanItem", customerId));
        return openOnLoanListUI;
    }
}
