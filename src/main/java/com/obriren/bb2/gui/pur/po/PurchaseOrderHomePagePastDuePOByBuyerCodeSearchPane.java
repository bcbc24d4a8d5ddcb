/*
 * Offers a single-field search for due purchase order items by buyer code and shows the matches in
 * a paged open-due list. The anonymous list subclass gets both its row count and each page from
 * PurchasingServerActionManager, using the typed input.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class
        PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane
        extends HomePageSingleTextFieldSearchPane {

    public
            PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane() {

        super(
                PurchasingUtil.getString("PurchaseOrderHomePage.2SearchDuePObybuyercode"), //$NON-NLS-1$

                true);
    }

    protected ClientUI getSearchResultUI(final String input)
    throws ServerActionException {

        // The input is captured as given, so the count and page queries use the same text for as
        // long as this list exists.
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false, true) {

            public Collection queryFromServer(
                    final int firstIndex,
                    final int length)
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().findDuePurchaseOrderItemByBuyerCode(
                        input,
                        firstIndex,
                        length);
            }

            public int getTotalCount()
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().getDuePurchaseOrderItemCountByBuyerCode(input);
            }
        };
        // The header repeats the input, e.g. input B7 gives the looked-up prefix followed by B7
        // and a period, while the title stays a fixed looked-up string.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchDuePOItemsbybuyercode")); //$NON-NLS-1$
        ui.setHeaderTitle(
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.AllDuePOItemswhoesbuyercodestarts") + //$NON-NLS-1$
                input +
                "."); //$NON-NLS-1$
        return ui;
    }
}
