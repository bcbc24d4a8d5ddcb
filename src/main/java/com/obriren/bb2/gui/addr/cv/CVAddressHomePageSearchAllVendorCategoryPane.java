/*
 * Home-page button that opens the vendor category list with no search input; each call to
 * getSearchResultUI builds a new list.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CVAddressHomePageSearchAllVendorCategoryPane extends HomePageBaseSearchPane {
	public CVAddressHomePageSearchAllVendorCategoryPane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllVendorCategoryPane.2SearchAllVendorCategory")); //$NON-NLS-1$
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new VendorCategoryListUI();
	}
}
