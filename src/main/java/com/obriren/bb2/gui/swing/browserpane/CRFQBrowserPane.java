/*
 * Opens a customer RFQ screen for the number in the pane. On each action event the text goes to
 * CRfqActionManager, and the UI it returns is shown as a tab in the main window.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.sales.quote.CRfqActionManager;
import com.obriren.bb2.gui.sales.quote.CRfqUI;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CRFQBrowserPane extends BrowserPane {

    public CRFQBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                CRfqUI ui = CRfqActionManager.createCRfqUI(CRFQBrowserPane.this, getText());
                // A null result means no UI was built, so no tab is opened.
                if (ui != null) {
                    MainUI.getInstance().showTab(ui);
                }

            }
        });

    }
}
