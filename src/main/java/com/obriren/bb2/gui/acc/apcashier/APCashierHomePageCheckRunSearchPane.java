/*
 * Searches AP check runs by check run number from a single text field that starts filled with a
 * year-based CHECK_RUN prefix. The result is a plain APCheckRunListUI whose page query and row
 * count both pass the same input to the server's check run number like search, so the totals and
 * the rows agree.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class APCashierHomePageCheckRunSearchPane extends HomePageSingleTextFieldSearchPane {
    public APCashierHomePageCheckRunSearchPane() {
        super(AccountingUtil.getString("APCashierHomePageCheckRunSearchPane.2SearchCheckRun"), true);

        // set default search prefix with current year
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("CHECK_RUN"));
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // input is captured by the anonymous list and reused for every page request and count
        // request.
        APCheckRunListUI ui = new APCheckRunListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        findAPCheckRunsByCheckRunNumberLike(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        getAPCheckRunsCountByCheckRunNumberLike(input);
            }
        };

        return ui;
    }

}
