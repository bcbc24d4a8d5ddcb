/*
 * Connects the work order approval list's add, edit, detail and delete operations to approval
 * dialogs and to the server. It also offers an extra action that opens the employee card for the
 * selected row. The list table and the edit dialog both call back into this manager.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class WOApprovalActionManager extends AbstractActionManager {
      /**
       * Created once in the constructor and exposed through getEmployeeAction; the list's second
       * hyperlink column fires it.
       */
      private ActionListener employeeAction=null;
  public WOApprovalActionManager(WOApprovalListUI ui) {
    super(ui);
    employeeAction=new ActionListener() {
      public void actionPerformed(ActionEvent e) {
         AbstractListUI ui =  getListUI();
        // Acts only when exactly one row is selected; with no selection or several rows, clicking
        // does nothing.
        if (ui.getTable().getSelectedRowCount()==1) {
          Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          // The VO is taken from the last cell of the selected row vector, so the row layout must
          // keep the approval VO in that position.
          Object o = currentRow.get(currentRow.size()-1);
          WorkOrderApprovalVO vo = (WorkOrderApprovalVO)o;
          String id = vo.getEmployeeId();
          EmployeeActionManager.showEmployeeCard(ui,id);
        }
      }
    };
  }

    protected ClientUI getAddUI() {
      return AddUI.createAddDialog(new WOApprovalAddPane(), WorkOrderUtil.getString("WOApprovalUI.AddWOApproval"));
    }


    /**
     * The list UI is passed on so the edit dialog can refresh the list after a save.
     */
    protected ClientUI getEditUI(Object vo) {
      WOApprovalListUI listUI = (WOApprovalListUI)this.getListUI();
      WorkOrderApprovalVO approval = (WorkOrderApprovalVO)vo;
      return new WOApprovalEditUI(listUI,approval);

    }

  protected ClientUI getDetailUI(Object  vo) {
     WorkOrderApprovalVO approval=(WorkOrderApprovalVO)vo;
    WOApprovalUI ui=new WOApprovalUI();
    ui.setVO(approval);
     return ui;
  }

    /**
     * Deletion is always offered for approval records.
     */
    protected boolean isDeletable() {
      return true;
    }

    protected void deleteVO(Object o) throws ServerActionException {
        // An approval record's key is its employee id, so each employee has at most one and the
        // delete needs only the id.
        WorkOrderServerActionManager.getInstance().deleteWorkOrderApproval(((WorkOrderApprovalVO)o).getEmployeeId());
    }

  public ActionListener getEmployeeAction() {
    return employeeAction;
  }
}
