/*
 * First step of adding a ledger entry: a two-row form asks for a customer or employee ID,
 * prefilled with the company ID, and a transaction type. add checks the ID and keeps an unsaved
 * GeneralLedgerVO. getFollowingUI then passes that entry's type and customer to GLActionManager's
 * add flow, so add must have succeeded first.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TransactionTypeComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;

public class GLAddPane extends AddActionPane {

    JLabel jLabel1 = new JLabel();
    AddressAndEmployeeBrowserPickPane txtID = new AddressAndEmployeeBrowserPickPane(Constant.CVAddressType.ALL);
    JLabel jLabel2 = new JLabel();
    TransactionTypeComboBox txtType = new TransactionTypeComboBox();

    /**
     * Set only by a successful add, and null until then.
     */
    GeneralLedgerVO result;

    public GLAddPane() {
        init();
    }

    private void init() {
        jLabel1.setText(AccountingUtil.getString("GLAddPane.ID"));
        setLayout(new TableLayoutEx(new double[]{-2.0, -1.0},
                new double[]{-2.0, -2.0}, 5, 5));
        jLabel2.setText(AccountingUtil.getString("GLAddPane.TransactionType"));
        add(jLabel1, "0,0");
        add(txtID, "1,0");
        add(jLabel2, "0,1");
        add(txtType, "1,1");

        String id = CompanySettingServerActionManager.getInstance().getCompanyId();
        txtID.setText(id);

        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    public boolean add() throws Exception {
        // The ID is uppercased and trimmed before the empty test, so input made only of spaces is
        // refused too.
        String id = txtID.getText().toUpperCase().trim();
        String type = (String) txtType.getSelectedItem();
        if (id.equalsIgnoreCase("")) {
            CommonUI.showMessage(this, AccountingUtil.getString("GLAddPane.IDcannotbeempty"));
            txtID.requestFocus();
            return false;
        }
        // Nothing is sent to the server here; the entry is saved only when the update flow
        // finishes. Because newVO is never null, add returns true whenever the ID is not empty.
        GeneralLedgerVO newVO = new GeneralLedgerVO();
        newVO.setCustomerId(id);
        newVO.setTransactionType(type);
        result = newVO;
        if (result != null) {
            return true;
        } else {
            return false;
        }
    }

    public ClientUI getFollowingUI() throws Exception {
        return GLActionManager.createUpdateUI(this, result.getTransactionType(), result.getCustomerId(), true);
    }
}
