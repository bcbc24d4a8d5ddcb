package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

/**
 * Home page with a single tab whose first group holds the yearly contract search pane; the 1
 * passed to super is kept as given.
 */
public class PurchaseContractHomePage extends BaseHomePage {
    public PurchaseContractHomePage() {
        super(1);
        HomePageGroupPane group0 = this.getTabPane(0).getGroupPane(0);
        group0.addSearchPane(new PurchaseContractHomePageByYearPane());
        this.setTitle(PurchasingUtil.getString("PurchaseContractHomePage.Title"));
    }
}
