/*
 * Searches AP checks by check number from one text field and shows the matches in an
 * APCheckListUI. The list's page query and count both pass the same input to the server. The input
 * is also copied into the list's quick search text, and it is used in both the window title and
 * the header title, each ending with a period.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class APCashierHomePageCheckSearchPane extends HomePageSingleTextFieldSearchPane {
    public APCashierHomePageCheckSearchPane() {
        super( AccountingUtil.getString("APCashierHomePageCheckSearchPane.2SearchCheck"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        APCheckListUI ui = new APCheckListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
               return AccountingServerActionManager.getInstance().
                       findAccountPayableChecksByCheckNumber(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
               return AccountingServerActionManager.getInstance().
                       getAccountPayableChecksCountByCheckNumber(input);
            }
        };
        // Pre-fills the list's own search box, so the visible search text matches the query that
        // produced the rows.
        ui.getOperationPane().setSearchText(input);
        ui.setTitle(AccountingUtil.getString("APCashierHomePageCheckSearchPane.APcheckwithNumber") +input+ ".");
        ui.setHeaderTitle(AccountingUtil.getString("APCashierHomePageCheckSearchPane.APcheckwithNumber") +input+ ".");
        return ui;
    }
}
