/*
 * A form that creates a GL category from an id, a name, a GL type and credit and debit account
 * pickers. Only the id and name are marked required. add trims the fields, rejects an id that
 * already exists and then an empty id or name, builds a GeneralLedgerCategoryVO and keeps the
 * server's result. getFollowingUI then opens the update UI for that saved category.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLTypeComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddGLCategoryPane extends AddActionPane {
    JLabel lbCategoryId = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.CategoryId")); 
    JTextField txtCategoryId = new JTextField();

    JLabel lbName = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Name")); 
    JTextField txtName = new JTextField();

    JLabel lbCatType = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Type")); 
    ButtonGroup groupCatType = new ButtonGroup();
    JComboBox cbGLType = new GLTypeComboBox();
    
    JLabel lbCredit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.creditAccount")); 
    AccountPickPane txtCredit = new AccountPickPane(true,true);
    
    JLabel lbDebit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.debitAccount")); 
    AccountPickPane txtDebit = new AccountPickPane(true,true);
    
    TableLayout mainLayout = new TableLayout(10,0);
    
    GeneralLedgerCategoryVO vo;

    public AddGLCategoryPane() {
        setLayout(mainLayout);
        
        add(lbCategoryId);
        add(txtCategoryId);
        add(lbName);
        add(txtName);
        add(lbCatType);
        add(cbGLType);
        add(lbCredit);
        add(txtCredit);
        add(lbDebit);
        add(txtDebit);
        
        // Only the id and name labels are marked required, and add checks only those two fields
        // for emptiness.
        ClientUtil.setRequisiteLabel(lbCategoryId);
        ClientUtil.setRequisiteLabel(lbName);
    }
    
  public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The id is checked on the server before it is checked for emptiness. If it exists, focus
        // goes back to the id field and nothing is saved.
        if (AccountingServerActionManager.getInstance().isGLCategoryExist(txtCategoryId.getText())) {
            ClientUtil.showMessage(this, CompanySettingsUtil.getString("AddGLCategoryPane.IDExist"));
            txtCategoryId.requestFocus();
            return false;
        }

        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.CategoryId")),txtCategoryId,this)) return false;

        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.Name")),txtName,this)) return false;
        
        GeneralLedgerCategoryVO vo2 = new GeneralLedgerCategoryVO();
        vo2.setId(txtCategoryId.getText());
        vo2.setName(txtName.getText());
        // The type is the selected combo item cast to String, and the debit and credit accounts
        // are the pickers' text as entered.
        vo2.setGlType((String)cbGLType.getSelectedItem());
        vo2.setDebitAccounts(txtDebit.getText());
        vo2.setCreditAccounts(txtCredit.getText());
        // The returned VO is stored so that getFollowingUI can open the update UI for the saved
        // category.
        vo = AccountingServerActionManager.getInstance().addGLCategory(vo2);
        return true;
    }

    /**
     * Returns null until add has succeeded and stored a VO.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return GLCategoryActionManager.createUpdateUI(this,vo);
        }
        else
            return null;
    }
}
