package com.obriren.bb2.gui.tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * Cell of the module table: the background is the warning colour that ModulePane put on the row's
 * element (ModulePane.WARNING), white when it has none.
 */
public class WarningRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected rows keep the selection background the parent set.
		if (!isSelected) {
			Color color = null;
			if (table instanceof TElementTable) {
				Element element = ((TElementTable) table).getElementByRowIndex(row);
				if (element != null && element.getClientProperty(ModulePane.WARNING) instanceof Color) {
					color = (Color) element.getClientProperty(ModulePane.WARNING);
				}
			}
			// Set on every unselected cell, so the reused renderer does not carry one row's
			// warning colour to the next.
			setBackground(color == null ? Color.white : color);
		}
		return this;
	}
}
