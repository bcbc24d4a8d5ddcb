/*
 * Searches open purchase orders by PO number and related document together, reading two text
 * fields and opening a paged purchase-order receiving list. Queries go to the purchasing server,
 * not the warehouse one.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JTextField;

public class ReceivingHomeSearchPOByRelateDocPane extends HomePageDoubleRowSearchPane {

    public ReceivingHomeSearchPOByRelateDocPane() {
        super(WareHouseUtil.getString("ReceivingHomeSearchPOByRelateDocPane.PO"), WareHouseUtil.getString("ReceivingHomeSearchPOByRelateDocPane.RelateDoc"), new JTextField(), new JTextField(), WareHouseUtil.getString("ReceivingHomeSearchPOByRelateDocPane.2SearchPOByRelateDoc"));
    }

    public ClientUI getSearchResultUI() throws  ServerActionException {
        // Both field values are read once and captured, so edits made after the search do not
        // change the queries of the view already opened.
        final String poNumber=((JTextField)getComponentOne()).getText();
        final String relatedDoc=((JTextField)getComponentTwo()).getText();
        // The texts are passed unchecked, possibly empty, and the server decides how empty
        // criteria match.
        PurchaseOrderReceivingListUI view = new PurchaseOrderReceivingListUI(){
            public Collection queryFromServer(int startIndex,int pageSize) throws ServerActionException{
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrdertRelatedDoc(poNumber, relatedDoc, startIndex, pageSize);
            }

            public int getTotalCount() throws ServerActionException{
                // The count takes the same two criteria as the page query, so paging totals stay
                // consistent.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrdertRelatedDocCount(poNumber,relatedDoc);
            }
        };
        // Reuses the plain PO search pane's title key, so both lists carry the same title.
        view.setTitle(WareHouseUtil.getString("ReceivingHomeSearchPOPane.ReceivingPurchaseOrders"));
        view.setHeaderTitle(WareHouseUtil.getString("ReceivingHomeSearchPOPane.ReceivingPurchaseOrders"));
        return view;
    }
}
