/*
 * Shows a user group as an update step. The constructor lays out the group, owner and description
 * fields and fills them from the UserGroupVO. beforeLeave copies only the description back into
 * that object and always lets the step be left.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.base.SystemUserGroupTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWUserGroupPane extends JPanel implements UpdateStep {

  private SystemUserGroupTextField txtId = new SystemUserGroupTextField();

  private JTextField txtOwner = new DisplayTextField();

  private JTextArea txtDescription = new JTextArea(5, 5);

  private UserGroupVO vo = null;

  /**
   * constructor of UWUserGroupPane.
   */

  public UWUserGroupPane(UserGroupVO vo) {
    super();

    this.vo = vo;

    this.setLayout(new TableLayout(5, 5, true));

    this.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")));
    this.add(txtId);

    this.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Owner")));
    this.add(txtOwner);

    this.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Description")));
    // The description area is wrapped in a scroll pane so text longer than its five rows can
    // scroll.
    this.add(new JScrollPane(txtDescription));

    txtId.setText(vo.getId());
    txtOwner.setText(vo.getOwner());
    txtDescription.setText(vo.getDescription());
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
  }

  public boolean beforeLeave() {
    // No validation happens, so an empty description is stored as is. The group and owner fields
    // are never read back.
    vo.setDescription(txtDescription.getText());
    return true;
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

}
