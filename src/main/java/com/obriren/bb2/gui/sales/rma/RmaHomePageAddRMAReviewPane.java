/*
 * Home-page entry that opens an RMAReviewAddPane under a localized title, with a blue link-style
 * button.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * <p>Title: com.obriren.bb2.gui.sales.rma.RmaHomePageAddRMAReviewPane </p>
 * <p>Description: This is RMA HomePage AddRMAReview Pane</p>
 */
public class RmaHomePageAddRMAReviewPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new RMAReviewAddPane();
    }

    public String getAddUiTitle() {
        return SalesUtil.getString("RmaHomePage.2AddRMAReview");
    }

    /**
     * Wraps the localized label in an HTML font tag so the Swing button draws it in blue.
     */
    public String getButtonText() {
        return new StringBuilder().append("<html><font color=blue>")
                .append(SalesUtil.getString("RmaHomePage.AddRMAReview"))
                .append("</font></html>")
                .toString();
    }
}
