/*
 * Home page search pane with two text fields, a work sheet number and a page number that starts at
 * 1, which checks both and then hands a matching work sheet page to PhysicalInventoryActionManager
 * for display. getSearchResultUI checks in this order: work sheet present, work sheet passes
 * ClientUtil.isDoubleDigit, page present, page passes the same check, then asks the server whether
 * the page exists. Each failure shows a message and stops. Every path returns null, so the caller
 * never receives a result UI from this pane.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JTextField;

public class PhysicalInventoryHomePageLookUpWorkSheet extends
    HomePageDoubleRowSearchPane {
  public PhysicalInventoryHomePageLookUpWorkSheet() {
    super(WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.WorkSheet"), 
        WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.Page"),
        new JTextField(),new JTextField("1"), 
        WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.2LookUpPhysicalInventoryWorkSheet"));
  }
  public ClientUI getSearchResultUI() throws ServerActionException {
    String wsNumber = ((JTextField)this.getComponentOne()).getText();
    String pageNumber=((JTextField)this.getComponentTwo()).getText();
    // Label of the field being checked. It names that field in the invalid-entry and
    // input-required messages, and it switches to the page label once the work sheet number
    // passes.
    String property = WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.WorkSheet");
    if(wsNumber!=null&&!wsNumber.isEmpty()) {
      if(ClientUtil.isDoubleDigit(wsNumber, false)){
        property =WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.Page");
        if(pageNumber!=null&&!pageNumber.isEmpty()){
          if(ClientUtil.isDoubleDigit(pageNumber, false)){
            int ws=new Integer(wsNumber);
            int pg=new Integer(pageNumber);
            boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetPageExist(ws, pg);
            if(!isExist){
              CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.WorkSheet")+ws+WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.Page")+pg+WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.doesnotexist"));
              return null;
            }
            // Display is left to PhysicalInventoryActionManager, so null is returned here as well.
            PhysicalInventoryActionManager.showPhysicalInventoryDetailUI(this,ws,pg,false);
            return null;
          }else{
            // An invalid value focuses its own field and falls through to the final return null.
            CommonUI.showMessage(this,BB2Translator.getString("ClientUtil.InvalidEntry")+" "+ StringUtil.removeLastColon(property));
            ((JTextField)this.getComponentTwo()).requestFocus();
          }
        }else{
          CommonUI.showInputRequied(this.getComponentTwo(),property);
          return null;
        }
      }else{
        CommonUI.showMessage(this,BB2Translator.getString("ClientUtil.InvalidEntry")+" "+ StringUtil.removeLastColon(property));
        ((JTextField)this.getComponentOne()).requestFocus();
      }  
    }else{
      CommonUI.showInputRequied(this.getComponentOne(),property);
      return null;
    }
    return null;
  }
}
