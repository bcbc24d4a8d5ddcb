/*
 * Colours a unit cell of a tree table by whether it has been filled in. Cells stay white on rows
 * whose part quantity is null or zero. On other rows an empty value shows red and any other value
 * shows green.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

import twaver.table.TTreeTable;

public class BOMPFEPRenderer extends CenteredRenderer implements CustomBackground {

    /*
     * Rows with a required quantity are red while the unit cell is empty, green once filled.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The renderer component is reused for every cell, so the colour is reset to white first;
        // without this, a red or green colour from an earlier cell would carry over.
        component.setBackground(Color.WHITE);
        TTreeTable treeTable = (TTreeTable) table;
        BB2Node node = (BB2Node) treeTable.getElementByRowIndex(row);
        BigDecimal qtyNeed = (BigDecimal) node.getClientProperty("bb2.partQuantity");
        // A quantity such as 0.00 also counts as zero, because compareTo ignores scale where
        // equals would not.
        if ((qtyNeed == null) || (qtyNeed.compareTo(BigDecimal.ZERO) == 0)) {
            return component;
        }

        if (ClientUtil.isNullObject(value)) {
            component.setBackground(Color.red);
        }
        else {
            component.setBackground(Color.green);
        }

        return component;
    }
}
