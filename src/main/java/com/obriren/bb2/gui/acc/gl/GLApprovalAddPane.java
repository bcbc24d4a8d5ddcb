/*
 * Adds a ledger approval for one employee. The typed employee ID is first checked with the HR
 * server, and only if it exists is the approval created on the accounting server right away. The
 * returned approval is then opened in GLApprovalEditUI with no list UI, so the approval is saved
 * before any editing starts.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.JLabel;

public class GLApprovalAddPane extends AddActionPane {

    JLabel lbEmpId = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLApprovalAddPane.empId")));
    EmployeePickerPane txtEmpId = new EmployeePickerPane();
    private GeneralLedgerApprovalVO vo = null;

    public GLApprovalAddPane() {

        setLayout(new VerticalLayout(5));

        txtEmpId.setText("");

        add(lbEmpId, null);
        add(txtEmpId, null);
    }

    @Override
    public boolean add() throws Exception {
        String empId = txtEmpId.getText().trim();

        boolean idExist = HRServerActionManager.getInstance().
                            isEmployeeExistent(empId);
        // An unknown ID keeps the dialog open, names the ID in the message and selects the field
        // text so it can be retyped.
        if(!idExist){
            CommonUI.showMessage(this, AccountingUtil.getString("GLApprovalAddPane.IDNotExistMessage",
                    empId));
            txtEmpId.getTextField().selectAll();
            txtEmpId.requestFocus();
            return false;
        }
        // The approval exists on the server once this call returns, and vo keeps the server's
        // result for getFollowingUI.
        vo = AccountingServerActionManager.getInstance().addGeneralLedgerApproval(empId);
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        return new GLApprovalEditUI(null, vo);
    }

}
