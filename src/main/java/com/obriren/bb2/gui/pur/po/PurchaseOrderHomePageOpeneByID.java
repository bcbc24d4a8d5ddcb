/*
 * Searches open purchase-order items by a single ID typed into a text field. It uses the same
 * ship-via server calls as the ID-and-ship-via pane, but always with an empty ship via, and the
 * anonymous list also supplies info-pane data from the matching totals call.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageOpeneByID extends HomePageSingleTextFieldSearchPane {
	public PurchaseOrderHomePageOpeneByID() {
		super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPOByID"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    	PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                // The empty ship-via string goes to the page query, the count and the totals
                // alike, so the three agree.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemByShipVia(input, "", firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipVia(input, "");
            }

        	public Object getInfoPaneData() throws ServerActionException {
        		return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipViaTotal(input, "");
        	}    	
        };
        // Title and header are identical: the localized prefix followed directly by the input,
        // with no quote or separator.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderOpenofID") + input);
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderOpenofID") + input);
        return ui;
	}
}
