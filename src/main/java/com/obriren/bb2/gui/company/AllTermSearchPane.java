/*
 * Search pane without input that opens a paged list of all terms. The anonymous list passes the
 * first index and maximum length it is given straight to the server query. It takes its total from
 * a separate count call rather than from the size of a page.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllTermSearchPane extends HomePageBaseSearchPane
{
    public AllTermSearchPane()
    {
        super(CompanySettingsUtil.getString("AllTermSearchPane.AllTerm"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        TermListUI ui = new TermListUI()
        {

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().findAllTerms(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().getAllTermsCount();
            }
        };
        // The same localized text serves as the pane's label, the title and the header.
        ui.setTitle(CompanySettingsUtil.getString("AllTermSearchPane.AllTerm"));

        ui.setHeaderTitle(CompanySettingsUtil.getString("AllTermSearchPane.AllTerm"));
        return ui;
    }

}
