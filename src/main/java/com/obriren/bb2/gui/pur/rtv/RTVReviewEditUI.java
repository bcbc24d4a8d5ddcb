/*
 * Edits one RTV approver's settings: approval limit, currency, the own-RTV approval flag and
 * comments. The constructor builds the form, copies the record into it through setVO and sets up
 * the window. Pressing OK runs add, which validates the form and writes the values back into the
 * same record object. add then sends the record to the server, reopens the saved record in an
 * RTVReviewUI tab and closes this window.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class RTVReviewEditUI extends ClientUI {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  /**
   * A standard edit button pane without a close button; in this file only its OK button is given a
   * listener.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout(true);
  JLabel lbUserName = new JLabel();
  JTextField txtUserName = new JTextField();
  JLabel lbLimit = new JLabel();
  JTextField txtReviewLimit = new JTextField();
  JLabel lbCurrency = new JLabel();
  CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
  JLabel lbApproveOwn = new JLabel();
  JLabel lbEmployeeID = new JLabel();
  JTextField txtEmployeeID = new JTextField();
  JPanel employeePane = new JPanel();
  BorderLayout employeeLayout = new BorderLayout();
  BrowserButton btnEmployee = new BrowserButton();
  /**
   * The record being edited. add writes into this object directly, so the caller's instance
   * changes even if the server update then fails.
   */
  RTVApprovalVO vo = null;
  JCheckBox cbCanReviewOwnSO = new JCheckBox();
  JTextArea txtComments = new JTextArea();

  public RTVReviewEditUI(RTVApprovalVO vo) {
    this.vo = vo;
    try {
      init();
      setVO(vo);
      ClientUtil.setupWindow(this);
    } catch (Exception ex) {
      ClientUtil.showException(ex);
    }
  }

  private void init() {
    txtComments.setRows(3);
    // User name and employee ID are read-only, so their blank checks in add can only fail when the
    // loaded record had them blank.
    txtUserName.setEditable(false);
    txtEmployeeID.setEditable(false);
    this.setTitle(PurchasingUtil.getString("RTVReviewEditUI.EditRTVApproval"));
    this.setLayout(layout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainPaneLayout);
    pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
    pane.setLayout(paneLayout);
    lbUserName.setText(PurchasingUtil.getString("POReviewEditUI.UserName"));
    lbLimit.setText(PurchasingUtil.getString("POReviewEditUI.ApprovalLimit"));
    lbCurrency.setText(PurchasingUtil.getString("POReviewEditUI.Currency"));
    lbApproveOwn.setText(PurchasingUtil.getString("POReviewEditUI.ApproveOwn"));
    lbEmployeeID.setText(PurchasingUtil.getString("POReviewEditUI.EmployeeID"));
    employeePane.setLayout(employeeLayout);
    cbCanReviewOwnSO.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 2));
    cbCanReviewOwnSO.setText(PurchasingUtil.getString("RTVReviewEditUI.CanApprovalOwnRTV"));
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(pane, BorderLayout.CENTER);
    pane.add(lbUserName, null);
    pane.add(txtUserName, null);
    pane.add(lbEmployeeID, null);
    pane.add(employeePane, null);
    employeePane.add(btnEmployee, BorderLayout.EAST);
    employeePane.add(txtEmployeeID, BorderLayout.CENTER);
    pane.add(lbLimit, null);
    pane.add(txtReviewLimit, null);
    pane.add(lbCurrency, null);
    pane.add(cbCurrency, null);
    pane.add(lbApproveOwn, null);
    pane.add(cbCanReviewOwnSO, null);
    pane.add(new JLabel(PurchasingUtil.getString("POReviewEditUI.Comments")));
    pane.add(new JScrollPane(txtComments));

    this.add(buttonPane, BorderLayout.SOUTH);
    btnEmployee.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEmployee_actionPerformed(e);
      }
    });
    buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        add();
      }
    });
    ClientUtil.setUpdateHighlightBorder(this);
  }
   /**
    * Opens the employee card for the trimmed ID in the read-only field; setVO disables this button
    * when that ID is blank.
    */
   void btnEmployee_actionPerformed(ActionEvent e) {
     String id = txtEmployeeID.getText().trim();
     EmployeeActionManager.showEmployeeCard(this, id);
   }

  // set this object's values into UI display
  private void setVO(RTVApprovalVO vo) {
    // A null record leaves the form as init built it. The browser button is enabled only for a
    // non-blank employee ID. The checkbox is set only for "y" or "Y", so null or any other value
    // leaves it clear.
    if (vo != null) {
      this.vo = vo;
      cbCurrency.setSelectedItem(vo.getCurrency());
      txtEmployeeID.setText(vo.getEmployeeID());
      if (vo.getEmployeeID() == null ||
          vo.getEmployeeID().trim().equals(""))
        btnEmployee.setEnabled(false);
      else
      btnEmployee.setEnabled(true);
      txtReviewLimit.setText(vo.getApprovalLimit().toString());
      txtUserName.setText(vo.getUserName());
      String can = vo.getCanApproveOwnRTV();
      cbCanReviewOwnSO.setSelected(can != null && can.equalsIgnoreCase("y"));
      txtComments.setText(vo.getComments());
    }
  }

  /**
   * The checks stop at the first failure and show one message each, in this order: user name,
   * currency, employee ID, then the approval limit through ClientUtil.isDoubleDigit. Trimming
   * first means a field holding only spaces counts as empty.
   */
  private void add() {
    ClientUtil.trimWindowTextFields(this);
    if (txtUserName.getText().equals("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseinputusername"));
      return;
    }
    if (cbCurrency.getSelectedItem() == null) {
      CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseselectcurrency"));
      return;
    }
    if (txtEmployeeID.getText().equals("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.PleaseinputemployeeID"));
      return;
    }

    if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("POReviewEditUI.ApprovalLimit"), txtReviewLimit, this))
      return;

    vo.setUserName(txtUserName.getText());
    vo.setCurrency(cbCurrency.getSelectedItem().toString());
    vo.setEmployeeID(txtEmployeeID.getText());
    vo.setComments(txtComments.getText());
    // The limit text, already accepted by isDoubleDigit, goes through ClientUtil.getStringNumber
    // before it is parsed into a BigDecimal.
    vo.setApprovalLimit(new BigDecimal(ClientUtil.getStringNumber(txtReviewLimit.getText())));

    // Saving writes "Y" when the box is checked and an empty string, not "N", when it is clear;
    // setVO reads both back correctly.
    if (cbCanReviewOwnSO.isSelected())
      vo.setCanApproveOwnRTV("Y");
    else
      vo.setCanApproveOwnRTV("");

    String review = null;
    try {
      // The update returns the key used to reload the saved record, so the new tab shows the
      // values stored on the server. On a ServerActionException the error is printed and shown,
      // and this window stays open with the user's input.
      review = PurchasingServerActionManager.getInstance().updateRTVApproval(vo);
      RTVApprovalVO o = PurchasingServerActionManager.getInstance().getRTVApproval(review);
      RTVReviewUI ui = new RTVReviewUI();
      ui.setVO(o);
      MainUI.getInstance().showTab(ui);
      this.dispose();
    }
    catch (ServerActionException ex) {
      ex.printStackTrace();
      CommonUI.showException(this, ex);
    }
  }
}
