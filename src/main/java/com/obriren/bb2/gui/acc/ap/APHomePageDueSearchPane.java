/*
 * Home-page entry that lists past-due payables without reading any inputs. getSearchResultUI
 * builds an APDueListUI whose count and page queries both call the server's past-due methods, so
 * the total shown matches the rows fetched. Title and header title come from message keys, and the
 * header gets a trailing period.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class APHomePageDueSearchPane extends HomePageBaseSearchPane {

    public APHomePageDueSearchPane() {
        super(AccountingUtil.getString("APHomePageDueSearchPane.APPastDue"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        APDueListUI ui = new APDueListUI() {
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getPastDueAPsCount();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length select one page of past-due payables from the server.
                return AccountingServerActionManager.getInstance().findPastDueAPs(firstIndex, length);
            }
        };
        ui.setTitle(AccountingUtil.getString("APHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(AccountingUtil.getString("APHomePageDueSearchPane.HeaderTitle") + ".");
        return ui;
    }

}
