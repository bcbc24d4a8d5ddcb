/*
 * Defines the home-page entry that lists every RMA review. Each search builds an anonymous
 * RMAReviewListUI whose page queries and total count call the sales server's unfiltered RMA review
 * methods. The window title and the header are both set to the same localized text.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RMAReviewHomePageSearchAllPane extends HomePageBaseSearchPane {
	
	public RMAReviewHomePageSearchAllPane() {
		super(SalesUtil.getString("RMAReviewHomePageSearchAllPane.AllRMAReview"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		RMAReviewListUI ui = new RMAReviewListUI() {
			{
				// The instance initializer removes the quick-search pane, so this list offers no
				// quick search; the subclass supplies no quick-search queries either.
				getOperationPane().deleteQuickSearchPane();
			}

			// firstIndex and maxLength pick one page of the full review list, and getTotalCount
			// gives the size that this paging runs against.
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllRMAReviews(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllRMAReviewsCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("RMAReviewHomePageSearchAllPane.RMAReview");
			}
		};
		ui.setTitle(SalesUtil.getString("RMAReviewHomePageSearchAllPane.RMAReview"));
		ui.setHeaderTitle(SalesUtil.getString("RMAReviewHomePageSearchAllPane.RMAReview"));
		return ui;
	}
}
