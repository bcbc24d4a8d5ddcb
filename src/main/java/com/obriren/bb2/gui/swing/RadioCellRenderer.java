package com.obriren.bb2.gui.swing;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a cell as a radio button, the counterpart of RadioCellEditor: a Boolean cell is selected
 * when true, a String cell when it is not empty.
 */
public class RadioCellRenderer extends JRadioButton implements TableCellRenderer {

	public RadioCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		boolean select = false;
		// Null and any type other than Boolean or String show as unselected.
		if (value instanceof Boolean) {
			select = ((Boolean) value).booleanValue();
		} else if (value instanceof String) {
			// A string of spaces still counts as selected, since only "" is unselected.
			select = !"".equals(value.toString());
		}
		setSelected(select);
		// The colours follow the table's selection, so the radio cell highlights with its row.
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		return this;
	}
}
