/*
 * Home-page pane that opens the add-user form, supplying the AddUserUI panel, the dialog title and
 * the button label from the security resource strings.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class UserHomePageAddUserPane extends HomePageAddPane
{
  public AddActionPane getAddActionPane()
  {

    return new AddUserUI();
  }

  public String getAddUiTitle()
  {
    return SecurityUtil.getString("AddUserUI.AddNewUser");
  }

  public String getButtonText()
  {
	return SecurityUtil.getString("UserHomePage.CreateNewUser");
  }


}
