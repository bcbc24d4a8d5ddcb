/*
 * Browser field whose action opens the operating instruction named by its current text. The
 * listener asks OperatingInstructionsActionManager for a detail UI built from that text and shows
 * it as a main-window tab.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class OperatingInstructionBrowserPane extends BrowserPane {

    public OperatingInstructionBrowserPane() {
        this.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(
                        OperatingInstructionsActionManager.createDetailUI(OperatingInstructionBrowserPane.this, OperatingInstructionBrowserPane.this.getText()));
            }
        });
    }

}
