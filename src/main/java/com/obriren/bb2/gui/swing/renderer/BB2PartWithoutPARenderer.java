/*
 * Reuses BB2PartRenderer's colours, link state and click handling, and only swaps the displayed
 * text and tooltip for the bare part number.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;

import java.awt.Component;

import javax.swing.JTable;

/**
 * BB2PartRenderer showing only the part number, without the part type.
 */
@SuppressWarnings("serial")
public class BB2PartWithoutPARenderer extends BB2PartRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The parent renders first so that its settings stay in place; only the text and tooltip
		// are replaced below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof BB2Part) {
			BB2Part part = (BB2Part) value;
			// A part with a null PK shows empty text.
			String text = part.getPartPk() == null ? "" : part.getPartNumber();
			setToolTipText(text);
			// Only a real part number gets the link HTML, so "NA" or an empty number stays plain
			// text.
			setText(isPartNumber(text) ? getRendererHtmlText(text, isSelected) : text);
		}
		return this;
	}
}
