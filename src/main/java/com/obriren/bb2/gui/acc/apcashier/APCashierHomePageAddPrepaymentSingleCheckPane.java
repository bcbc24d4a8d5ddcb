/*
 * Home-page entry for adding a prepayment single check. It returns a new
 * APCashierAddPrepaymentSingleCheckPane on each call, and the title and button share one resource
 * key. It also relabels the add button of the resulting dialog.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APCashierHomePageAddPrepaymentSingleCheckPane extends HomePageAddPane {
    public AddActionPane getAddActionPane() {
        return new APCashierAddPrepaymentSingleCheckPane();
    }

    public String getAddUiTitle() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentSingleCheckPane.AddPrepaymentSingleCheck");
    }

    public String getButtonText() {
        return AccountingUtil.getString("APCashierHomePageAddPrepaymentSingleCheckPane.AddPrepaymentSingleCheck");
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The cast assumes the base class builds an AddUI. The add button text is then replaced
        // with the shared make-check label, the same one the regular single check entry uses.
        AddUI dlg = (AddUI) super.getSearchResultUI();
        dlg.getAddButton().setText(AccountingUtil.getString("APCashierHomePage.2MakeCheck"));
        return dlg;
    }
}
