/*
 * Home-page search box that opens a boilerplate list filtered by the typed ID text. The list is an
 * anonymous BPListUI whose initial query and total count use the captured input, while quick
 * searches typed later in the list use their own search text.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * 查询订单样板功能页面。
 */
public class BPHomePagePBSearchPane extends HomePageSingleTextFieldSearchPane {

    public BPHomePagePBSearchPane() {
        super(PurchasingUtil.getString("BPHomePagePBSearchPane.2Search"),true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // input is final so this anonymous subclass can read it, and the instance initializer
        // preloads the list's search field with it.
        BPListUI ui = new BPListUI() {

            {
                super.getOperationPane().setSearchText(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPurchaseOrderBPBybpID(searchText, firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderBPCountBybpID(searchText);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // queryFromServer and getTotalCount must use the same filter so the page range and
                // the total count agree.
                return PurchasingServerActionManager.getInstance().findPurchaseOrderBPBybpID(input, firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderBPCountBybpID(input);
            }

        };

        // The title and the header both use the localized boilerplate caption.
        ui.setTitle(PurchasingUtil.getString("BPHomePagePBSearchPane.POBoilerplate"));
        ui.setHeaderTitle(PurchasingUtil.getString("BPHomePagePBSearchPane.POBoilerplate"));

        return ui;
    }
}
