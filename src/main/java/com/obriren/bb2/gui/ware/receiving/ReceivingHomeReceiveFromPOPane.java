/*
 * Starts receiving against a purchase order: it validates the entered number, fetches the
 * receiving result, rejects orders on hold or with nothing left to receive and otherwise opens a
 * PurchaseOrderReceiveUI. Every rejection shows a message and returns null.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ReceivingHomeReceiveFromPOPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeReceiveFromPOPane() {
        super(WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.2ReceivefromPO"), true);
        // The field is seeded with a plain "P", while the emptiness check below compares against
        // the year-based prefix.
        getTextField().setText("P");
    }

    protected ClientUI getSearchResultUI(String search) throws ServerActionException {
        // An entry that equals the year-based "P" prefix, ignoring case, counts as no number
        // typed; any other text, including the plain "P", goes to the server.
        if (search == null || search.equalsIgnoreCase(ClientUtil.getSearchPrefixWithYear("P"))) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Pleaseinputpurchaseordernumber"));
            return null;
        }
        try {
            ReceivingResult result = WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(search);
            if (result == null) {
                CommonUI.showNoData(this);
                return null;
            }
            // The hold check runs before the item check, so an order on hold is refused even if it
            // still has items to receive.
            if (result.isHold()){
                CommonUI.showMessage(this,WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
                return null;
            }
            if (result.getReceivingItems().isEmpty()) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.NoRecordstoreceive"));
                return null;
            } else {
                PurchaseOrderReceiveUI view = new PurchaseOrderReceiveUI();
                view.setVO(result);
                return view;
            }
        } catch (ServerActionException se) {
            // The exception is only printed, so the user sees no dialog and the method returns
            // null.
            se.printStackTrace();
        }
        return null;
    }
}
