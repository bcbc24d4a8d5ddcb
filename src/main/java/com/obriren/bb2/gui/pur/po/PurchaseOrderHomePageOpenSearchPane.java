/*
 * Opens the list of all open purchase-order items from a home-page pane with no inputs, then adds
 * the open totals per currency under the header. The list's page and count calls go to the server
 * when asked, but the totals are fetched only once, while the UI is built.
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

public class PurchaseOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public PurchaseOrderHomePageOpenSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {

        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstResult,int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItems(firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCount();
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.HeaderTitle"));
         // If this call returns null, the header set just above stays unchanged.
         java.util.Collection c = PurchasingServerActionManager.getInstance().findOpenPurchaseOrderTotal();
        if( c != null){
            String strMoney = "\n";
            // Each Money entry adds its formatted value and currency. A newline is added only
            // between entries, so 1200 USD and 300 EUR give a newline, the formatted 1200 and USD,
            // a newline, then the formatted 300 and EUR, with nothing after it.
            for( Iterator iterator = c.iterator(); iterator.hasNext();){
                Money money = (Money) iterator.next();
                strMoney = strMoney + ClientUtil.getNumberString(money.getValue()) + " " + money.getCurrency();
                if( iterator.hasNext() ){
                    strMoney = strMoney + "\n";
                }
            }
            ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.HeaderTitle") +strMoney);
            return ui;
        }
        return ui;
    }
}
