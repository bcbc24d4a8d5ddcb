/*
 * Builds a home-page search that takes one text input and returns a ledger list bound to it. The
 * returned list fills its search box with the input, loads pages through findGLById, gets its row
 * count from getGLCountById, and puts the input after a localized header prefix.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public class GLHomePageSearchGLbyIDPane extends com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane {
    public GLHomePageSearchGLbyIDPane() {
        super(AccountingUtil.getString("GLHomePage.2SearchGLTransactionsbyCustomerVendorEmployeeID"), true);
    }


    public com.obriren.bb2.gui.base.ClientUI getSearchResultUI(final String input) throws ServerActionException {

        com.obriren.bb2.gui.acc.gl.GLListUI ui = new com.obriren.bb2.gui.acc.gl.GLListUI() {
            {
                // Instance initializer runs while the anonymous list is built, so its search box
                // shows the same text that the queries below send.
                super.getOperationPane().setSearchText(input);
            }

            @Override
            public Collection queryFromServer(int start, int limit) throws
                                                                   ServerActionException {
                // start and limit are passed straight through from the list's paging, and the raw
                // input is the ID sent.
                return AccountingServerActionManager.getInstance().findGLById(input, start, limit);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getGLCountById(input);
            }

            @Override
            public String getHeaderTitle() {
                return AccountingUtil.getString("GLHomePage.GeneraLedgerforID") +
                       input;
            }

        };
        return ui;

    }
}
