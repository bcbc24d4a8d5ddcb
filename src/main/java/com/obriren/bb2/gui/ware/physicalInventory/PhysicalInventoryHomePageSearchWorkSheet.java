/*
 * Home page search pane with no input fields that returns a PhysicalInventoryWorkSheetListUI over
 * physical inventory work sheets. The anonymous list takes its total from
 * getPhysicalWorkSheetListResultsCount. It fetches each page with
 * findPhysicalWorkSheetListResults, using the first index and length the list supplies.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class PhysicalInventoryHomePageSearchWorkSheet extends
    HomePageBaseSearchPane {

  public PhysicalInventoryHomePageSearchWorkSheet() {
    super(WareHouseUtil.getString("PhysicalInventoryHomePageSearchWorkSheet.2SearchPhysicalInventoryWorkSheet"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    PhysicalInventoryWorkSheetListUI ui = new PhysicalInventoryWorkSheetListUI(){
      public Collection queryFromServer(int firstIndex, int length)
          throws ServerActionException {
        // No filters are passed, so the count and every page cover the same full set of work
        // sheets.
        return WarehouseServerActionManager.getInstance().findPhysicalWorkSheetListResults(firstIndex, length);
      }
      public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getPhysicalWorkSheetListResultsCount();
      }
      public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePageSearchWorkSheet.PhysicalInventoryCount");
      }
    };
    return ui;
  }

}
