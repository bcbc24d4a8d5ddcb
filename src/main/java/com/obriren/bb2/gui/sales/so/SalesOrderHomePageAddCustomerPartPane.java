/*
 * Adds customer supply chain parts from the sales order home page by reusing the vendor part add
 * pane with the customer address type.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.vg.VendorPartAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for customer supply chain parts on the SO HomePage.
 */
public class SalesOrderHomePageAddCustomerPartPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		// Passing Constant.CVAddressType.CUSTOMER is the only customer-specific part here; a fresh
		// pane is built on every call.
		return (new VendorPartAddPane(Constant.CVAddressType.CUSTOMER));
	}

	@Override
	public String getAddUiTitle() {
		return PurchasingUtil.getString("VgHomePage.2AddSupplyChainPart"); //$NON-NLS-1$
	}

	@Override
	public String getButtonText() {
		return PurchasingUtil.getString("VgHomePage.2AddSupplyChainPartcolor"); //$NON-NLS-1$
	}

}
