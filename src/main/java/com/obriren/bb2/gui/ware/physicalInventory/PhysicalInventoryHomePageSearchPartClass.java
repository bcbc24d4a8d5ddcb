/*
 * Home page search pane with no input fields that returns a PartClassListUI listing part classes.
 * The anonymous list gets its total from getPartClassesCount and each page from findPartClasses,
 * using the first index and length the list supplies. Both calls must count the same set of
 * classes.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassListUI;

import java.util.Collection;

public class PhysicalInventoryHomePageSearchPartClass extends
    HomePageBaseSearchPane {

  public PhysicalInventoryHomePageSearchPartClass() {
    super(WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClass.2SearchPartClass"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    PartClassListUI ui = new PartClassListUI(){
     
      // Drives the page count; queryFromServer is then asked for rows starting at firstIndex with
      // length maxLength.
      public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getPartClassesCount();
      }
      public Collection queryFromServer(int firstIndex, int maxLength)
          throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findPartClasses(firstIndex, maxLength);
      } 
      public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClass.PartClasses");
      }
    };
    return ui;
  }

}
