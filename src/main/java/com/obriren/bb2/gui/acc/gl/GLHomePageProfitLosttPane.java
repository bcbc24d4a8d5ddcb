/*
 * Button pane that closes the general ledger and then opens the profit and loss statement in a
 * tab. A plain thread posts the waiting dialog, closes the ledger, and fetches the statement. It
 * posts back one of three outcomes through invokeLater: no-data with the UI disposed, the filled
 * tab, or the exception. getSearchResultUI returns null right after starting the thread.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.manage.ProfitLossStatementUI;
import com.obriren.bb2.gui.manage.ProfitLossStatementUIResult;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import javax.swing.SwingUtilities;

public class GLHomePageProfitLosttPane extends HomePageBaseSearchPane {

	public GLHomePageProfitLosttPane() {
		super(ManagementUtil.getString("AccountingInfoCenterPane.ProfitLossStatement"));

	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The UI exists before the thread starts so the posted runnables can dispose of it or fill
		// it.
		final ProfitLossStatementUI ui = new ProfitLossStatementUI();
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							WaitingUI waiting = WaitingUI.getInstance();
							waiting.setVisible(true);
						}

					});

					// Closing the ledger comes first so the statement is computed on the closed
					// ledger.
					AccountingServerActionManager.getInstance().closeGeneralLedger();

					final ProfitLossStatementResult result = AccountingServerActionManager.getInstance().findProfitLossStatement();
					// A null statement closes the waiting dialog, shows no-data and disposes the
					// unused UI.
					if (result == null) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								WaitingUI.getInstance().dispose();
								CommonUI.showNoData(ui);
								ui.dispose();
							}
						});

					} else {
						SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								// The server result is wrapped in ProfitLossStatementUIResult
								// before being set, and the data is set before the tab is shown.
								ui.setVO(new ProfitLossStatementUIResult(result));
								WaitingUI.getInstance().dispose();
								MainUI.getInstance().showTab(ui);
							}

						});
					}
				} catch (final ServerActionException ex) {
					// Errors also go back through invokeLater, like the other branches.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().dispose();
							ClientUtil.showException(ex);
						}
					});
				}
			}
		};
		t.start();
		return null;
	}

}
