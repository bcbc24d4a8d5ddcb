/*
 * Shows one general ledger approval read-only: a caller creates the window and then calls setVO to
 * fill the user name, employee ID, approval limit with the company currency, and comments. The
 * Update button opens a GLApprovalEditUI on the same vo, and that editor, after saving, opens a
 * fresh GLApprovalUI with the reloaded record. As a DetailUI, getLookUpPK uses typed text as the
 * key and retrieveVO fetches a record by that key or by the current employee ID. The browse button
 * next to the employee ID opens that employee's card.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GLApprovalUI
    extends ClientUI implements DetailUI{
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout();
  JLabel lbUserName = new JLabel();
  DisplayTextField txtUserName = new DisplayTextField();
  JLabel lbLimit = new JLabel();
  DisplayTextField txtLimit = new DisplayTextField();
  JLabel lbCurrency = new JLabel();
  JPanel limitPane = new JPanel(new BorderLayout());
  JLabel lbEmployeeID = new JLabel();
  DisplayTextField txtEmployeeID = new DisplayTextField();
  JPanel employeePane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BrowserButton btnEmployee = new BrowserButton();
  JTextAreaLabel txtComments = new JTextAreaLabel();

  /**
   * Null until setVO or retrieveVO stores a record; both the Update button and retrieveVO with a
   * null key read it.
   */
  GeneralLedgerApprovalVO vo = null;

  /**
   * The constructor loads no data, so the fields stay empty until setVO is called.
   */
  public GLApprovalUI() {
    init();
    ClientUtil.setHighlightComponent(
        txtUserName);
    ClientUtil.setupWindow(this);
  }

  private void init() {
    txtComments.setRows(3);
    this.setTitle(AccountingUtil.getString("GLApprovalUI.Title"));
    this.setLayout(layout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainPaneLayout);
    pane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("GLApprovalUI.General"),
        new Insets(10, 10, 10, 10)));
    pane.setLayout(paneLayout);
    lbUserName.setText(AccountingUtil.getString("GLApprovalUI.UserName"));
    lbLimit.setText(AccountingUtil.getString("GLApprovalUI.ApprovalLimit"));
    lbEmployeeID.setText(AccountingUtil.getString("GLApprovalUI.EmployeeID"));
    employeePane.setLayout(borderLayout1);
    btnEmployee.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEmployee_actionPerformed(e);
      }
    });
    
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(pane, BorderLayout.CENTER);
    pane.add(lbUserName, null);
    pane.add(txtUserName, null);
    pane.add(lbEmployeeID, null);
    pane.add(employeePane, null);
    employeePane.add(btnEmployee, BorderLayout.EAST);
    employeePane.add(txtEmployeeID, BorderLayout.CENTER);
    limitPane.add(txtLimit);
    limitPane.add(lbCurrency, BorderLayout.EAST);
    pane.add(lbLimit, null);
    pane.add(limitPane, null);
    
    pane.add(new JLabel(
    		AccountingUtil.getString("GLApprovalEditUI.Comments")), null);
    pane.add(new JScrollPane(
    		txtComments), null);
    this.add(this.buttonPane, BorderLayout.SOUTH);
    this.buttonPane.getUpdateButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Passes null for the list view together with the current vo, which the editor changes in
        // place when the user presses OK.
        MainUI.getInstance().showTab(new GLApprovalEditUI(null, vo));
      }
    });
  }

  /**
   * A null vo keeps the previous record and fields, but the currency label is refetched either
   * way.
   */
  public void setVO(GeneralLedgerApprovalVO vo) {
    if (vo != null) {
      this.vo = vo;
      txtEmployeeID.setText(vo.getEmployeeId());
      // The employee button is enabled only for a non-blank ID, so a null, empty or all-space ID
      // disables it.
      if(vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals("")) {
      	btnEmployee.setEnabled(true);
      }else{
      	btnEmployee.setEnabled(false);
      }
      // Formatted to two digits with thousands grouped, e.g. 1500 shows as 1,500.00; the
      // edit window shows the raw BigDecimal text instead.
      txtLimit.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApproveLimit()));
      txtUserName.setText(vo.getUserName());
      txtComments.setText(vo.getComments());
    }
    String currency = CompanySettingServerActionManager.getInstance().
        getCompanyCurrency();
    lbCurrency.setText(currency);
  }
  
	/**
	 * Trims the displayed ID before handing it to EmployeeActionManager.showEmployeeCard with this
	 * window as parent.
	 */
	void btnEmployee_actionPerformed(ActionEvent e)
	{
			String id = txtEmployeeID.getText().trim();
			
			EmployeeActionManager.showEmployeeCard(this, id);
	}

  /**
   * The typed text is used unchanged as the key that retrieveVO receives.
   */
  public Object getLookUpPK(String text) {
    return text;
  }

  /**
   * A null key reloads the current record by vo's employee ID, so vo must already be set;
   * otherwise the key's toString() is the ID, e.g. an Integer 42 becomes "42".
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    GeneralLedgerApprovalVO temp = null;
    if (key == null)
      temp = AccountingServerActionManager.getInstance().
          getGeneralLedgerApprovalByPk(vo.getEmployeeId());
    else
      temp = AccountingServerActionManager.getInstance().
          getGeneralLedgerApprovalByPk(key.toString());

    // Only a found record replaces vo; a null result keeps the old vo and returns null. Neither
    // case calls setVO, so the displayed fields change only if the caller refills them.
    if (temp != null) {
      vo = temp;
      return vo;
    }
    return null;
  }
}
