package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.acc.gl.ChartOfAccountsManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows an account of a company unit as "unit.account"; the button opens the account.
 */
@SuppressWarnings("serial")
public class CompanyUnitAccountBrowserPane extends BrowserPane {

	public CompanyUnitAccountBrowserPane() {
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String account = getChartOfAccount();
				// The account is everything after the first dot, so "U1.4000" opens account
				// "4000"; empty text or a bare "U1." opens nothing.
				if (account != null && account.length() > 0) {
					ChartOfAccountsManager.showAccountDetail(CompanyUnitAccountBrowserPane.this, account);
				}
			}
		});
	}

	/** The company unit: the part of the text before the first ".", null when there is none. */
	public String getCompanyUnit() {
		String text = getText();
		int dot = text == null ? -1 : text.indexOf('.');
		// Only the first dot splits, so "U1.4000.1" gives unit "U1".
		return dot < 0 ? null : text.substring(0, dot);
	}

	/** The account: the part of the text after the first ".", the whole text when there is none. */
	public String getChartOfAccount() {
		String text = getText();
		if (text == null) {
			return null;
		}
		int dot = text.indexOf('.');
		return dot < 0 ? text : text.substring(dot + 1);
	}
}
