/*
 * Builds the form for adding a user account and, when given a User2UserAgent, for creating a new
 * account from an existing user's settings. The second constructor stores the agent before init
 * lays out the fields and prefills them from it. add validates through AddUserUIChecker, sends the
 * data to SecurityServerActionManager and stores the returned user in the vo field. getFollowingUI
 * then reads vo to open the update screen for the new user. The Employee/Customer radio buttons
 * decide whether an employee ID is checked and sent.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.User2UserAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class AddUserUI
    extends AddActionPane {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  JPanel mainPane2 = new JPanel();
  JLabel lbUserName = new JLabel();
  JTextField txtUserName = new JTextField();
  JLabel lbComments = new JLabel();
  JTextArea txtComments = new JTextArea();
  JLabel lbPassword = new JLabel();
  JLabel lbPwdConfirm = new JLabel();
  JPasswordField txtPwdConfirm = new JPasswordField();
  JPasswordField txtPwd = new JPasswordField();
  JLabel lbUserType = new JLabel();

  JPanel jPanel1 = new JPanel();
  /**
   * Employee ID entry with its own pick button; it is disabled together with btnEmployeeID while
   * Customer is selected.
   */
  EmployeePickerPane txtEmployeeID = new EmployeePickerPane();
  BrowserButton btnEmployeeID = new BrowserButton();

  JPanel jPanel2 = new JPanel();
  JRadioButton rbEmployee = new JRadioButton();
  JRadioButton rbCustomer = new JRadioButton();
  ButtonGroup group = new ButtonGroup();

  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JLabel lbEmployee = new JLabel();
  /**
   * Holds the user returned by the server after add; getFollowingUI opens the update tab only
   * while it is non-null.
   */
  BizboxUserVO vo = new BizboxUserVO();
  JLabel adLabel = new JLabel();
  /**
   * Source user for copy mode; null means a plain new user is created.
   */
  User2UserAgent agent = null;

  public AddUserUI() {
    init();
    ClientUtil.setupWindow(this);
  }

  /**
   * The agent must be assigned before init runs, because init reads it to prefill the user name
   * and comments.
   */
  public AddUserUI(User2UserAgent agent) {
     this.agent = agent;
     init();
     ClientUtil.setupWindow(this);
  }

  private void init() {
    // Components go into this pane alternately as label and value, so the add order below fixes
    // which label sits beside which field.
    mainPane.setLayout(new LabelValueLayout());

    lbUserName.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString(
        "AddUserUI.UserName")));
    txtUserName.setText("");
    lbComments.setText(SecurityUtil.getString("AddUserUI.Comments"));
    txtComments.setVerifyInputWhenFocusTarget(true);
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(false);
    txtComments.setRows(4);
    lbPassword.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString(
        "AddUserUI.Password")));
    lbPwdConfirm.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString(
        "AddUserUI.ConfirmPassword")));
    lbUserType.setText(SecurityUtil.getString("AddUserUI.UserType"));

    jPanel1.setLayout(new BorderLayout());
    txtEmployeeID.setText("");
    txtEmployeeID.getTextField().setColumns(10);
    txtPwd.setText("");
    txtPwdConfirm.setText("");
    jPanel2.setLayout(new BorderLayout());
    rbEmployee.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    // Employee is the default type, so the employee ID controls start enabled.
    rbEmployee.setSelected(true);
    rbEmployee.setText(SecurityUtil.getString("AddUserUI.Employee"));
    rbCustomer.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    rbCustomer.setText(SecurityUtil.getString("SecurityUtil.Customer"));
    // Only the Customer button has a listener; because both buttons share one ButtonGroup,
    // choosing Employee deselects Customer and fires this listener too, so one handler covers both
    // directions.
    rbCustomer.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbCustomer_itemStateChanged(e);
      }
    });
    jPanel2.setBorder(BorderFactory.createEmptyBorder());
    jPanel3.setLayout(borderLayout);
    lbEmployee.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
    lbEmployee.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString(
        "AddUserUI.EmployeeID")));
    borderLayout.setHgap(0);
    borderLayout.setVgap(0);
    btnEmployeeID.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnEmployeeID_actionPerformed(e);
      }
    });
    this.setLayout(new BorderLayout());
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(lbUserName, null);
    mainPane.add(txtUserName, null);

    mainPane.add(lbPassword, null);
    mainPane.add(txtPwd, null);
    mainPane.add(lbPwdConfirm, null);
    mainPane.add(txtPwdConfirm, null);
    mainPane.add(lbUserType, null);
    mainPane.add(jPanel1, null);

    // jPanel1 stacks the Customer button on top and the Employee row (radio button, label, ID
    // field, card button) below it.
    jPanel1.add(jPanel2, BorderLayout.SOUTH);

    jPanel2.add(jPanel3, BorderLayout.EAST);

    JPanel btnPane = new JPanel(new BorderLayout());
    btnPane.add(btnEmployeeID);
    jPanel3.add(btnPane, BorderLayout.EAST);

    jPanel3.add(txtEmployeeID, BorderLayout.CENTER);
    jPanel3.add(lbEmployee, BorderLayout.WEST);

    jPanel2.add(rbEmployee, BorderLayout.WEST);
    jPanel1.add(rbCustomer, BorderLayout.NORTH);
    mainPane.add(lbComments, null);
    mainPane.add(new JScrollPane(txtComments), null);
    group.add(rbCustomer);
    group.add(rbEmployee);
    WindowUtil.setRequestFocus(txtUserName);
    // In copy mode the name field starts with the source user's name, fully selected so typing
    // replaces it.
    if (agent!=null) {
       txtUserName.setText(agent.getOriginalUserName());
       txtUserName.selectAll();
       txtComments.setText(agent.getComments());
    }
  }

  void btnPickEmployee_actionPerformed(ActionEvent e) {
    String s = HumanResourceUtil.pickEmployeeID(true, this, false);
    if (s != null) {
      txtEmployeeID.setText(s);
    }
  }

  /**
   * Enables the ID field, its pick button and the card button only when Customer is not selected;
   * switching to Customer disables all three, switching back re-enables them.
   */
  void rbCustomer_itemStateChanged(ItemEvent e) {
    txtEmployeeID.getPickButton().setEnabled(! (rbCustomer.isSelected()));
    btnEmployeeID.setEnabled( ! (rbCustomer.isSelected()));
    txtEmployeeID.getTextField().setEnabled( ! (rbCustomer.isSelected()));
  }

  /**
   * Opens the employee card for whatever ID is currently typed; the ID is not checked here.
   */
  void btnEmployeeID_actionPerformed(ActionEvent e) {
    String id = txtEmployeeID.getText();
    EmployeeActionManager.showEmployeeCard(this, id);
  }


  /**
   * Returns false without contacting the server when validation fails; otherwise creates or copies
   * the user and returns true, with server exceptions passed to the caller.
   */
  public boolean add() throws Exception {
    if(agent==null){
       if (!AddUserUIChecker.check(this)) {
         return false;
       }
       // This local vo shadows the field; the field only receives the server's returned object at
       // the end of this branch.
       BizboxUserVO vo = new BizboxUserVO();
       vo.setUserName(txtUserName.getText());
       vo.setPassword(new String(txtPwd.getPassword()));
       // user type: 1 = customer, 0 = employee
       if (rbCustomer.isSelected()) {
         vo.setType(1);
       }
       // Only the employee type carries a reference ID; a customer user is sent without one.
       if (rbEmployee.isSelected()) {
         vo.setType(0);
         vo.setRefId(txtEmployeeID.getText());
       }
       vo.setComment(txtComments.getText());
       // The server's returned user replaces the field so the follow-up screen opens the stored
       // record.
       this.vo = SecurityServerActionManager.getInstance().addUser(vo);
    }else{
       if (!AddUserUIChecker.check(this)) {
         return false;
       }
       // Copy mode writes the form values onto the agent instead of a new BizboxUserVO.
       agent.setUserName(txtUserName.getText());
       agent.setPassword(new String(txtPwd.getPassword()));
       agent.setComments(txtComments.getText());
       if (rbCustomer.isSelected()) {
         agent.setType(1);
       }
       if (rbEmployee.isSelected()) {
         agent.setType(0);
         agent.setRefId(txtEmployeeID.getText());
       }
       // The copy call returns the new user's name, which is then used to load the full record for
       // getFollowingUI.
       String userName = SecurityServerActionManager.getInstance().copyUserToUser(agent);
       this.vo = SecurityServerActionManager.getInstance().getUserByPk(userName);
    }
    return true;
  }

  /**
   * The update screen is shown as a side effect through MainUI; the method itself returns null.
   */
  public ClientUI getFollowingUI() throws Exception {
    if (vo != null) {
      MainUI.getInstance().showTab(UserActionManager.createUpdateUI(this, vo.getUserName()));
    }
    return null;
  }

}
