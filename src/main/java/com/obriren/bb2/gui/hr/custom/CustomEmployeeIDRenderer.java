package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * The cell renderer which renders the ID in the custom employee table and opens its detail UI.
 */
public class CustomEmployeeIDRenderer extends CenteredHyperRenderer implements ActionRenderer {
    /**
     * Runs when the hyperlinked id cell is activated and opens the detail window for that
     * employee.
     */
    public void actionPerformed(Component parent, Object value) {
        // Calls toString on the cell value without a null check, so a null id cell would throw
        // here; the resulting string is passed as the employee id.
        CustomEmployeeActionManager.showDetailUI(parent, value.toString());
    }
}
