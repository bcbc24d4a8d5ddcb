/*
 * Builds a home-page search button that lists every address record with no filter and returns a
 * paged list UI for the results. When isSeparateCVAddress reports true, the pane's type string
 * picks one of three server queries and counts (customer, vendor, or any other value for
 * departments) and a HyperElementTable laid out by that type. Otherwise a combined customer-vendor
 * query and the list UI's default table are used. The pane itself is the QualityEditable handed to
 * the first-column renderer, so the constructor flag reaches the table through isQualityEditable.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.util.Collection;

import twaver.table.TTable;

public class CVAddressHomePageAllSearchPane extends HomePageBaseSearchPane implements QualityEditable {
	/**
	 * Fixed at construction; read by the list UI constructor and, through isQualityEditable, by
	 * the first-column renderer.
	 */
	private boolean qualityEditable = false;
	private String type = Constant.CVAddressType.CUSTOMER;

	/**
	 * Defaults the type to customer.
	 */
	public CVAddressHomePageAllSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageAllSearchPane(boolean qualityEditable, String type) {
		// getButtonText is static because a constructor cannot use this before super returns,
		// which is also why it passes null as the settings component.
		super(getButtonText(type));
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Read once here and captured by the anonymous list, so queryFromServer and getTotalCount
		// always page the same source; createTable reads the setting again on its own.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				if (separate) {
					// Any type other than customer or vendor, including an unknown string, falls
					// through to the department query; a null type throws NullPointerException
					// here.
					if (CVAddressHomePageAllSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
						return AddressServerActionManager.getInstance().findAllCustomers(firstIndex, length);
					else if (CVAddressHomePageAllSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
						return AddressServerActionManager.getInstance().findAllVendors(firstIndex, length);
					else
						return AddressServerActionManager.getInstance().findAllDepartments(firstIndex, length);
				}
				return AddressServerActionManager.getInstance().findAllCustomerVendorAddresses(firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				if (separate) {
					if (CVAddressHomePageAllSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
						return AddressServerActionManager.getInstance().getAllCustomersCount();
					else if (CVAddressHomePageAllSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
						return AddressServerActionManager.getInstance().getAllVendorsCount();
					else
						return AddressServerActionManager.getInstance().getAllDepartmentsCount();
				}
				return AddressServerActionManager.getInstance().getAllCustomerVendorAddressCount();
			}

			@Override
			protected TTable createTable() {
				TTable table = null;
				if (CompanySettingsUtil.isSeparateCVAddress(this)) {
					table = new HyperElementTable();
					((HyperElementTable) table).registerElementClassAttributes(
							createCustomerVendorAttribute(CVAddressHomePageAllSearchPane.this.type));
					((HyperElementTable) table).initExtendColumn();
				} else {
					table = super.createTable();
				}
				// Runs for both table kinds, so column 0 gets the quality renderer either way.
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(
						CVAddressHomePageAllSearchPane.this, CVAddressHomePageAllSearchPane.this.type));
				return table;
			}

			public String getHeaderTitle() {
				// The header title matches the button label, chosen from the same type.
				return CVAddressHomePageAllSearchPane.getButtonText(CVAddressHomePageAllSearchPane.this.type);
			}

		};
		return ui;
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}

	private static final String getButtonText(String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(null)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER))
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllCustomer");
			else if (type.equals(Constant.CVAddressType.VENDOR))
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllVendor");
			else
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllDepartment");
		}
		return AddressUtil.getString("CVAddressHomePageAllSearchPane.Super");
	}
}
