/*
 * Table cell renderer that right-aligns values and puts a percent sign after numbers formatted by
 * ClientUtil.getNumberStringWithTwoDigits; null becomes empty text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned percentage: the value is already in percent (25 shows as "25.00%").
 */
@SuppressWarnings("serial")
public class PercentRenderer extends DefaultTableCellRenderer {

	public PercentRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// Only numbers get the sign; a String value is shown as it is.
			text = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
		} else {
			text = value.toString();
		}
		setText(text);
		setToolTipText("".equals(text) ? null : text);
	}
}
