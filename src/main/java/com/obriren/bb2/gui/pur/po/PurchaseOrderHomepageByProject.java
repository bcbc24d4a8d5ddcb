/*
 * Provides a home-page search over open purchase orders by project text typed into a single field.
 * getSearchResultUI returns a list whose regular count and page queries use the captured input.
 * Its quick-search hooks run the same two server calls with whatever text they are given. The
 * title and the header both read the project search label followed by the input, with no separator
 * between them.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * enter project
 * 
 * 
 */
public class PurchaseOrderHomepageByProject extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomepageByProject() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObyProject"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
            // Quick search reuses the project-based count and finder but passes searchText, so its
            // results follow whatever text the quick search supplies.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByProjectLike(searchText);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByProjectLike(searchText,
                        firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByProject") + searchText;
            }

            // Uses the input captured when the list was created, which is the same value
            // getTotalCount counts, so the pages and the total agree.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByProjectLike(input,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByProjectLike(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByProject") + input);
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByProject") + input);
        return ui;
    }
}
