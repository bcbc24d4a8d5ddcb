/*
 * An input-free search that pages through parts flagged with excessive inventory and adds a totals
 * pane. The anonymous PartWithExcessiveInventroyListUI takes a page of records, the record count
 * and a total object from the warehouse server manager in separate calls. The totals pane lays the
 * total out with the list's own columns as a single row.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class InventoryHomePageAllPartWithExcessiveInventorySearchPane extends HomePageBaseSearchPane
{
    public InventoryHomePageAllPartWithExcessiveInventorySearchPane()
    {
        super(WareHouseUtil.getString("InventoryHomePageAllPartWithExcessiveInventorySearchPane.2SearchforExcessiveInventory"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        PartWithExcessiveInventroyListUI ui = new PartWithExcessiveInventroyListUI()
        {

            // Neither this page query nor the count passes any filter, only the window, so both
            // cover the same full result.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().findPartWithExcessiveInventoryListResults(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getPartWithExcessiveInventoryListResultsCount();
            }

            public Object getInfoPaneData() throws ServerActionException
            {
                // The returned object reaches setVO below, which shows it only if it is a
                // PartWithExcessiveInventoryListResult.
                return WarehouseServerActionManager.getInstance().getPartWithExcessiveInventoryTotal();
            }
            
            protected boolean hasInfoPane(){
                return true;
            }
            
            // A new totals pane is created per call and attached to this list.
            public ListUIInfoPane getInfoPane(){
                return new DefaultListUITotalInfoPane(this){
                    protected ArrayList<ElementAttribute> getAttribute(){
                        // Same column factory and flag as the main list, so the total row matches
                        // its columns.
                        return PartWithExcessiveInventroyListUI.createTableColumns(true);
                    }
                    protected void setVO(Object data,HyperElementTable table){
                        // The table is cleared before adding, so repeated refreshes leave one
                        // total row. Data of another type, or null, is ignored.
                        if(data instanceof PartWithExcessiveInventoryListResult){
                            table.getDataBox().clear();
                            table.addElement(data);
                        }
                    }
                };
            }

            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("InventoryHomePageAllPartWithExcessiveInventorySearchPane.ExcessiveInventory");
            }
        };
        return ui;
    }
}
