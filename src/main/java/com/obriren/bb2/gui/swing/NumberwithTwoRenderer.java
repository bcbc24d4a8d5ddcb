/*
 * Table cell renderer that right-aligns values and formats numbers with
 * ClientUtil.getNumberStringWithTwoDigits; null becomes empty text and other values show their
 * toString.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned number cell with two decimals.
 */
@SuppressWarnings("serial")
public class NumberwithTwoRenderer extends DefaultTableCellRenderer {

	public NumberwithTwoRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			text = ClientUtil.getNumberStringWithTwoDigits((Number) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// Empty cells get no tooltip; the others repeat their text.
		setToolTipText("".equals(text) ? null : text);
	}
}
