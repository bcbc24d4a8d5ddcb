/*
 * Search pane with no input that opens a paged list of return-to-vendor items that are due.
 * getSearchResultUI wires the count and page queries of an RTVItemDueOpenListUI to the due-item
 * calls of PurchasingServerActionManager and sets fixed titles.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RTVHomePageDueSearchPane extends HomePageBaseSearchPane {

	public RTVHomePageDueSearchPane() {
		super(PurchasingUtil.getString("RTVHomePageDueSearchPane.Super")); // NOI18N
	}

	public ClientUI getSearchResultUI() throws ServerActionException {

		// The count and page queries must use the same due-item query, so the reported total
		// matches the rows that paging can reach.
		RTVItemDueOpenListUI ui = new RTVItemDueOpenListUI() {

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getDueReturnToVendorItemListResultsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findDueReturnToVendorItemListResults(firstIndex, length);
			}
		};

		ui.setTitle(PurchasingUtil.getString("RTVHomePageDueSearchPane.Title")); // NOI18N
		ui.setHeaderTitle(PurchasingUtil.getString("RTVHomePageDueSearchPane.HeaderTitle")); // NOI18N
		return ui;
	}
}
