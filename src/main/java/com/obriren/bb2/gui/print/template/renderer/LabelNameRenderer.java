/*
 * Renders a label field name as the text stored under "LabelNameRenderer." plus the name. A null
 * or empty value keeps the default rendering from the superclass.
 */
package com.obriren.bb2.gui.print.template.renderer;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a label field name (e.g. "partNumber") by its translated text.
 */
public class LabelNameRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value != null && !value.toString().equals("")) {
			setText(getDisplayName(value.toString()));
		}
		return this;
	}

	/**
	 * LabelNameEditor's combo list also calls this, so the table and its editor show the same text
	 * for a name.
	 */
	public static String getDisplayName(String name) {
		return WareHouseUtil.getString("LabelNameRenderer." + name);
	}
}
