/*
 * Provides a home-page entry that, when searched, shows a MyPOPrintListUI loaded with the list
 * returned by findMyPoPrintList.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

public class
        PurchaseOrderHomePagePrintMyPOListSearchPane
        extends HomePageBaseSearchPane {

    public
            PurchaseOrderHomePagePrintMyPOListSearchPane() {

        super(PurchasingUtil.getString("PurchaseOrderHomePage.MyPOPrintList")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI()
    throws ServerActionException {

        MyPOPrintListUI ui = new MyPOPrintListUI();
        // The result is cast to ArrayList, so any other Collection type fails here with a
        // ClassCastException.
        ui.setVO((ArrayList) PurchasingServerActionManager.getInstance().findMyPoPrintList());
        return ui;
    }
}
