package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Cell that reads as a "Download" link (whatever the cell holds) when there is something to
 * download; subclasses download it in their action.
 */
@SuppressWarnings("serial")
public class DownloadRenderer extends CenteredHyperRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = BB2Translator.getString("DownloadRenderer.Download");
		// Only a real cell (table given, row and column not negative) that can link reads as the
		// link. Every other cell is blank, whatever it holds.
		if (table != null && row >= 0 && column >= 0 && isHyperLinkable(table, row, column)) {
			setText(getRendererHtmlText(text, isSelected));
			setToolTipText(text);
		} else {
			setText("");
			setToolTipText(null);
		}
		return this;
	}
}
