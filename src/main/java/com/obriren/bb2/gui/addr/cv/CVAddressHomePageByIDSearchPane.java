/*
 * Builds a home-page pane with one text field that searches address records by ID and shows the
 * matches in a paged list UI. The entered text is captured by the anonymous list, which sends it
 * with each page request and count call. isSeparateCVAddress, read once at search time, decides
 * whether the pane's type selects the customer, vendor or department queries or a single combined
 * customer-vendor query. Table layout, first-column renderer and titles follow the same type
 * split, and the static helpers getTitleText and getButtonText pick the localized strings, with
 * the ID inserted into the title.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.awt.Component;
import java.util.Collection;

import twaver.table.TTable;

public class CVAddressHomePageByIDSearchPane extends HomePageSingleTextFieldSearchPane implements QualityEditable {
	private boolean qualityEditable = false;
	/**
	 * Package-private, unlike the flag; stays customer when the one-argument constructor is used.
	 */
	String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageByIDSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageByIDSearchPane(boolean qualityEditable, String type) {
		// Passes a null component because a constructor cannot refer to this before super returns;
		// the second argument goes to the base pane unchanged.
		super(getButtonText(null, type), true);
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Captured once so paging and counting stay on the same query family for the life of this
		// list.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					// A type that is neither customer nor vendor takes the department branch.
					if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
						return AddressServerActionManager.getInstance().findCustomerAddressesById(input, firstIndex,
								maxLength);
					else if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
						return AddressServerActionManager.getInstance().findVendorAddressesById(input, firstIndex,
								maxLength);
					else
						return AddressServerActionManager.getInstance().findDepartmentsById(input, firstIndex,
								maxLength);
				}

				// Used whenever the separate setting is off, whatever the type.
				return AddressServerActionManager.getInstance().findCustomerVendorAddressesById(input, firstIndex,
						maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				if (separate) {
					if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
						return AddressServerActionManager.getInstance().getCustomerAddressesByIdCount(input);
					else if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
						return AddressServerActionManager.getInstance().getVendorAddressesByIdCount(input);
					else
						return AddressServerActionManager.getInstance().getDepartmentsCountById(input);
				}
				// Mirrors the branch choice in queryFromServer so the count describes the same
				// rows that are fetched.
				return AddressServerActionManager.getInstance().getCustomerVendorsCountById(input);
			}

			@Override
			protected TTable createTable() {
				TTable table = null;
				// Reads the setting again, with the list UI as the component, rather than using
				// the captured value.
				if (CompanySettingsUtil.isSeparateCVAddress(this)) {
					table = new HyperElementTable();
					((HyperElementTable) table).registerElementClassAttributes(
							createCustomerVendorAttribute(CVAddressHomePageByIDSearchPane.this.type));
					((HyperElementTable) table).initExtendColumn();
				} else {
					table = super.createTable();
				}
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(
						CVAddressHomePageByIDSearchPane.this, CVAddressHomePageByIDSearchPane.this.type));
				return table;
			}

			public String getHeaderTitle() {
				// The list UI itself is the parent component here, and the ID is inserted into the
				// localized title.
				return getTitleText(this, CVAddressHomePageByIDSearchPane.this.type, input);
			}
		};
		// Prefills the list's search field with the ID that produced these results.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}

	/**
	 * Formats the title with input; any type other than customer or vendor gets the department
	 * key, and a single combined title is used when the setting is off.
	 */
	static String getTitleText(Component parent, String type, String input) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER))
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.TitleCustomer", input);
			else if (type.equals(Constant.CVAddressType.VENDOR))
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.TitleVendor", input);
			else
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.TitleDepartment", input);
		}

		return AddressUtil.getString("CVAddressHomePageByIDSearchPane.Title", input);
	}

	/**
	 * Same branching as getTitleText but with no input argument; a null type throws
	 * NullPointerException only when the separate setting is on.
	 */
	static String getButtonText(Component parent, String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER))
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.SearchCustomer");
			else if (type.equals(Constant.CVAddressType.VENDOR))
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.SearchVendor");
			else
				return AddressUtil.getString("CVAddressHomePageByIDSearchPane.SearchDepartment");
		}
		return AddressUtil.getString("CVAddressHomePageByIDSearchPane.Super");
	}
}
