/*
 * Abstract list screen for ship list owners. It ties the generic list UI to ShipListOwnerVO rows
 * and to a ShipOwnerActionManager for its actions. Quick search runs on the server by owner name:
 * one call fetches a page of matches, and a count call gives the total. A click on the hyperlink
 * in column 0 runs the manager's detail action.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class ShipOwnerListUI extends AbstractListUI
{

  public ShipOwnerListUI()
  {
    super();
  }
  
  public AbstractActionManager createActionManager()
  {
    return new ShipOwnerActionManager(this);
  }
  
  public Class getVOClass()
  {
    return ShipListOwnerVO.class;
  }

  public String getHeaderTitle()
  {
    return PlanningUtil.getString("ShipOwnerListUI.ReturnText");
  }
  
  public TTable createTable()
  {
    BaseListTable table =(BaseListTable) super.createTable();
    // Column 0 becomes a hyperlink. The detail action gets a null event and none of the row, col
    // or value from the click.
    table.setHyperAction(0, new HyperLinkAction(){
    
      public void hyperLinkClicked(int row, int col, Object value)
      {
        // The cast relies on createActionManager returning a ShipOwnerActionManager, as this
        // class's version does.
        ShipOwnerActionManager actionManager = (ShipOwnerActionManager)getActionManager();
        actionManager.getDetailAction().actionPerformed(null);
      }
      
    });
    return table;
  }
  
  public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length) throws ServerActionException
  {
    // firstIndex and length page the result. For example, 0 and 20 ask for the first twenty owners
    // matching searchText.
    return PlanningServerActionManager.getInstance().findShipListOwnersByName(searchText,firstIndex,length);
  }
  
  public int getCountOnQuickSearch(String searchText) throws ServerActionException
  {
    return PlanningServerActionManager.getInstance().getShipListOwnersCountByName(searchText);
  }
  
  public String getQuickSearchTitle(String searchText)
  {
    return "ShipListOwners of ownerName start "+searchText+".";
  }

}
