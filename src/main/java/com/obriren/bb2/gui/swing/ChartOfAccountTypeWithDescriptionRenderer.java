/*
 * Left-aligned cell renderer that replaces a chart of account type code with its translated
 * description. It uses ChartOfAccountTypeComboBox both to recognise the code and to look up the
 * text.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a chart of account type with its translated description ("AC Current Assets"), or the
 * description alone when built with showType false.
 */
@SuppressWarnings("serial")
public class ChartOfAccountTypeWithDescriptionRenderer extends LeftRenderer {

	private boolean showType = true;

	public ChartOfAccountTypeWithDescriptionRenderer() {
		this(true);
	}

	public ChartOfAccountTypeWithDescriptionRenderer(boolean showType) {
		super();
		this.showType = showType;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = "";
		if (value != null && value.toString().trim().length() > 0) {
			String type = value.toString().trim();
			// Codes match ignoring case, so "ac" is accepted and shown as typed, followed by the
			// description looked up in upper case.
			if (ChartOfAccountTypeComboBox.isType(type)) {
				String desc = ChartOfAccountTypeComboBox.getTypeDescription(type);
				text = showType ? type + " " + desc : desc;
			} else {
				text = type;
			}
		}
		setText(text);
		// Blank or null values get no tooltip instead of an empty one.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
