/*
 * Table cell renderer that shows a DoubleDate as two stacked date strings in one right-aligned
 * cell, with the second date in red. When the constructor flag is "true" and both dates format to
 * the same text, it shows a single line instead. getTableCellRendererComponent lets the default
 * renderer apply selection and focus styling first, then setText(Object) overwrites the text with
 * HTML, so the order of those two calls matters. Values of any other type keep the default
 * renderer's text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.DoubleDate;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 两行日期列
 *
 */

public class DoubleDateRenderer extends DefaultTableCellRenderer {

    /**
     * 变量：两个日期相同时是否只显示一行
     */
    private boolean isShowOne = false;

    /**
     * 构造函数
     */
    public DoubleDateRenderer() {
    }

    /**
     * 构造函数，传入的是两个日期相同时是否只显示一行
     *
     * @param isShowOne String true or false
     */
    public DoubleDateRenderer(String isShowOne) {
        // Any other string turns one-line mode off, including null, since equalsIgnoreCase returns
        // false for it. "TRUE" turns it on.
        this.isShowOne = ("true".equalsIgnoreCase(isShowOne)) ? true : false;
    }

    /**
     * 在两行日期列时需要使用的方法
     *
     * @param value Object
     */
    public void setText(Object value) {
        if (value instanceof DoubleDate) {
            DoubleDate dates = (DoubleDate) value;
            JTextField tf = new JTextField();
            // Takes the default text field font, so the date text uses the same font as text
            // fields.
            this.setFont(tf.getFont());
            String text = ClientUtil.getDateLocalString(dates.getDate1());
            String text2 = ClientUtil.getDateLocalString(dates.getDate2());
            this.setHorizontalAlignment(SwingUtilities.RIGHT);
            // The comparison is on the formatted strings, so two dates whose local strings match
            // collapse to one line even if the underlying values differ.
            if (isShowOne && text.equals(text2)) {
                this.setText("<html>" + text + "</<html>");
            } else {
                this.setText("<html>" + text + "<br>" + "<font color=red>" + text2 + "</font>" + "</<html>");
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
        // This runs after super so the HTML text replaces the toString text the default renderer
        // set. The component returned is this renderer itself.
        setText(value);
        return c;
    }


}
