/*
 * Draws a transaction type description, left aligned, as its translated label under the key
 * "GLType." plus the description with its spaces removed. The same text goes into the tooltip.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.LeftRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a transaction type description translated, under the key "GLType." plus the description
 * without spaces (the labels of TransactionTypeComboBox).
 */
public class TransactionTypesRenderer extends LeftRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Both text and tooltip are cleared because the component is reused across cells.
        if (value == null || ClientUtil.isNullObject(value.toString())) {
            setText("");
            setToolTipText(null);
        } else {
            // Every space is removed, e.g. "Cash Receipt" becomes the key "GLType.CashReceipt".
            String text = AccountingUtil.getString("GLType." + value.toString().replaceAll(" ", ""));
            setText(text);
            setToolTipText(text);
        }
        return this;
    }
}
