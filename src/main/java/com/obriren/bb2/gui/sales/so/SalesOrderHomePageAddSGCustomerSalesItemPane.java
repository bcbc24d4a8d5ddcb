/*
 * Adds the SG customer sales item entry: a new SGCustomerSalesItemAddPane per call, one localized
 * key for title and button, and isPack switched on.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SalesOrderHomePageAddSGCustomerSalesItemPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SGCustomerSalesItemAddPane());
    }

    @Override
    public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePage.2AddSGCustomerSalesItem"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
		return SalesUtil.getString("SalesOrderHomePage.2AddSGCustomerSalesItem"); //$NON-NLS-1$
    }

    @Override
    protected boolean isPack() {
        return true;
    }
}
