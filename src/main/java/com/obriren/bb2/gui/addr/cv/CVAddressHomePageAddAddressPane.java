/*
 * Home-page button that opens a CVAddressAddPane for one address type; the button label and dialog
 * title both come from CVAddressAddPane.getTitle, so they follow the separate-address setting.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddAddressPane extends HomePageAddPane {
    private String type = Constant.CVAddressType.CUSTOMER;

    public CVAddressHomePageAddAddressPane() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public CVAddressHomePageAddAddressPane(String type) {
        this.type = type;
        // The button text is set after type is stored because getButtonText reads it.
        getSearchButton().setText(getButtonText());
    }

    public AddActionPane getAddActionPane() {
        return new CVAddressAddPane(type);
    }

    public String getAddUiTitle() {
        return CVAddressAddPane.getTitle(this, type);
    }

    public String getButtonText() {
        return "<html><font color=blue>" +
            CVAddressAddPane.getTitle(this, type) + "</font></html>";
    }
}
