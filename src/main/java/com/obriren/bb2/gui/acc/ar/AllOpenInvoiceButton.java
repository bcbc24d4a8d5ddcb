/*
 * Button that opens a tab listing the open AR invoices. On click it creates an anonymous
 * ARInvoiceListUI whose total count and range query are both answered by the accounting server's
 * open-AR calls. It then sets the tab's title and header and shows the tab in the main window.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;

import java.awt.Insets;
import java.util.Collection;

/**
 * the button that opens the list of open AR invoices
 */

public class AllOpenInvoiceButton extends BB2UIButton {

    public AllOpenInvoiceButton() {
        super(AccountingUtil.getString("AllOpenInvoiceButton.Open"));
        // Uses small insets to keep the button compact.
        setMargin(new Insets(0, 2, 1, 2));
    }

    @Override
    public void onClick() {
        // The anonymous subclass restricts the list to open ARs; the firstIndex and length
        // arguments pass straight through to the server query.
        ARInvoiceListUI ui = new ARInvoiceListUI() {
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getOpenARsCount();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findOpenARs(firstIndex, length);
            }
        };
        ui.setTitle(AccountingUtil.getString("ARHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(AccountingUtil.getString("ARHomePageOpenSearchPane.HeaderTitle"));
        MainUI.getInstance().showTab(ui);
    }
}
