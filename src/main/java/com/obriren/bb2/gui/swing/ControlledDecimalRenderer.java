package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned number cell with the number of decimals set in the company settings (prices and
 * costs).
 */
@SuppressWarnings("serial")
public class ControlledDecimalRenderer extends DefaultTableCellRenderer {

	public ControlledDecimalRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// Going through toString makes an exact BigDecimal of the printed form, so 0.1d
			// becomes 0.1. A NaN or infinite Double throws NumberFormatException.
			text = ClientUtil.getNumberStringControlledDecimal(new BigDecimal(value.toString()));
		} else {
			text = value.toString();
		}
		setText(text);
		setToolTipText("".equals(text) ? null : text);
	}
}
