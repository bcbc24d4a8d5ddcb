/*
 * Home-page add entry that opens a VendorCategoryAddPane; the dialog title and the button label
 * share one address string, and the button wraps it in blue HTML.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddVendorCategoryPane extends HomePageAddPane {
    public AddActionPane getAddActionPane() {
        return new VendorCategoryAddPane();
    }

    public String getAddUiTitle() {
        return AddressUtil.getString("CVAddressHomePage.2AddVendorCategory");
    }

    public String getButtonText() {
        return "<html><font color=blue>" +
            AddressUtil.getString("CVAddressHomePage.2AddVendorCategory") +
            "</font></html>";
    }
}
