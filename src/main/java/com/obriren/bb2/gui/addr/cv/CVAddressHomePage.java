/*
 * Builds the customer/vendor address home page, whose layout depends on the company setting read
 * through CompanySettingsUtil.isSeparateCVAddress. With separate addresses it adds three tabs,
 * customer, vendor and department, each holding add, lookup, by-ID, all and inactive panes created
 * with the matching type. Otherwise one general tab carries the combined panes built with their
 * default type. A control tab for customer types, vendor types, vendor categories and critical
 * levels follows in both cases, and the page title is set last.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.AllCriticalLevelSearchPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class CVAddressHomePage extends BaseHomePage {
    public CVAddressHomePage() {
        // Several panes below, such as the add and inactive panes, read the same setting again for
        // their titles and queries, so their output follows the branch taken here.
        if (CompanySettingsUtil.isSeparateCVAddress(this)) {
            // Group pane 0 gets the add, lookup and by-ID panes; group pane 1 gets
            // CustomerPageSearchPane and the all and inactive searches.
            HomePageTabPane customerPane = new HomePageTabPane(1, 2);
            HomePageGroupPane group = customerPane.getGroupPane(0);
            // The no-argument add pane and inactive pane default to CUSTOMER, so they match the
            // customer panes that are typed explicitly here.
            group.addSearchPane(new CVAddressHomePageAddAddressPane());
            group.addSearchPane(new CVAddressHomePageLookupSearchPane(false,
                                                                      Constant.CVAddressType.CUSTOMER));
            group.addSearchPane(new CVAddressHomePageByIDSearchPane(false,
                                                                    Constant.CVAddressType.CUSTOMER));
            group = customerPane.getGroupPane(1);
            group.addSearchPane(new CustomerPageSearchPane(false));
            group.addSearchPane(new CVAddressHomePageAllSearchPane(false,
                                                                   Constant.CVAddressType.CUSTOMER));
            group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane());
            addTabPane(customerPane,
                       AddressUtil.getString("CVAddressHomePage.Customer"));

            // Mirrors the customer tab, with VENDOR passed to every typed pane and
            // VendorHomePageSearchPane in the second group.
            HomePageTabPane vendorPane = new HomePageTabPane(1, 2);
            group = vendorPane.getGroupPane(0);
            group.addSearchPane(new CVAddressHomePageAddAddressPane(Constant.CVAddressType.VENDOR));
            group.addSearchPane(new CVAddressHomePageLookupSearchPane(false,
                                                                      Constant.CVAddressType.VENDOR));
            group.addSearchPane(new CVAddressHomePageByIDSearchPane(false,
                                                                    Constant.CVAddressType.VENDOR));
            group = vendorPane.getGroupPane(1);
            group.addSearchPane(new VendorHomePageSearchPane(false));
            group.addSearchPane(new CVAddressHomePageAllSearchPane(false,
                                                                   Constant.CVAddressType.VENDOR));
            group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane(Constant.CVAddressType.VENDOR));
            addTabPane(vendorPane,
                       AddressUtil.getString("CVAddressHomePage.Vendor"));

            // Built with (1, 1) and only group pane 0 is filled, so all five department panes
            // share one group.
            HomePageTabPane departmentPane = new HomePageTabPane(1, 1);
            group = departmentPane.getGroupPane(0);
            group.addSearchPane(new CVAddressHomePageAddAddressPane(Constant.CVAddressType.DEPARTMENT));
            group.addSearchPane(new CVAddressHomePageLookupSearchPane(false,
                                                                      Constant.CVAddressType.DEPARTMENT));
            group.addSearchPane(new CVAddressHomePageByIDSearchPane(false,
                                                                     Constant.CVAddressType.DEPARTMENT));
            group.addSearchPane(new CVAddressHomePageAllSearchPane(false,
                                                                   Constant.CVAddressType.DEPARTMENT));
            group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane(Constant.CVAddressType.DEPARTMENT));
            addTabPane(departmentPane,
                       AddressUtil.getString("CVAddressHomePage.Department"));
        } else {
            // addGeneralTab must run before getTabPane(0), which reads the tab it creates; groups
            // 0 and 1 of that tab are filled below.
            addGeneralTab(2);
            HomePageGroupPane group = getTabPane(0).getGroupPane(0);
            group.addSearchPane(new CVAddressHomePageAddAddressPane());
            // A null pane paired with a localized string is placed ahead of the address-book
            // panes, the same pattern the control tab uses before each of its blocks.
            group.addSearchPane(null,
                                AddressUtil.getString("CVAddressHomePage.CVAddressBook"));
            group.addSearchPane(new CVAddressHomePageLookupSearchPane(false));
            group.addSearchPane(new CVAddressHomePageByIDSearchPane(false));
            // Only the combined layout offers a by-name search pane.
            group.addSearchPane(new CVAddressHomePageByNameSearchPane(false));
            group = getTabPane(0).getGroupPane(1);
            // These panes use their default type, and with the setting off the inactive pane
            // queries the combined deleted-address methods.
            group.addSearchPane(new CVAddressHomePageSearchPane(false));
            group.addSearchPane(new CVAddressHomePageAllSearchPane(false));
            group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane());
        }

        // Added after the address tabs in both layouts, so it always comes after them.
        HomePageTabPane controlPane = new HomePageTabPane(1, 2);
        HomePageGroupPane group = controlPane.getGroupPane(0);
        // Each null-plus-string entry comes before the add pane and search-all pane of its block:
        // customer type, vendor type, then vendor category, all in group 0.
        group.addSearchPane(null,
                            AddressUtil.getString("CVAddressHomePage.CustomerType"));
        group.addSearchPane(new CVAddressHomePageAddCustomerTypePane());
        group.addSearchPane(new CVAddressHomePageSearchAllCustomerTypePane());
        group.addSearchPane(null,
                            AddressUtil.getString("CVAddressHomePage.VendorType"));
        group.addSearchPane(new CVAddressHomePageAddVendorTypePane());
        group.addSearchPane(new CVAddressHomePageSearchAllVendorTypePane());

        group.addSearchPane(null,
                            AddressUtil.getString("CVAddressHomePage.VendorCategory"));
        group.addSearchPane(new CVAddressHomePageAddVendorCategoryPane());
        group.addSearchPane(new CVAddressHomePageSearchAllVendorCategoryPane());

        // Critical levels sit alone in group 1 and use company-settings panes and strings rather
        // than address ones.
        group = controlPane.getGroupPane(1);
        group.addSearchPane(null,
                            CompanySettingsUtil.getString("CompanySettingHomePage.CriticalLevel"));
        group.addSearchPane(new CVAddressHomePageAddCriticalLevelPane());
        group.addSearchPane(new AllCriticalLevelSearchPane());
        addTabPane(controlPane,
                   AddressUtil.getString("CVAddressHomePage.Control"));

        // The same title key is used whichever layout was built.
        setTitle(AddressUtil.getString("CVAddressHomePage.Title"));
    }
}
