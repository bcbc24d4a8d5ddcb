package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centre-aligned renderer; dates show in the local date format, numbers in the number format,
 * and the text is repeated as the tooltip.
 */
@SuppressWarnings("serial")
public class CenteredRenderer extends DefaultTableCellRenderer {

	public CenteredRenderer() {
		setHorizontalAlignment(CENTER);
	}

	protected void setValue(Object value) {
		String text;
		// A null value shows as an empty cell.
		if (value == null) {
			text = "";
		} else if (value instanceof Date) {
			text = ClientUtil.getDateLocalString((Date) value);
		} else if (value instanceof Number) {
			text = ClientUtil.getNumberString((Number) value);
		} else {
			text = value.toString();
		}
		setText(text);
		// Empty text sets a null tooltip, so blank cells show no empty tooltip box.
		setToolTipText("".equals(text) ? null : text);
	}
}
