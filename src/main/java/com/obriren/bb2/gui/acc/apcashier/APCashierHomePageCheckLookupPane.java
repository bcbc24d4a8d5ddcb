/*
 * Looks up a single AP check by the exact number typed into one text field. When the server
 * returns the check, it opens a detail screen titled with that number; otherwise it shows a
 * no-data message and returns null.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class APCashierHomePageCheckLookupPane extends HomePageSingleTextFieldSearchPane{
    public APCashierHomePageCheckLookupPane() {
        super( AccountingUtil.getString("APCashierHomePage.2LookUpCheck"), false);
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        AccountPayableCheckVO vo = null;

        try {
            vo = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(input );
        } catch(ServerActionException ex) {
            ClientUtil.showException(ex);
        }

        if(vo != null) {
            APaccountCheckDetailUI ui=new APaccountCheckDetailUI();
            ui.setVO(vo);
            // The raw input is appended to the title exactly as typed.
            ui.setTitle(AccountingUtil.getString("APCashierHomePage.APCheckwhichnumberis")+input);

            return ui;
        } else {
            String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");
            CommonUI.showMessage(this, msg);
            return null;
        }
    }
}
