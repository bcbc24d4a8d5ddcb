/*
 * Search pane that lists open purchase orders carrying a prepay that match the typed text. The
 * field is prefilled with the year prefix for "P". The result is an anonymous list UI whose
 * row-count and paging queries both go to the purchasing server manager with the same input. The
 * total and the pages therefore come from the same criteria.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class APPrepayHomePageSearchPOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane {
    public APPrepayHomePageSearchPOWithPrepayWithoutPayable() {
        super(AccountingUtil.getString("APHomePageSearchPOWithPrepayWithoutPayable.SearchPOwithPrepay"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The input is final so the anonymous list can capture it. Every later count or page
        // request reuses this captured value rather than the text field's current contents.
        final PurchaseOrderwithPrepayListUI ui = new PurchaseOrderwithPrepayListUI() {
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderwithPrepay(input, firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderwithPrepayCount(input);
            }
        };
        ui.setTitle(AccountingUtil.getString("APHomePageSearchPOWithPrepayWithoutPayable.POwithPrepay"));
        ui.setHeaderTitle(AccountingUtil.getString("APHomePageSearchPOWithPrepayWithoutPayable.POwithPrepay"));
        return ui;
    }

}
