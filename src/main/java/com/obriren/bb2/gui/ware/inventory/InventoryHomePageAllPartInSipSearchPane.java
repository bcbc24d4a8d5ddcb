/*
 * Lists parts that have a SIP quantity, with no search inputs, as a paged table plus a totals
 * pane. The anonymous PartWithSipQtyListUI makes three separate server calls: the record count, a
 * page of records, and a total object. The totals pane reuses the list's columns and shows the
 * total as a single row.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithSipQtyListResult;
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

public class InventoryHomePageAllPartInSipSearchPane extends HomePageBaseSearchPane
{

    public InventoryHomePageAllPartInSipSearchPane()
    {
        super(WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.2SearchAllPartInSip"));
    }
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // The page call always passes true, and the count takes no arguments. Neither depends on
        // any input, since this pane has none.
        final PartWithSipQtyListUI ui = new PartWithSipQtyListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getPartWithSipQtyListResultsCount();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().findPartWithSipQtyListResults(true,firstIndex,maxLength);
            }


            public Object getInfoPaneData() throws ServerActionException
            {
                // The object returned here reaches the totals pane's setVO. It is shown only if it
                // is a PartWithSipQtyListResult.
                return WarehouseServerActionManager.getInstance().getPartWithSipQtyTotal();
            }

            protected boolean hasInfoPane(){
                return true;
            }
            
            // Each call returns a fresh totals pane tied to this list.
            public ListUIInfoPane getInfoPane(){
                return new DefaultListUITotalInfoPane(this){
                    protected ArrayList<ElementAttribute> getAttribute(){
                        // Same column factory and flag as the list, so the total row has the same
                        // column layout.
                        return PartWithSipQtyListUI.createTableColumns(true);
                    }
                    protected void setVO(Object data, HyperElementTable table)
                    {
                        // The table is cleared first so it holds only the latest total. A
                        // non-matching or null object changes nothing.
                        if(data instanceof PartWithSipQtyListResult){
                            table.getDataBox().clear();
                            table.addElement(data);
                        }
                    }
                };
            }
            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.AllPartInSip");
            }
        };
        return ui;
    }
}
