package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centre-aligned date cell in the local date format; other values show as text.
 */
@SuppressWarnings("serial")
public class DateRenderer extends DefaultTableCellRenderer {

	public DateRenderer() {
		setHorizontalAlignment(CENTER);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Date) {
			text = ClientUtil.getDateLocalString((Date) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// An empty cell gets no tooltip; otherwise the tooltip repeats the text, for columns too
		// narrow to show it.
		setToolTipText("".equals(text) ? null : text);
	}
}
