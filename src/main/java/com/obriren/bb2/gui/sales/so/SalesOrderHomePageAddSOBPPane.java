/*
 * Supplies the SO boilerplate add entry, which builds a new SOBoilerPlateAddPane per call, takes a
 * generic Add title, and shows colored button text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for SO boilerplates on the SO HomePage.
 */
public class SalesOrderHomePageAddSOBPPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SOBoilerPlateAddPane());
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("SalesOrderHomePage.Add"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        // Swing renders text starting with <html> as HTML, so the font tag turns the localized
        // label blue.
        return "<html><font color=blue>" + SalesUtil.getString("SalesOrderHomePage.AddSOBoilerplate") + "</font></html>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

}
