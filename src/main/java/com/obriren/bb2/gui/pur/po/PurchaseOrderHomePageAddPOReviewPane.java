/*
 * Supplies a home-page add entry for purchase-order approval that opens a POReviewAddPane; unlike
 * the plain title, the button text is wrapped in a complete blue HTML font block.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.control.POReviewAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class PurchaseOrderHomePageAddPOReviewPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new POReviewAddPane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("POReviewHomePage.AddPOApprovalTitle");
    }

    public String getButtonText() {
        return new StringBuilder("<html><font color=blue>").append(PurchasingUtil
        		.getString("POReviewHomePage.AddPOApproval")).append("</font></html>").toString();
    }

}
