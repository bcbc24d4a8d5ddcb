/*
 * Homepage search entry that lists all workflows stored on the server, page by page. Its
 * WorkFlowListUI asks the server for the total count, then asks for each page by start index and
 * page size.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class HomepageWorkFlowSearchPane extends HomePageBaseSearchPane {

    public HomepageWorkFlowSearchPane() {
        super(CompanySettingsUtil.getString("HomepageWorkFlowSearchPane.AllWorkFlow"));
       
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        return new WorkFlowListUI() {
            @Override
            public int getTotalCount() throws ServerActionException {

                // The total comes from its own server call, separate from the page queries.
                return CompanySettingServerActionManager.getInstance().getAllWorkFlowCount();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Each page is a separate server call that passes firstIndex and maxLength through
                // exactly as the list supplies them.
                return CompanySettingServerActionManager.getInstance().findAllWorkFlow(firstIndex, maxLength);
            }

            @Override
            public String getHeaderTitle() {
                return CompanySettingsUtil.getString("HomepageWorkFlowSearchPane.AllWorkFlow");
            }
        };
    }
}
