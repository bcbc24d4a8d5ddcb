/*
 * Provides a home page search entry that opens an unfiltered list of every RTV approval record.
 * getSearchResultUI builds an anonymous RTVReviewListUI whose paged query and total count both go
 * to the purchasing server manager's all-approvals calls, removes the quick search pane, then sets
 * the window and header titles.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RTVReviewHomePageSearchAllPane extends HomePageBaseSearchPane {
  public RTVReviewHomePageSearchAllPane() {
		super(PurchasingUtil.getString("RTVReviewHomePageSearchAllPane.AllRTVApproval"));
	}
    public ClientUI getSearchResultUI() throws ServerActionException {
    	final RTVReviewListUI ui = new RTVReviewListUI() {
			{
				// This instance initializer runs after the RTVReviewListUI constructor has
				// finished, so the operation pane it edits is the one the superclass built.
				this.getOperationPane().deleteQuickSearchPane();
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int startIndex, int maxLength) throws ServerActionException {
				// The list's paging start index and page size are passed to the server unchanged.
				return PurchasingServerActionManager.getInstance().findAllRTVApprovals(startIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getAllRTVApprovalsCount();
			}
    	};
    	ui.setTitle(PurchasingUtil.getString("RTVReviewListUI.RTVApproval"));
    	ui.setHeaderTitle(PurchasingUtil.getString("RTVReviewListUI.RTVApproval"));
        return ui;
	}
}
