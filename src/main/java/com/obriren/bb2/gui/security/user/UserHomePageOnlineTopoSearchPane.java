/*
 * Home-page entry that shares its label with the online user list pane, but each call yields a new
 * OnlineUserTopoUI as its result view.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * User online topo homepage pane.
 */
public class UserHomePageOnlineTopoSearchPane extends HomePageBaseSearchPane
{
  public UserHomePageOnlineTopoSearchPane()
  {
    super(SecurityUtil.getString("UserHomePage.AllOnlineUsers"));
  }



  public ClientUI getSearchResultUI() throws ServerActionException
  {
    return new OnlineUserTopoUI();
  }
}
