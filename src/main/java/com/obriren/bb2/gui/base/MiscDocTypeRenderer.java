/*
 * Renders a table cell in the CenteredRenderer style, but shows the label that
 * MiscDocTypeWithAllCombobox.getLabelString gives for the code, and uses that label as the
 * tooltip.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.CenteredRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a miscellaneous document type code with its label (the labels of
 * MiscDocTypeWithAllCombobox).
 */
@SuppressWarnings("serial")
public class MiscDocTypeRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : MiscDocTypeWithAllCombobox.getLabelString(value.toString());
		setText(text);
		// An empty label clears the tooltip, so no blank tip appears.
		setToolTipText(text == null || text.length() == 0 ? null : text);
		return this;
	}
}
