package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned renderer; numbers show in the number format, dates in the local date format, and
 * the text is repeated as the tooltip.
 */
@SuppressWarnings("serial")
public class RightRenderer extends DefaultTableCellRenderer {

	public RightRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			text = ClientUtil.getNumberString((Number) value);
		} else if (value instanceof Date) {
			text = ClientUtil.getDateLocalString((Date) value);
		} else {
			text = value.toString();
		}
		setText(text);
		setToolTipText("".equals(text) ? null : text);
	}
}
