/*
 * Opens the loan check list from the home page without any search input. getSearchResultUI returns
 * an OnLoanCheckListUI that pages through check-list rows and takes their total from the warehouse
 * server manager.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePageCheckListPane extends HomePageBaseSearchPane {
    public OnLoanHomePageCheckListPane() {
        super(WareHouseUtil.getString("OnLoanHomePageCheckListPane.CheckList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
          OnLoanCheckListUI onLoanCheckListUI = new OnLoanCheckListUI() {
            {
                    // The check list has no search text, so the quick-search pane is removed from
                    // its operation pane.
                    getOperationPane().deleteQuickSearchPane();
            }

            // firstIndex and maxLength select one page, and getTotalCount supplies the total used
            // for paging.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findCheckList(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getCheckListCount();
            }

        };

        // The title and header both reuse the localized string that is also the pane's caption.
        onLoanCheckListUI.setTitle(WareHouseUtil.getString("OnLoanHomePageCheckListPane.CheckList"));
        onLoanCheckListUI.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageCheckListPane.CheckList"));
        return onLoanCheckListUI;
    }
}
