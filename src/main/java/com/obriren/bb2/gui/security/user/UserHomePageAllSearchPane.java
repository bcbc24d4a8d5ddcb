/*
 * Home-page entry that lists every user account. Each call to getSearchResultUI builds a new paged
 * list: queryFromServer and getTotalCount fetch all users, while the quick-search methods switch
 * to a user-name match on the typed text. The list title and header come from fixed resource
 * strings.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class UserHomePageAllSearchPane extends HomePageBaseSearchPane
{
    public UserHomePageAllSearchPane()
    {
        super(SecurityUtil.getString("UserHomePageAllSearchPane.Title"));
    }
      public ClientUI getSearchResultUI() throws ServerActionException
      {
          UserListUI ui = new UserListUI()
          {
              // Each page is fetched starting at firstIndex, with at most length rows.
              public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
              {
                  return SecurityServerActionManager.getInstance().
                          findAllUsers(firstIndex, length);
              }

              public int getTotalCount() throws ServerActionException
              {
                  return SecurityServerActionManager.getInstance().getAllUsersCount();
              }

              // Quick search filters by user name and uses the list's own first index and page
              // size, so the count below must use the same name.
              public Collection getDataOnQuickSearch(String userName, int firstIndex, int maxLength) throws ServerActionException
              {
                  return SecurityServerActionManager.getInstance().findUsersByUserName(userName, firstIndex, maxLength);
              }

              public int getCountOnQuickSearch(String userName) throws ServerActionException
              {
                  return SecurityServerActionManager.getInstance().getUsersCountByUserName(userName);
              }

              // For the input "ad", the title is the localized prefix, a space, "ad" and a period.
              public String getQuickSearchTitle(String searchText)
              {
                  return SecurityUtil.getString("UserHomePageAllSearchPane.UsersofuserNamestart")+ " " + searchText + ".";
              }
          };
          //****Actual title.
          ui.setTitle(SecurityUtil.getString("UserHomePageAllSearchPane.Title"));
          ui.setHeaderTitle(SecurityUtil.getString("UserHomePageAllSearchPane.HeaderTitle"));
          return ui;
      }
  }
