/*
 * Home-page button that closes the general ledger on the server and then shows the resulting
 * closing statement in a new tab. The server calls run on a separate Thread, so the button returns
 * at once. The waiting dialog and both outcomes, no data or a filled tab, are handled through
 * SwingUtilities.invokeLater.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.manage.CloseStatementUI;
import com.obriren.bb2.gui.manage.ClosingStatementUIResult;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import javax.swing.SwingUtilities;

/**
 * Class GLHomePageClosingStatementPane 
 *
 */
public class GLHomePageClosingStatementPane extends HomePageBaseSearchPane
{

	public GLHomePageClosingStatementPane()
	{
		super(ManagementUtil.getString("AccountingInfoCenterPane.ClosingStatement"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// The UI is final so the worker thread and its Runnables can share it. It is filled and
		// shown only once data arrives.
		final CloseStatementUI ui = new CloseStatementUI();
		
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							WaitingUI waiting = WaitingUI.getInstance();
							waiting.setVisible(true);
						}
					});
					// closeGeneralLedger runs first, so the statement is read only after the close
					// has completed.
					AccountingServerActionManager.getInstance().closeGeneralLedger();
					// The empty month asks for the current month; "0" is the company unit.
					final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("","0");
					// On a null result, the user sees a no-data message and the unused UI is
					// disposed instead of an empty tab being opened.
					if (result == null)
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								WaitingUI.getInstance().dispose();
								CommonUI.showNoData(ui);
								ui.dispose();
							}
						});
					}
					else
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								// The VO is set before the tab is shown, so the tab opens with
								// data.
								ui.setVO(new ClosingStatementUIResult(result));
								WaitingUI.getInstance().dispose();
								MainUI.getInstance().showTab(ui);
							}
						});
					}
				}
				catch (ServerActionException ex)
				{
					// On a server error, the waiting dialog is closed and the exception is
					// reported.
					WaitingUI.getInstance().dispose();
					ClientUtil.showException(ex);
				}
			}
		};
		thread.start();
		


		// The tab opens asynchronously, so nothing is returned to the base pane.
		return null;
	}
	
	
	
}
