/*
 * Home-page entry for adding a single check. It supplies a fresh add pane, a title and button text
 * from separate keys, and then swaps the dialog's add button label for the make-check text.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

// Reuses APCashierAddSingleCheckPane
public class APCashierHomePageAddSingleCheckPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new APCashierAddSingleCheckPane();
    }


    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePage.AddSingleCheck");
    }


    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePage.2AddSingleCheck");
    }


    public ClientUI getSearchResultUI() throws ServerActionException {
        // The dialog from the base class must be an AddUI for this cast to succeed. Only the
        // button label changes, not what the button does.
        AddUI dlg = (AddUI) super.getSearchResultUI();
        dlg.getAddButton().setText(AccountingUtil.getString("APCashierHomePage.2MakeCheck"));
        return dlg;
    }

}
