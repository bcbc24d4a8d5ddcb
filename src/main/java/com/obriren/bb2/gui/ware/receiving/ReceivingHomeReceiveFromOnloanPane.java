/*
 * Starts receiving against an on-loan shipper number: it fetches the receiving result, checks that
 * something is left to receive and opens an OnLoanReceiveUI. Each rejected case shows a message
 * and returns null.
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

public class ReceivingHomeReceiveFromOnloanPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeReceiveFromOnloanPane() {
        super(WareHouseUtil.getString("ReceivingHomePage.2ReceivefromOnLoanShipper"), false);
        // The literal prefix has no year part, unlike the on-loan shipper search pane, which uses
        // ClientUtil.getSearchPrefixWithYear.
        String text = "LNSH";
        getTextField().setText(text);
    }

    protected ClientUI getSearchResultUI(String search) throws ServerActionException {
        // Only null is rejected; an untouched "LNSH" prefix is still sent to the server.
        if (search == null) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePage.PleaseinputOnloannumber"));
            return null;
        }
        try {
            ReceivingResult result = WarehouseServerActionManager.getInstance().getOnloanReceivingResult(search);
            // A null result is reported as no data, before the item list is ever touched.
            if (result == null) {
                CommonUI.showNoData(this);
                return null;
            }
            // A shipper whose items are all received comes back with an empty item list and gets
            // its own message.
            if (result.getReceivingItems().isEmpty()) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePage.NoRecordstoreceive"));
                return null;
            } else {
                OnLoanReceiveUI view = new OnLoanReceiveUI();
                view.setVO(result);
                return view;
            }
        } catch (ServerActionException se) {
            // This pane reports errors through ClientUtil.showException, while the PO and RMA
            // panes only print the stack trace.
            ClientUtil.showException(se);
        }
        return null;
    }
}
