/*
 * Builds a vendor search form with six criteria fields and makes the list UI that shows the
 * results. The returned list UI reads the current field values by position on every count and page
 * request, so the results follow whatever the form holds at that moment. A company setting checked
 * through CompanySettingsUtil picks between the "separate" server calls and table layout and the
 * regular ones. The qualityEditable flag goes to the list UI and, through this pane, to the first
 * column's renderer.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.CVAddressVendorTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.VendorCategoryComboBox;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class VendorHomePageSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {
	private boolean qualityEditable = false;

	public VendorHomePageSearchPane() {
		this(false);
	}

	public VendorHomePageSearchPane(boolean qualityEditable) {
		// Labels and components are paired by position, and getValue(i) below depends on this
		// order: 0 address ID, 1 name, 2 vendor type, 3 category, 4 critical level, 5 quality
		// status.
		super(new String[] { AddressUtil.getString("CVAddressHomePageSearchPane.AddressID"),
				AddressUtil.getString("CVAddressHomePageSearchPane.Name"),
				AddressUtil.getString("CVAddressHomePageSearchPane.VendorType"),
				AddressUtil.getString("CVAddressHomePageSearchPane.VendorCategory"),
				AddressUtil.getString("CVAddressHomePageSearchPane.CriticalLevel"),
				AddressUtil.getString("CVAddressHomePageSearchPane.QualityStatus") },
				new JComponent[] { new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR), new JTextField(),
						new CVAddressVendorTypeComboBox(), new VendorCategoryComboBox(),
						new VendorCriticalLevelComboBox(), new VendorQualityStatusComboBox() },
				AddressUtil.getString("CVAddressHomePageSearchPane.SearchVendorAdress"));
		
		// The flag is assigned only after the superclass constructor returns, so isQualityEditable
		// reports false while that constructor runs.
		this.qualityEditable = qualityEditable;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new CVAddressListUI(qualityEditable, Constant.CVAddressType.VENDOR) {
			// The setting is read once, when the list UI is created, and that value is used for
			// every later count and page call.
			boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
			{
				// The quick-search box is removed because the search criteria come from this
				// form's fields.
				getOperationPane().deleteQuickSearchPane();
			}
			
			private String getAddressID() {
				return (String) this.getValue(0);
			}

			private String getCVName() {
				return (String) this.getValue(1);
			}

			private String getVendorType() {
				return (String) this.getValue(2);
			}

			private String getVendorCategory() {
				return (String) this.getValue(3);
			}

			private String getCriticalLevel() {
				// The critical-level box holds either a VendorCriticalLevelVO or the leading ""
				// entry. A VO becomes its level code, a string is used as it is, and anything
				// else, such as null, becomes "".
				Object o = this.getValue(4);
				if (o instanceof VendorCriticalLevelVO) {
					return ((VendorCriticalLevelVO) o).getCriticalLevel();
				} else if (o instanceof String) {
					return (String) o;
				} else
					return "";
			}

			private String getQualityStatus() {
				return (String) this.getValue(5);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// getTotalCount branches on the same flag with the same arguments, so the total
				// always matches the query that supplies the pages.
				if (separate) {
					return AddressServerActionManager.getInstance().findVendorsListForSeparate(getAddressID(), getCVName(), getVendorType(), 
							getVendorCategory(), getCriticalLevel(), getQualityStatus(), firstIndex, length);
				}
				
				return AddressServerActionManager.getInstance().findVendorsList(getAddressID(), getCVName(), getVendorType(), getVendorCategory(),
						getCriticalLevel(), getQualityStatus(), firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				if (separate) {
					return AddressServerActionManager.getInstance().getVendorsListForSeparateCount(getAddressID(), getCVName(), getVendorType(), 
							getVendorCategory(), getCriticalLevel(), getQualityStatus());
				}
				
				return AddressServerActionManager.getInstance().getVendorsListCount(getAddressID(), getCVName(), getVendorType(), getVendorCategory(),
						getCriticalLevel(), getQualityStatus());
			}

			public String getQuickSearchTitle(String text) {
				return AddressUtil.getString("CVAddressHomePageSearchPane.SearchVendorAdress");
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CVAddressHomePageSearchPane.SearchVendorAdress");
			}
			
			protected TTable createTable() {
				TTable table = null;
				// In "separate" mode the table's columns come from the vendor customer/vendor
				// attribute set; otherwise the superclass table is used.
				if (CompanySettingsUtil.isSeparateCVAddress(this)) {
					table = new HyperElementTable();
					((HyperElementTable)table).registerElementClassAttributes(createCustomerVendorAttribute(Constant.CVAddressType.VENDOR));
					((HyperElementTable)table).initExtendColumn();
				} else {
					table = super.createTable();
				}
				// The renderer gets this search pane as its QualityEditable, so the first column
				// follows the flag given to the constructor.
				table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(VendorHomePageSearchPane.this, Constant.CVAddressType.VENDOR));
				return table;
			}
		};

		return ui;
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}

}
