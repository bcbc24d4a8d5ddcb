/*
 * Renders an asset usage state code as its translated label, or as the trimmed code when it is
 * none of the three known codes.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows an asset's usage state code with the labels of DepreciationUsingTypeComboBox.
 */
@SuppressWarnings("serial")
public class DepreciationUsingTypeRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Trimming lets padded values such as "IN_USE  " match; the match is case-sensitive, and
		// null shows as an empty cell.
		String code = value == null ? "" : value.toString().trim();
		String text = code;
		if (code.equals("IN_USE")) {
			text = AccountingUtil.getString("UpdateAssetUI.Inuse");
		} else if (code.equals("ON_HIRE")) {
			text = AccountingUtil.getString("UpdateAssetUI.Onhire");
		} else if (code.equals("UNUSE")) {
			text = AccountingUtil.getString("UpdateAssetUI.Nouse");
		}
		setText(text);
		return this;
	}
}
