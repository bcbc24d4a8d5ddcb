/*
 * Starts receiving against an RMA number: it fetches the receiving result, rejects a missing
 * result or an empty item list with a message and otherwise opens an RmaReceiveUI.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ReceivingHomeReceiveFromRmaPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeReceiveFromRmaPane() {
        super(WareHouseUtil.getString("ReceivingHomePage.2ReceivefromRMA"), false);
        String text = "RMA";
        // Seeds the field with a literal "RMA" that has no year part.
        getTextField().setText(text);
    }

    protected ClientUI getSearchResultUI(String search) throws ServerActionException {
        // Only null is rejected; the untouched "RMA" seed still reaches the server.
        if (search == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePage.PleaseinputRMAnumber"));
            return null;
        }
        try {
            ReceivingResult result = WarehouseServerActionManager.getInstance().getRmaReceivingResult(search);
            // A null result is shown as no data; nothing else is checked in that case.
            if (result == null) {
                CommonUI.showNoData(this);
                return null;
            }
            // Unlike the PO and WO panes, this one has no hold check before the item check.
            if (result.getReceivingItems().isEmpty()) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePage.NoRecordstoreceive"));
                return null;
            } else {
                RmaReceiveUI view = new RmaReceiveUI();
                view.setVO(result);
                return view;
            }
        } catch (ServerActionException se) {
            // A server failure is printed to the console only, so the user gets no dialog and the
            // method returns null.
            se.printStackTrace();
        }
        return null;
    }
}
