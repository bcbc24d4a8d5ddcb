/*
 * Search home page whose result is an add dialog for backing up accounting documents by fiscal
 * year.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class AccountingInfoDocumentByFiscalYearHomePage extends HomePageBaseSearchPane {
    public AccountingInfoDocumentByFiscalYearHomePage() {
        super(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.BackupDocumentbyFisicalYear"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The pane is wrapped in an AddUI dialog, the add button is renamed Backup with the BB2
        // button icon, and the pane gets a reference back to the dialog; the dialog, not the pane,
        // is returned.
        AccountingInfoDocumentByFiscalYearUI pane = new AccountingInfoDocumentByFiscalYearUI();
        AddUI ui = AddUI.createAddDialog(pane,AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.BackupDocumentbyFisicalYear"));
        ui.getAddButton().setIcon(IconStore.BB2UIBUTTON_ICON);
        ui.getAddButton().setText(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearHomePage.Backup"));
        pane.setAddUI(ui);
        return ui;
    }
}
