/*
 * Searches open purchase-order items by a buyer code typed into one text field. The anonymous
 * PurchaseOrderOpenDueListUI keeps the final input and passes it, with the requested page bounds,
 * to the buyer-code item query and to its matching count.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane extends HomePageSingleTextFieldSearchPane {
	
	public PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane() {
		super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPObybuyercode"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false, true) {
			public Collection queryFromServer(int firstResult, int maxResults)
					throws ServerActionException {
				// The same input string drives both the page query and the count, so the total
				// stays in step with the rows.
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemByBuyerCode(input, firstResult, maxResults);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCountByBuyerCode(input);
			}
		};
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPOItemsbybuyercode"));
        // The header embeds the entered code and ends with a period, while the title holds no
        // input.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllOpenPOtemswhosebuyercodestarts") + input + ".");
        return ui;
	}

}
