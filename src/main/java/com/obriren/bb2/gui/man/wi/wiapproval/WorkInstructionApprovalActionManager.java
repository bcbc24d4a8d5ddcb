/*
 * Supplies the list screen's add, view, edit and delete actions for work-instruction approvals,
 * each keyed by employee ID and backed by the manufacturing server manager. Detail views reload
 * the record by employee ID before showing it. Updates open a one-step wizard whose finish action
 * submits the edited record. The two static factories are also called by the add pane and the
 * detail window; on a server error they show the exception over the given parent and return null
 * instead of throwing.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class WorkInstructionApprovalActionManager extends AbstractActionManager {

    public WorkInstructionApprovalActionManager(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        AddUI addUI = AddUI.createAddDialog(new WorkInstructionApprovalAddPane(), ManufacturingUtil.getString("WorkInstructionApprovalActionManager.2AddWIApproval")); //$NON-NLS-1$
        return addUI;
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        WorkInstructionApprovalUI ui = new WorkInstructionApprovalUI();
        WorkInstructionApprovalVO wiApVo = (WorkInstructionApprovalVO) vo;
        // The list row supplies only the employee ID, and the full record is reloaded from the
        // server so the view shows current data; a null result reaches setVO, which then leaves
        // the view empty.
        wiApVo = ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeID(wiApVo.getEmployeeId());
        ui.setVO(wiApVo);
        return ui;
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        // Editing opens the read-only detail window built by createDetailUI, not the update
        // wizard; a missing record gives null, and server errors are shown over the list UI rather
        // than thrown.
        return createDetailUI(((WorkInstructionApprovalVO) vo).getEmployeeId(), getListUI());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteWorkInstructionApproval(((WorkInstructionApprovalVO) vo).getEmployeeId());
    }

    protected boolean isDeletable() {
        return true;
    }

    /**
     * Returns null both when no record exists for the ID and after a server error has been shown
     * to the user.
     */
    public static ClientUI createDetailUI(String employeeId, Component parent) {
        try {
            WorkInstructionApprovalVO vo = ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeID(employeeId);
            if (vo == null) {
                return null;
            } else {
                WorkInstructionApprovalUI ui = new WorkInstructionApprovalUI();
                ui.setVO(vo);
                return ui;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }


    /**
     * The wizard has a single step, the editable pane, which writes the user's changes into vo
     * when it is left; the finish action then sends that same object to the server.
     */
    public static ClientUI createUpdateUI(String employeeId, Component parent) {
        try {
            WorkInstructionApprovalVO vo = ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeID(employeeId);
            Vector<Object> steps = new Vector<Object>();
            steps.addElement(new UWWorkInstructionApprovalPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    return ManServerActionManager.getInstance().updateWorkInstructionApproval((WorkInstructionApprovalVO) vo);
                }

                // Returns a new detail window with no record set on it.
                public ClientUI getDetailUI() throws Exception {
                    return new WorkInstructionApprovalUI();
                }
            };
            // The title is the localized prefix, then the employee ID, then a closing double
            // quote.
            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("WorkInstructionApprovalActionManager.UpdateWIApproval") + employeeId + "\"", steps, finishAction); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
