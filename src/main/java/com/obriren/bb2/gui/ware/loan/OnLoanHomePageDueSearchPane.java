/*
 * Shows all due loans without any search input. getSearchResultUI returns an OnLoanOpenDueListUI
 * that pages through every due loan, asks the server for their total, and then gets a localized
 * title and header.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageDueSearchPane extends HomePageBaseSearchPane{
    public OnLoanHomePageDueSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePage.2SearchDue"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OnLoanOpenDueListUI dueOnLoanListUI = new OnLoanOpenDueListUI() {

            // No filter is sent; the server receives only the page start and length.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllDueLoan(firstIndex, length);
            }

            // The count covers all due loans, which matches the unfiltered page query.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllDueLoanCount();
            }
        };

        dueOnLoanListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageDueSearchPane.SearchDue"));
        dueOnLoanListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageDueSearchPane.SearchDueOnLoanItem"));
        return dueOnLoanListUI;
    }
}
