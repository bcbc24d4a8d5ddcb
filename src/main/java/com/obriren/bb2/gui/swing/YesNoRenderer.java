package com.obriren.bb2.gui.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a boolean or a "YES"/"NO" text as the translated yes or no; other values as they are.
 */
public class YesNoRenderer extends DefaultTableCellRenderer {

	public YesNoRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The superclass sets colours, border and the value's own text. That text stays for any
		// value other than a boolean or YES/NO.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Boolean) {
			setText(YesNoTextField.getI18nString(((Boolean) value).booleanValue() ? "YES" : "NO"));
		} else if (value != null && (value.toString().trim().equalsIgnoreCase("YES") || value.toString().trim().equalsIgnoreCase("NO"))) {
			setText(YesNoTextField.getI18nString(value.toString()));
		}
		return this;
	}
}
