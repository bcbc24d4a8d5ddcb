/*
 * Home page search for the GL transactions of one AP number; the text field starts with the
 * year-stamped AP search prefix. Once the AP is confirmed to exist, TransForAPUI goes to a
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

public class GLHomePageLookUpTransForAP extends HomePageSingleTextFieldSearchPane {

    public GLHomePageLookUpTransForAP() {
        super(AccountingUtil.getString("GLHomePageLookUpTransForAP.2LookUpGLTransactionsforAP"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("AP"));
    }

    public ClientUI getSearchResultUI(final String input)
            throws ServerActionException {
        // A missing AP shows a message and stops before any detail query runs.
        if (!AccountingServerActionManager.getInstance().isAPExist(input)) {
            CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageLookUpTransForAP.APdoesnotexist"));
            return null;
        }

        new DetailThread(this, new TransForAPUI()) {

            public Object queryFromServer() throws ServerActionException {
                // Each query spans 0 to Integer.MAX_VALUE, so every list comes back whole in one
                // call.
                Collection trans = AccountingServerActionManager.getInstance().
                findTransactionByAPNumber(input, 0, Integer.MAX_VALUE);

                Collection debList = AccountingServerActionManager.getInstance().
                        findDebitListByApNumber(input, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);

                Collection creList = AccountingServerActionManager.getInstance().
                        findCreditListByApNumber(input, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);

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
        // Null is returned on both paths; results reach the user through the TransForAPUI handed
        // to DetailThread.
        return null;
    }
}
