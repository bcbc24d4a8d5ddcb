/*
 * Home-page entry that lists open payables without reading any inputs. getSearchResultUI builds an
 * APListUI whose count and page queries both call the server's open-payable methods, so the
 * pager's total agrees with the pages it loads. Title and header title come from message keys, and
 * the header gets a trailing period.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class APHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public APHomePageOpenSearchPane() {
        super(AccountingUtil.getString("APHomePageOpenSearchPane.APOpen"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        APListUI ui = new APListUI() {

            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getOpenAPsCount();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length select one page of open payables from the server.
                return AccountingServerActionManager.getInstance().findOpenAPs(firstIndex, length);
            }
        };
        ui.setTitle(AccountingUtil.getString("APHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(AccountingUtil.getString("APHomePageOpenSearchPane.HeaderTitle") + ".");
        return ui;
    }
}
