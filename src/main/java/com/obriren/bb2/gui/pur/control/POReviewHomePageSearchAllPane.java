/*
 * Builds the home page list of every purchase order approval with no filter. An anonymous
 * POReviewListUI supplies the paged query, the total count and the header text, each answered by
 * the purchasing server action manager, and the list is returned with its own title.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 *  Search Page show all PO Approval list
 */

public class POReviewHomePageSearchAllPane extends HomePageBaseSearchPane {

    public POReviewHomePageSearchAllPane() {
        super(PurchasingUtil.getString("POReviewHomePageSearchAllPane.Super"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The instance initializer runs after the POReviewListUI constructor chain, so the
        // operation pane is already built when its quick search pane is removed.
        POReviewListUI ui = new POReviewListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderApprovals(firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderApprovalsCount();
            }

            @Override
            public String getHeaderTitle() {
                return PurchasingUtil.getString("POReviewHomePageSearchAllPane.HeaderTitle");
            }
        };
        ui.setTitle(PurchasingUtil.getString("POReviewHomePageSearchAllPane.Title"));
        return ui;
    }
}
