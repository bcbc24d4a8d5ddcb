/*
 * Fills the inventory home page's leading slot by adding a part on-hand lookup search pane to the
 * given group.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageLookupPartOnhandPane;

public class InventoryHomePage extends AbstractInventoryHomePage
{
    protected void addLeadingPanes(HomePageGroupPane group)
    {
        group.addSearchPane(new WarehouseHomePageLookupPartOnhandPane());
    }
}
