/*
 * Offers a search with no input that lists every proforma receiver. The server gives the total
 * count and then fetches pages by start index and length.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.pr.PRListUI;

import java.util.Collection;

/**
 * Has no input field, so the search runs as soon as the pane's action is triggered.
 */
public class VgHomePageAllPRPane extends HomePageBaseSearchPane {

    public VgHomePageAllPRPane() {
        super(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
    }

    @SuppressWarnings("unchecked")
    public ClientUI getSearchResultUI() throws ServerActionException {
        PRListUI ui = new PRListUI() {
            {
                // The instance initializer runs when the list is built and takes out its quick
                // search box, since this list is not narrowed any further.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver");
            }

            public int getTotalCount() throws ServerActionException {
                // The total count comes back before any page, so the list can size its paging for
                // every receiver.
                return PurchasingServerActionManager.getInstance().getAllPfReceiversCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Each call fetches length rows starting at firstIndex. For example, 0 and 50 give
                // the first 50 rows, and 50 and 50 give the next 50.
                return PurchasingServerActionManager.getInstance().findAllPfReceivers(firstIndex, length);
            }
        };
        // The window title and header show the same localized text, matching what getHeaderTitle
        // returns.
        ui.setTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageAllPRPane.AllProformaReceiver"));
        return ui;
    }
}
