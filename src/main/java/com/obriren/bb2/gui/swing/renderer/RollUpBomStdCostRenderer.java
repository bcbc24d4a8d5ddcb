/*
 * Opens the roll-up BOM standard cost detail for the clicked cell's value in a new main-window
 * tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.inventory.rollupcost.RollUpBomStdCostActionManager;

import java.awt.Component;

/**
 * A renderer used to handle Roll Up BOMs
 */

public class RollUpBomStdCostRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public RollUpBomStdCostRenderer() {
		super(false);
	}

    public void actionPerformed(Component parent, Object value) {
        // The value must be a Long; any other type fails the cast with ClassCastException.
        MainUI.getInstance().showTab(RollUpBomStdCostActionManager.createDetailUI(parent, (Long)value));
    }
}
