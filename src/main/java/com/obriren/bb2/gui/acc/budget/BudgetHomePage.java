/*
 * Budget home page built by passing 1 to the base home page. It then adds the
 * CashFlowBudgetSearchPane and FiscalYeaBudgetSearchPane to group 0 of tab 0, and takes its title
 * from the accounting string bundle.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class BudgetHomePage extends BaseHomePage {

  public BudgetHomePage() {
    super(1);

    HomePageGroupPane group = getTabPane(0).getGroupPane(0);
    group.addSearchPane(new CashFlowBudgetSearchPane());
    group.addSearchPane(new FiscalYeaBudgetSearchPane());

    setTitle(AccountingUtil.getString("BudgetHomePage.Budget"));
  }

}
