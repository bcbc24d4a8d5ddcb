/*
 * Home page search pane that lists parts without part class information, filtered by part number,
 * commodity and description, and returns them in an anonymous PartWithoutClassListUI. The list
 * reads the three filters through getValue at indexes 0 to 2. It passes them unchanged, nulls
 * included, to both the count call and the paged query.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartWithoutClassListUI;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PhysicalInventoryHomePageSearchPartWithoutClassInfo extends HomePageMultiRowSearchPane {
  
  public PhysicalInventoryHomePageSearchPartWithoutClassInfo(){
    super(new String[]{WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartNumber"),WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.Commodity"),WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.Description")},
        new JComponent[]{new PartNumberBrowsePane(),new JTextField(),new JTextField()},
        WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.2SearchPartWithoutClassInfo"));
    
  }
  
  public ClientUI getSearchResultUI() throws ServerActionException {
    PartWithoutClassListUI ui=new PartWithoutClassListUI(){
      private String getPartNumber() {
        return (String)getValue(0);
      }
      // Commodity sits in row 1 and description in row 2, but the server calls below take
      // description before commodity.
      private String getCommodity() {
        return (String)getValue(1);
      }
      private String getDescription() {
        return (String)getValue(2);
      }
      public int getTotalCount() throws ServerActionException {
        // Keep the argument order of this call and of findPartWithoutClassInfoResult the same, or
        // the total and the listed rows would come from different filters.
        return WarehouseServerActionManager.getInstance().getPartWithoutClassInfoResultCount(getPartNumber(), getDescription(),getCommodity());
      }
      public Collection queryFromServer(int firstIndex, int maxLength)
      throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findPartWithoutClassInfoResult(getPartNumber(), getDescription(),getCommodity(), firstIndex, maxLength);
      } 
      public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartWithoutClassInfo");
      }
    };
    return ui;
  }

}
