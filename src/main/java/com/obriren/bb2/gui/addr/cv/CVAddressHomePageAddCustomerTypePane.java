/*
 * Home-page add entry for customer types that opens CustomerVendorTypeAddPane with true, where the
 * vendor-type entry passes false; the dialog title and the blue button label use two different
 * string keys.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddCustomerTypePane extends HomePageAddPane {
    public AddActionPane getAddActionPane() {
        return new CustomerVendorTypeAddPane(true);
    }

    public String getAddUiTitle() {
        return AddressUtil.getString("CVAddressHomePage.2AddCustomerType");
    }

    public String getButtonText() {
        return "<html><font color=blue>" +
            AddressUtil.getString("CVAddressHomePage.2AddCustomerTypecolor") +
            "</font></html>";
    }
}
