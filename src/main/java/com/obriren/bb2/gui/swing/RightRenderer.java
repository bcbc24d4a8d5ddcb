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

	/** Numbers with this many decimals; null for the number format's own. */
	private Integer digits;

	public RightRenderer() {
		setHorizontalAlignment(RIGHT);
	}

	/**
	 * Numbers shown with the given number of decimals ("RightRenderer@0" in a column text).
	 */
	public RightRenderer(int digits) {
		this();
		// Setting digits makes every number use that many decimals, e.g. RightRenderer(0) gives
		// whole numbers.
		this.digits = Integer.valueOf(digits);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// A null digits, from the no-argument constructor, keeps the client's number format.
			text = digits == null ? ClientUtil.getNumberString((Number) value) : ClientUtil.getNumberString((Number) value, digits.intValue());
		} else if (value instanceof Date) {
			// Dates are checked after numbers, and other types fall back to their text.
			text = ClientUtil.getDateLocalString((Date) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// The tooltip repeats the text, and empty cells get none.
		setToolTipText("".equals(text) ? null : text);
	}
}
