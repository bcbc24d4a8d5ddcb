/*
 * Edits the general fields of one BizboxUserVO as a wizard step. The constructor lays out the form
 * with init and then copies the user's values in; beforeLeave validates through
 * UWUserGeneralPaneChecker and writes the edited values back into that same object. The customer
 * and employee radio buttons form one group and switch the employee ID picker on or off. The
 * constructor accepts a null user, but getDescription and beforeLeave read it without a check.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * General pane for the user update wizard.
 *
 */
public class UWUserGeneralPane extends JPanel implements UpdateStep {
  JLabel lbUserName = new JLabel();
  JLabel lbExpireDate = new JLabel();
  JDatePicker txtExpireTime = new JDatePicker();
  JLabel lbLock = new JLabel();
  JLabel lbType = new JLabel();
  JLabel lbComments = new JLabel();
  JTextArea txtComment = new JTextArea();
  /**
   * User being edited; beforeLeave changes it in place, so the caller sees the edits in the object
   * it passed in.
   */
  BizboxUserVO vo = null;
  JTextField txtUserName = new DisplayTextField();
  JCheckBox cbLock = new JCheckBox();
  JLabel lbEmployee = new JLabel();
  BrowserButton btnEmployeeID = new BrowserButton();
  JRadioButton rbCustomer = new JRadioButton();
  JRadioButton rbEmployee = new JRadioButton();
  EmployeePickerPane txtEmployeeID = new EmployeePickerPane();
  ButtonGroup group = new ButtonGroup();
  JLabel lbCanUpdateAnything = new JLabel(SecurityUtil.getString("UWUserGeneralPane.CanUpdateClosedOrders")); //$NON-NLS-1$
  JCheckBox txtCanUpdateAnything = new JCheckBox();
  CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox();

  /**
   * init runs before vo is set and selects the employee button, so a null user leaves an empty
   * form typed as employee.
   */
  public UWUserGeneralPane(BizboxUserVO vo) {
    init();
    this.vo = vo;

    if (vo != null) {
      txtComment.setText(vo.getComment());
      txtUserName.setText(vo.getUserName());
      cbLock.setSelected(vo.isLocked());
      txtExpireTime.setSelectedDate(vo.getExpireDate());

      // type 0 is an employee, anything else a customer
      if (vo.getType() == 0) {
        rbEmployee.setSelected(true);
      } else {
        rbCustomer.setSelected(true);
      }

      // Only the value 1 checks the box; any other value leaves it clear.
      txtCanUpdateAnything.setSelected((1 == vo.getCanUpdateAnything()));

      // The reference ID is shown only for employees; customers keep the empty picker text set in
      // init.
      if (rbEmployee.isSelected()) {
        txtEmployeeID.setText(vo.getRefId());
      }

      txtCompanyUnit.setCompanyUnitID(vo.getCompanyUnitId());
    }
  }

