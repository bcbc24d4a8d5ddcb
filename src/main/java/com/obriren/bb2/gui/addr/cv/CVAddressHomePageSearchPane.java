/*
 * Builds a multi-field home-page search over address records, with seven inputs from ID to quality
 * status, and returns a paged list UI that queries the server with all of them. The label array
 * and component array are paired by position, and the anonymous list's getters read values by the
 * same positions, so the three orders must stay aligned. Every page request and count call reads
 * all seven values again and passes them to findCustomerVendors and getCustomerVendorsCount in the
 * same order. The pane is the QualityEditable given to the first-column renderer.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.CVAddressCustomerTypeComboBox;
import com.obriren.bb2.gui.base.CVAddressVendorTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.VendorCategoryComboBox;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class CVAddressHomePageSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {
	private boolean qualityEditable = false;

	public CVAddressHomePageSearchPane() {
		this(false);
	}

	public CVAddressHomePageSearchPane(boolean qualityEditable) {
		// Label n names component n, and getValue(n) below relies on this order: 0 ID, 1 name, 2
		// customer type, 3 vendor type, 4 vendor category, 5 critical level, 6 quality status.
		super(
				new String[] { AddressUtil.getString("CVAddressHomePageSearchPane.AddressID"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.Name"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.CustomerType"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.VendorType"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.VendorCategory"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.CriticalLevel"), //$NON-NLS-1$
						AddressUtil.getString("CVAddressHomePageSearchPane.QualityStatus") }, //$NON-NLS-1$
				new JComponent[] { new AddressBrowserPickPane(), new JTextField(), new CVAddressCustomerTypeComboBox(),
						new CVAddressVendorTypeComboBox(), new VendorCategoryComboBox(),
						new VendorCriticalLevelComboBox(), new VendorQualityStatusComboBox() },
				AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerVendorAdress")); //$NON-NLS-1$
		this.qualityEditable = qualityEditable;
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new CVAddressListUI(qualityEditable) {
			{
				// Instance initializer runs after the CVAddressListUI constructor and removes the
				// quick search pane from this list.
				this.getOperationPane().deleteQuickSearchPane();
			}

			private String getAddressID() {
				// Casts to String; a null value passes through as null.
				return (String) getValue(0);
			}

			private String getCVName() {
				return (String) getValue(1);
			}

			private String getCustomerType() {
				return (String) getValue(2);
			}

			private String getVendorType() {
				return (String) getValue(3);
			}

			private String getVendorCategory() {
				return (String) getValue(4);
			}

			private String getCriticalLevel() {
				// The critical-level slot may hold a VendorCriticalLevelVO or a String, so both
				// are turned into a level string.
				Object o = getValue(5);

				if (o instanceof VendorCriticalLevelVO) {
					return ((VendorCriticalLevelVO) o).getCriticalLevel();
				} else if (o instanceof String) {
					return (String) o;
				} else {
					// Any other value, including null, becomes an empty string, unlike the other
					// getters, which pass null through.
					return "";
				}
			}

			private String getQualityStatus() {
				return (String) getValue(6);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Argument order must match the server method's parameters; the getters are called
				// anew on each page request.
				return AddressServerActionManager.getInstance().findCustomerVendors(getAddressID(), getCVName(),
						getCustomerType(), getVendorType(), getVendorCategory(), getCriticalLevel(), getQualityStatus(),
						firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// Passes the same seven values as queryFromServer so the count matches the rows
				// fetched.
				return AddressServerActionManager.getInstance().getCustomerVendorsCount(getAddressID(), getCVName(),
						getCustomerType(), getVendorType(), getVendorCategory(), getCriticalLevel(),
						getQualityStatus());
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				// Returns the fixed search label whatever text is given.
				return AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerVendorAdress");
			}
			
			public String getHeaderTitle(){
				return AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerVendorAdress");
			}

			
			@Override
			protected TTable createTable() {
				TTable table = super.createTable();
				// Uses the renderer constructor without a type, unlike the single-field panes.
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(CVAddressHomePageSearchPane.this));
				return table;
			}
			
			
		};
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}

}
