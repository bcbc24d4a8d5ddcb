/*
 * Drives the list of RTV approvers: it opens detail, add and edit windows for a chosen approval
 * record, deletes records, and supplies a listener that opens the employee card for the selected
 * row. The detail and edit windows both refetch the record from the server by employee ID instead
 * of using the row's copy, so they show the server's current data.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class RTVReviewActionManager extends AbstractActionManager {
  private ActionListener employeeAction = null;

  public RTVReviewActionManager(RTVReviewListUI ui) {
    super(ui);

  // Acts only when exactly one row is selected. The approval record is read from the last element
  // of the row vector, so the table model must keep the RTVApprovalVO in its final column.
  employeeAction = new ActionListener() {
   public void actionPerformed(ActionEvent e) {
     AbstractListUI ui = getListUI();
     if (ui.getTable().getSelectedRowCount() == 1) {
       Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
       Object o = currentRow.get(currentRow.size() - 1);
       RTVApprovalVO vo = (RTVApprovalVO) o;
       String id = vo.getEmployeeID();
       EmployeeActionManager.showEmployeeCard(ui, id);
     }
   }
  };
  }

  protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    RTVApprovalVO sorVO = (RTVApprovalVO) vo;
    sorVO = PurchasingServerActionManager.getInstance().getRTVApproval(sorVO.getEmployeeID());
    RTVReviewUI ui = new RTVReviewUI();
    ui.setVO(sorVO);
    return ui;
  }

  /**
   * Wraps a new RTVReviewAddPane in an add dialog on each call.
   */
  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new RTVReviewAddPane(),
                                 PurchasingUtil.getString(
        "RTVReviewActionManager.2AddRTVApproval"));
  }

  protected ClientUI getEditUI(Object vo) throws
      com.obriren.bb2.gui.ServerActionException {
    RTVApprovalVO sorVO = (RTVApprovalVO) vo;
    sorVO = PurchasingServerActionManager.getInstance().getRTVApproval(sorVO.getEmployeeID());
    return new RTVReviewEditUI(sorVO);
  }

  /**
   * Deletes by the employee ID of the passed record, the same key used to fetch approvals.
   */
  protected void deleteVO(Object o) throws
      ServerActionException {
    PurchasingServerActionManager.getInstance().deleteRTVApproval(((RTVApprovalVO) o).getEmployeeID());
  }

  protected boolean isDeletable() {
    return true;
  }

  public ActionListener getEmployeeAction() {
    return employeeAction;
  }

  }
