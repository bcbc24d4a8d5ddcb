/*
 * Supplies a home-page pane with no input fields whose search opens the purchase-order check list.
 * getSearchResultUI builds an anonymous PurchaseOrderCheckListUI that sends each page request and
 * the row-count request to PurchasingServerActionManager, so the list fetches its rows from the
 * server when asked instead of holding them itself.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageCheckListPane extends HomePageBaseSearchPane {
    public PurchaseOrderHomePageCheckListPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI(false) {
            // firstResult and maxResults go to the server unchanged, so the slice returned is
            // exactly the one the caller asks for.
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderCheckListResults(firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderCheckListResultsCount();
            }
        };
        ui.setTitle( PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.Title"));
        ui.setHeaderTitle( PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.HeaderTitle"));
        return ui;
    }
}
