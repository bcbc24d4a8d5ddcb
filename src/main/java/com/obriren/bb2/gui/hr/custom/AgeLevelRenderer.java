package com.obriren.bb2.gui.hr.custom;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an age level number (see CustomEmployeeVO.getEmployeeAgeLevel) as the range of years it
 * covers.
 */
public class AgeLevelRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The super call sets colours and the default text. Values that are not Integer keep that
        // default text.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Examples: 0 shows blank, 1 shows 20 and below, 3 shows "21~30", and 5 or more shows 41
        // and above.
        if (value instanceof Integer) {
            int i = ((Integer) value).intValue();
            if (i == 0) {
                setText("");
            } else if (i == 1) {
                setText("20（含）以下");
            } else if (i >= 5) {
                setText("41（含）以上");
            } else {
                // level n covers years 10(n-1)+1 through 10n
                setText((i - 1) * 10 + 1 + "~" + i * 10);
            }
        }
        return this;
    }
}
