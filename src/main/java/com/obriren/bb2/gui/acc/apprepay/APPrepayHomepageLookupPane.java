/*
 * Looks up one AP prepay by the typed number through the accounting server manager and shows it in
 * an ApPrepayUI. The field is prefilled with the year prefix for "APP".
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class APPrepayHomepageLookupPane extends HomePageSingleTextFieldSearchPane {

    public APPrepayHomepageLookupPane() {
        super(AccountingUtil.getString("APHomePage.LookUpAPPrepay"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("APP"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        ApPrepayVO vo = AccountingServerActionManager.getInstance().getApPrepayByPK(input);
        // When no prepay matches, a no-data notice is shown and null is returned instead of a UI.
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        final ApPrepayUI ui = new ApPrepayUI();
        // The found VO is handed to the new UI before returning it, so the UI opens filled with
        // that prepay.
        ui.setVO(vo);

        return ui;
    }
}
