/*
 * Offers a search field that opens a paged list of deleted addresses whose ID matches the entered
 * text. getSearchResultUI builds an anonymous CVAddressListUI whose row query and total count both
 * branch on the separate-address setting and the pane's type, so paging sees matching numbers. The
 * same type, through getButtonText, picks the button label and list header, and in separate mode
 * also the table columns. The list's action manager reports nothing as addable, and its quick
 * search pane is removed.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

import twaver.table.TTable;

public class CVAddressHomePageAllInactiveSearchPane extends HomePageSingleTextFieldSearchPane {
    private String type = Constant.CVAddressType.CUSTOMER;

    public CVAddressHomePageAllInactiveSearchPane() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public CVAddressHomePageAllInactiveSearchPane(String type) {
        // The label comes from the static getButtonText called with the constructor argument,
        // because the type field is not yet assigned when super runs.
        super(getButtonText(type), true);
        this.type = type;
    }

    protected ClientUI getSearchResultUI(String input) throws
                                                         ServerActionException {
        // Read once and captured as final so the query and count methods inside the anonymous list
        // use the same answer.
        final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);

        CVAddressListUI ui =
            new CVAddressListUI(false, type) {
            // remove the quick search pane
            {
                // Runs as an instance initializer after CVAddressListUI's constructor has
                // finished.
                getOperationPane().deleteQuickSearchPane();
            }

            protected AbstractActionManager createActionManager() {
                return new CVAddressActionManager(this) {
                    // Returning false makes this list's action manager report that nothing can be
                    // added.
                    protected boolean isAddable() {
                        return false;
                    }
                };
            }

            /**
             * query the data to client from server
             *
             * @param firstIndex int
             * @param length     int
             * @return Collection
             * @throws ServerActionException
             */
            public Collection queryFromServer(int firstIndex,
                                              int length) throws
                ServerActionException {
                // Separate mode picks the customer, vendor or department method from the outer
                // pane's type, named through the outer class, and any type other than CUSTOMER or
                // VENDOR goes to departments; input, the search text, filters by ID, while
                // firstIndex and length select the page.
                if (separate) {
                    if (CVAddressHomePageAllInactiveSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
return AddressServerActionManager.getInstance().findDeletedCustomersById(input,
                                                                                                   firstIndex,
                                                                                                   length);
                    else if (CVAddressHomePageAllInactiveSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
                        return AddressServerActionManager.getInstance().findDeletedVendorsById(input,
                                firstIndex, length);
                    else
                        return AddressServerActionManager.getInstance().findDeletedDepartmentsById(input,
                                firstIndex, length);
                } else {
                    // Combined mode uses one method for all deleted customer/vendor addresses.
                    return AddressServerActionManager.getInstance().findDeletedCustomerVendorAddressesById(input,
                            firstIndex, length);
                }
            }

            // Branches exactly like queryFromServer so the count matches the rows paged in; a
            // VENDOR pane in separate mode, for example, counts with getDeletedVendorsCountById
            // and fetches with findDeletedVendorsById.
            public int getTotalCount() throws ServerActionException {
                if (separate) {
                    if (CVAddressHomePageAllInactiveSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER))
                        return AddressServerActionManager.getInstance().getDeletedCustomersCountById(input);
                    else if (CVAddressHomePageAllInactiveSearchPane.this.type.equals(Constant.CVAddressType.VENDOR))
                        return AddressServerActionManager.getInstance().getDeletedVendorsCountById(input);
                    else
                        return AddressServerActionManager.getInstance().getDeletedDepartmentsCountById(input);
                } else {
                    return AddressServerActionManager.getInstance().getDeletedCustomerVendorAddressesByIdCount(input);
                }
            }

            @Override
            protected TTable createTable() {
                TTable table = null;

                // Unlike queryFromServer, this reads the setting again with the list UI as parent
                // instead of using the captured value.
                if (CompanySettingsUtil.isSeparateCVAddress(this)) {
                    // Attributes for the pane's type are registered before initExtendColumn runs.
                    table = new HyperElementTable();
                    ((HyperElementTable) table).registerElementClassAttributes(createCustomerVendorAttribute(CVAddressHomePageAllInactiveSearchPane.this.type));
                    ((HyperElementTable) table).initExtendColumn();
                } else {
                    table = super.createTable();
                }

                return table;
            }

            @Override
            public String getHeaderTitle() {
                // The header reuses the button text, so the list and the button carry the same
                // label.
                return CVAddressHomePageAllInactiveSearchPane.getButtonText(CVAddressHomePageAllInactiveSearchPane.this.type);
            }
        };
        return ui;
    }

    /**
     * Private shortcut that supplies the inactive base key.
     */
    private final static String getButtonText(String type) {
        return getButtonText(type, "CVAddressHomePageAllInactiveSearchPane.Inactive");
    }

    /**
     * Builds a string key: in separate mode the base key gets a suffix from the type, so VENDOR
     * with the base key here gives CVAddressHomePageAllInactiveSearchPane.InactiveVendor, and any
     * type other than CUSTOMER or VENDOR gets Department; otherwise the base key is looked up
     * unchanged. The setting is read with a null parent because the method is static.
     */
    public final static String getButtonText(String type, String s) {
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            if (type.equals(Constant.CVAddressType.CUSTOMER))
                s += "Customer";
            else if (type.equals(Constant.CVAddressType.VENDOR))
                s += "Vendor";
            else
                s += "Department";
            return AddressUtil.getString(s);
        } else
            return AddressUtil.getString(s);
    }
}
