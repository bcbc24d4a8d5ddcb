/*
 * Table cell renderer that right-aligns values and formats numbers with
 * ClientUtil.getNumberString; null becomes empty text and any other value shows its toString.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned number cell in the client's number format.
 */
@SuppressWarnings("serial")
public class NumberRenderer extends DefaultTableCellRenderer {

	public NumberRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			text = ClientUtil.getNumberString((Number) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// Empty text clears the tooltip, so empty cells pop up nothing.
		setToolTipText("".equals(text) ? null : text);
	}
}
