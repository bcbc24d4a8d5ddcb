/*
 * Search pane with a single text field that opens a paged list of zip codes filtered by an input
 * string. The input arrives as a parameter of getSearchResultUI rather than being read from the
 * field here. The anonymous list captures it, so every page query and the total count use the same
 * value.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class AllZipCodeSearchPane extends HomePageSingleTextFieldSearchPane
{

    public AllZipCodeSearchPane()
    {
        super(CompanySettingsUtil.getString("CompanySettingHomePage.AllZipCode"), true);

    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException
    {

        ZipCodeListUI ui = new ZipCodeListUI()
        {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().findAllZipCode(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().getAllZipCodeCount(input);
            }
        };

        ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllZipCode"));
        ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllZipCode"));
        return ui;
    }
}
