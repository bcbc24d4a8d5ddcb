package com.obriren.bb2.gui.swing;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.table.TPropertySheet;

/**
 * Header of a property sheet in the free version: the free header colour and font, centred
 * titles, a line under and between the titles.
 */
@SuppressWarnings("serial")
public class FreeSheetHeaderRenderer extends DefaultTableCellRenderer {

	private TPropertySheet sheet;

	public FreeSheetHeaderRenderer(TPropertySheet sheet) {
		this.sheet = sheet;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText(value == null ? "" : value.toString());
		setBackground(FreeUtil.TABLE_HEADER_BACKGROUND_COLOR);
		setForeground(Color.black);
		setFont(FreeUtil.getFont12Plain());
		// The one-pixel line sits at the bottom of every title and at the left of all but the
		// first. Titles are separated without a line on the outer left edge.
		setBorder(BorderFactory.createMatteBorder(0, column == 0 ? 0 : 1, 1, 0, sheet.getGridColor()));
		return this;
	}
}
