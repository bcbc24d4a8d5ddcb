package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a GL month code ("JAN24") as month and year in the user's language.
 */
@SuppressWarnings("serial")
public class GLMonthRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Null shows as empty text.
		String text = value == null ? "" : ClientUtil.getMonthYearLocaleString(value.toString());
		setText(text);
		// Empty text gives no tool tip at all rather than an empty one.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
