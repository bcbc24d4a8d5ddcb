/*
 * Button pane that closes the general ledger and then opens the income statement in a tab.
 * getSearchResultUI starts a plain thread that posts the waiting dialog with invokeLater, calls
 * closeGeneralLedger, and then fetches the closing statement. Every Swing step goes back through
 * invokeLater: hiding the waiting dialog, showing the no-data message or the tab, and reporting an
 * exception. The method returns null at once.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.manage.IncomeStatementUI;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import javax.swing.SwingUtilities;

public class GLHomePageIncomeStatementPane extends HomePageBaseSearchPane{

	public GLHomePageIncomeStatementPane(){
		super(ManagementUtil.getString("AccountingInfoCenterPane.IncomeStatement"));
		
		
		
	}
	
	
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The UI is created before the worker starts so the posted runnables can fill it or
		// dispose of it.
		final IncomeStatementUI ui = new IncomeStatementUI();
		Thread t = new Thread(){
			@Override
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable(){

						public void run() {
							WaitingUI waiting = WaitingUI.getInstance();
							waiting.setVisible(true);
						}
						
					});
					
					// The ledger is closed before the statement is fetched, so the statement
					// reflects the closed state.
					AccountingServerActionManager.getInstance().closeGeneralLedger();
					
					final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("", "0");
					// When there is no result, the waiting dialog closes, no-data is shown and the
					// unused UI is disposed.
					if(result == null){
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								WaitingUI.getInstance().dispose();
								CommonUI.showNoData(ui);								
								ui.dispose();
							}
						});

					}
					else{
						SwingUtilities.invokeLater(new Runnable(){

							public void run() {
								// The data is set before showTab so the tab opens already filled.
								ui.setVO(result);
								WaitingUI.getInstance().dispose();
								MainUI.getInstance().showTab(ui);
							}
							
						});
					}
				} catch (final ServerActionException ex) {
					// This branch also goes through invokeLater, like the others.
					SwingUtilities.invokeLater(new Runnable(){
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
