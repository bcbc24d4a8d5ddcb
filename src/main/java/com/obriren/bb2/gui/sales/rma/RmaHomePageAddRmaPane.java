/*
 * Home-page entry that opens an RmaAddPane under a localized title and button text.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * <p>Title: com.obriren.bb2.gui.sales.rma.RmaHomePageAddRmaPane </p>
 * <p>Description: This is RMA HomePage Add RMA Pane</p>
 */
public class RmaHomePageAddRmaPane extends HomePageAddPane {

    /**
     * A new RmaAddPane is built on every call, so no input or rmaNumber carries over from an
     * earlier add.
     */
    public AddActionPane getAddActionPane() {
        return new RmaAddPane();
    }

    public String getAddUiTitle() {
        return SalesUtil.getString("RmaHomePage.AddRMATitle");
    }

    public String getButtonText() {
        return SalesUtil.getString("RmaHomePage.2AddRMA");
    }
}
