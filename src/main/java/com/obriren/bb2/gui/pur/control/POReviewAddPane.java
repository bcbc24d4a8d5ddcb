/*
 * Add pane that creates a purchase order approval for one employee. The user picks an employee ID;
 * add checks that it is non-empty and names an existing employee, asks the purchasing server to
 * create the approval, and keeps the result. getFollowingUI then opens that result in an edit
 * screen.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * 
 * AddPane for add a new POReview with a PurchaseOrderApprovalVO in it.
 */
public class POReviewAddPane extends AddActionPane {
    VerticalLayout layout = new VerticalLayout(10);
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtApproverName = new EmployeePickerPane();
    PurchaseOrderApprovalVO vo = null;


    public POReviewAddPane() {
        try {
            init();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void init() {
        jLabel1.setText(PurchasingUtil.getString(
                "POReviewAddPane.ApproverName"));
        this.setLayout(layout);
        txtApproverName.setPreferredSize(new Dimension(120, 22));
        txtApproverName.setText("");
        this.add(jLabel1, null);
        this.add(txtApproverName, null);
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtApproverName;
    }


    @Override
    public boolean add() throws Exception {
        // Only this local value is trimmed; the picker text itself is left as typed.
        String id = txtApproverName.getText().trim();

        if (id.equals("")) {
            CommonUI.showMessage(this,
                                 PurchasingUtil.getString(
                    "POReviewAddPane.MissingMessage"));
            txtApproverName.requestFocus();
            return false;
        }

        // judge the ID is existing in database already

        if (!EmployeeActionManager.isEmployeeExist(id)) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString(
                    "SOReviewAddPane.IDNotExistMessage", id));
            // On an unknown ID the text is selected and focused so the user can type over it
            // directly.
            txtApproverName.getTextField().selectAll();
            txtApproverName.getTextField().requestFocus();
            return false;
        }
        
        // Exceptions from the server call are not caught here; they leave add through its throws
        // clause and vo keeps its previous value.
        PurchaseOrderApprovalVO vo = PurchasingServerActionManager.getInstance().
                               addPurchaseOrderApproval(id);
        this.vo = vo;

        return true;
    }


    @Override
    public ClientUI getFollowingUI() throws Exception {
        // No list is passed, so the edit screen skips the list refresh after its save; vo is
        // whatever the last successful add stored.
        return new POReviewEditUI(null, vo);
    }
}
