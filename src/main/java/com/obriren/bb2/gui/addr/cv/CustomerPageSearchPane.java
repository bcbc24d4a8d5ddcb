/*
 * Customer search form for the home page. Three criteria feed a paged CVAddressListUI that is
 * built on each search: an address picker limited to customers, free name text, and a customer
 * type. The list's queries read the criteria each time they run, so the count and every page use
 * the current entries. Its table depends on a company setting, and its first column always gets a
 * quality renderer tied back to this pane as a QualityEditable.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.CVAddressCustomerTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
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

public class CustomerPageSearchPane extends HomePageMultiRowSearchPane implements
        QualityEditable {

    /**
     * Set by the constructor and passed to each result list it creates.
     */
    private boolean qualityEditable = false;

    /**
     * Defaults to false.
     */
    public CustomerPageSearchPane() {
        this(false);
    }

    public CustomerPageSearchPane(boolean qualityEditable) {
        // Labels and input components are parallel arrays, so position i in one matches position i
        // in the other; the result list reads the criteria by those positions 0 to 2.
        super(new String[] {
                AddressUtil.getString("CVAddressHomePageSearchPane.AddressID"),
                AddressUtil.getString("CVAddressHomePageSearchPane.Name"),
                        AddressUtil.getString("CVAddressHomePageSearchPane.CustomerType"), },
                new JComponent[] {
                        new AddressBrowserPickPane(true,false,Constant.CVAddressType.CUSTOMER), new JTextField(),new CVAddressCustomerTypeComboBox()},
                        AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerAdress"));
        this.qualityEditable = qualityEditable;
    }

    public ClientUI getSearchResultUI() throws ServerActionException {

        // A new list is built on every call, and its instance initializer removes the quick-search
        // pane.
        CVAddressListUI ui = new CVAddressListUI(qualityEditable){
            {
                getOperationPane().deleteQuickSearchPane();
            }
            private String getAddressID() {
                return (String)getValue(0);
            }
            private String getCVName() {
                return (String)getValue(1);
            }
            private String getCustomerType() {
            	return (String)getValue(2);
            }

            // Passes the three criteria and the page window straight to the server.
            public Collection queryFromServer(int firstindex, int rowcount)
					throws ServerActionException {

				return AddressServerActionManager.getInstance()
						.findCustomersList(getAddressID(),
								getCVName(),getCustomerType(),
								firstindex, rowcount);
			}

			public int getTotalCount() throws ServerActionException {

                return AddressServerActionManager.getInstance()
						.getCustomersListCount(getAddressID(),
								getCVName(),getCustomerType());
            }

            public String getQuickSearchTitle(String searchText) {
                return AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerAdress");
            }
            public String getHeaderTitle() {
                return AddressUtil.getString("CVAddressHomePageSearchPane.SearchCustomerAdress");
            }

            protected TTable createTable() {
                TTable table = null;
                // With separate customer/vendor addresses enabled, a table with customer-specific
                // columns is built; otherwise the parent's table is used.
                if(CompanySettingsUtil.isSeparateCVAddress(this)){
                    table = new HyperElementTable();
                    ((HyperElementTable)table).registerElementClassAttributes(createCustomerVendorAttribute(Constant.CVAddressType.CUSTOMER));
                    ((HyperElementTable)table).initExtendColumn();
                } else {
                    table = super.createTable();
                }
                // Applied in both branches, so column 0 always uses the renderer, with this search
                // pane passed as its QualityEditable.
                table.getColumnByIndex(0).setCellRenderer(
                        new CVAddressQualityEditableRenderer(
                                CustomerPageSearchPane.this,
                                Constant.CVAddressType.CUSTOMER));
                return table;
            }
        };

        return ui;
    }

	public boolean isQualityEditable() {
		return false;
	}
}
