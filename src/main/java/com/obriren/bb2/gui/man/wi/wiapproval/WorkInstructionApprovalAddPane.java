/*
 * Collects an employee ID in a one-field add dialog, creates an approval record for it on the
 * server, and then chains into the update wizard for the new record. add must succeed before
 * getFollowingUI has a record to open.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import javax.swing.JLabel;

import twaver.swing.TableLayout;

public class WorkInstructionApprovalAddPane extends AddActionPane {
    private EmployeePickerPane txtEmployeeId = new EmployeePickerPane();
    private WorkInstructionApprovalVO vo;

    public WorkInstructionApprovalAddPane() {
        init();
    }

    private void init() {
        txtEmployeeId.getTextField().setColumns(10);
        // One column filling the width and two rows at preferred height, with 5-pixel gaps,
        // placing the label above the picker.
        setLayout(new TableLayout(new double[]{-1.0}, new double[]{-2.0, -2.0}, 5, 5));
        JLabel lbEmployeeId = new JLabel(ManufacturingUtil.getString("WorkInstructionApprovalAddPane.EmployeeID")); //$NON-NLS-1$
        add(lbEmployeeId, "0,0"); //$NON-NLS-1$
        add(txtEmployeeId, "0,1"); //$NON-NLS-1$
        ClientUtil.setRequisiteLabel(lbEmployeeId);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // Text fields are trimmed first so the existence check and the server call see the same
        // ID; an unknown employee returns false without calling the server.
        if (!EmployeeActionManager.isEmployeeExist(txtEmployeeId.getTextField(), this)) return false;
        vo = ManServerActionManager.getInstance().addWorkInstructionApproval(txtEmployeeId.getText());
        return true;
    }

    /**
     * vo stays null until add succeeds, so no follow-up window is offered before that.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return WorkInstructionApprovalActionManager.createUpdateUI(vo.getEmployeeId(),this);
        } else
            return null;
    }

    public EmployeePickerPane getTxtEmployeeId() {
        return txtEmployeeId;
    }
}
