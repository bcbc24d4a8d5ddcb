/*
 * Home-page search pane with one text field for an employee ID. getSearchResultUI captures the
 * entered text in a new user list whose paged query and total count both filter by that ID. Quick
 * search runs the same two server calls with the typed text instead. The quick-search title and
 * the list titles all use one fixed string that leaves out the search text.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class UserHomePageSearchByEmployeeIDPane extends HomePageSingleTextFieldSearchPane
{
    public UserHomePageSearchByEmployeeIDPane()
    {
        super(SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.SearchbyEmployeeID"),true);
    }


    /**
     * input is final so the anonymous list can read it for every later page and count request.
     */
    public ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        UserListUI ui = new UserListUI()
        {
            // Pages always use the captured input, not any later quick-search text.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().findUsersByEmployeeId(
                        input, firstIndex, length);
            }


            public int getTotalCount() throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().getUsersByEmployeeIdCount(input);
            }


            public Collection getDataOnQuickSearch(String employeeID, int firstIndex, int maxLength) throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().findUsersByEmployeeId(employeeID, firstIndex, maxLength);
            }


            // Uses the same employee-ID filter as getDataOnQuickSearch, so the count covers the
            // same rows.
            public int getCountOnQuickSearch(String employeeID) throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().getUsersByEmployeeIdCount(employeeID);
            }

            public String getQuickSearchTitle(String searchText)
            {
                return SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.AllUsers");
            }
        };

        //Set title.
        ui.setTitle(SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.AllUsers"));
        ui.setHeaderTitle(SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.AllUsers"));
        return ui;
    }
}
