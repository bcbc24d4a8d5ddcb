/*
 * Home page search pane that looks up one page of a physical inventory work sheet and returns it
 * as a PhysicalInventoryWorkSheetByCostUI with average-cost figures. Input checks run in the same
 * order as the plain work sheet lookup, and the property label switches from work sheet to page
 * once the work sheet number passes. Any failure shows a message and returns null. Only after the
 * server confirms the page exists does it make four server calls and pack their results into a
 * PhysicalInventoryWorkSheetVO.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import javax.swing.JTextField;

public class PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost extends
    HomePageDoubleRowSearchPane {
  public PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost() {
    super(WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.WorkSheet"), 
        WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.Page"),
        new JTextField(),new JTextField("1"), 
        WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.2LookUpPhysicalInventoryWorkSheetWithAvgCost"));
  }
  public ClientUI getSearchResultUI() throws ServerActionException {
    String wsNumber = ((JTextField)this.getComponentOne()).getText();
    String pageNumber=((JTextField)this.getComponentTwo()).getText();
    String property = WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.WorkSheet");
    if(wsNumber!=null&&!wsNumber.isEmpty()) {
      if(ClientUtil.isDoubleDigit(wsNumber, false)){
        property =WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.Page");
        if(pageNumber!=null&&!pageNumber.isEmpty()){
          if(ClientUtil.isDoubleDigit(pageNumber, false)){
            int ws=new Integer(wsNumber);
            int pg=new Integer(pageNumber);
            // This check runs before any data fetch, so a missing page costs one server call and a
            // message. For sheet 5 and page 9, the message joins the work sheet label, 5, the page
            // label, 9 and the does-not-exist text.
            boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetPageExist(ws, pg);
            if(!isExist){
              CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.WorkSheet")+ws+WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.Page")+pg+WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.doesnotexist"));
              return null;
            }
            PhysicalInventoryWorkSheetByCostUI ui = new PhysicalInventoryWorkSheetByCostUI();
            // Totals for this page alone; the next call gets totals for the whole work sheet, so
            // the VO carries both.
            PhysicalInventoryListTotalResult result =  
              WarehouseServerActionManager.getInstance().getPhysicalInventoryListTotalResultWithAvgCost(ws,pg);
            
            PhysicalInventoryListTotalResult totalPageResult =  
              WarehouseServerActionManager.getInstance().getPhysicalInventoryTotalResultWithAvgCost(ws);
            
            // First index 0 and length Integer.MAX_VALUE ask for every row of the page in one call
            // instead of paging.
            ArrayList  vo=(ArrayList)WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(ws, pg,
                                        0,Integer.MAX_VALUE);
            // Total page count of the work sheet, stored in the VO alongside the current page
            // number.
            int pageCounts =  
              WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(ws);
            ui.setVO(new PhysicalInventoryWorkSheetVO(vo,ws,pg,pageCounts,result,totalPageResult));
            return ui;
          }else{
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
