/*
 * Home-page search pane for past-due purchase order items. It follows the same pattern as the
 * open-items pane: an anonymous PurchaseOrderOpenDueListUI whose slice query and total count are
 * routed to the past-due calls on the manufacturing server action manager, followed by localized
 * titles.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderOpenDueListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Purchase order home page Past Due search pane
 */
public class MPurchasingHomePagePastDueSearchPane extends HomePageBaseSearchPane {

	public MPurchasingHomePagePastDueSearchPane() {
		super(ManufacturingUtil.getString("MPurchaseOrderHomePageDueSearchPane.Super")); //$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The PurchaseOrderOpenDueListUI fetches its rows page by page from the server
		PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(true) {

			// The list UI supplies a zero-based offset and page size, and the server answers with
			// that window of past-due items.
			public Collection queryFromServer(int startPoint, int count) throws ServerActionException {
				return ManServerActionManager.getInstance().findPastDuePurchaseOrderItems(startPoint, count);
			}

			// Kept apart from the slice query, so the count stays consistent only if the server
			// applies the same past-due rule to both calls.
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getPastDuePurchaseOrderItemCount();
			}

		};
		ui.setTitle(ManufacturingUtil.getString("MPurchaseOrderHomePageDueSearchPane.Title")); //$NON-NLS-1$
		ui.setHeaderTitle(ManufacturingUtil.getString("MPurchaseOrderHomePageDueSearchPane.HeaderTitle")); //$NON-NLS-1$
		return ui;
	}

}
