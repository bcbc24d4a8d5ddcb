/*
 * Search pane with no input that opens a paged list of open return-to-vendor items.
 * getSearchResultUI wires the count and page queries of an RTVItemDueOpenListUI to the open-item
 * calls of PurchasingServerActionManager and sets fixed titles.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RTVHomePageOpenSearchPane extends HomePageBaseSearchPane {

	public RTVHomePageOpenSearchPane() {
		super(PurchasingUtil.getString("RTVHomePageOpenSearchPane.Super")); // NOI18N
	}


	public ClientUI getSearchResultUI() throws ServerActionException {

		// This is the same list type as the due pane, and only the two server calls differ; the
		// count call and page call must stay paired so the total matches the rows.
		RTVItemDueOpenListUI ui = new RTVItemDueOpenListUI() {

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenReturnToVendorItemListResultsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findOpenReturnToVendorItemListResults(firstIndex, length);
			}
		};

		ui.setTitle(PurchasingUtil.getString("RTVHomePageOpenSearchPane.Title")); // NOI18N
		ui.setHeaderTitle(PurchasingUtil.getString("RTVHomePageOpenSearchPane.HeaderTitle")); // NOI18N
		return ui;
	}
}
