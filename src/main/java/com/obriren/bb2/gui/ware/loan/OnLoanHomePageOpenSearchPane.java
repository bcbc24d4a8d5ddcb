/*
 * Shows all open loans without any search input. getSearchResultUI returns an OnLoanOpenDueListUI
 * that pages through every open loan using the warehouse server manager and reports their total.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public OnLoanHomePageOpenSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePageOpenSearchPane.2SearchOpen"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
       OnLoanOpenDueListUI openOnLoanListUI = new OnLoanOpenDueListUI() {

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllOpenLoan(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllOpenLoanCount();
            }

            // The header comes from this override and reuses the pane's caption string; no title
            // is set for this list.
            public String getHeaderTitle() {
                return WareHouseUtil.getString("OnLoanHomePageOpenSearchPane.2SearchOpen");
            }
        };

        return openOnLoanListUI;
    }
}
