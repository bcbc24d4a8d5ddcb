/*
 * Action manager for expense account lists, plus static helpers that other screens use to read
 * expense accounts from the server. The list hooks build detail, add and edit views for a selected
 * ExpenseAccountVO. The helpers look accounts up by type, which getExpenseAccountByPk takes as its
 * key. Every server failure here is printed and turned into a null view or an empty result rather
 * than thrown.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ExpenseAccountActionManager extends AbstractActionManager {
    public ExpenseAccountActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * Refetches the account by its type instead of showing the passed object, so the detail view
     * shows the server's current record. Returns null if the fetch fails.
     */
    protected ClientUI getDetailUI(Object vo) {
        ExpenseAccountVO accountvo = (ExpenseAccountVO)vo;
        try {
            ExpenseAccountVO result = AccountingServerActionManager.getInstance().
                getExpenseAccountByPk(accountvo.getType());
            ExpenseAccountDetailUI ui = new ExpenseAccountDetailUI();
            ui.setVO(result);
            return ui;
        }
        catch (ServerActionException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddAccountTypePane(),
                                     AccountingUtil.getString("ExpenseAccountActionManager.Add"));
    }
    protected ClientUI getEditUI(Object vo){
        UpdateExpenseAccountUI ui = new UpdateExpenseAccountUI();
        ui.setVO((ExpenseAccountVO)vo);
        return ui;
    }
    /**
     * Opens the update view as a new main-window tab. It is called after an account is added and
     * from the detail view's update button.
     */
    public static void showUpdateUI(ExpenseAccountVO vo){
        UpdateExpenseAccountUI ui = new UpdateExpenseAccountUI();
        ui.setVO((ExpenseAccountVO)vo);
        MainUI.getInstance().showTab(ui);
    }
    /**
     * Fetches all accounts in one page (start 0, length Integer.MAX_VALUE) and indexes them by
     * type; when two share a type, the later one in the collection wins. A null or empty
     * collection, or a server failure, yields an empty map, never null.
     */
    public static HashMap getAllExpensAccount(){
        HashMap<String, ExpenseAccountVO> result = new HashMap<String, ExpenseAccountVO>();
        try{            
            Collection vos = AccountingServerActionManager.getInstance().findAllExpenseAccount(0,Integer.MAX_VALUE);
            if(vos!=null && vos.size()>0){
                Iterator it = vos.iterator();
                while(it.hasNext()) {
                ExpenseAccountVO vo = (ExpenseAccountVO)it.next();
                result.put(vo.getType(), vo);
                }
                return  result;
            }
        }
        catch(ServerActionException e) {
            e.printStackTrace();
        }
        return  result;
    }
    /**
     * Returns "" when the server call throws; otherwise returns the stored account number for that
     * type.
     */
    public static String getAccountFromType(String type){
        String result = "";
        try{
            ExpenseAccountVO vo = AccountingServerActionManager.getInstance().getExpenseAccountByPk(type);
            result = vo.getAccountNumber();
        }
        catch(ServerActionException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same lookup as getAccountFromType, returning the description instead, with "" on a server
     * failure.
     */
    public static String getDescriptionFromType(String type){
        String result = "";
        try{
            ExpenseAccountVO vo = AccountingServerActionManager.getInstance().getExpenseAccountByPk(type);
            result = vo.getDescription();
        }
        catch(ServerActionException e) {
            e.printStackTrace();
        }
        return result;
    }
}
