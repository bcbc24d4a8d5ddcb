/*
 * Opens a paged list of open purchase orders that are available for receiving and match the
 * entered PO number text. Both the page query and the count come from the purchasing server
 * through an anonymous list UI.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomeSearchPOPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeSearchPOPane() {
        super(WareHouseUtil.getString("ReceivingHomeSearchPOPane.2SearchPO"), true);
        // The year-based "P" prefix here matches the value the receive-from-PO pane treats as
        // empty input.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    protected ClientUI getSearchResultUI(final String searchString) throws ServerActionException {
        PurchaseOrderReceivingListUI view = new PurchaseOrderReceivingListUI(){
            public Collection queryFromServer(int startIndex,int pageSize) throws ServerActionException{
                // No call happens until the view asks for a page; searchString is captured as
                // final for the anonymous class.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderForReceiver(searchString,startIndex, pageSize);
            }

            public int getTotalCount() throws ServerActionException{
                // Counts with the same search string so the total matches the pages.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderForReceiverCount(searchString);
            }
        };
        view.setTitle(WareHouseUtil.getString("ReceivingHomeSearchPOPane.ReceivingPurchaseOrders"));
        view.setHeaderTitle(WareHouseUtil.getString("ReceivingHomeSearchPOPane.ReceivingPurchaseOrders"));
        return view;
    }
}
