/*
 * Home-page entry that opens the transaction types view through
 * GLActionManager.showTransactionTypesUI with an empty string, then returns null instead of a
 * result UI.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;

public class GLHomePageTransactionTypesPane
        extends com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane {

    public GLHomePageTransactionTypesPane() {
        super(AccountingUtil.getString("GLHomePage.TransactionTypes"));
    }


    public com.obriren.bb2.gui.base.ClientUI getSearchResultUI()
            throws ServerActionException {
        GLActionManager.showTransactionTypesUI("");
        return null;
    }

}
