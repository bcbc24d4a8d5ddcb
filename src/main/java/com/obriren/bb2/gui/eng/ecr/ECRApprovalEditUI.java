/*
 * Dialog for editing one ECR review entry: user name, employee ID and comments. The constructor
 * builds the form, fills it from the review object and sets up the window, printing any exception
 * instead of throwing it. Pressing OK runs add(). add() validates the fields, writes them into the
 * same review object and sends it to the server. It then refreshes the list window it came from,
 * opens the saved review in a new tab and closes the dialog.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ECRApprovalEditUI
    extends ClientUI
{
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout();
  JLabel lbUserName = new JLabel();
  DisplayTextField txtUserName = new DisplayTextField();
  JLabel lbComments = new JLabel();
  JTextArea txtComments = new JTextArea();
  JLabel lbEmployeeID = new JLabel();
  DisplayTextField txtEmployeeID = new DisplayTextField();
  JPanel employeePane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BrowserButton btnEmployee = new BrowserButton();
  
  /**
   * Edited in place by add(). The list window may be null, in which case no refresh happens.
   */
  ECRReviewVO vo = null;
  ECRApprovalListUI listUI = null;
  
  public ECRApprovalEditUI(ECRApprovalListUI listUI, ECRReviewVO vo)
  {
    this.vo = vo;
    this.listUI = listUI;
    try
    {
      // init() wires the OK and employee buttons, then setVO() fills the fields. An exception in
      // either is only printed, which leaves a partly set-up window.
      init();
      setVO(vo);
      
      ClientUtil.setHighlightComponent(txtUserName);
      ClientUtil.setupWindow(this);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private void init()
  {
    txtComments.setRows(3);
    this.setTitle(EngineeringUtil.getString("ECRApprovalEditUI.Title"));
    this.setLayout(layout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainPaneLayout);
    pane.setBorder(ClientUtil.createTitleBorder("",
                                                new Insets(10, 10, 10, 10)));
    pane.setLayout(paneLayout);
    lbUserName.setText(EngineeringUtil.getString("ECRApprovalEditUI.UserName"));
    lbComments.setText(EngineeringUtil.getString("ECRApprovalEditUI.Comments"));
    lbEmployeeID.setText(EngineeringUtil.getString("ECRApprovalEditUI.EmployeeID"));
    employeePane.setLayout(borderLayout1);
    
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(pane, BorderLayout.CENTER);
    pane.add(lbUserName, null);
    pane.add(txtUserName, null);
    pane.add(lbEmployeeID, null);
    pane.add(employeePane, null);
    
    employeePane.add(btnEmployee, BorderLayout.EAST);
    employeePane.add(txtEmployeeID, BorderLayout.CENTER);
    pane.add(lbComments, null);
    pane.add(new JScrollPane(txtComments));
    this.add(buttonPane, BorderLayout.SOUTH);
    
    btnEmployee.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnEmployee_actionPerformed(e);
      }
    });
    buttonPane.getOkButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        add();
      }
    });
    ClientUtil.setUpdateHighlightBorder(this);
  }
  
  void btnEmployee_actionPerformed(ActionEvent e)
  {
    String id = txtEmployeeID.getText().trim();
    EmployeeActionManager.showEmployeeCard(this, id);
  }
  
  private void setVO(ECRReviewVO vo)
  {
    if (vo != null)
    {
      this.vo = vo;
      txtEmployeeID.setText(vo.getEmployeeId());
      // The employee card button is usable only with an ID: null, empty or blank IDs disable it,
      // e.g. "  " counts as blank after the trim.
      if (vo.getEmployeeId() == null ||
          vo.getEmployeeId().trim().equals(""))
      {
        btnEmployee.setEnabled(false);
      }
      else
      {
        btnEmployee.setEnabled(true);
      }
      txtUserName.setText(vo.getUserName());
      // Comments that BB2Util does not count as non-empty are shown as an empty area.
      if (BB2Util.isNotEmptyString(vo.getComments()))
      {
        txtComments.setText(vo.getComments());
      }
      else
      {
        txtComments.setText("");
      }
    }
  }
  
  private void add()
  {
    // Runs before the required-field checks below, so they see the trimmed text.
    ClientUtil.trimWindowTextFields(this);
    
    // User name and employee ID are both required. The first one flagged as empty stops the save
    // and leaves the dialog open.
    if (ClientUtil.isNullString(EngineeringUtil.getString(
            "ECRApprovalEditUI.UserName"), txtUserName, this))
    {
      return;
    }
    
    if (ClientUtil.isNullString(EngineeringUtil.getString(
            "ECRApprovalEditUI.EmployeeID"), txtEmployeeID, this))
    {
      return;
    }
    
    vo.setUserName(txtUserName.getText());
    vo.setEmployeeId(txtEmployeeID.getText());
    vo.setComments(txtComments.getText());
    
    try
    {
      // The update and the reload share one try block. If either server call fails, the exception
      // is shown, the list is not refreshed and the dialog stays open with the user's input.
      EngServerActionManager.getInstance().updateECRControl(vo);
      // Reloads the review by the saved user name, so the new tab shows the server's copy rather
      // than the edited object.
      ECRReviewVO review = EngServerActionManager.
                           getInstance().getECRControlByUserName(vo.getUserName());
      
      if (listUI != null)
      {
        // Refreshes through the list window's actionManager field, passing a null event.
        listUI.actionManager.getRefreshAction().actionPerformed(null);
      }
      ECRApprovalUI ui = new ECRApprovalUI();
      ui.setVO(review);
      MainUI.getInstance().showTab(ui);
      this.dispose();
    }
    catch (ServerActionException ex)
    {
      ex.printStackTrace();
      CommonUI.showException(this, ex);
    }
  }
  
}
