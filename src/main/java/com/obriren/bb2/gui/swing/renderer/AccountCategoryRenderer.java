package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.gl.ChartOfAccountsManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

/**
 * Links an account number cell to the detail of that account.
 */
public class AccountCategoryRenderer extends LeftHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		// A null or blank value opens nothing; the account is looked up by the trimmed value, so
		// padded ids still match.
		if (value == null || value.toString().trim().equals(""))
			return;
		ChartOfAccountsManager.showAccountDetail(parent, value.toString().trim());
	}
}
