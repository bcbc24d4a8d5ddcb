/*
 * Lists every past-due purchase order item in a paged open-due list, then adds the server's
 * past-due totals to its title and header. The count and page overrides call
 * PurchasingServerActionManager. The totals come from a separate call and are read as a collection
 * of Money values, one header line per entry.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;
import java.util.Iterator;

public class
        PurchaseOrderHomePagePastDueSearchPane
        extends HomePageBaseSearchPane {

    public
            PurchaseOrderHomePagePastDueSearchPane() {

        super(PurchasingUtil.getString("PurchaseOrderHomePageDueSearchPane.Super")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI()
    throws ServerActionException {

        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false, true) {

            public Collection queryFromServer(
                    final int firstIndex,
                    final int length)
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderItems(
                        firstIndex,
                        length);
            }

            public int getTotalCount()
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderItemCount();
            }
        };
        // Plain titles are set first so the list is still titled when no totals come back and the
        // method returns early.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageDueSearchPane.Title")); //$NON-NLS-1$
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageDueSearchPane.HeaderTitle")); //$NON-NLS-1$

        Collection result = PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderTotal();
        if (result == null) {
            return ui;
        }

        // sMoney collects the amounts for the one-line title; strMoney collects the multi-line
        // header text, which starts with a line break.
        String sMoney = ""; //$NON-NLS-1$
        String strMoney = "\n"; //$NON-NLS-1$
        Money money = null;

        for (Iterator it = result.iterator(); it.hasNext(); ) {
            money = (Money) it.next();

            strMoney += ClientUtil.getNumberString(money.getValue()) +
                    " " + //$NON-NLS-1$
                    money.getCurrency();

            sMoney += ".  " + ClientUtil.getNumberString(money.getValue()) + //$NON-NLS-1$
                    " " + //$NON-NLS-1$
                    money.getCurrency();

            // A break goes only between entries, so two totals A USD and B EUR give "\nA USD\nB
            // EUR" in the header and ".  A USD.  B EUR" in the title, where A and B are the
            // formatted amounts; an empty collection adds just "\n" to the header.
            if (it.hasNext()) {
                strMoney += "\n"; //$NON-NLS-1$
            }
        }

        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageDueSearchPane.HeaderTitle") + //$NON-NLS-1$
                strMoney);
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageDueSearchPane.Title") + sMoney); //$NON-NLS-1$
        return ui;
    }
}
