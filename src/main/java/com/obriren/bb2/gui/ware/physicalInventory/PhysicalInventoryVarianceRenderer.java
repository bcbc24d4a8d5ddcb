package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

/**
 * Variance between the counted and the system quantity: a count above the system shows in blue,
 * one below it in red, and no variance in the table's color.
 */
@SuppressWarnings("serial")
public class PhysicalInventoryVarianceRenderer extends NumberRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			// BigDecimal uses signum directly, other numbers go through double, and non-numbers
			// count as no variance.
			int sign = value instanceof BigDecimal ? ((BigDecimal) value).signum()
					: (value instanceof Number ? (int) Math.signum(((Number) value).doubleValue()) : 0);
			// Set on every unselected cell, so a reused renderer does not keep the previous row's
			// colour.
			component.setForeground(sign > 0 ? Color.BLUE : (sign < 0 ? Color.RED : table.getForeground()));
		}
		return component;
	}
}
