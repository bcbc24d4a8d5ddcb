/*
 * Renders work-age level integers in a table as year ranges, replacing only the text that the
 * default renderer set.
 */
package com.obriren.bb2.gui.hr.custom;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class WorkAgeLevelRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Each level covers five years; level 9 is open-ended
        if (value instanceof Integer) {
            Integer i = (Integer)value;
            if (i.intValue() == 9) {
                setText("41（含）以上");
            } else if (i.intValue() == 0) {
                setText("0");
            } else {
                // Level n becomes (n-1)*5+1 to n*5, so 3 gives 11~15 and 8 gives 36~40. Values
                // that are not Integer keep the default text.
                setText((i.intValue() - 1) * 5 + 1  + "~"  + i.intValue() * 5);
            }
        }
        return this;
    }
}
