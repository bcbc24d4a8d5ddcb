/*
 * Edits one general ledger approval record in a window: the constructor builds the form, fills it
 * from the given GeneralLedgerApprovalVO and sets up the window. The user name and employee ID are
 * shown in display fields, while the approval limit and comments are typed by the user. Pressing
 * OK runs add(), which validates the fields and copies them back into the same vo. It then sends
 * the update to AccountingServerActionManager, reloads the record by employee ID, opens it in a
 * new GLApprovalUI tab and closes this window.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GLApprovalEditUI
    extends ClientUI {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout();
  JLabel lbUserName = new JLabel();
  DisplayTextField txtUserName = new DisplayTextField();
  JLabel lbLimit = new JLabel();
  JTextField txtLimit = new JTextField();
  JLabel lbCurrency = new JLabel();
  JPanel limitPane = new JPanel(new BorderLayout());
  JLabel lbEmployeeID = new JLabel();
  DisplayTextField txtEmployeeID = new DisplayTextField();
  JPanel employeePane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextArea txtComments = new JTextArea();

  /**
   * Record being edited; add() writes the form values straight into this instance, so a
   * GLApprovalUI that passed its own vo sees the edited values in that same object.
   */
  GeneralLedgerApprovalVO vo = null;
  /**
   * Stored list view; the Update button of GLApprovalUI passes null here.
   */
  GLApprovalListUI listUI = null;

  public GLApprovalEditUI(GLApprovalListUI listUI,
                          GeneralLedgerApprovalVO vo) {
    this.vo = vo;
    this.listUI = listUI;
    // Any exception from building or filling the form is only printed, so the window can still
    // open partly built or partly filled.
    try {
      this.init();
      setVO(vo);
      ClientUtil.setHighlightComponent(
          txtUserName);
      ClientUtil.setupWindow(this);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    txtComments.setRows(3);
    this.setTitle(AccountingUtil.getString("GLApprovalEditUI.Title"));
    this.setLayout(layout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainPaneLayout);
    // The border title is empty here, while the detail view titles the same border with its
    // General label.
    pane.setBorder(ClientUtil.createTitleBorder("",
        new Insets(10, 10, 10, 10)));
    pane.setLayout(paneLayout);
    lbUserName.setText(AccountingUtil.getString("GLApprovalUI.UserName"));
    lbLimit.setText(AccountingUtil.getString("GLApprovalUI.ApprovalLimit"));
    lbEmployeeID.setText(AccountingUtil.getString("GLApprovalUI.EmployeeID"));
    employeePane.setLayout(borderLayout1);
    this.add(mainPane, BorderLayout.CENTER);

    mainPane.add(pane, BorderLayout.CENTER);
    pane.add(lbUserName, null);
    pane.add(txtUserName, null);
    pane.add(lbEmployeeID, null);
    pane.add(employeePane, null);
    employeePane.add(txtEmployeeID, BorderLayout.CENTER);
    limitPane.add(txtLimit);
    limitPane.add(lbCurrency, BorderLayout.EAST);
    pane.add(lbLimit, null);
    pane.add(limitPane, null);
    
    pane.add(new JLabel(
        AccountingUtil.getString("GLApprovalEditUI.Comments")));
    pane.add(new JScrollPane(
        txtComments));

    this.add(this.buttonPane, BorderLayout.SOUTH);
    // OK triggers add(); the window closes only after the server update succeeds.
    this.buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        add();
      }
    });
    ClientUtil.setUpdateHighlightBorder(this);
  }

  /**
   * A null vo leaves the fields empty, but the currency label is still filled from the company
   * setting on every call.
   */
  private void setVO(GeneralLedgerApprovalVO vo) {
    if (vo != null) {
      this.vo = vo;
      txtEmployeeID.setText(vo.getEmployeeId());
      // Shows BigDecimal.toString() without grouping, e.g. 1500.00 appears as 1500.00, so add()
      // can read the same text back.
      txtLimit.setText(vo.getApproveLimit().toString());
      txtUserName.setText(vo.getUserName());
      txtComments.setText(vo.getComments());
    }
    String currency = CompanySettingServerActionManager.getInstance().
        getCompanyCurrency();
    lbCurrency.setText(currency);
  }

  private void add() {
    // Trimming first makes a field holding only spaces count as empty in the checks below.
    ClientUtil.trimWindowTextFields(this);
    if (txtUserName.getText().equals("")) {
      CommonUI.showMessage(this, AccountingUtil.getString("GLApprovalEditUI.Pleaseinputusername"));
      return;
    }
    if (txtEmployeeID.getText().equals("")) {
      CommonUI.showMessage(this, AccountingUtil.getString("GLApprovalEditUI.PleaseinputemployeeID"));
      return;
    }
    // Checks stop at the first failure with one message and leave the window open; a false result
    // here ends add() before vo is touched.
    if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("GLApprovalUI.ApprovalLimit"), txtLimit, this)) {
      return;
    }
    vo.setUserName(txtUserName.getText());
    vo.setEmployeeId(txtEmployeeID.getText());
    // The validated text passes through ClientUtil.getStringNumber before BigDecimal parses it.
    vo.setApproveLimit(new BigDecimal(ClientUtil.getStringNumber(txtLimit.getText())));
    vo.setComments(txtComments.getText());

    try {
      AccountingServerActionManager.getInstance().
          updateGeneralLedgerApproval(vo);
      // Reloading by employee ID gives the new tab the values the server stored rather than the
      // local copy.
      GeneralLedgerApprovalVO approval =
          AccountingServerActionManager.getInstance().
          getGeneralLedgerApprovalByPk(vo.getEmployeeId());

      GLApprovalUI ui = new GLApprovalUI();
      ui.setVO(approval);
      MainUI.getInstance().showTab(ui);
      // Disposed only after the new tab is shown; on a ServerActionException the error is
      // displayed and this window stays open with the typed values.
      this.dispose();
    }
    catch (ServerActionException ex) {
      ex.printStackTrace();
      CommonUI.showException(this, ex);
    }
  }

}
