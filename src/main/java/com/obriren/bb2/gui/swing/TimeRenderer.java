/*
 * Renders table cells centred: a Date goes through the client's local time format, null becomes
 * empty text, and anything else uses toString.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centre-aligned date and time cell in the local time format.
 */
@SuppressWarnings("serial")
public class TimeRenderer extends DefaultTableCellRenderer {

	public TimeRenderer() {
		setHorizontalAlignment(CENTER);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Date) {
			text = ClientUtil.getTimeLocalString((Date) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// Empty text gets no tooltip, so blank cells show no empty popup.
		setToolTipText("".equals(text) ? null : text);
	}
}
