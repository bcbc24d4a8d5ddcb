/*
 * Gives the sales order home page an incoterm add entry that builds a new IncotermAddPane per call
 * and uses one localized key for both title and button text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for incoterms on the SO HomePage.
 */
public class SalesOrderHomePageAddIncotermPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        // Unlike the other add entries, this one passes itself to the pane it creates.
        return (new IncotermAddPane(this));
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("IncotermHomePage.AddIncotermTitle"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        return SalesUtil.getString("IncotermHomePage.AddIncotermTitle"); //$NON-NLS-1$
    }

}
