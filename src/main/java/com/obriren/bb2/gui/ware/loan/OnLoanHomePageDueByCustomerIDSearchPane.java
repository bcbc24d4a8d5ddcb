/*
 * Lists past-due loan items for one customer ID typed in a single text field. The returned
 * OnLoanItemListUI queries by address ID. Its first load and count use the entered ID. Later quick
 * searches run the same past-due queries with the text typed in the list's own search box, which
 * starts out filled with that ID. The title and header are localized, and the header includes the
 * ID.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageDueByCustomerIDSearchPane extends HomePageSingleTextFieldSearchPane {
    public OnLoanHomePageDueByCustomerIDSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePageDueByCustomerIDSearchPane.2SearchDuebyID"), true);
    }

    protected ClientUI getSearchResultUI(final String customerId) throws ServerActionException {
        OnLoanItemListUI pastDueOnLoanItemListUI = new OnLoanItemListUI() {
            {
                // Fills the list's quick-search box with the ID so the user can edit it and search
                // again.
                super.getOperationPane().setSearchText(customerId);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // The customer ID text is sent to the server as an address ID; no conversion
                // happens here.
                return WarehouseServerActionManager.getInstance().findAllPastDueLoanByAddressId(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllPastDueLoanCountByAddressId(searchText);
            }

            // Paging and counting always use the customerId captured when the list was built; only
            // the quick-search methods take new text.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllPastDueLoanByAddressId(customerId, firstIndex,
                        length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllPastDueLoanCountByAddressId(customerId);
            }
        };
        pastDueOnLoanItemListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageDueByCustomerIDSearchPane.SearchDueOnLoanItembyID"));
        pastDueOnLoanItemListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageDueByCustomerIDSearchPane.super", customerId));
        return pastDueOnLoanItemListUI;
    }
}
