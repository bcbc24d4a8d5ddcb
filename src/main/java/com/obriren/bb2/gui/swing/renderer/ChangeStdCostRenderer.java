/*
 * Opens the detail view of a standard-cost change in a new main-window tab when its cell is
 * clicked.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.inventory.changestdcost.ChangeStdCostActionManager;

import java.awt.Component;

public class ChangeStdCostRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public ChangeStdCostRenderer() {
        super(false);
    }
    public void actionPerformed(Component comp, Object value) {
        // Because of the cast, the cell value must be a Long or null.
        MainUI.getInstance().showTab(ChangeStdCostActionManager.createDetailUI(comp, (Long)value));
    }
}
