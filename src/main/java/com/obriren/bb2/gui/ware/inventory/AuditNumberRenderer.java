/*
 * Number renderer for the audit columns that colours negative values red. The colour is reset to
 * the table's foreground for other values, and selected cells keep their selection colours.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.Component;
import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.JTable;

/**
 * Number cell of the audit columns: a negative quantity is drawn in red so that shortages stand
 * out.
 */
@SuppressWarnings("serial")
public class AuditNumberRenderer extends NumberRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection foreground set by the parent.
		if (!isSelected) {
			// Non-negative values get the table's foreground back, because the reused component
			// may still be red from an earlier cell.
			component.setForeground(isNegative(value) ? Color.RED : table.getForeground());
		}
		return component;
	}

	private static boolean isNegative(Object value) {
		// BigDecimal is tested with signum, with no conversion to double; e.g. -0.5 is red and 0
		// is not. Values that are not numbers, such as null, are never negative.
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).signum() < 0;
		if (value instanceof Number)
			return ((Number) value).doubleValue() < 0;
		return false;
	}
}
