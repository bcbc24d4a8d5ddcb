/*
 * Opens one expense statement by its exact number. The text field starts filled with the
 * year-based prefix from ClientUtil.getSearchPrefixWithYear("EXPENSE").
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ExpenseHomePageLookupPane extends HomePageSingleTextFieldSearchPane {
    public ExpenseHomePageLookupPane() {
        super(AccountingUtil.getString("ExpenseHomePageLookupPane.2LookUPExpense"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("EXPENSE"));
    }

    /**
     * A missing statement shows the no-data message, while a server failure is only printed; both
     * return null.
     */
    public ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            ExpenseVO vo = AccountingServerActionManager.getInstance().getExpenseByPk(input);
            if (vo == null) {
                CommonUI.showNoData(this);
                return null;
            }
            ExpenseUI ui = new ExpenseUI();
            ui.setVO(vo);
            return ui;
        }
        catch(ServerActionException ex){
            ex.printStackTrace();
        }
        return null;
    }
}
