/*
 * Edit window for one BOM approval entry, showing employee id, user name, a checkbox for whether
 * the person may approve their own BOM, and a comments area. The constructor lays out the form and
 * then fills it from the given value object. OK validates the form, copies the fields back into
 * that same object and saves it. It then reloads the entry by employee id, opens a BomApprovalUI
 * tab and closes this window. The browser button next to the employee id opens that employee's
 * card.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomApprovalVO;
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BomApprovalEditUI
    extends ClientUI {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout();
  JLabel lbUserName = new JLabel();
  DisplayTextField txtUserName = new DisplayTextField();
  JLabel lbEmployeeID = new JLabel();
  DisplayTextField txtEmployeeID = new DisplayTextField();

  JPanel employeePane = new JPanel();

  BorderLayout borderLayout1 = new BorderLayout();
  BrowserButton btnEmployee = new BrowserButton();
  JTextArea txtComments = new JTextArea();

  JCheckBox cbCanReviewOwnBom = new JCheckBox();

  /**
   * The entry being edited; add() writes the form values into this same object before saving.
   */
  BomApprovalVO vo = null;

  /**
   * Held from the constructor; BomApprovalAddPane passes null here.
   */
  BomApprovalListUI listUI = null;

  public BomApprovalEditUI(BomApprovalListUI listUI,BomApprovalVO vo) {
    this.vo = vo;
    this.listUI = listUI;
    try {
      init();
      setVO(vo);
      ClientUtil.setHighlightComponent(txtUserName);
      ClientUtil.setupWindow(this);
    }
    catch (Exception ex) {
      // Exceptions during setup are printed to standard error and not shown to the user.
      ex.printStackTrace();
    }
  }

  private void init() {
    // Three visible rows for the comments area, which is wrapped in a scroll pane further down.
    txtComments.setRows(3);

    setTitle(EngineeringUtil.getString("BomApprovalEditUI.Title"));
    this.setLayout(layout);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(mainPaneLayout);
    pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
    pane.setLayout(paneLayout);
    lbUserName.setText(EngineeringUtil.getString("BomApprovalEditUI.UserName"));
    lbEmployeeID.setText(EngineeringUtil.getString(
        "BomApprovalEditUI.EmployeeID"));
    employeePane.setLayout(borderLayout1);
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(pane, BorderLayout.CENTER);
    // Components are added as a label followed by its field for each entry.
    pane.add(lbUserName, null);
    pane.add(txtUserName, null);
    pane.add(lbEmployeeID, null);
    pane.add(employeePane, null);
    employeePane.add(btnEmployee, BorderLayout.EAST);
    employeePane.add(txtEmployeeID, BorderLayout.CENTER);
    pane.add(new JLabel(EngineeringUtil.
                        getString("BomApprovalEditUI.approvalOwnBom")));
    pane.add(cbCanReviewOwnBom);

    pane.add(new JLabel(EngineeringUtil.
        getString("BomApprovalEditUI.Comments")));
    pane.add(new JScrollPane(txtComments));
    this.add(buttonPane, BorderLayout.SOUTH);
    buttonPane.getOkButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        BomApprovalEditUI.this.add();
      }
    });
    btnEmployee.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEmployee_actionPerformed(e);
      }
    });
    ClientUtil.setUpdateHighlightBorder(this);
  }

  private void setVO(BomApprovalVO vo) {
    // A null value object leaves every field as it is.
    if (vo != null) {
      this.vo = vo;
      txtEmployeeID.setText(vo.getEmployeeId());
      // The employee button is enabled only when there is a non-blank id to look up.
      if(vo.getEmployeeId()==null||vo.getEmployeeId().trim().equals("")){
        btnEmployee.setEnabled(false);
      }else {
        btnEmployee.setEnabled(true);
      }
      txtUserName.setText(vo.getUserName());
      cbCanReviewOwnBom.setSelected(vo.isCanApproveOwnBom());
      txtComments.setText(vo.getComments());
    }
  }

  private void add() {
    // Both required fields are checked for empty text after ClientUtil.trimWindowTextFields has
    // run on the window.
    ClientUtil.trimWindowTextFields(this);
    if (txtUserName.getText().equals("")) {
      CommonUI.showMessage(this,
                           EngineeringUtil.getString(
                               "BomApprovalEditUI.Pleaseinputusername"));
      return;
    }
    if (txtEmployeeID.getText().equals("")) {
      CommonUI.showMessage(this,
                           EngineeringUtil.getString(
                               "BomApprovalEditUI.PleaseinputemployeeID"));
      return;
    }
    vo.setUserName(txtUserName.getText());
    vo.setEmployeeId(txtEmployeeID.getText());
    vo.setComments(txtComments.getText());
    vo.setCanApproveOwnBom(cbCanReviewOwnBom.isSelected());
    try {
      EngServerActionManager.getInstance().updateBomApproval(vo);
      // The entry is read back by employee id after the update, so the detail tab shows the
      // server's stored values; the window is disposed only when both calls succeed.
      BomApprovalVO approval = EngServerActionManager.getInstance().
          getBomApprovalByEmployeeId(vo.getEmployeeId());
      BomApprovalUI ui = new BomApprovalUI();
      ui.setVO(approval);
      MainUI.getInstance().showTab(ui);

      dispose();
    }
    catch (ServerActionException ex) {
      // On failure the window stays open and keeps the user's edits.
      ex.printStackTrace();
      CommonUI.showException(this, ex);
    }
  }

  void btnEmployee_actionPerformed(ActionEvent e) {
    // The id is trimmed before the employee card is requested.
    String id = txtEmployeeID.getText().trim();
    EmployeeActionManager.showEmployeeCard(this, id);

  }
}
