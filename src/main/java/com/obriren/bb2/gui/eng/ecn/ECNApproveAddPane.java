/*
 * Pane for adding an ECN review entry for one employee, chosen by ID through an employee picker.
 * add() requires a non-empty ID and checks with the HR server that the employee exists. It then
 * asks the engineering server to create the entry and keeps the returned record. getFollowingUI
 * opens the edit window on that record with no parent list, so it relies on an earlier successful
 * add().
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class ECNApproveAddPane extends AddActionPane {
    VerticalLayout layout = new VerticalLayout(5);
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtID = new EmployeePickerPane();
    /**
     * Record returned by the server in add(); it stays null until an add succeeds.
     */
    private ECNReviewVO vo = null;

    public static final String ADD_TITLE = EngineeringUtil.getString("ECNApproveActionManager.AddNewECNApproval");

    /**
     * Errors while building the layout are printed and not rethrown.
     */
    public ECNApproveAddPane() {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** Initialize ECN approval add pane */
    private void init() {
        jLabel1.setText(EngineeringUtil.getString("ECNApproveAddPane.ID"));
        this.setLayout(layout);
        txtID.setPreferredSize(new Dimension(120, 22));
        txtID.setText("");
        this.add(jLabel1, null);
        this.add(txtID, null);
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    public boolean add() throws Exception {
        // The ID is trimmed here, while the emptiness check below reads the picker's text field
        // directly.
        String id = txtID.getText().trim();
        if(ClientUtil.isNullString(EngineeringUtil.getString("ECNApproveAddPane.ID"), txtID.getTextField(),this)) {
            return false;
        }

        //  Judge whether the employee ID corresponds to an employee.
        boolean result = HRServerActionManager.getInstance().isEmployeeExistent(id);
        if(!result) {   //  there is no employee with the ID
            // For an unknown ID the message names it and the text is selected and focused for
            // retyping; nothing is sent to the engineering server.
            CommonUI.showMessage(this, EngineeringUtil.getString("ECNApproveAddPane.IDNotExistMessage", id));
            txtID.getTextField().selectAll();
            txtID.requestFocus();
            return false;
        }

        //  Add new ECNControl object to server.
        vo = EngServerActionManager.getInstance().addECNControl(id);
        // true reports success to the caller; the earlier false returns leave vo unchanged.
        return true;
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtID;
    }

    public ClientUI getFollowingUI() throws Exception {
        return new ECNApprovalEditUI(null, vo);
    }
}
