/*
 * Home-page button that opens the list of customer-vendor types, set to the customer side before
 * it is returned.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CVAddressHomePageSearchAllCustomerTypePane extends HomePageBaseSearchPane {
	public CVAddressHomePageSearchAllCustomerTypePane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllCustomerTypePane.2SearchAllCustomerType")); //$NON-NLS-1$
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomerVendorTypeListUI ui = new CustomerVendorTypeListUI();
		// true selects customers; the vendor-type pane passes false to the same list class.
		ui.setCustomer(true);
		return ui;
	}
}
