/*
 * Form pane for creating an expense account type. It lays out an account-number picker and a
 * required type field. add() validates both fields, sends them to the server and keeps the
 * returned record. getFollowingUI() acts only after a successful add(), since only add() sets vo.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddAccountTypePane extends AddActionPane {
    TableLayout tablelayout = new TableLayout();
    AccountPickPane txtAccountNumber =new AccountPickPane(true,null,"E");
    JTextField txtType = BB2InPutTextFactory.getInPutMustTextField();
    /**
     * Record returned by the server on the last successful add. It is null until then, and while
     * it is null getFollowingUI opens nothing.
     */
    ExpenseAccountVO vo = null;
    public static final String ADD_TITLE = "2Add Account Type";
    
    public AddAccountTypePane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void init(){
        setLayout(tablelayout);
        txtAccountNumber.getTextField().setColumns(10);
        add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ExpenseHomePage.AccountNumber"))));
        add(txtAccountNumber);
        add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ExpenseHomePage.Type"))));
        add(txtType);
    }
    /**
     * Returns false without contacting the server when either field is empty, after showing a
     * message and moving focus to that field. The account number is checked first, so when both
     * are empty only its message appears. Server exceptions propagate to the caller and leave vo
     * unchanged.
     */
    public boolean add() throws Exception{
        ClientUtil.trimWindowTextFields(this);   
        if("".equalsIgnoreCase(txtAccountNumber.getText())){
            CommonUI.showMessage(this, AccountingUtil.getString("ExpenseHomePage.AccountNumbercannotbenull"));
            txtAccountNumber.requestFocus();
            return false;
        }
        else if("".equalsIgnoreCase(txtType.getText())){
            CommonUI.showMessage(this, AccountingUtil.getString("ExpenseHomePage.AccountTypecannotbenull"));
            txtType.requestFocus();
            return false;
        }
        ExpenseAccountVO tempvo=new ExpenseAccountVO();
        tempvo.setAccountNumber(txtAccountNumber.getText());
        tempvo.setType(txtType.getText());
        vo =(ExpenseAccountVO)AccountingServerActionManager.getInstance().addExpenseAccount(tempvo);
        return true;
    }
    
    public ClientUI getFollowingUI() throws Exception {
        if(vo!=null)
            ExpenseAccountActionManager.showUpdateUI(vo);
        return null;
    }
}
