/*
 * Search pane with no inputs that lists every locked customer. It opens a CVAddressListUI with the
 * quick-search pane removed and the add button hidden. Its count and page queries call the address
 * server for locked customers. This pane also acts as the QualityEditable that drives the first
 * column's renderer.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressListUI;
import com.obriren.bb2.gui.addr.cv.QualityEditable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.util.Collection;

import twaver.table.TTable;

public class ARHomePageSearchLockedCustomer extends HomePageBaseSearchPane
		implements QualityEditable {
	/**
	 * Never changed in this class, so the list and the renderer always see false.
	 */
	private boolean qualityEditable = false;
	private String type = Constant.CVAddressType.CUSTOMER;

	public ARHomePageSearchLockedCustomer() {
		super(AccountingUtil
				.getString("ARHomePage.SearchAllLockedCustomer"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The instance initializer runs after the superclass constructor, so the operation pane
		// already exists when it is trimmed here.
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			{
				getOperationPane().deleteQuickSearchPane();
				getOperationPane().getAddButton().setVisible(false);
			}

			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance()
						.getAllLockedCustomerCount();
			}

			protected Class getVOClass() {
				return CustomerVendorAddressInfoVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return AddressServerActionManager.getInstance()
						.findAllLockedCustomer(firstIndex, maxLength);
			}
			
			protected TTable createTable() {
				TTable table = null;
				// When customer and vendor addresses are kept separate, a HyperElementTable is
				// built with the customer attributes and extended columns. Otherwise the
				// superclass table is used.
				if (CompanySettingsUtil.isSeparateCVAddress(this)) {
					table = new HyperElementTable();
					((HyperElementTable)table).registerElementClassAttributes(createCustomerVendorAttribute(ARHomePageSearchLockedCustomer.this.type));
					((HyperElementTable)table).initExtendColumn();
				} else {
					table = super.createTable();
				}
				// In both cases column 0 gets the quality renderer, which is given the outer pane
				// and the customer type.
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(ARHomePageSearchLockedCustomer.this, ARHomePageSearchLockedCustomer.this.type));
				return table;
			}
			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePage.SearchAllLockedCustomer");
			}
		};
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
