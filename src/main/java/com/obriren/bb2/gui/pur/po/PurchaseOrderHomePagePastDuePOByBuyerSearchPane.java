/*
 * Offers a single-field search for past-due purchase orders by buyer and returns them in a paged
 * open-due list. The list's count and page queries go to PurchasingServerActionManager with the
 * typed input.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class
        PurchaseOrderHomePagePastDuePOByBuyerSearchPane
        extends HomePageSingleTextFieldSearchPane {

    public
            PurchaseOrderHomePagePastDuePOByBuyerSearchPane() {

        super(
                PurchasingUtil.getString("PurchaseOrderHomePage.2SearchDuePObybuyer"), //$NON-NLS-1$
                true);
    }

    protected ClientUI getSearchResultUI(final String input)
    throws ServerActionException {

        // Both overrides pass the same captured input, so the count and the rows are requested
        // with one search value.
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false, true) {

            public Collection queryFromServer(
                    final int firstIndex,
                    final int length)
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderByBuyer(
                        input,
                        firstIndex,
                        length);
            }

            public int getTotalCount()
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderCountByBuyer(input);
            }
        };

        // The title reuses the pane's own label key; the header appends the input and a period, so
        // input ABC ends the header with ABC followed by a period.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchDuePObybuyer")); //$NON-NLS-1$
        ui.setHeaderTitle(
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.AllDuePowhosebuyerstarts") + //$NON-NLS-1$
                input +
                "."); //$NON-NLS-1$
        return ui;

    }
}
