/*
 * Home page showing the network named "Purchase Box Work Flow", titled with localized text from
 * the purchasing module.
 */
package com.obriren.bb2.gui.pur;

import com.obriren.bb2.gui.base.NetWorkHomePage;

/**
 * 采购箱工作流图形页面。
 */

public class PurchasingBoxHomePage extends NetWorkHomePage {

    @Override
    protected String getNetWorkName() {
        return "Purchase Box Work Flow";
    }

    @Override
    public String getTitle() {
        return PurchasingUtil.getString("PurchasingBoxHomePage.PurchaseingBoxGraphic");
    }

}
