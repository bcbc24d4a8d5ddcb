/*
 * Looks up one payable by the number typed into a single text field and opens it in a detail view.
 * The field is prefilled with the year-based "AP" search prefix. getSearchResultUI fetches the
 * payable by primary key. If none is found, it shows a no-data message and returns null instead of
 * a UI.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class APHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public APHomePageLookupSearchPane() {
        super(AccountingUtil.getString("APHomePageLookupSearchPane.LookupPayable"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("AP"));
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(input);

        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        } else {
            APDetailUI ui = new APDetailUI();
            ui.setVO(vo);
            return ui;
        }
    }
}
