/*
 * Offers a home-page search box that lists operation log entries by legal name and opens them in a
 * log list. The anonymous LogListUI from getSearchResultUI pages through findLogsByTrueName with
 * the typed text and counts with getLogsCountByTrueName. Its quick search uses the same pair
 * instead of the default user-name search.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class LogHomePageByTrueNameSearchPane extends HomePageSingleTextFieldSearchPane {
    public LogHomePageByTrueNameSearchPane() {
        super(LogUtil.getString("LogHomePageByTrueNameSearchPane.2SearchbyLegalName"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        LogListUI ui = new LogListUI() {
            {
                super.getOperationPane().setSearchText(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return LogServerActionManager.getInstance().findLogsByTrueName(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByTrueName(searchText);
            }


            // Unlike the target and user-name panes, this does not catch a server error, so it
            // leaves queryFromServer as a ServerActionException.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return LogServerActionManager.getInstance().findLogsByTrueName(input, firstIndex, length);

            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByTrueName(input);

            }
        };
        // Title and header take the same message with the input and a period appended, e.g. input
        // Sm gives that message followed by Sm.
        ui.setTitle(LogUtil.getString("LogHomePageByTrueNameSearchPane.AllOperationLogLegalNamestartingwith") + input + ".");
        ui.setHeaderTitle(LogUtil.getString("LogHomePageByTrueNameSearchPane.AllOperationLogLegalNamestartingwith") + input + ".");
        return ui;
    }
}
