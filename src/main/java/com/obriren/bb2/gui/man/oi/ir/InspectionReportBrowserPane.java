/*
 * Browser field for an inspection report number: when its action fires, the current text is looked
 * up and the report's detail view is opened as a main-window tab.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A BrowserPane to switch to the InspectionReport
 *
 */
public class InspectionReportBrowserPane extends BrowserPane {

    public InspectionReportBrowserPane() {
        super();

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // createDetailUI returns null when the number is not found or the server call
                // fails, and that null is passed to showTab as is.
                MainUI.getInstance().showTab(InspectionReportActionManager.createDetailUI(InspectionReportBrowserPane.this, getText()));
            }
        });
    }
}
