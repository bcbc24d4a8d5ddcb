/*
 * Table cell renderer that reuses one JCheckBox for every cell. The box is painted in the table's
 * normal or selection colours and is checked from a Boolean or a "true"/"Y" string.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Check box cell: checked for Boolean.TRUE and for the strings "true" and "Y".
 */
@SuppressWarnings("serial")
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

	public CheckBoxRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(false);
		// The box is opaque so that the background set for each cell is actually painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		boolean checked = false;
		if (value instanceof Boolean) {
			checked = ((Boolean) value).booleanValue();
		} else if (value != null) {
			// Both strings are compared ignoring case, so "y" and "TRUE" check the box; null and
			// any other value leave it unchecked.
			checked = "true".equalsIgnoreCase(value.toString()) || "Y".equalsIgnoreCase(value.toString());
		}
		setSelected(checked);
		return this;
	}
}
