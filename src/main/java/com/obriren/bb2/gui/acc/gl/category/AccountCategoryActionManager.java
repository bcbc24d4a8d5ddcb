/*
 * Builds and shows the account-category screen for one report type. createAccountCategoryUI
 * chooses the server query from the type string, wraps the type and the fetched categories in an
 * AccountCategoryUIVO, and hands that to a new AccountCategoryUI. showAccountCategoryUI opens the
 * result as a main-window tab.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;

public class AccountCategoryActionManager {
  /**
   * createAccountCategoryUI returns null when a server call fails. In that case no tab is opened,
   * and the caller receives null.
   */
  public static AccountCategoryUI showAccountCategoryUI(Component parent,String categoryReportType) {
    AccountCategoryUI ui = createAccountCategoryUI(parent,categoryReportType);
    if (ui != null) {
      MainUI.getInstance().showTab(ui);
    }
    return ui;
  }

  public static AccountCategoryUI createAccountCategoryUI(Component parent,String categoryReportType) {
    try {
      AccountCategoryUI ui = new AccountCategoryUI();
      Collection<AccountsChartCategoryVO> data = null;
      // A null or empty type still produces a screen, but with null data. Any type other than BS,
      // PL, TAX or TAXPRE also ends with null data, because no branch assigns it.
      if(categoryReportType==null || "".equalsIgnoreCase(categoryReportType)){
        data = null;
      } else if(categoryReportType.equalsIgnoreCase("BS")){
        data = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
      } else if(categoryReportType.equalsIgnoreCase("PL")){
        data = AccountingServerActionManager.getInstance().findAccountsChartCategoryForProfitLossByCategoryName("", 0, Integer.MAX_VALUE);
      } else if(categoryReportType.equalsIgnoreCase("TAX")){
        data = AccountingServerActionManager.getInstance().findAccountsChartCategoryForTaxDetailByCategoryName("", 0, Integer.MAX_VALUE);
      } else if(categoryReportType.equalsIgnoreCase("TAXPRE")){
        data = AccountingServerActionManager.getInstance().findAccountsChartCategoryForTaxDetailPredefineByCategoryName("", 0, Integer.MAX_VALUE);
      }
      ui.setVO(new AccountCategoryUIVO(categoryReportType,data));
      return ui;
    } catch (ServerActionException ex) {
      ClientUtil.showException(parent, ex);
      return null;
    }
  }

}
