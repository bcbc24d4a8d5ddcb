/*
 * Implements every HomePageAddPane hook by returning null, so it supplies no add pane, no dialog
 * title and no button text.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddCustomerPane extends HomePageAddPane {
    @Override
    public AddActionPane getAddActionPane() {
        return null;
    }

    @Override
    public String getAddUiTitle() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }
}
