/*
 * Opens the inventory log search for the part in a clicked physical-inventory result.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.Component;

public class InventoryLogRenderer extends DefaultHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Values of any other type are ignored.
        if (value instanceof PhysicalInventoryListResult) {
            PhysicalInventoryListResult result = (PhysicalInventoryListResult) value;

            // The pane is built with the part number and type from the result and the type
            // "INVENTORY".
            WarehouseHomePageSearchInventoryLogPane pane =
                    new WarehouseHomePageSearchInventoryLogPane(null, null,
                            result.getPartNumber(), result.getPartType(), "INVENTORY");

            // Clicking the search button programmatically runs the search at once, without the
            // user pressing it.
            pane.getSearchButton().doClick();
        }
    }
}
