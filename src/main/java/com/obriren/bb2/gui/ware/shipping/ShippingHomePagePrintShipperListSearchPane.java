/*
 * Provides a home-page search pane whose result UI is a MyShipperPrintListUI, filled each time
 * getSearchResultUI runs with the list from WarehouseServerActionManager.getMyShipperPrintList(),
 * cast to ArrayList. Unlike the other shipping panes, it passes no search criteria.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

public class ShippingHomePagePrintShipperListSearchPane extends HomePageBaseSearchPane {
   
   public ShippingHomePagePrintShipperListSearchPane () {
      super(WareHouseUtil.getString("ShippingHomePagePrintShipperListSearchPane.MyShipperPrintList"));
   }

   public ClientUI getSearchResultUI () throws ServerActionException {
      MyShipperPrintListUI ui = new MyShipperPrintListUI();
      ui.setVO((ArrayList) WarehouseServerActionManager.getInstance().getMyShipperPrintList());
      return ui;
   }
}
