/*
 * Builds a three-row form for adding a user to a user group and, in add(), turns it into a
 * GroupUserVO sent to the company-settings server. The group field is prefilled from the
 * constructor argument, the user is chosen in a UserPickPane, and the description is free text.
 * add() rejects an empty user name, and any name the security server does not know, before it
 * creates anything. getFollowingUI() then asks the owning list, if one was given, to refresh.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GroupUserPK;
import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SystemUserGroupTextField;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Add group user to a current user group.
 */
public class GroupUserAddPane extends AddActionPane {
  private SystemUserGroupTextField txtUserGroup = new SystemUserGroupTextField();
  private UserPickPane txtUser = new UserPickPane();
  private JTextArea txtDescription = new JTextArea(3, 3);  
  /**
   * Optional list to refresh after an add; when it is null, no refresh happens.
   */
  private GroupUserListUI listUI = null;
  
  public GroupUserAddPane(String userGroup, GroupUserListUI listUI) {
    setLayout(new TableLayout(5, 5));
    add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")));
    add(txtUserGroup);
    
    add(new JLabel(CompanySettingsUtil.getString("GroupUserAddPane.UserName")));
    add(txtUser);
    
    add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Description")));
    add(new JScrollPane(txtDescription));
    
    // Filled after the rows are laid out; add() reads the group back from this field rather than
    // from the constructor argument.
    txtUserGroup.setText(userGroup);
    
    this.listUI = listUI;
  }

  /**
   * add current group user
   */
  @Override
  public boolean add() throws Exception {
    String userGroup = txtUserGroup.getText();
    String userName = txtUser.getText();
    String description = txtDescription.getText();
    
    // Emptiness is checked on the picker's inner text field, while the value itself comes from
    // txtUser.getText(); a true result ends with false and nothing is sent.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("GroupUserAddPane.UserName")), txtUser.getTextField(), this)) {
      return false;
    }
    
    // Server round trip: a name that is not a known user is reported and the add returns false.
    if (!SecurityServerActionManager.getInstance().isBizBoxUserExistByUserName(userName)) {
      CommonUI.showNotExist(this, StringUtil.removeLastColon(CompanySettingsUtil.getString("GroupUserAddPane.UserName")));
      return false;
    }
    
    GroupUserVO vo = new GroupUserVO();
    // The key pairs user name with group, in that constructor order.
    GroupUserPK pk = new GroupUserPK(userName, userGroup);
    vo.setPk(pk);
    vo.setDescription(description);
    
    CompanySettingServerActionManager.getInstance().addGroupUser(vo);
    return true;
  }

  /**
   * to refresh list UI
   */
  @Override
  public ClientUI getFollowingUI() throws Exception {
    if (listUI != null) {
      listUI.refresh();
    }
    // Returning null means no new screen follows; the list refresh is the only effect.
    return null;
  }
  
  /**
   * return add group user title
   * @return String 
   */
  public static String getTitle() {
    return CompanySettingsUtil.getString("GroupUserAddPane.AddGroupUser");
  }
}
