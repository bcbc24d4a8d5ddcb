/*
 * Starts receiving against a work order: it fetches the receiving result, rejects a missing, held
 * or empty result with a message and otherwise opens a WorkOrderReceiveUI.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ReceivingHomeReceiveFromWOPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeReceiveFromWOPane() {
        super(WareHouseUtil.getString("ReceivingHomeReceiveFromWOPane.2ReceivefromWO"), false);
        // Seeds the field with a literal "W"; only null input is rejected below, so a bare "W" is
        // still queried.
        getTextField().setText("W");
    }

    protected ClientUI getSearchResultUI(String search) throws ServerActionException {
        if (search == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromWOPane.Pleaseinputworkordernumber"));
            return null;
        }
        // There is no try block here, so a ServerActionException from the server call propagates
        // to the caller through the throws clause.
        ReceivingResult result = WarehouseServerActionManager.getInstance().getWorkOrderReceivingResult(search);
        if (result == null) {
            CommonUI.showNoData(this);
            return null;
        }
        // Reuses the PO pane's resource key for the hold message, so changing that key affects
        // both panes.
        if (result.isHold()){
                CommonUI.showMessage(this,WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
                return null;
        }
        // Runs only after the null and hold checks have passed, so the result is known to be
        // non-null here.
        if (result.getReceivingItems().isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromWOPane.NoRecordstoreceive"));
            return null;
        } else {
            WorkOrderReceiveUI view = new WorkOrderReceiveUI();
            view.setVO(result);
            return view;
        }
    }
}
