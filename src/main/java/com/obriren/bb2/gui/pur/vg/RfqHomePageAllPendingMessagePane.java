/*
 * A home-page entry that lists RFQ messages whose status is PENDING. getSearchResultUI returns an
 * RfqMessageListUI subclass with fixed titles, and both its count and page queries go to the
 * purchasing server with the same one-element status array and ID argument.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqMessageListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RfqHomePageAllPendingMessagePane extends HomePageBaseSearchPane {

	public RfqHomePageAllPendingMessagePane() {
		super(PurchasingUtil.getString("PurchaseOrderHomePage.AllPendingRFQMessage"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		RfqMessageListUI ui = new RfqMessageListUI() {
			{
				// This initializer runs after the superclass constructor, once the operation pane
				// exists. Removing quick search keeps the list bound to the fixed PENDING filter
				// alone.
				getOperationPane().deleteQuickSearchPane();
			}

			public String getHeaderTitle() {
				return PurchasingUtil.getString("PurchaseOrderHomePage.AllPendingRFQMessage");
			}

			public int getTotalCount() throws ServerActionException {
				// The count uses the same status and ID as queryFromServer, so the paging total
				// matches the rows fetched.
				String[] status = { "PENDING" };
				return PurchasingServerActionManager.getInstance()
					.getRfqMessageCountByStatusAndID(status, "");
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				String[] status = { "PENDING" };
				return PurchasingServerActionManager.getInstance()
						.findRfqMessagesByStatusAndID(status, "", firstIndex, length);
			}
		};
		ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllPendingRFQMessage"));
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllPendingRFQMessage"));
		return ui;
	}

}
