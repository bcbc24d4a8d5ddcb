/*
 * Adds salesmen from the sales order home page's control tab: a new SalesmanAddPane per call, with
 * separate SalesmanHomePage keys for the title and the button text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.salesman.SalesmanAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for salesmen on the SO HomePage.
 */
public class SalesOrderHomePageAddSalesmanPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return (new SalesmanAddPane());
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesmanHomePage.AddSalesmanTitle"); //$NON-NLS-1$
	}

	@Override
	public String getButtonText() {
		return SalesUtil.getString("SalesmanHomePage.2AddSalesman"); //$NON-NLS-1$
	}
}
