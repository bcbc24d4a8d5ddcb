/*
 * Search pane without input that opens a list of all terms and conditions entries. The list gets
 * both its entries and its total count from the company setting server manager. The count comes
 * from its own call rather than from the size of the returned collection.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllTermsSearchPane extends HomePageBaseSearchPane
{
    public AllTermsSearchPane()
    {
        super(CompanySettingsUtil.getString("PrintLogoAddPane.AllTermsConditions"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        TermsListUI ui = new TermsListUI()
        {

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                // paging arguments are not passed on; all entries are returned
                return CompanySettingServerActionManager.getInstance().findAllTermsConditions();
            }

            public int getTotalCount() throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().getAllTermsConditionsCount();
            }
        };

        // The title and the header reuse the label text given to the pane in its constructor.
        ui.setTitle(CompanySettingsUtil.getString("PrintLogoAddPane.AllTermsConditions"));
        ui.setHeaderTitle(CompanySettingsUtil.getString("PrintLogoAddPane.AllTermsConditions"));
        return ui;
    }

}
