package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import javax.swing.SwingUtilities;

/**
 * Makes sure today falls in a fiscal year of the company, and warns the user to set one up in the
 * accounting setup when it does not.
 */
public class FiscalYearSettingsChecker {

	/**
	 * The fiscal year is fetched on the calling thread; the warning or a server error is shown
	 * later on the event thread.
	 */
	public static void check() {
		try {
			// A null result means no fiscal year covers today. The server is asked on the calling
			// thread.
			FiscalYearSettingsVO fiscalYear = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
			if (fiscalYear == null) {
				// Dialogs go through invokeLater because this method may run off the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						CommonUI.showWarning(MainUI.getInstance(), BB2Translator.getString("FiscalYearSettingsChecker.NoCurrentFiscalYear"));
					}
				});
			}
		} catch (final ServerActionException ex) {
			// A server failure is also shown on the event thread; the check is not retried.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ClientUtil.showException(ex);
				}
			});
		}
	}
}
