/*
 * Supplies a home-page add entry that opens a PurchaseOrderAddPane built with the flag false, with
 * its title and button text taken from localized strings.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class PurchaseOrderHomePageAddPOPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new PurchaseOrderAddPane(false);
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("PurchaseOrderHomePage.AddPurchaseOrderTitle");
    }

    public String getButtonText() {
        return PurchasingUtil.getString("PurchaseOrderHomePage.2AddPO");
    }

}
