/*
 * Hyperlink renderer that opens the inventory adjustment whose identifier is the clicked cell's
 * text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.ware.inventory.InventoryAdjustmentActionManager;

import java.awt.Component;

public class InventoryAdjustmentRenderer extends DefaultHyperRenderer implements ActionRenderer {

    public InventoryAdjustmentRenderer() {
        super(false);
    }

    public void actionPerformed(Component parent, Object value) {
        InventoryAdjustmentActionManager.showInventoryAdjustment(parent, value.toString());
    }
}
