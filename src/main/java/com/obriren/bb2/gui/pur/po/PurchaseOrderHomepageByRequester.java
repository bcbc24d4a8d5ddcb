/*
 * Provides a home-page search over open purchase orders by requester text typed into a single
 * field. The list from getSearchResultUI sends the captured input to the requester count and
 * finder for its regular paging. Its quick-search hooks send their own text to the same two calls.
 * Unlike the project search, every title built here puts a space between the label and the text.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * enter requester
 * 
 * 
 */
public class PurchaseOrderHomepageByRequester extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomepageByRequester() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObyRequester"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
            // The quick-search count and data methods both take searchText rather than input. They
            // match each other but may differ from the text the list was first opened with.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByRequesterLike(searchText);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByRequesterLike(searchText,
                        firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByRequester") + " "
                        + searchText;
            }

            // Page query bound to the captured input.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByRequesterLike(input,
                        firstIndex, maxLength);
            }

            // Counts with the same input as queryFromServer, so the page total matches the rows
            // fetched.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountsByRequesterLike(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByRequester") + " " + input);
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderSearchByRequester") + " "
                + input);
        return ui;
    }
}
