/*
 * Opens the current user's receiver print list, which takes no search input, so the no-argument
 * getSearchResultUI is overridden.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

public class ReceivingHomePagePrintReceiverListSearchPane extends HomePageBaseSearchPane {

    public ReceivingHomePagePrintReceiverListSearchPane() {
        super(WareHouseUtil.getString("ReceivingHomePagePrintReceiverListSearchPane.MyReceiverPrintList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        MyReceiverPrintListUI view = new MyReceiverPrintListUI();
        // The server result is cast to ArrayList, so any other collection type would raise a
        // ClassCastException here.
        view.setVO((ArrayList) WarehouseServerActionManager.getInstance().getMyReceiverPrintList());
        return view;
    }
}
