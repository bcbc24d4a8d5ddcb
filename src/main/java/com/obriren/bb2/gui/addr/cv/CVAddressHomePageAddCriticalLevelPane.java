/*
 * Home-page add entry that opens AddCriticalLevelPane; its dialog title and its blue HTML button
 * label come from the same company-settings string, so changing that key changes both.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.company.AddCriticalLevelPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CVAddressHomePageAddCriticalLevelPane extends HomePageAddPane {
    @Override
    public AddActionPane getAddActionPane() {
        return new AddCriticalLevelPane();
    }

    @Override
    public String getAddUiTitle() {
        return CompanySettingsUtil.getString("CompanySettingHomePage.2AddCriticalLevel");
    }

    @Override
    public String getButtonText() {
        // Wrapping the label in html lets the Swing button render the text in blue.
        return "<html><font color=blue>" +
            CompanySettingsUtil.getString("CompanySettingHomePage.2AddCriticalLevel") +
            "</font></html>";
    }
}
