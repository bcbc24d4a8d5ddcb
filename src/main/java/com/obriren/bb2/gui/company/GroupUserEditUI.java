/*
 * Modal dialog that shows one group-user record and lets its description be saved back to the
 * server. The constructor lays out rows for group, user name, employee ID and description, fills
 * them from the given GroupUserVO, and wires the OK button to update(). update() copies only the
 * description text into that same VO and sends it through CompanySettingServerActionManager. It
 * then closes the dialog and, when the component that opened it is a GroupUserListUI, refreshes
 * that list.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Display detail for user group.
 */
public class GroupUserEditUI extends JDialog {

  private JTextField txtUserGroup = new DisplayTextField();
  private JTextField txtUserName = new DisplayTextField();
  private JTextField txtEmployee = new DisplayTextField();
  private JTextArea txtDescription = new JTextArea(10, 50);  

  private JPanel mainPane = new JPanel(new TableLayout(5, 5));
  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

  /**
   * Caller's object, edited in place by update(); it must carry a non-null primary key for
   * setData().
   */
  private GroupUserVO vo = null;
  
  /**
   * Opening component; it is used to find the owner window and to decide whether a list refresh
   * follows a save.
   */
  private Component parent = null;
  
  /**
   * Constructs detail for a user group.  
   * @param vo user group object.
   */
  public GroupUserEditUI(Component c, GroupUserVO vo) {
    // The dialog is owned by the window that contains c, not by c itself.
    super(ClientUtil.getWindowForComponent(c));
    setModal(true);
    
    this.parent = c;
    this.vo = vo;
    mainPane.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")));
    mainPane.add(txtUserGroup);

    mainPane.add(new JLabel(CompanySettingsUtil.getString("GroupUserAddPane.UserName")));
    mainPane.add(txtUserName);

    mainPane.add(new JLabel(CompanySettingsUtil.getString("GroupUserEditUI.EmployeeID")));
    mainPane.add(txtEmployee);

    mainPane.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Description")));
    mainPane.add(new JScrollPane(txtDescription));
    
    setLayout(new BorderLayout());   
    
    JPanel mPane = new JPanel(new BorderLayout());
    mPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    mPane.add(mainPane);
    add(mPane);
    add(buttonPane, BorderLayout.SOUTH);
    
    buttonPane.getOkButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        update();
      }
    });
    
    // Filled before pack() so the computed size accounts for the loaded text.
    setData(vo);
    
    this.pack();
    ClientUtil.setupWindow(this);
  }

  /**
   * Save user group description.
   */
  private void update() {
    // Set before the server call, so the caller's VO keeps the new text even if the update throws.
    vo.setDescription(txtDescription.getText());    
    
    try {
      CompanySettingServerActionManager.getInstance().updateGroupUser(vo);
      
      // Disposed only after a successful update; on ServerActionException the error is shown and
      // the dialog stays open.
      dispose();
     // A parent of any other type gets no refresh.
     if (parent instanceof GroupUserListUI) {
      ((GroupUserListUI)parent).refresh();
     }
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
  }

  /**
   * Set detail for given user group
   * @param vo user group object
   */
  private void setData(GroupUserVO vo) {
    txtUserGroup.setText(vo.getPk().getUserGroup());    
    txtUserName.setText(vo.getPk().getUserName());
    txtEmployee.setText(vo.getEmployeeId());
    txtDescription.setText(vo.getDescription());
  }
}
