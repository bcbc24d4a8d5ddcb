/*
 * Home-page search pane that opens a paged list of open purchase order items. getSearchResultUI
 * builds an anonymous PurchaseOrderOpenDueListUI and overrides its two server hooks, so that row
 * slices and the total count both come from the manufacturing server action manager. It then sets
 * localized window and header titles before handing the UI back.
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
 * Purchase Order home page Open Purchase Order Due search pane
 */
public class MPurchasingHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public MPurchasingHomePageOpenSearchPane() {
        super(ManufacturingUtil.getString("MPurchaseOrderHomePageOpenSearchPane.Super")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The PurchaseOrderOpenDueListUI fetches its rows page by page from the server
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(true) {

            // The list UI passes a start offset and a row count, and the server returns only that
            // slice of open items.
            public Collection queryFromServer(int startPoint, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenPurchaseOrderItems(startPoint, count);
            }

            // Asked separately from the slice query, so the total is known without loading every
            // row.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenPurchaseOrderItemCount();
            }

        };
        ui.setTitle(ManufacturingUtil.getString("MPurchaseOrderHomePageOpenSearchPane.Title")); //$NON-NLS-1$
        ui.setHeaderTitle(ManufacturingUtil.getString("MPurchaseOrderHomePageOpenSearchPane.HeaderTitle")); //$NON-NLS-1$
        return ui;
    }

}
