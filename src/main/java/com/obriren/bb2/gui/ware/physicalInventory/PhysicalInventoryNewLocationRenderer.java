/*
 * Centred table-cell renderer that paints a cell red when the row's old and new locations are both
 * set and differ. It handles physical-inventory and cycle-count rows alike. Otherwise it restores
 * the table's default row colour unless the row's node is selected. It also gives editable cells
 * in an editable table a red border. Tables other than HyperElementTable get only the plain
 * centred rendering.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;

public class PhysicalInventoryNewLocationRenderer extends CenteredRenderer implements CustomBackground {

    @Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        Component reval = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The row's element is cast to BB2Node, and its user object decides which of the two
        // colour branches applies. Any other user object keeps the super renderer's background.
        if (table instanceof HyperElementTable) {
            HyperElementTable helementTable = (HyperElementTable) table;
            BB2Node rowSet = (BB2Node) helementTable.getElementByRowIndex(row);
            Object obj = rowSet.getUserObject();
            if (obj instanceof PhysicalInventoryListResult) {
                PhysicalInventoryListResult inventory = (PhysicalInventoryListResult) obj;
                // For example, location A1 with new location B2 turns red, while a null new
                // location, or A1 against A1, falls through to the default colour.
                if ((inventory.getLocation() != null) && (inventory.getNewLocation() != null) && !inventory.getLocation().equals(inventory.getNewLocation())) {
                    reval.setBackground(Color.red);
                } else {
                    // A selected node keeps whatever background the super renderer set.
                    if (!rowSet.isSelected()) {
                        Color color = HyperElementTable.getDefaultRowColor(row, isSelected);
                        reval.setBackground(color);
                    }
                }
            } else if (obj instanceof CycleCountListResult) {
                CycleCountListResult inventory = (CycleCountListResult) obj;
                if ((inventory.getLocation() != null) && (inventory.getNewLocation() != null) && !inventory.getLocation().equals(inventory.getNewLocation())) {
                    reval.setBackground(Color.red);
                } else {
                    if (!rowSet.isSelected()) {
                        Color color = HyperElementTable.getDefaultRowColor(row, isSelected);
                        // Only this cycle-count branch skips a null default colour; the
                        // physical-inventory branch above passes the colour on as returned.
                        if (color != null) {
                            reval.setBackground(color);
                        }
                    }
                }
            }
            // This check runs for every row type after the colour choice, so a changed-location
            // cell can be both red-filled and red-bordered.
            if (table.isCellEditable(row, column) && helementTable.isEditable()) {
            	((JComponent) reval).setBorder(BorderFactory.createLineBorder(Color.RED));
            }
        }
        return reval;
    }

}
