/*
 * Provides the discount code add entry on the sales order home page: each call creates a new
 * SalesOrderDiscountAddPane, and the title and button text share one localized key.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.discount.SalesOrderDiscountAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for discount codes on the SO HomePage.
 */
public class SalesOrderHomePageAddPartDiscountPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SalesOrderDiscountAddPane());
    }

    @Override
    public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePage.2AddDiscountCode"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
		return SalesUtil.getString("SalesOrderHomePage.2AddDiscountCode"); //$NON-NLS-1$
    }

}
