/*
 * Offers the sales order add entry, the first pane in the home page's first group, creating a new
 * SalesOrderAddPane on each call; title and button text come from two different keys.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for sales orders on the SO HomePage.
 */
public class SalesOrderHomePageAddSOPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SalesOrderAddPane());
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2AddSalesOrder"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        return SalesUtil.getString("SalesOrderHomePage.AddSalesOrderTitle"); //$NON-NLS-1$
    }

}
