/*
 * Button pane that opens the first monthly-closing-entry dialog itself, then returns whatever the
 * base pane's getSearchResultUI gives.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class GLHomePageMonthlyClosingEntryPane extends HomePageBaseSearchPane {
    public GLHomePageMonthlyClosingEntryPane() {
        super(AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.ButtonTitle"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        MonthlyClosingEntryFirstUI ui = new MonthlyClosingEntryFirstUI();
        // The dialog is made visible here, before the base result is returned.
        ui.setVisible(true);
        return super.getSearchResultUI();
    }
}
