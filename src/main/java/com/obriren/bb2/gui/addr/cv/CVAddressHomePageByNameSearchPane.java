/*
 * Builds a home-page pane with one text field that searches address records by name and shows them
 * in a paged list UI. Every query, count and quick search goes to the combined customer-vendor
 * name search. The type only shapes the table, which becomes a type-specific HyperElementTable
 * when isSeparateCVAddress reports true. Titles and the prefilled search text are set on the list
 * after it is built, from the entered name.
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

import java.util.Collection;

import twaver.table.TTable;

public class CVAddressHomePageByNameSearchPane extends HomePageSingleTextFieldSearchPane implements QualityEditable {
	private boolean qualityEditable = false;
	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageByNameSearchPane(boolean qualityEditable) {
		// Leaves type at the customer default; the button label is the same for every type.
		super(AddressUtil.getString("CVAddressHomePageByNameSearchPane.Super"), true); //$NON-NLS-1$
		this.qualityEditable = qualityEditable;
	}
	
	public CVAddressHomePageByNameSearchPane(boolean qualityEditable,String type) {
		super(AddressUtil.getString("CVAddressHomePageByNameSearchPane.Super"), true); //$NON-NLS-1$
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		CVAddressListUI ui = new CVAddressListUI(qualityEditable,type) {

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Uses the input captured when the search ran, so every page repeats the original
				// search.
				return AddressServerActionManager.getInstance().findCustomerVendorAddressesByName(input, firstIndex,
						maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance().getCustomerVendorsCountByName(input);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
					throws ServerActionException {
				// Quick search reuses the same server calls with the quick-search text in place of
				// the original input, so it also ignores type.
				return AddressServerActionManager.getInstance().findCustomerVendorAddressesByName(searchText,
						firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return AddressServerActionManager.getInstance().getCustomerVendorsCountByName(searchText);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				// Same key as the header title set below, so a quick search and the first search
				// get headers of the same form.
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.HeaderTitle", searchText);
			}

			@Override
			protected TTable createTable() {
				TTable table = null;
				// Only the table depends on the separate setting; the queries in this list do not.
				if (CompanySettingsUtil.isSeparateCVAddress(this)) {
					table = new HyperElementTable();
					((HyperElementTable) table).registerElementClassAttributes(
							createCustomerVendorAttribute(CVAddressHomePageByNameSearchPane.this.type));
					((HyperElementTable) table).initExtendColumn();
				} else {
					table = super.createTable();
				}
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(
						CVAddressHomePageByNameSearchPane.this, CVAddressHomePageByNameSearchPane.this.type));
				return table;
			}
		};
		ui.getOperationPane().setSearchText(input);
		// Both titles are formatted with the searched name.
		ui.setTitle(AddressUtil.getString("CVAddressHomePageByNameSearchPane.Title", input)); //$NON-NLS-1$
		ui.setHeaderTitle(AddressUtil.getString("CVAddressHomePageByNameSearchPane.HeaderTitle", input)); //$NON-NLS-1$
		return ui;
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
