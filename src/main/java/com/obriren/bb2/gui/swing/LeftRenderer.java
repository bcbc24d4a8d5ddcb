/*
 * Left-aligned table cell renderer that formats BigDecimal values to a set number of decimals and
 * uses the shown text as tooltip.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class LeftRenderer extends DefaultTableCellRenderer {

	private int decimal = 4;

	public LeftRenderer() {
		setHorizontalAlignment(LEFT);
	}
	
	public LeftRenderer(String decimal) {
		// Only one digit, "0" to "9", is accepted; "10", "a" or null keep the default of 4.
		if (decimal != null && decimal.matches("[0-9]{1}")) {
			this.decimal = Integer.valueOf(decimal);
		}
		setHorizontalAlignment(LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		Object v = value;
		if (v instanceof BigDecimal) {
			v = ClientUtil.getNumberString((BigDecimal) value, decimal);
		}

		super.getTableCellRendererComponent(table, v, isSelected, hasFocus,
				row, column);

		// Null or empty text gives no tooltip rather than an empty one.
		setToolTipText(v == null ? null : "".equals(v.toString()) ? null : v
				.toString());
		return this;
	}
}
