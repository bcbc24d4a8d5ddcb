/*
 * Opens a part organization detail screen for the group shown in the pane. The screen is built
 * through PartOrganizationActionManger and shown as a main-window tab.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationActionManger;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EngGroupBrowserPane extends BrowserPane {

    public EngGroupBrowserPane() {
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Each action builds a new detail UI from the text current at that moment.
                ClientUI ui = PartOrganizationActionManger.creatDetailUI(EngGroupBrowserPane.this, getText());
                MainUI.getInstance().showTab(ui);
            }
        });

    }
}
