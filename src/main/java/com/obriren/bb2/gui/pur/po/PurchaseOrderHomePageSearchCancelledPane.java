/*
 * Home-page search entry whose search opens a paged list of cancelled purchase order items, with
 * no quick search, add button or info pane.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageSearchCancelledPane extends
	HomePageBaseSearchPane {

	public PurchaseOrderHomePageSearchCancelledPane() {
		super(PurchasingUtil
				.getString("PurchaseOrderHomePage.2SearchCancelledPO"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		// The instance initializer runs after the superclass constructor, so the operation pane
		// already exists when the quick search is removed and the add button is hidden.
		PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false){
		{
			getOperationPane().deleteQuickSearchPane();
			getOperationPane().getAddButton().setVisible(false);
		}
		@Override
		protected boolean hasInfoPane() {
		    return false;
		}
		@Override
		protected String getConfFileName() {
			return "PurchaseOrderByDate.xml";
		}
		
		@Override
		public Collection queryFromServer(int firstIndex, int maxLength)
				throws ServerActionException {
			// Each page is fetched from the server by start index and length. getTotalCount below
			// supplies the total used for paging.
			return PurchasingServerActionManager.getInstance().findCancelledPurchaseOrderItems(firstIndex, maxLength);
		}
		
		@Override
		public int getTotalCount() throws ServerActionException {
			return PurchasingServerActionManager.getInstance().getCancelledPurchaseOrderItemsCount();
		}
		@Override
		public String getHeaderTitle() {
			return PurchasingUtil.getString("PurchaseOrderHomePageSearchCancelledPane.title");
		}
	};
	
		return ui;
		
	}
}
