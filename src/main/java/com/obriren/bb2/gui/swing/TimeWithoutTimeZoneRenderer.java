package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centre-aligned date and time cell in the local time format, never followed by the time zone.
 */
@SuppressWarnings("serial")
public class TimeWithoutTimeZoneRenderer extends DefaultTableCellRenderer {

	public TimeWithoutTimeZoneRenderer() {
		setHorizontalAlignment(CENTER);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Date) {
			// This is the only difference from TimeRenderer: the false argument to
			// getTimeLocalString.
			text = ClientUtil.getTimeLocalString((Date) value, false);
		} else {
			text = value.toString();
		}
		setText(text);
		// An empty cell gets no tooltip instead of an empty one.
		setToolTipText("".equals(text) ? null : text);
	}
}
