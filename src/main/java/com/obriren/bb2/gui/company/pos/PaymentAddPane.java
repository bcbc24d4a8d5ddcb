/*
 * Form for entering a new payment method, with a required name and a check account number laid out
 * by TableLayout. add validates the name, builds a PaymentVO from the trimmed fields and sends it
 * to the server manager, keeping the returned object in vo. getFollowingUI hands that stored vo to
 * PaymentActionManager.createUpdateUI, so it must run after a successful add.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PaymentAddPane extends AddActionPane {
    private JTextField txtPaymentName = new JTextField();
    private JLabel lPaymentName =  new JLabel(CompanySettingsUtil.getString("PaymentAddPane.PaymentName"));
    private JTextField txtAccountNumber = new JTextField();
    private JPanel centerPane = new JPanel();    
    private PaymentVO vo = null;
    
    public PaymentAddPane() {
        init();
    }    
    
    private void init() {
        this.setLayout(new BorderLayout());
        centerPane.setLayout(new TableLayout());
        
        // Only the name label is marked as required; the account number is not checked in add.
        ClientUtil.setRequisiteLabel(lPaymentName);
        centerPane.add(lPaymentName);
        centerPane.add(txtPaymentName);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PaymentAddPane.CheckAccountNumber")));
        centerPane.add(txtAccountNumber);
        
        this.add(centerPane, BorderLayout.CENTER);
    }

    public boolean add() throws Exception {       
        // When isNullString flags the name field, focus goes back to it and add returns false, so
        // nothing is sent to the server.
        if(ClientUtil.isNullString(CompanySettingsUtil.getString("PaymentAddPane.PaymentName"), txtPaymentName, this)) {
            txtPaymentName.requestFocus();
            return false;
        }
        vo = new PaymentVO();
        vo.setPaymentName(txtPaymentName.getText().trim());
        vo.setCheckAccountNumber(txtAccountNumber.getText().trim());
               
        try {
            // vo is replaced by the server's result, and a null result counts as failure. Runtime
            // errors are shown to the user and also reported as false, while checked exceptions
            // propagate to the caller.
            vo = CompanySettingServerActionManager.getInstance().addPayment(vo);
            if(vo != null)
                return true;
            else
                return false;
        } catch(RuntimeException e) {        
            ClientUtil.showException(e);
            return false;
        } 
    }

    public ClientUI getFollowingUI() throws Exception {
        return PaymentActionManager.createUpdateUI(this, vo);
    }    
}
