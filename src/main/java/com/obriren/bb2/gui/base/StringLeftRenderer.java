package com.obriren.bb2.gui.base;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The default renderer of text cells: left aligned, with the whole text as tool tip.
 */
public class StringLeftRenderer extends DefaultTableCellRenderer {

	public StringLeftRenderer() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	protected void setValue(Object value) {
		String text = value == null ? "" : value.toString();
		setText(text);
		// A null tip turns the tool tip off, so empty cells show no tip at all.
		setToolTipText(text.length() == 0 ? null : text);
	}
}
