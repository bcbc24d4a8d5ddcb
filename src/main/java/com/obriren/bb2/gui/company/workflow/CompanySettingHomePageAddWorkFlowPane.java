/*
 * Homepage entry for adding a workflow: it supplies a fresh AddWorkFlowPane for each request and
 * uses one localised string for both the dialog title and the button text.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class CompanySettingHomePageAddWorkFlowPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new AddWorkFlowPane();
    }

    @Override
    public String getAddUiTitle() {
        return CompanySettingsUtil.getString("CompanySettingHomePageAddWorkFlowPane.AddWorkFlow");
    }

    @Override
    public String getButtonText() {
        return CompanySettingsUtil.getString("CompanySettingHomePageAddWorkFlowPane.AddWorkFlow");
    }
}
