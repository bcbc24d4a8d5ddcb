/*
 * Supplies the home-page pane that lists only the current user's purchase worksheets. It reuses
 * the worksheet list screen and swaps its server queries for the user-specific ones.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PurchaseWorksheetHomePageMySearchPane extends HomePageBaseSearchPane {
    public PurchaseWorksheetHomePageMySearchPane() {
        super(PurchasingUtil.getString("WorksheetHomePage.MyWorkSheet"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseWorksheetListUI ui = new PurchaseWorksheetListUI(){
            {
                // This instance initializer runs after the superclass constructor and removes the
                // quick search pane from this view only.
                getOperationPane().deleteQuickSearchPane();
            }

            // Fetches one page of the user's worksheets, starting at firstIndex with at most
            // maxLength entries.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findMyPurchaseWorkSheet(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getMyPurchaseWorkSheetByCount();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("WorksheetHomePage.MyWorkSheet");
            }
        };
        return ui;
    }
}
