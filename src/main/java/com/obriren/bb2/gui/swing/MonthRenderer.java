/*
 * Renders month cells centred, with the same text shown as tooltip. Strings with an inner space
 * are looked up as translation keys; other strings are formatted as a locale month-year.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;

public class MonthRenderer extends CenteredRenderer {


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Null clears text and tooltip; non-String values keep whatever the superclass set.
        if (value == null) {
            setText(null);
            setToolTipText(null);
        }
        if (value instanceof String) {
            String date = (String) value;
            String text = "";
            // A space at index 0 does not count, so " 2020-01" is formatted rather than
            // translated. "This Month" would look up the key "MonthRenderer.ThisMonth".
            if (date.indexOf(" ") > 0) {
                text = BB2Translator.getString("MonthRenderer." + date.trim().replaceAll(" ", ""));
            } else {
                text = ClientUtil.getMonthYearLocaleString(date);
            }
            setText(text);
            setToolTipText(text);
        }
        return this;

    }
}
