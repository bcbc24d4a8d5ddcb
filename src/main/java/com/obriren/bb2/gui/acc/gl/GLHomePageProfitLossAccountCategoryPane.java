/*
 * Button pane that builds the account category UI for the "PL" category through
 * AccountCategoryActionManager and returns that UI straight to the caller, with no background
 * thread.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class GLHomePageProfitLossAccountCategoryPane extends HomePageBaseSearchPane {
    public GLHomePageProfitLossAccountCategoryPane() {
        super(AccountingUtil.getString("GLHomePageProfitLossAccountCategoryPane.Search"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        return AccountCategoryActionManager.createAccountCategoryUI(this, "PL");
    }
}
