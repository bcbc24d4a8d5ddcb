/*
 * Home-page entry that lists every operation log with server-side paging: each page comes from
 * findAllLogs with the requested first index and length, and getAllLogsCount gives the total.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class LogHomePageAllSearchPane extends HomePageBaseSearchPane {

	public LogHomePageAllSearchPane() {
		super(LogUtil.getString("LogHomePageAllSearchPane.Title"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		LogListUI ui = new LogListUI() {

			public Collection queryFromServer(int firstIndex, int length) {
				try {
					return LogServerActionManager.getInstance().findAllLogs(
							firstIndex, length);
				} catch (ServerActionException ex) {
					ex.printStackTrace();
					CommonUI.showException(this, ex);
					return null;
				}
			}

			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getAllLogsCount();
			}
		};

		ui.setTitle(LogUtil.getString("LogHomePageAllSearchPane.Title"));
		ui.setHeaderTitle(LogUtil.getString("LogHomePageAllSearchPane.HeaderTitle"));
		return ui;
	}
}
