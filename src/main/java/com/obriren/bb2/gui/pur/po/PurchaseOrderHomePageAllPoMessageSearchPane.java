/*
 * Builds a home-page search that lists all purchase-order messages. getSearchResultUI returns an
 * anonymous PoMessageListUI whose total comes from getAllPoMessageCount and whose pages come from
 * findPoMessagesByStatusAndID, and its window title and header title use one localized string.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageAllPoMessageSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageAllPoMessageSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.AllPOMessage"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PoMessageListUI ui = new PoMessageListUI() {

            {
                // The instance initializer removes the list's quick search pane as soon as the UI
                // is constructed.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseOrderHomePage.AllPOMessage");
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPoMessageCount();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Each page is requested with an empty status array and an empty ID, starting at
                // firstIndex and holding at most maxLength rows.
                String[] status = new String[] {};
                return PurchasingServerActionManager.getInstance().findPoMessagesByStatusAndID(status, "", firstIndex, maxLength);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllPOMessage"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllPOMessage"));
        return ui;
    }
}
