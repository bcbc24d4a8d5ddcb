/*
 * Action manager for expense statement lists, whose rows are ExpenseListResult objects identified
 * by their statement number. Detail views load the full ExpenseVO from the server. Edit and add
 * both go through createUpdateUI, which builds a two-step wizard (general pane, then item pane)
 * and refuses statements whose status is Closed. Adding is limited to employees and creates the
 * statement on the server before the wizard opens, so the wizard edits a record that already
 * exists.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseListResult;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class ExpenseActionManager extends AbstractActionManager{
    public ExpenseActionManager(ExpenseListUI listUI){
        super(listUI);
    }
    /**
     * Any exception, including a failed cast of the row, yields null instead of a wizard.
     */
    protected ClientUI getEditUI(Object vo){
        try{
            ExpenseListResult result = (ExpenseListResult)vo;
            return createUpdateUI(getListUI(), result.getExpenseStatement());
         }
         catch(Exception e) {
           e.printStackTrace();      
         }
         return null;
    }
    /**
     * Loads the full statement by its number from the server and returns null if that fails.
     */
    protected ClientUI getDetailUI(Object vo) {
        try{
            ExpenseVO expenseVo = AccountingServerActionManager.getInstance().
                    getExpenseByPk(((ExpenseListResult)vo).getExpenseStatement());
            ExpenseUI ui = new ExpenseUI();
            ui.setVO(expenseVo);
            return ui;
        }
        catch(ServerActionException e){
            e.printStackTrace();
        }
        return null;
    }
    protected ClientUI getAddUI() {
        try{
             if(!ClientUtil.isEmployee()){
                 CommonUI.showMessage(getListUI(), AccountingUtil.getString("ExpenseActionManager.OnlyEmployeecanaddWorkSheet"));
                 return null;
             }
             // The server creates the statement and returns it, and its new number keys the
             // wizard. The created statement is not removed here if the wizard is then refused or
             // fails.
             ExpenseVO expenseVo = (ExpenseVO)AccountingServerActionManager.getInstance().addExpense();
             return createUpdateUI(getListUI(), expenseVo.getExpenseStatement());
         }
         catch(Exception se){
             se.printStackTrace();
         }
         return null;
    }
     public static void showExpenseUI(Component parent, String ExpenseStatementNumber){
         try{
            ExpenseVO vo = AccountingServerActionManager.getInstance().
                    getExpenseByPk(ExpenseStatementNumber);
            ExpenseUI ui = new ExpenseUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
         }
         catch(ServerActionException e){
             e.printStackTrace();
         }
     }

    /**
     * Returns null instead of a wizard in two cases. One is a Closed statement, compared ignoring
     * case, after a message to the user. The other is a fetch that throws ServerActionException,
     * after the exception is shown. Other exceptions are not caught here.
     */
    public static ClientUI createUpdateUI(Component parent, String ExpenseStatementNumber){
        try{
            ExpenseVO vo = AccountingServerActionManager.getInstance().
                    getExpenseByPk(ExpenseStatementNumber);
             if(vo.getStatus().equalsIgnoreCase("Closed"))
             {
                 CommonUI.showMessage(parent,
                            AccountingUtil.getString("ExpenseActionManager.ExpenseUpdateMessage",
                                                    ExpenseStatementNumber));
                 return null;
             }
            Vector<Object> steps = new Vector<Object>();
            steps.add(new UWExpenseGeneralPane(vo));
            steps.add(new UWExpenseItemPane(vo));

            // On finish, the wizard's vo is sent with updateExpense. getDetailUI then opens an
            // ExpenseUI tab for vo and returns it.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    return AccountingServerActionManager.getInstance().updateExpense((ExpenseVO)vo);
                }
                public ClientUI getDetailUI() throws Exception {
                    ExpenseUI ui = new ExpenseUI();
                    ui.setVO((ExpenseVO)vo);
                    MainUI.getInstance().showTab(ui);
                    return ui;
                }

            };

            return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("ExpenseActionManager.Wizard",
                                                                    ExpenseStatementNumber),
                                           steps, finishAction);
         }
         catch(ServerActionException se) {
             se.printStackTrace();
             CommonUI.showException(parent, se);
         }
        return null;
    }
}
