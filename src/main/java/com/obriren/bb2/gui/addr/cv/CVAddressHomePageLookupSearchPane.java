/*
 * Builds a home-page pane with an address pick field that opens one address record by ID instead
 * of listing matches. The text is uppercased and checked for emptiness. Then
 * CVAddressActionManager supplies an address UI for the pane's type, and a DetailThread fetches
 * the record in queryFromServer and wraps it with the quality flag. getSearchResultUI returns null
 * in every path, so the record reaches the user only through the UI handed to the DetailThread.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class CVAddressHomePageLookupSearchPane extends HomePageSingleRowSearchPane {
	private boolean qualityEditable = false;
	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageLookupSearchPane() {
		this(false);
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable, String type) {
		// The pick pane gets the type too; getButtonText is static and reads the setting with a
		// null component because this is not yet usable.
		super(new AddressBrowserPickPane(true, false, type), getButtonText(type)); //$NON-NLS-1$
		this.qualityEditable = qualityEditable;
		this.type = type;

	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Uppercased before the lookup, so an ID typed in lower case is sent in upper case.
		final String text = ((AddressBrowserPickPane) getComponent()).getText().toUpperCase();
		// Only an exactly empty string stops here; text made of spaces passes on to the lookup.
		if (text.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, AddressUtil.getString("CVAddressHomePageLookupSearchPane.IDRequired"));
			return null;
		}
		CVAddressUI ui = (CVAddressUI) CVAddressActionManager.getAddressUI(this, type);
		new DetailThread(this, ui) {

			@Override
			public Object queryFromServer() throws ServerActionException {
				CustomerVendorAddressVO vo = CVAddressActionManager.getAddressVO(parent,
						CVAddressHomePageLookupSearchPane.this.type, text);

				// A missing record returns null instead of a CVAddressUIVO.
				if (vo == null) {
					return null;
				}
				// Carries the pane's quality flag into the wrapper, since this pane does not
				// implement QualityEditable.
				return new CVAddressUIVO(vo, CVAddressHomePageLookupSearchPane.this.qualityEditable);
			}

		}.execute();

		return null;
	}

	static String getButtonText(String type) {
		// Any type besides customer or vendor gets the department label.
		if (CompanySettingsUtil.isSeparateCVAddress(null)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER))
				return AddressUtil.getString("CVAddressHomePageLookupSearchPane.2LookupCustomer");
			else if (type.equals(Constant.CVAddressType.VENDOR))
				return AddressUtil.getString("CVAddressHomePageLookupSearchPane.2LookupVendor");
			else
				return AddressUtil.getString("CVAddressHomePageLookupSearchPane.2LookupDepartment");
		}

		return AddressUtil.getString("CVAddressHomePageLookupSearchPane.2LookupCVAddress");
	}
}
