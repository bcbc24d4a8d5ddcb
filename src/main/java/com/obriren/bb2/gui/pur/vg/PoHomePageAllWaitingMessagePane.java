/*
 * A home-page entry that lists purchase-order messages whose status is WAITING. getSearchResultUI
 * returns a PoMessageListUI subclass with fixed titles, and both its count and page queries go to
 * the purchasing server with the same one-element status array and ID argument.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PoMessageListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PoHomePageAllWaitingMessagePane extends HomePageBaseSearchPane {

	public PoHomePageAllWaitingMessagePane() {
		super(PurchasingUtil.getString("PurchaseOrderHomePage.AllWaitingPOMessage"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		PoMessageListUI ui = new PoMessageListUI() {
			{
				// This initializer runs after the superclass constructor, once the operation pane
				// exists. Dropping its quick search leaves the fixed WAITING filter as the only
				// filter.
				getOperationPane().deleteQuickSearchPane();
			}

			public String getHeaderTitle() {
				return PurchasingUtil.getString("PurchaseOrderHomePage.AllWaitingPOMessage");
			}

			public int getTotalCount() throws ServerActionException {
				// The count uses the same status and ID as queryFromServer, so the paging total
				// matches the rows fetched.
				String[] status = { "WAITING" };
				return PurchasingServerActionManager.getInstance()
					.getPoMessageCountByStatusAndID(status, "");
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				String[] status = { "WAITING" };
				return PurchasingServerActionManager.getInstance()
						.findPoMessagesByStatusAndID(status, "", firstIndex, length);
			}
		};
		ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllWaitingPOMessage"));
		ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllWaitingPOMessage"));
		return ui;
	}

}
