/*
 * Action manager behind the purchase order approval list. Detail and edit screens both reload the
 * approval from the server by the selected record's employee ID before showing it, adding opens a
 * dialog around POReviewAddPane, and deleting removes by employee ID. It also keeps one extra
 * listener that opens the employee card for the selected approval.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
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

/**
 * ActionManager about PurchaseOrderApproval(C/U,etc)
 */
public class POReviewActionManager extends AbstractActionManager {
    private ActionListener employeeAction = null;

    public POReviewActionManager(POReviewListUI ui) {
        super(ui);

        // Acts only when exactly one row is selected; with none or several selected the click does
        // nothing.
        employeeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractListUI ui = getListUI();

                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().
                            getTableModel().getSelectedRows().get(0);
                    // The approval record is read from the last column of the selected row vector,
                    // which this code expects to hold a PurchaseOrderApprovalVO; any other object
                    // there fails the cast.
                    Object o = currentRow.get(currentRow.size() - 1);
                    PurchaseOrderApprovalVO vo = (PurchaseOrderApprovalVO) o;

                    String id = vo.getEmployeeId();

                    EmployeeActionManager.showEmployeeCard(ui, id);
                }
            }
        };
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        PurchaseOrderApprovalVO sorVO = (PurchaseOrderApprovalVO) vo;

        // The row's record is used only for its employee ID; the screen shows the copy freshly
        // fetched from the server.
        sorVO = PurchasingServerActionManager.getInstance()
                .getPurchaseOrderApprovalByEmployeeId(sorVO.getEmployeeId());

        POReviewUI ui = new POReviewUI();

        ui.setVO(sorVO);

        return ui;
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new POReviewAddPane(),
                                     PurchasingUtil.getString(
                "POReviewActionManager.AddNewPOApproval"));
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        POReviewListUI listUI = (POReviewListUI) getListUI();

        PurchaseOrderApprovalVO sorVO = (PurchaseOrderApprovalVO) vo;

        sorVO = PurchasingServerActionManager.getInstance()
                .getPurchaseOrderApprovalByEmployeeId(sorVO.getEmployeeId());

        // The edit screen gets the list so it can refresh it after a save.
        return new POReviewEditUI(listUI, sorVO);
    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        PurchasingServerActionManager.getInstance()
                .deletePurchaseOrderApproval( ( (PurchaseOrderApprovalVO) o).
                                     getEmployeeId());
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    public ActionListener getEmployeeAction() {
        return employeeAction;
    }
}
