/*
 * Looks up a single receiver by the number typed into one text field and opens it in a ReceiverUI.
 * The field starts with a year-based "R" prefix. Every failure path shows a dialog and returns
 * null instead of a view.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ReceivingHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomePageLookupSearchPane() {
        super(WareHouseUtil.getString("ReceivingHomePageLookupSearchPane.2LookupReceiver"), false);
        // Pre-fills the field with the prefix so the user only has to type the rest of the
        // receiver number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("R"));
    }

    protected ClientUI getSearchResultUI(String searchString) throws ServerActionException {
        try {
            WarehouseServerActionManager serverActionManager = WarehouseServerActionManager.getInstance();
            // A null result means the server found no receiver with this exact id.
            ReceiverVO receiverVO = serverActionManager.getReceiverById(searchString);
            if(receiverVO != null){
                ReceiverUI view = new ReceiverUI();
                view.setVO(receiverVO);
                return view;
            }else{
                // The message is built from two localized fragments with the entered text between
                // them.
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePageLookupSearchPane.Receiver") +
                        searchString + WareHouseUtil.getString("ReceivingHomePageLookupSearchPane.doesnotexist"));
            }
        } catch (ServerActionException e) {
            // The server exception is printed and shown here rather than rethrown, so callers
            // never see it from this method despite its throws clause.
            e.printStackTrace();
            CommonUI.showException(this, e);
        }
        return null;
    }
}
