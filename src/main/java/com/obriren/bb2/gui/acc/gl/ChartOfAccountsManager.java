/*
 * Opens an account's detail view by account number. The record is fetched from the accounting
 * server, placed in a new AccountDetailUI and shown as a tab in the main window. When no record
 * comes back a no-data message is shown, and a server error is shown against the given parent
 * component.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;

public class ChartOfAccountsManager {
    
    public static void showAccountDetail(Component parent, String account_number){
        try {
            AccountsChartVO vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(account_number);
            if(vo == null) {
                CommonUI.showNoData(parent);
            } else {
                AccountDetailUI ui = new AccountDetailUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent,ex);
        }        
    }    

}
