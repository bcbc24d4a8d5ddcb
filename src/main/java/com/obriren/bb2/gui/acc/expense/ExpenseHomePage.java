/*
 * Expense home page, built in the constructor from fixed panes. The first group of the first tab
 * holds an expense-account heading and two statement searches: a lookup by exact number and a
 * search by number. The second group holds a highlighted add-account-type entry, a heading and a
 * pane listing all account types.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class ExpenseHomePage extends BaseHomePage {
    public ExpenseHomePage() {
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, AccountingUtil.getString("ExpenseHomePage.ExpenseAccount"));
        group.addSearchPane(new ExpenseHomePageLookupPane());
        group.addSearchPane(new ExpenseHomePageSearchPane());

        group =getTabPane(0).getGroupPane(1);
        // add account type
        HomePageBaseSearchPane addPartPane = new HomePageBaseSearchPane(
            "<html><font color=blue>"+AccountingUtil.getString("ExpenseHomePage.2AddAccountType") + "</font></html>") {
            // Builds a fresh AddAccountTypePane on each use, so values entered in an earlier
            // dialog do not carry over.
            public ClientUI getSearchResultUI() throws ServerActionException {
                return AddUI.createAddDialog(new AddAccountTypePane(),
                                             AccountingUtil.getString("ExpenseHomePage.2AddAccountType"));
            }

        };
        // The background color and add icon set this entry apart from the search panes in the same
        // group.
        addPartPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        addPartPane.getSearchButton().setIcon(IconStore.ADD_ICON);
        group.addSearchPane(addPartPane);
        group.addSearchPane(null, AccountingUtil.getString("ExpenseHomePage.ExpenseAccountType"));
        group.addSearchPane(new ExpenseHomePageAllAcountPane());
        
        this.setTitle(AccountingUtil.getString("ExpenseHomePage.ExpenseHome"));
    }
}
