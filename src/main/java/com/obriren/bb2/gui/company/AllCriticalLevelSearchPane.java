/*
 * Search pane with no input that opens a paged list of every vendor critical level. The anonymous
 * list sends page requests and the total count to the address server manager. Both calls get the
 * same empty-string filter, so the page and the count are requested with matching arguments.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllCriticalLevelSearchPane extends HomePageBaseSearchPane
{
    public AllCriticalLevelSearchPane()
    {
        super(CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AllCriticalLevel"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {

        CriticalLevelListUI ui = new CriticalLevelListUI()
        {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return AddressServerActionManager.getInstance().findVendorCriticalLevel("", firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                return AddressServerActionManager.getInstance().getVendorCriticalLevelCount("");
            }
        };
        // The window title and the header reuse the text of the pane's own label.
        ui.setTitle(CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AllCriticalLevel"));
        ui.setHeaderTitle(CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AllCriticalLevel"));
        return ui;
    }
}
