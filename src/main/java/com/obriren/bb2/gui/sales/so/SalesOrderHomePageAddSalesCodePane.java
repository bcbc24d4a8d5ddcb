/*
 * Provides the sales code add entry on the sales order home page, building a new SalesCodeAddPane
 * per call and using one localized key for both title and button.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.salescode.SalesCodeAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SalesOrderHomePageAddSalesCodePane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SalesCodeAddPane());
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2AddSalesCode"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        return SalesUtil.getString("SalesOrderHomePage.2AddSalesCode"); //$NON-NLS-1$
    }

}
