/*
 * Renders a depreciation status code as its translated label, falling back to the trimmed code
 * itself for any other value.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows an asset's depreciation status code with the labels of DepreciationStatusComboBox.
 */
@SuppressWarnings("serial")
public class DepreciationStatusRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Null becomes an empty code, and codes are compared exactly: " UNDEPRECIATE " trims to a
		// match and shows the label, but "undepreciate" stays as it is.
		String code = value == null ? "" : value.toString().trim();
		String text = code;
		if (code.equals("IN_DEPRECIATE")) {
			text = AccountingUtil.getString("UpdateAssetUI.INDEPRECIATE");
		} else if (code.equals("UNDEPRECIATE")) {
			text = AccountingUtil.getString("UpdateAssetUI.UNDEPRECIATE");
		} else if (code.equals("CLOSED_DEPRECIATE")) {
			text = AccountingUtil.getString("UpdateAssetUI.CLOSEDDEPRECIATE");
		}
		setText(text);
		return this;
	}
}
