/*
 * Opens the employee card for the identifier in the pane. The text is read when an action event
 * fires and passed to EmployeeActionManager along with this pane.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EmployeeBrowserPane extends BrowserPane {
    public EmployeeBrowserPane() {

        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                EmployeeActionManager.showEmployeeCard(EmployeeBrowserPane.this, getText());
            }
        });
    }
}
