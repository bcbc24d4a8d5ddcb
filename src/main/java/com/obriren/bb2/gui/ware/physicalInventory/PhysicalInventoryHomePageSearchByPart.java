/*
 * Home page search pane that lists physical inventory entries of one work sheet, filtered by part
 * number, part type and old location. getSearchResultUI first runs checkData on the work sheet
 * text, which must be present, parse as an integer and exist on the server. Only then does it
 * return an anonymous PhysicalInventoryListResultListUI. That list reads the four filters through
 * getValue at indexes 0 to 3 and repeats checkData through checkInput. It sends the same filters
 * to both the count call and the paged query, so totals and pages agree.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PhysicalInventoryHomePageSearchByPart extends
    HomePageMultiRowSearchPane {
  
  public PhysicalInventoryHomePageSearchByPart() {
    super(
          new String[] { 
              WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet"),
              WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.PartNumber"), 
              WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.PartType"),
              WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.OldLocation") },
              new JComponent[] { new JTextField(), new PartNumberBrowsePane(), new PartTypeComboBox(),
              new JTextField() },
          WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.2SearchbyPart"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    String wsNumber=((JTextField)getComponent(1)).getText();
    // A failed check has already shown its message, so null means no result UI is opened.
    if(!checkData(wsNumber))return null;
    PhysicalInventoryListResultListUI ui = new PhysicalInventoryListResultListUI() {
      private String getPartNumber() {
        return (String) getValue(1);
      }
      private String getPartType() {
        return (String) getValue(2);
      }
      private Integer getWsNumber(){
        // With no work sheet value, null is passed to the server rather than failing on the parse.
        if(getValue(0)==null)return null;
        return new Integer(((String)getValue(0)));
      }
      private String geOldLocation(){
        // An empty old location is sent as an empty string, never as null.
        return getValue(3)==null ? "" : getValue(3).toString();
      }
      @Override
      public boolean checkInput() throws ServerActionException {
        // Lets the list check the work sheet value again with the same rules whenever it validates
        // input.
        return PhysicalInventoryHomePageSearchByPart.this.checkData((String)getValue(0));
      }
      public int getTotalCount() throws ServerActionException {
        return  WarehouseServerActionManager.getInstance()
            .getPhysicalInventoryListByPartNumberCount(getWsNumber(),getPartNumber(),getPartType()
                ,geOldLocation());
      }
      public Collection queryFromServer(int firstIndex, int maxLength)
          throws ServerActionException {
        return WarehouseServerActionManager.getInstance()
            .findPhysicalInventoryListByPartNumber(getWsNumber(), getPartNumber(),getPartType(),
                geOldLocation(),firstIndex, maxLength);
      } 
      public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.PhysicalInventory");
      }
    };
    return ui;
  }
 
  private boolean checkData(String wsNumber) throws ServerActionException{
    // Null and empty text both count as missing, so a cleared field gets the work-sheet-required
    // message.
    if(wsNumber==null||"".equals(wsNumber)){
      CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageSearchByPart.WorkSheetrequried"));
      return false;
    }
    // A text that is not a number is reported as a work sheet that does not exist.
    int ws;
    try {
      ws=new Integer(wsNumber);
    } catch (NumberFormatException e) {
      CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet")+wsNumber+WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist"));
      return false;
    }
    // Parsed text such as 12 still has to name an existing work sheet before the search may run.
    boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(ws);
    if(!isExist){
      CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet")+ws+WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist"));
      return false;
    }
    return true;
  }
}