  private void init() {
    lbUserName.setText(SecurityUtil.getString("UWUserGeneralPane.UserName")); //$NON-NLS-1$
    // Four columns of label and field pairs over five rows; the add constraints below are
    // "column,row".
    setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, // Columns
                                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, // Rows
                                10, 0));
    lbExpireDate.setText(SecurityUtil.getString("UWUserGeneralPane.ExpireTime")); //$NON-NLS-1$
    lbType.setText(SecurityUtil.getString("UWUserGeneralPane.Type")); //$NON-NLS-1$
    lbComments.setText(SecurityUtil.getString("UWUserGeneralPane.Comments")); //$NON-NLS-1$
    txtComment.setLineWrap(true);
    txtComment.setRows(3);
    txtComment.setWrapStyleWord(true);
    cbLock.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
    lbLock.setText(SecurityUtil.getString("UWUserGeneralPane.Lock") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
    lbEmployee.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    lbEmployee.setText(SecurityUtil.getString("UWUserGeneralPane.EmployeeID")); //$NON-NLS-1$
    rbCustomer.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    rbCustomer.setText(SecurityUtil.getString("SecurityUtil.Customer")); //$NON-NLS-1$
    // Customer changes run this listener and also the shared one added at the end of init;
    // together they disable both the picker and its browse button while Customer is selected.
    rbCustomer.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        rbCustomer_itemStateChanged(e);
      }
    });
    rbEmployee.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    // Selected before joining the group, giving the default for a new or null user.
    rbEmployee.setSelected(true);
    rbEmployee.setText(SecurityUtil.getString("UWUserGeneralPane.Employee")); //$NON-NLS-1$
    txtEmployeeID.setText(""); //$NON-NLS-1$
    add(lbUserName, "0,0"); //$NON-NLS-1$
    add(txtUserName, "1,0"); //$NON-NLS-1$
    add(lbExpireDate, "2,0"); //$NON-NLS-1$
    add(txtExpireTime, "3,0"); //$NON-NLS-1$
    add(lbLock, "0,1"); //$NON-NLS-1$
    add(cbLock, "1,1"); //$NON-NLS-1$
    add(lbCanUpdateAnything, "2,1"); //$NON-NLS-1$
    add(txtCanUpdateAnything, "3,1"); //$NON-NLS-1$
    add(lbType, "0,2"); //$NON-NLS-1$

    JPanel typePane = new JPanel(new GridLayout(1, 2));

    typePane.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    typePane.add(rbCustomer);
    typePane.add(rbEmployee);

    add(typePane, "1,2"); //$NON-NLS-1$
    add(lbEmployee, "2,2"); //$NON-NLS-1$

    JPanel employeePane = new JPanel(new BorderLayout());

    employeePane.add(txtEmployeeID);
    employeePane.add(btnEmployeeID, BorderLayout.EAST);
    add(employeePane, "3,2"); //$NON-NLS-1$
    add(new JLabel(SecurityUtil.getString("UserUIGeneralPane.CompanyUnit")), "0,3"); //$NON-NLS-1$ //$NON-NLS-2$
    add(txtCompanyUnit, "1,3"); //$NON-NLS-1$
    // Comments label anchored left and top; the text area spans columns 1 to 3 of the last row.
    add(lbComments, "0,4,l,t"); //$NON-NLS-1$
    add(new JScrollPane(txtComment), "1,4,3,4"); //$NON-NLS-1$
    btnEmployeeID.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEmployeeID_actionPerformed(e);
      }
    });
    group.add(rbCustomer);
    group.add(rbEmployee);

    // Fires on either button's change, so the picker follows the employee button's state.
    ItemListener l = new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        txtEmployeeID.setEnabled(rbEmployee.isSelected());
      }
    };

    rbCustomer.addItemListener(l);
    rbEmployee.addItemListener(l);
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    // Reads the user name from vo, which must be non-null here.
    return SecurityUtil.getString("UWUserGeneralPane.Description", vo.getUserName()); //$NON-NLS-1$
  }

  public String getTitle() {
    return SecurityUtil.getString("UWUserGeneralPane.Title"); //$NON-NLS-1$
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return false;
  }

  /**
   * A failed check returns false before anything is written, leaving vo untouched.
   */
  public boolean beforeLeave() {
    if (!UWUserGeneralPaneChecker.check(this)) {
      return false;
    }

    // Fields are trimmed first, so the values read below come from trimmed text.
    ClientUtil.trimWindowTextFields(this);
    vo.setComment(txtComment.getText());
    vo.setLocked(cbLock.isSelected());

    // One button always stays selected in the group, so exactly one of the two blocks sets the
    // type: customers get type 1 and an empty reference ID, employees get type 0 and the picker's
    // text.
    if (rbCustomer.isSelected()) {
      vo.setType(1);
      vo.setRefId(""); //$NON-NLS-1$
    }

    vo.setCompanyUnitId(txtCompanyUnit.getSelectedCompanyUnitVO().getId());

    if (rbEmployee.isSelected()) {
      vo.setType(0);
      vo.setRefId(txtEmployeeID.getText());
    }

    vo.setExpireDate(txtExpireTime.getSelectedDate());

    // Stored as 1 or 0, matching the check the constructor makes when loading.
    int canUpdateAnything = (txtCanUpdateAnything.isSelected()) ? 1 : 0;

    vo.setCanUpdateAnything((short) canUpdateAnything);

    return true;
  }

  void rbCustomer_itemStateChanged(ItemEvent e) {
    // Disables both the picker and its browse button for customers and re-enables them otherwise.
    txtEmployeeID.setEnabled(!rbCustomer.isSelected());
    btnEmployeeID.setEnabled(!rbCustomer.isSelected());
  }

  void btnEmployeeID_actionPerformed(ActionEvent e) {
    // Trims first so the card lookup uses the ID without surrounding spaces; an empty ID is passed
    // on as is.
    ClientUtil.trimWindowTextFields(this);

    String id = txtEmployeeID.getText();

    EmployeeActionManager.showEmployeeCard(this, id);
  }
}
