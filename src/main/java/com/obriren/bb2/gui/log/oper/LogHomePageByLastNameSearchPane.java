/*
 * Single text field search that lists logs by last name. The initial result uses the entered input
 * for both the page fetch and the count. The quick-search box, prefilled with that input, switches
 * both calls to the text typed there.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class LogHomePageByLastNameSearchPane extends
		HomePageSingleTextFieldSearchPane {

	public LogHomePageByLastNameSearchPane() {
		super(LogUtil.getString("LogHomePageByLastNameSearchPane.2SearchbyLastName"), true);
	}

	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		LogListUI ui = new LogListUI() {
			{
				// Set in the instance initializer, so the box shows the input as soon as the list
				// is built.
				super.getOperationPane().setSearchText(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return LogServerActionManager.getInstance()
						.findLogsByLastName(searchText, firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return LogServerActionManager.getInstance()
						.getLogsCountByLastName(searchText);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return LogServerActionManager.getInstance()
						.findLogsByLastName(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance()
						.getLogsCountByLastName(input);
			}
		};
		// The title and the header share one text: the label with the input appended.
		ui.setTitle(LogUtil.getString("LogHomePageByLastNameSearchPane.AllOperationLoglastName")
				+ input);
		ui.setHeaderTitle(LogUtil.getString("LogHomePageByLastNameSearchPane.AllOperationLoglastName")
				+ input);
		return ui;
	}
}
