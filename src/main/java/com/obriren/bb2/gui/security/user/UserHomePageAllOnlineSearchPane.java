/*
 * Home-page entry labelled with the all-online-users string; each call to getSearchResultUI builds
 * a new OnlineUserListUI as the result view.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 *
 * All users that are online homepage pane.
 */
public class UserHomePageAllOnlineSearchPane extends HomePageBaseSearchPane
{
  public UserHomePageAllOnlineSearchPane()
  {
    super(SecurityUtil.getString("UserHomePage.AllOnlineUsers"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException
  {
    return new OnlineUserListUI();
  }
}
