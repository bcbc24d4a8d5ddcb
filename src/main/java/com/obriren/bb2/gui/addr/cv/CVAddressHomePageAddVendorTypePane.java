/*
 * Home-page add entry for vendor types that opens CustomerVendorTypeAddPane with false, where the
 * customer-type entry passes true; the title and the blue button label come from two different
 * string keys.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddVendorTypePane extends HomePageAddPane {
    public AddActionPane getAddActionPane() {
        return new CustomerVendorTypeAddPane(false);
    }

    public String getAddUiTitle() {
        return AddressUtil.getString("CVAddressHomePage.2AddVendorType");
    }

    public String getButtonText() {
        return "<html><font color=blue>" +
            AddressUtil.getString("CVAddressHomePage.2AddVendorTypecolor") +
            "</font></html>";
    }
}
