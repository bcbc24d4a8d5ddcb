/*
 * Single text field search that lists logs whose action matches the entered text. The list has two
 * query paths. queryFromServer and getTotalCount use the original input, while the quick-search
 * methods use whatever text is typed into the list's own search box, which starts out filled with
 * that input.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class LogHomePageByActionSearchPane extends
		HomePageSingleTextFieldSearchPane {
	public LogHomePageByActionSearchPane() {
		super(LogUtil.getString("LogHomePageByActionSearchPane.2SearchbyAction"), true);
	}

	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		LogListUI ui = new LogListUI() {
			{
				// This instance initializer runs during construction, so the quick-search box
				// already shows the home-page input when the list is built.
				super.getOperationPane().setSearchText(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return LogServerActionManager.getInstance().findLogsByAction(
						searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return LogServerActionManager.getInstance()
						.getLogsCountByAction(searchText);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return LogServerActionManager.getInstance().findLogsByAction(
						input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance()
						.getLogsCountByAction(input);
			}
		};
		ui.setTitle(LogUtil.getString("LogHomePageByActionSearchPane.SearchOperationLogbyaction"));
		// Unlike the title, the header repeats the input, followed by a full stop.
		ui.setHeaderTitle(LogUtil.getString("LogHomePageByActionSearchPane.AllOperationLogofactionlike") + input + ".");
		return ui;
	}
}
