/*
 * Home-page search entry that, when run, calls
 * AccountCategoryActionManager.createAccountCategoryUI with this pane and the category code TAX
 * and returns the UI it creates.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class GLHomePageTaxPayableAccountCategoryPane extends HomePageBaseSearchPane {

    public GLHomePageTaxPayableAccountCategoryPane() {
      super(AccountingUtil.getString("GLHomePageTaxPayableAccountCategoryPane.Search"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
      return AccountCategoryActionManager.createAccountCategoryUI(this, "TAX");
    }
}
