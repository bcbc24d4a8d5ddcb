/*
 * Opens the incoterm screen for the code shown in the pane, passing this pane and its current text
 * to IncotermActionManager whenever an action event fires.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IncotermBrowserPane extends BrowserPane {
    public IncotermBrowserPane() {
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                IncotermActionManager.showIncoterm(IncotermBrowserPane.this, getText());
            }
        });
    }
}
