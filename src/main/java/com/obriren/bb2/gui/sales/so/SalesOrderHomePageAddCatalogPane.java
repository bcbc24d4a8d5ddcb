/*
 * Supplies the sales order home page with a catalog add entry: each getAddActionPane call builds a
 * new CatalogAddPane, and the title and button text read one localized key.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for catalogs on the SO HomePage.
 */
public class SalesOrderHomePageAddCatalogPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new CatalogAddPane());
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("SalesOrderHomePage.AddCatalogTitle"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        return SalesUtil.getString("SalesOrderHomePage.AddCatalogTitle"); //$NON-NLS-1$
    }

}
