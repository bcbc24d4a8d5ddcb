/*
 * Searches open purchase orders by buyer using one text field. The typed value, kept as a final
 * parameter, drives both the paged query and the count of an anonymous PurchaseOrderOpenDueListUI.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageOpenPOByBuyerSearchPane extends HomePageSingleTextFieldSearchPane {
	
	public PurchaseOrderHomePageOpenPOByBuyerSearchPane() {
		super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObybuyer"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false, true) {
			public Collection queryFromServer(int firstResult, int maxResults)
					throws ServerActionException {
				// Calls the by-buyer order query and count, not the item-by-buyer-code calls used
				// by the buyer-code pane.
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByBuyer(input, firstResult, maxResults);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByBuyer(input);
			}
		};
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObybuyer"));
        // Title and header share one localized string; only the header adds the input and a
        // period.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObybuyer") + input + ".");
        return ui;
	}

}
