/*
 * Table cell renderer that shows a BB2DoubleString as identifier over description in one
 * left-aligned HTML cell, with the description in red. When the two strings are equal ignoring
 * case, only the description is shown, on one line. getTableCellRendererComponent applies default
 * selection styling first, and setText(Object) then replaces the text; other value types keep the
 * default text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2DoubleString;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 两行字符串列
 *
 */

public class DoubleStringRenderer extends DefaultTableCellRenderer {

    /**
     * 在两行字符串双列时需要使用的方法
     *
     * @param value Object
     */
    public void setText(Object value) {
        if (value instanceof BB2DoubleString) {
            BB2DoubleString strs = (BB2DoubleString) value;
            JTextField tf = new JTextField();
            this.setFont(tf.getFont());
            this.setHorizontalAlignment(SwingUtilities.LEFT);
            // getIdentifier() must not be null here. The match ignores case, so identifier "abc"
            // with description "ABC" shows one line reading "ABC".
            if (strs.getIdentifier().equalsIgnoreCase(strs.getDescription())) {
                this.setText("<html>" + strs.getDescription() + "</<html>");
            } else {
                this.setText("<html>" + strs.getIdentifier() + "<br>" + "<font color=red>" + strs.getDescription() + "</font>" + "</<html>");
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(value);
        return c;
    }


}
