/*
 * A one-input search that lists parts in WIP. A checkbox decides whether reference documents are
 * listed. getSearchResultUI returns an anonymous PartWithWipQtyListUI that reads the checkbox for
 * each page request. It also fetches a total WIP cost for a totals pane, which shows that result
 * as a single row with the list's columns.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import twaver.ElementAttribute;

public class InventoryHomePageAllPartInWipSearchPane extends HomePageMultiRowSearchPane
{
    /**
     * Index 0 holds the checkbox, which listRefdoc reads back as a Boolean.
     */
    public InventoryHomePageAllPartInWipSearchPane()
    {
        super(new String[]
        {
            WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.ListRefdoc")
        },
        new JComponent[]
        {
            new JCheckBox()
        },
        WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.2SearchPartsinWIP"));
        ((JCheckBox) getInputComponent(0)).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        final PartWithWipQtyListUI ui = new PartWithWipQtyListUI()
        {
            // Unboxes the value, so getValue(0) must return a non-null Boolean.
            private boolean listRefdoc()
            {
                return (Boolean) getValue(0);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                // Only the page query takes the checkbox. The count below has no argument for it,
                // so the total is the same whether the box is ticked or not.
                return WarehouseServerActionManager.getInstance().findPartWithWipQtyListResults(listRefdoc(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().
                    getPartWithWipQtyListResultsCount();
            }

            @Override
            public Object getInfoPaneData() throws ServerActionException
            {
                // Supplies the data that the totals pane's setVO receives.
                return WarehouseServerActionManager.getInstance().getTotalPartWithWipQtyCost();
            }

            protected boolean hasInfoPane(){
                return true;
            }
            
            // A new totals pane is built on each call, bound to this list.
            public ListUIInfoPane getInfoPane(){
                return new DefaultListUITotalInfoPane(this){
                     protected ArrayList<ElementAttribute> getAttribute(){
                         return PartWithWipQtyListUI.createTableColumns(true);
                     }
                     protected void setVO(Object data,HyperElementTable table){
                         // Anything other than a PartWithWipQtyListResult, null included, leaves
                         // the table as it is. Otherwise the table is cleared and gets exactly one
                         // row.
                         if(data instanceof PartWithWipQtyListResult){
                             table.getDataBox().clear();
                             table.addElement(data);                             
                         }
                     }
                };
            }
            
            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.PartsinWIP");
            }
        };
        return ui;
    }
}
