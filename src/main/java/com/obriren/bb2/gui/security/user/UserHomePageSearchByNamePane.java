/*
 * Home-page search pane with one text field for a user name. The entered input is captured by a
 * new user list whose paged query and total count filter by that name. Quick search reuses the
 * same server calls on the quick-search text. The list title and header use the fixed
 * search-by-name string.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class UserHomePageSearchByNamePane extends HomePageSingleTextFieldSearchPane
{
    public UserHomePageSearchByNamePane()
    {
        super(SecurityUtil.getString("UserHomePage.SearchbyUserName"),true);
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        UserListUI ui = new UserListUI()
        {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                // Pages start at firstIndex with at most length rows and are always filtered by
                // the captured input, not by later quick-search text.
                return SecurityServerActionManager.getInstance().findUsersByUserName(input,firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().getUsersCountByUserName(input);
            }

            public Collection getDataOnQuickSearch(String userName, int firstIndex, int maxLength) throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().findUsersByUserName( userName, firstIndex, maxLength);
            }

            // The count uses the same name filter as getDataOnQuickSearch, so the total matches
            // the rows that can be paged.
            public int getCountOnQuickSearch(String userName) throws ServerActionException
            {
                return SecurityServerActionManager.getInstance().getUsersCountByUserName(userName);
            }

            public String getQuickSearchTitle(String searchText)
            {
                // For the search text "bob", the title is the localized prefix, then "bob", then
                // an apostrophe and a period; no space is added after the prefix.
                return SecurityUtil.getString("UserHomePageSearchByNamePane.Usersstartwith")+searchText+"'.";
            }
        };
        //Set title.
        ui.setTitle(SecurityUtil.getString("UserHomePage.Searchusersbyusername"));
        ui.setHeaderTitle(SecurityUtil.getString("UserHomePage.Searchusersbyusername"));
        return ui;
    }
}
