/*
 * Offers a home-page search box that finds operation log entries by target and opens them in a log
 * list. getSearchResultUI builds an anonymous LogListUI bound to the typed text. Its paging and
 * total count go to the by-target lookups on LogServerActionManager. Its own quick search is also
 * sent to those lookups instead of the default user-name search.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class LogHomePageByTargetSearchPane extends HomePageSingleTextFieldSearchPane {
    public LogHomePageByTargetSearchPane() {
        super(LogUtil.getString("LogHomePageByTargetSearchPane.2SearchbyTarget"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        LogListUI ui = new LogListUI() {
            {
                // This instance initializer runs after the LogListUI constructor has returned, so
                // the list starts with the typed text in its operation pane's search box.
                super.getOperationPane().setSearchText(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return LogServerActionManager.getInstance().findLogsByTarget(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByTarget(searchText);
            }


            @Override
            public Collection queryFromServer(int firstIndex, int length) {
                // On a server error the stack trace is printed, an error dialog is shown over this
                // list and null is returned instead of a page, so the exception never reaches the
                // caller.
                try {
                    return LogServerActionManager.getInstance().findLogsByTarget(input, firstIndex, length);
                }
                catch (ServerActionException ex) {
                    ex.printStackTrace();
                    CommonUI.showException(this, ex);
                }
                return null;
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return LogServerActionManager.getInstance().getLogsCountByTarget(input);
            }

        };
        ui.setTitle(LogUtil.getString("LogHomePageByTargetSearchPane.SearchOperationLogbytarget"));
        ui.setHeaderTitle(LogUtil.getString("LogHomePageByTargetSearchPane.Alloperation") + input + ".");
        return ui;
    }
}
