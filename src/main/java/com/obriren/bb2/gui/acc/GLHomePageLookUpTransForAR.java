/*
 * Home page search for the GL transactions of one invoice number; the text field starts with the
 * year-stamped search prefix for I. Once the invoice is confirmed to exist, TransForARUI goes to a
 * DetailThread whose query collects the transactions, debit list and credit list into one
 * TransCreDitVO.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The look up Home Page UI
 */

public class GLHomePageLookUpTransForAR extends HomePageSingleTextFieldSearchPane {

    public GLHomePageLookUpTransForAR() {
        super(AccountingUtil.getString("GLHomePageLookUpTransForAR.2LookupUpGLTransactionsforAR"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("I"));
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // A missing invoice shows a message and stops before any detail query runs.
        if (!AccountingServerActionManager.getInstance().isInvoiceExist(input)) {
            CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageLookUpTransForAR.Invoicedoesnotexist"));
            return null;
        }

        new DetailThread(this, new TransForARUI()) {
            public Object queryFromServer() throws ServerActionException {
                // Each query spans 0 to Integer.MAX_VALUE, so every list comes back whole in one
                // call.
                Collection trans = AccountingServerActionManager.getInstance().
                        findTransactionByARNumber(input, 0, Integer.MAX_VALUE);

                Collection debList = AccountingServerActionManager.getInstance().
                        findDebitListByArNumber(input, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);

                Collection creList = AccountingServerActionManager.getInstance().
                        findCreditListByArNumber(input, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);

                // Items are added as input, transactions, debits, credits; anything reading data
                // must expect that order.
                TransCreDitVO data = new TransCreDitVO();
                data.add(input);
                data.add(trans);
                data.add(debList);
                data.add(creList);

                return data;
            }
        }.execute();
        // Null is returned on both paths; results reach the user through the TransForARUI handed
        // to DetailThread.
        return null;
    }
}
