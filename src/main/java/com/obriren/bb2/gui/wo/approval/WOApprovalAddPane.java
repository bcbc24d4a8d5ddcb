/*
 * Asks for an employee id, checks it, and has the server create an approval record for that
 * employee. The created record is then passed to an edit dialog as the next step. add must succeed
 * before getFollowingUI returns anything.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class WOApprovalAddPane extends AddActionPane {
    VerticalLayout layout = new VerticalLayout(10);
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtID = new EmployeePickerPane();
    /**
     * Stays null until add succeeds; getFollowingUI returns null while it is null, so no edit
     * dialog follows a failed add.
     */
    private WorkOrderApprovalVO vo=null;

    public WOApprovalAddPane() {
        init();
    }

    private void init() {
        jLabel1.setText(SalesUtil.getString("SOReviewAddPane.ID"));
        this.setLayout(layout);
        txtID.setPreferredSize(new Dimension(120, 22));
        this.add(jLabel1, null);
        this.add(txtID, null);
        ClientUtil.setRequisiteLabel(jLabel1);
    }
    public EmployeePickerPane getEmployeePickerPane() {
        return txtID;
    }

    public boolean add() throws Exception{
        String id = txtID.getText().trim();
        // A blank or whitespace-only id shows a message, focuses the field and returns false
        // without contacting the server.
        if (id.equals("")) {
           CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
           txtID.getTextField().requestFocus();
           return false;
        }
        // An unknown id selects the text for retyping and returns false, so no record is created
        // for a missing employee.
        if (!EmployeeActionManager.isEmployeeExist(id)) {
           CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id));
           txtID.getTextField().selectAll();
           txtID.getTextField().requestFocus();
           return false;
        }
        // A server exception leaves the method through its throws clause, so vo keeps its earlier
        // value.
        WorkOrderApprovalVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderApproval(id);
        this.vo=vo;
        return true;
    }

    public ClientUI getFollowingUI() throws Exception{
        if (vo!=null) {
            // A null list UI means the edit dialog skips the list refresh after saving.
            WOApprovalEditUI ui = new WOApprovalEditUI(null, vo);
            return ui;
        }else
            return null;
    }
}
