package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

/**
 * Home page with a single tab of one group pane, which holds the yearly contract search pane.
 */
public class PurchaseContractHomePage extends BaseHomePage {
    public PurchaseContractHomePage() {
        super(1);
        HomePageGroupPane group0 = this.getTabPane(0).getGroupPane(0);
        group0.addSearchPane(new PurchaseContractHomePageByYearPane());
        this.setTitle(PurchasingUtil.getString("PurchaseContractHomePage.Title"));
    }
}
