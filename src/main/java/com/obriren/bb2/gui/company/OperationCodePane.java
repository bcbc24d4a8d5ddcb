/*
 * Home-page search entry that uses the localized operation-code caption and returns the UI from
 * QuickActionCodeAssistUI.getInstance as its search result.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class OperationCodePane extends HomePageBaseSearchPane
{
    public OperationCodePane()
    {
        super(CompanySettingsUtil.getString("CompanySettingHomePage.OperateCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        ClientUI ui = QuickActionCodeAssistUI.getInstance();
        return ui;
    }
}
