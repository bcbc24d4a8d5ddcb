/*
 * Supplies the add-MPO button for the purchasing home page: its text, the add window's title, and
 * the add form.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class MPurchasingHomePageAddMPOPane extends HomePageAddPane {
    @Override
    public AddActionPane getAddActionPane() {
        // Each call creates a new PurchaseOrderAddPane, so one add form does not share state with
        // the next.
        return new PurchaseOrderAddPane(true);
    }

    @Override
    public String getAddUiTitle() {
        return  ManufacturingUtil.getString("MPurchasingHomePage.AddMPO");
    }

    @Override
    public String getButtonText() {
        return ManufacturingUtil.getString("MPurchasingHomePage.2AddMPO");
    }
}
