/*
 * Table cell renderer that right-aligns values and formats numbers with
 * ClientUtil.getNumberStringWithoutEndZero; null becomes empty text and other values show their
 * toString, with the text repeated as the tooltip.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned number cell without trailing zeros in the decimals.
 */
@SuppressWarnings("serial")
public class NumberWithoutTailZeroRenderer extends DefaultTableCellRenderer {

	public NumberWithoutTailZeroRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// Building the BigDecimal from toString keeps the decimal digits the number prints
			// with.
			text = ClientUtil.getNumberStringWithoutEndZero(new BigDecimal(value.toString()));
		} else {
			text = value.toString();
		}
		setText(text);
		setToolTipText("".equals(text) ? null : text);
	}
}
