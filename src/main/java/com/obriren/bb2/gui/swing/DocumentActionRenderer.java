/*
 * Table cell renderer that turns a document log action code into its display text after the
 * centred base renderer has set up the cell.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.DocumentAction;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a document log action code as text.
 */
@SuppressWarnings("serial")
public class DocumentActionRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String code = value == null ? "" : value.toString();
		setText(DocumentAction.getDisplayText(code));
		// The raw code stays visible as the tooltip.
		setToolTipText(code);
		return this;
	}
}
