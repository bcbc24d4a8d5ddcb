/*
 * Offers a home-page entry that opens a paged list of the log records belonging to employees. The
 * list's anonymous subclass fetches each page by first index and length from the log server
 * manager, and asks the same manager for the total count.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class LogHomePageAllEmployeeSearchPane extends HomePageBaseSearchPane {

	public LogHomePageAllEmployeeSearchPane() {
		super(LogUtil.getString("LogHomePageAllEmployeeSearchPane.AllEmployeeOperLog"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		LogListUI ui = new LogListUI() {

			public Collection queryFromServer(int firstIndex, int length) {
				try {
					return LogServerActionManager.getInstance()
							.findAllEmployeeLogs(firstIndex, length);
				} catch (ServerActionException ex) {
					ex.printStackTrace();
					CommonUI.showException(this, ex);
					return null;
				}
			}

			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance()
						.getAllEmployeeLogsCount();
			}
		};

		ui.setTitle(LogUtil.getString("LogHomePageAllEmployeeSearchPane.AllOperationLogsofEmployee"));
		ui.setHeaderTitle(LogUtil.getString("LogHomePageAllEmployeeSearchPane.AllOperationLogsofEmployee"));
		return ui;
	}
}
