/*
 * Opens the engineering change whose number is shown in the pane, passing the current text to
 * EcnActionManager each time an action event fires.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.eng.ecn.EcnActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ECNBrowserPane extends BrowserPane {

    public ECNBrowserPane() {
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                EcnActionManager.showEngineeringChange(ECNBrowserPane.this, getText());
            }
        });

    }
}
