/*
 * Provides a home-page search that lists every purchase order for a typed address id.
 * getSearchResultUI returns a list whose regular queries use the captured input, while its
 * quick-search hooks take their text as an argument. Both routes call the same pair of server
 * methods, one for the total and one for a page of results. The title and the header both show the
 * search label followed directly by the input.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * enter address id
 * 
 */
public class PurchaseOrderHomepageByIDPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomepageByIDPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchPObyID"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
            // The quick-search count and data methods use the searchText passed in by their caller
            // rather than input. A quick search can therefore query a different address id from
            // the one this list was opened with.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderCountByAddressId(searchText);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderByAddressId(searchText,
                        firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByID") + searchText;
            }

            // Page query for the typed address id.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderByAddressId(input, firstIndex,
                        maxLength);
            }

            // Counts with the same address id as queryFromServer, so the total stays in step with
            // the pages.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderCountByAddressId(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByID") + input);
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByID") + input);
        return ui;
    }
}
