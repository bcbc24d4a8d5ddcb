/*
 * Home page entry that opens the part class add form; the window title and the button label use
 * the same localized text.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassAddPane;

public class PhysicalInventoryHomePageAddPartClassPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new PartClassAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return WareHouseUtil.getString("PhysicalInventoryHomePage.AddPartClass");
    }

    @Override
    public String getButtonText() {
        // Wrapped in HTML so the button shows the label in blue.
        return "<html><font color=blue>" + WareHouseUtil.getString("PhysicalInventoryHomePage.AddPartClass") + "</font></html>";
    }
}
