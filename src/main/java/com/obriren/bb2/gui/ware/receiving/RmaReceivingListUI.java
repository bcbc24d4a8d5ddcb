/*
 * Abstract list of RMAs to receive, with columns configured in RmaReceivingListUI.xml. Its first
 * column is a link: clicking it loads that RMA's receiving result from the warehouse server and
 * opens it in a RmaReceiveUI tab. Quick search finds RMAs by RMA number through the sales server,
 * paged by firstIndex and length.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import twaver.table.TTable;

public abstract class RmaReceivingListUI extends AbstractListUI{
    
   /**
    * created specified ActionManager
    * 
    */
   protected AbstractActionManager createActionManager(){
       return new RmaActionManager(this);
   }
   
   /**
    * Returns the headerTitle
    *
    */
   public String getHeaderTitle(){
      return SalesUtil.getString("RmaListUI.ReturnText");
   }
   protected Class getVOClass(){
      return RMAListResult.class;
   }
   protected String getConfFileName(){
       return "RmaReceivingListUI.xml";
    }
   
   /**
    * Creates the list table; clicking the first column opens the RMA for receiving.
    */
  public TTable createTable(){
       BaseListTable table = (BaseListTable)super.createTable();
       // The clicked cell's value in column 0 is taken as the RMA number through toString.
       table.setHyperAction(0, new HyperLinkAction(){
           public void hyperLinkClicked(int row, int col, Object value){
               try {
                   ReceivingResult result = WarehouseServerActionManager.getInstance().
                           getRmaReceivingResult(value.toString());
                   // A missing result shows the no-data notice and opens nothing.
                   if (result == null){
                       CommonUI.showNoData(RmaReceivingListUI.this);
                       return;
                   }
                   // An RMA with no items left to receive only gets a message; no receive window
                   // is opened.
                   if (result.getReceivingItems().isEmpty()) {
                       CommonUI.showMessage(RmaReceivingListUI.this, WareHouseUtil.getString("RmaReceivingListUI.NoRecordstoreceive"));
                       return;
                   }
                   RmaReceiveUI ui = new RmaReceiveUI();
                   ui.setVO(result);
                   MainUI.getInstance().showTab(ui);
               }catch(ServerActionException se) {
                   // Server errors here are printed to the stack trace and are not shown to the
                   // user.
                   se.printStackTrace();
               }

           }
       });
      return table;
  }
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException{
        return SalesServerActionManager.getInstance()
                .findRMAsByRmaNumber(searchText, firstIndex, length);
    }
        
    public int getCountOnQuickSearch(String searchText) throws ServerActionException{
        return SalesServerActionManager.getInstance()
                .getRMAsCountByRmaNumber(searchText);
    }
        
    public String getQuickSearchTitle(String searchText){
        // For a search text of R10 the title is the localized prefix, a space, then R10 and a
        // closing period.
        return WareHouseUtil.getString("RmaReceivingListUI.RMAsofrmaNumberstart")+" " + searchText + ".";
    }  
}
