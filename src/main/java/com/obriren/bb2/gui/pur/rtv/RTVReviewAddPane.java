/*
 * Collects an employee ID for a new RTV approver, checks it, creates the approval on the server
 * and then opens the edit window for it. add must succeed before getFollowingUI is called, because
 * getFollowingUI loads the record using the ID that add stores in the id field.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class RTVReviewAddPane extends AddActionPane {
  VerticalLayout layout = new VerticalLayout(10);
  JLabel lbEmployeeID = new JLabel();
  EmployeePickerPane txtApproverName = new EmployeePickerPane();
  String id = null;

  /**
   * Setup errors are shown to the user instead of being thrown, so the pane is still constructed
   * even if init failed.
   */
  public RTVReviewAddPane() {
    try {
      init();
    } catch (Exception e) {
      ClientUtil.showException(e);
    }
  }

  private void init() {
    lbEmployeeID.setText(PurchasingUtil.getString("RTVReviewAddPane.EmployeeID"));

    this.setLayout(layout);

    txtApproverName.setPreferredSize(new Dimension(120,22));
    txtApproverName.setText("");
    add(lbEmployeeID, null);
    add(txtApproverName, null);
  }

  /**
   * A blank ID and an ID with no matching employee each show a message, put focus back on the
   * picker and return false without any server call. Only a known ID is sent to addRTVApproval,
   * and the key it returns replaces id.
   */
  public boolean add() throws Exception {
    id = txtApproverName.getText().trim();
    if (id.equals("")) {
      CommonUI.showMessage(this,
                           PurchasingUtil.
                           getString("RTVReviewAddPane.EmployeeIDNeeded"));
      txtApproverName.requestFocus();
      return false;
    }

    if (!EmployeeActionManager.isEmployeeExist(id)) {
      CommonUI.showMessage(this,
                           PurchasingUtil.
                           getString("RTVReviewAddPane.IDNotExistMessage",
                                     id));
      txtApproverName.getTextField().selectAll();
      txtApproverName.getTextField().requestFocus();
      return false;
    }

    id = PurchasingServerActionManager.getInstance().addRTVApproval(id);
    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    RTVApprovalVO vo = PurchasingServerActionManager.getInstance().getRTVApproval(id);
    return new RTVReviewEditUI(vo);
  }

  public EmployeePickerPane getTxtApproverName() {
    return txtApproverName;
  }
}
