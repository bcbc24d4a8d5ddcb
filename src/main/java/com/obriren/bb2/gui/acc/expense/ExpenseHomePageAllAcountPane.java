/*
 * Search entry with no input field that opens a paged list of all expense account types.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ExpenseHomePageAllAcountPane extends HomePageBaseSearchPane {
    public ExpenseHomePageAllAcountPane() {
        super(AccountingUtil.getString("ExpenseHomePage.AllAccountType"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {           
        // Each search returns a new list. Its pages come from findAllExpenseAccount(firstIndex,
        // length) and its total from getAllExpenseAccountCount.
        ExpenseAccountListUI ui = new ExpenseAccountListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        findAllExpenseAccount(firstIndex, length);
            }
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getAllExpenseAccountCount();
            }
            public String getHeaderTitle() {
                return AccountingUtil.getString("ExpenseHomePage.AllExpenseAccountType");
            }
        };
        return ui;
    }
}
