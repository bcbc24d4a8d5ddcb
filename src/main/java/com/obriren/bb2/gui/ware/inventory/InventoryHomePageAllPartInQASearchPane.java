/*
 * A home-page search with no inputs that lists parts holding a QA quantity in a paged table, with
 * a totals pane. getSearchResultUI builds an anonymous PartWithQAtyListUI. Its count, page and
 * total each make their own server call, so data changing between calls can make them disagree.
 * The totals pane reuses the list's column layout and shows the single total object as one table
 * row.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithQAQtyListResult;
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

public class InventoryHomePageAllPartInQASearchPane extends HomePageBaseSearchPane
{


    public InventoryHomePageAllPartInQASearchPane()
    {
        super(WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.2SearchAllPartInQA"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final PartWithQAtyListUI ui = new PartWithQAtyListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getPartWithQAQtyListResultsCount();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                // The count call takes no arguments, while this page call always passes true ahead
                // of the window, so both describe the same unfiltered result.
                return WarehouseServerActionManager.getInstance().findPartWithQAQtyListResults(true,firstIndex,maxLength);
            }

            public Object getInfoPaneData() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getPartWithQAQtyTotal();
            }

            protected boolean hasInfoPane(){
                return true;
            }
            
            public ListUIInfoPane getInfoPane(){
                // A new totals pane is built on each call and bound to this list UI.
                return new DefaultListUITotalInfoPane(this){
                    protected ArrayList<ElementAttribute> getAttribute(){
                        // Uses the list's own column factory, so the total row lines up with the
                        // columns of the main table.
                        return PartWithQAtyListUI.createTableColumns(true);
                    }
                    protected void setVO(Object data, HyperElementTable table)
                    {
                        // Data of any other type, null included, leaves the table untouched.
                        // Clearing before adding keeps exactly one total row, rather than adding
                        // another on each refresh.
                        if(data instanceof PartWithQAQtyListResult){
                            table.getDataBox().clear();
                            table.addElement(data);
                            
                        }
                    }
                };
            }
            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.AllPartInQA");
            }
        };
        return ui;
    }
}
