/*
 * Table cell renderer showing a journal approval type by its translated label, after the centred
 * base renderer prepares the cell.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a journal approval type (Constant.GLApprovedType) with the labels of
 * GLApprovedTypeComboBox.
 */
@SuppressWarnings("serial")
public class GLApprovedTypeRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Blank or whitespace-only values show nothing instead of looking up a key.
		if (value == null || value.toString().trim().length() == 0) {
			setText("");
		} else {
			// The trimmed value ends the key, so " X " looks up "GLApprovedTypeComboBox.X".
			setText(BB2Translator.getString("GLApprovedTypeComboBox." + value.toString().trim()));
		}
		return this;
	}
}
