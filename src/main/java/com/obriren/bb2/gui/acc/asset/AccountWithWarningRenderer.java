package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * The asset account of an asset as a link to the account, drawn in red with a warning as tooltip
 * when the account does not exist or is no fixed asset account (type "AF").
 */
@SuppressWarnings("serial")
public class AccountWithWarningRenderer extends ChartOfAccountRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The base renderer sets the cell up first; only the colour and tooltip are changed below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String account = value == null ? "" : value.toString().trim();
		// An empty account is drawn as the base renderer left it, with no check.
		if (account.length() > 0) {
			String type = AccountPickPane.getTypeForAccount(account);
			if (AccountPickPane.getAccount(account) == null || !type.toUpperCase().startsWith("AF")) {
				setForeground(Color.red);
				setToolTipText(AccountingUtil.getString("AccountWithWarningRenderer.NotFixedAssetAccount", account));
			} else if (!isSelected) {
				setForeground(table.getForeground());
			}
		}
		return this;
	}
}
