/*
 * Home page search pane that finds part class assignments by part number and part class and
 * returns them as an anonymous PartClassInfoListUI. The list reads both filters through getValue
 * at indexes 0 and 1. It passes the same pair to the count call and to each paged query, so the
 * total and the pages describe one result set.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassComboBox;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassInfoListUI;

import java.util.Collection;

import javax.swing.JComponent;

public class PhysicalInventoryHomePageSearchPartClassInfo extends HomePageMultiRowSearchPane {
  
  public PhysicalInventoryHomePageSearchPartClassInfo(){
    super(new String[]{WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartNumber"),WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartClass")},
        new JComponent[]{new PartNumberBrowsePane(),new PartClassComboBox()},
        WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.2SearchPartClassInfo"));
    ((PartClassComboBox)this.getInputComponent(1)).setEditable(true);
  }
  
  public ClientUI getSearchResultUI() throws ServerActionException {
    PartClassInfoListUI ui=new PartClassInfoListUI(){
      public String getPartNumber() {
        return (String)getValue(0);
      }
      public String getPartClass() {
        Object obj=this.getValue(1);
        // An unset class is sent as an empty string, while an unset part number is passed on as
        // null.
        if(obj==null)return "";
        return (String)getValue(1);
      }
      public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getPartClassInfoResultCount(getPartNumber(), getPartClass());
      }
      public Collection queryFromServer(int firstIndex, int maxLength)
          throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findPartClassInfoResult(getPartNumber(), getPartClass(), firstIndex, maxLength);
      } 
      public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartClassInfo");
      }
    };
    return ui;
  }

}
