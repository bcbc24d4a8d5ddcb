/*
 * Read-only view of one expense account with a button bar. setVO fills the fields, sets the lookup
 * text to the account type and sets the title to the account number. The retrieveVO methods
 * refetch the record by type, and retrieveVO(key) also replaces the held vo when the server
 * returns one. The update button opens the update tab for whichever vo is held at click time, and
 * the add button opens a new add-account-type dialog as a tab.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ExpenseAccountDetailUI extends ClientUI implements DetailUI {
    /**
     * The spec string lists the buttons to create; init attaches listeners to the update and add
     * buttons.
     */
    ButtonPane windowButtonPane =ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
    JPanel mainPane = new JPanel(new TableLayout(5,5,false));
    DisplayTextField txtAccountNumber = new DisplayTextField();
    DisplayTextField txtType =new DisplayTextField();
    JTextAreaLabel txtDescription =new JTextAreaLabel();
    /**
     * Account currently shown. It stays null until setVO receives a non-null record, so both
     * retrieveVO paths that read vo.getType() need setVO to have run first.
     */
    ExpenseAccountVO vo = null;

    public ExpenseAccountDetailUI() {
        try {
            init();
            ClientUtil.setupWindow(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(new JLabel(AccountingUtil.getString("ExpenseAccountDetailUI.AccountNumber")));
        mainPane.add(txtAccountNumber);
        mainPane.add(new JLabel(AccountingUtil.getString("ExpenseAccountDetailUI.Type")));
        mainPane.add(txtType);
        mainPane.add(new JLabel(AccountingUtil.getString("ExpenseAccountDetailUI.Description")));
        mainPane.add(txtDescription);
        windowButtonPane.setBorder(null);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Reads the field at click time, so it uses the latest record stored by setVO or
                // retrieveVO(key).
                ExpenseAccountActionManager.showUpdateUI(vo);
            }
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ClientUI ui = AddUI.createAddDialog(new AddAccountTypePane(),
                        AccountingUtil.getString("ExpenseHomePage.2AddAccountType"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }
    /**
     * Refetches using the held vo's type but does not store the result, unlike retrieveVO(Object).
     */
    public Object retrieveVO() throws ServerActionException {
        return AccountingServerActionManager.getInstance().getExpenseAccountByPk(vo.getType());
    }
    /**
     * A null argument is ignored and leaves the previous record and fields in place. The lookup
     * text is set to the type, which getLookUpPK passes back unchanged as the key.
     */
    public void setVO(ExpenseAccountVO vo){
        if(vo==null)
            return ;
        windowButtonPane.getLookUpPane().setLookupText(vo.getType());
        this.setTitle(AccountingUtil.getString("ExpenseAccountDetailUI.ExpenseAccount")+"  "+vo.getAccountNumber());
        this.vo = vo;
        txtAccountNumber.setText(vo.getAccountNumber());
        txtDescription.setText(vo.getDescription());
        txtType.setText(vo.getType());
    }

    /**
     * With a null key the held vo's type is reused; otherwise key.toString() is the type, so key
     * "A" fetches type "A". The held vo is replaced only when the server returns a record; a null
     * result returns null and keeps the old vo. The display fields are not refreshed here.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        ExpenseAccountVO temp;
        if(key==null)
           temp = AccountingServerActionManager.getInstance().getExpenseAccountByPk(vo.getType());
        else
           temp = AccountingServerActionManager.getInstance().getExpenseAccountByPk(key.toString());
        if(temp!=null){           
            vo = temp;
            return vo;
        }
        return null;
    }

    public Object getLookUpPK(String text) {
        return text;
    }
}
