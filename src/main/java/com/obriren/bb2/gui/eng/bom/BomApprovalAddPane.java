/*
 * A one-field add form that takes an employee id, checks it against the HR server and creates a
 * BOM approval entry for it. add() must succeed before getFollowingUI() is called, because the
 * created approval stored in vo is what the edit screen opens with.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.JLabel;

public class BomApprovalAddPane extends AddActionPane {
  JLabel lbEmpId = new JLabel(ClientUtil.getRequisiteLabelString(EngineeringUtil.getString("BomApprovalAddPane.empId")));
  EmployeePickerPane txtEmpId = new EmployeePickerPane();

  private BomApprovalVO vo = null;

  public BomApprovalAddPane() {
    setLayout(new VerticalLayout(5));
    txtEmpId.setText("");
    add(lbEmpId, null);
    add(txtEmpId, null);
  }

  public boolean add() throws Exception {
    String empId = txtEmpId.getText().trim();
    boolean idExist = HRServerActionManager.getInstance().isEmployeeExistent(empId);
    // An unknown id keeps the dialog open: the message is shown, the text is selected for retyping
    // and false is returned, so no approval is created.
    if (!idExist) {
      CommonUI.showMessage(this,EngineeringUtil.getString(
          "BomApprovalAddPane.IDNotExistMessage",empId));
      txtEmpId.getTextField().selectAll();
      txtEmpId.requestFocus();
      return false;
    }
    vo = EngServerActionManager.getInstance().addBomApproval(empId);
    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    return new BomApprovalEditUI(null,vo);
  }

  public EmployeePickerPane getEmployeePickerPane(){
    return txtEmpId;
  }
}
