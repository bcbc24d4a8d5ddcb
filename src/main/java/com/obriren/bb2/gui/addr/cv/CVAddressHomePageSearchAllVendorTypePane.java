/*
 * Home-page button that opens the list of customer-vendor types, set to the vendor side before it
 * is returned.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CVAddressHomePageSearchAllVendorTypePane extends HomePageBaseSearchPane {
	public CVAddressHomePageSearchAllVendorTypePane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllVendorTypePane.2SearchAllVendorType")); //$NON-NLS-1$
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomerVendorTypeListUI ui = new CustomerVendorTypeListUI();
		// false selects vendors; the customer-type pane passes true to the same list class.
		ui.setCustomer(false);
		return ui;
	}
}
