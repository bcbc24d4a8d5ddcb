/*
 * Supplies the SG user add entry: each call builds a new SGUserAddPane, and title and button text
 * read the same key from the address bundle rather than the sales one.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.SGUserAddPane;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SalesOrderHomePageAddSgUserPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return (new SGUserAddPane());
	}

	@Override
	public String getAddUiTitle() {
		return AddressUtil.getString("CVAddressHomePage.2AddSGUser"); //$NON-NLS-1$
	}

	@Override
	public String getButtonText() {
		return AddressUtil.getString("CVAddressHomePage.2AddSGUser"); //$NON-NLS-1$
	}

}
