package com.obriren.bb2.gui.swing.renderer;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell drawn as a button; subclasses set its text and enabled state for the row.
 */
@SuppressWarnings("serial")
public class ButtonRenderer extends JButton implements TableCellRenderer {

	public ButtonRenderer() {
		// Zero margin fits the text into a row's height; an unfocusable button never takes focus
		// from the table.
		setMargin(new Insets(0, 0, 0, 0));
		setFocusable(false);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A null value keeps the text set before.
		if (value != null) {
			setText(value.toString());
		}
		return this;
	}
}
