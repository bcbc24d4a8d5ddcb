/*
 * Searches expense statements by number and shows the matches in a paged list, titled as
 * statements whose number starts with the text. The text field is prefilled with the same
 * year-based prefix as the lookup pane. The list keeps the original input for its main query and
 * count. Its quick search runs the same server calls on whatever text is entered there.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ExpenseHomePageSearchPane extends HomePageSingleTextFieldSearchPane {
    
    public ExpenseHomePageSearchPane() {
        super(AccountingUtil.getString("ExpenseHomePageLookupPane.2Search"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("EXPENSE"));
    }

    /**
     * input is final so the anonymous list can keep using it for every later page and count
     * request.
     */
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        ExpenseListUI ui = new ExpenseListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        findExpensesByExpenseNumber(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        getExpensesCountByExpenseNumber(input);
            }
            // Quick search ignores input entirely: with input "A" and quick search text "AB", only
            // "AB" is sent to the server.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                                   int maxLength) throws
                    ServerActionException {
                 return AccountingServerActionManager.getInstance().
                         findExpensesByExpenseNumber(searchText, firstIndex, maxLength);    
            }
            public int getCountOnQuickSearch(String searchText) throws  ServerActionException {
            return AccountingServerActionManager.getInstance().
                    getExpensesCountByExpenseNumber(searchText);
            }
            public String getHeaderTitle() {
                return AccountingUtil.getString("ExpenseHomePageLookupPane.ExpenseStatementwhichstartwith")+
                        input;
            } 
            public String getQuickSearchTitle(String searchText) {
                return AccountingUtil.getString("ExpenseHomePageLookupPane.ExpenseStatementwhichstartwith") +
                        searchText;
            }
        };
        ui.setTitle(AccountingUtil.getString("ExpenseHomePageLookupPane.ExpenseStatement"));
        // The header is also set directly, with the same text that getHeaderTitle returns.
        ui.setHeaderTitle(AccountingUtil.getString("ExpenseHomePageLookupPane.ExpenseStatementwhichstartwith") +
                          input);
        return ui;
    }

}
