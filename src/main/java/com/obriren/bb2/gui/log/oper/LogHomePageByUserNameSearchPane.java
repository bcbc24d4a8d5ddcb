/*
 * Offers a home-page search box that finds operation log entries by user name and shows them in a
 * log list. getSearchResultUI returns an anonymous LogListUI fixed to the typed text, whose paging
 * and total count call the by-user-name lookups on LogServerActionManager. Its quick-search
 * overrides call the same lookups that LogListUI already uses by default.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class LogHomePageByUserNameSearchPane extends HomePageSingleTextFieldSearchPane {
    public LogHomePageByUserNameSearchPane() {
        super(LogUtil.getString("LogHomePageByUserNameSearchPane.2SearchbyUserName"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        LogListUI ui = new LogListUI() {
            {
                super.getOperationPane().setSearchText(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return LogServerActionManager.getInstance().findLogsByUserName(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByUserName(searchText);
            }


            @Override
            public Collection queryFromServer(int firstIndex, int length) {
                // A server failure is printed, shown in a dialog over the list and turned into a
                // null result, so callers of queryFromServer never see the exception.
                try {
                    return LogServerActionManager.getInstance().findLogsByUserName(input, firstIndex, length);
                }
                catch (ServerActionException ex) {
                    ex.printStackTrace();
                    CommonUI.showException(this, ex);
                }
                return null;
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByUserName(input);
            }

        };
        ui.setTitle(LogUtil.getString("LogHomePageByUserNameSearchPane.SearchOperationLogbyuserName"));
        // Only the header carries the search text; the title is a fixed message.
        ui.setHeaderTitle(LogUtil.getString("LogHomePageByUserNameSearchPane.AllOperationLogwhoseuserNamestart") + input + ".");
        return ui;
    }
}
