/*
 * Supplies a home-page add entry that opens a PurchaseOrderAddFromFilePane; the pane title and the
 * button text come from the same localized string, and the title adds a blue HTML font prefix.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class PurchaseOrderHomePageAddPOFromFilePane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new PurchaseOrderAddFromFilePane();
    }

    public String getAddUiTitle() {
        return new StringBuilder("<html><font color=blue>").append(PurchasingUtil
        		.getString("PurchaseOrderHomePage.2ImportPOFromFile")).toString();
    }

    public String getButtonText() {
        return PurchasingUtil.getString("PurchaseOrderHomePage.2ImportPOFromFile");
    }

}
