/*
 * Homepage search entry that lists the system-predefined workflows for the current language
 * without querying the server. getSearchResultUI takes the cached list from WorkFlowActionManager
 * once. It wraps that list in a WorkFlowListUI whose count and query both read it.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;

public class HomepageSystemPrefinedWorkFlowSearchPane extends HomePageBaseSearchPane {

    public HomepageSystemPrefinedWorkFlowSearchPane() {
        super(CompanySettingsUtil.getString("HomepageSystemPrefinedWorkFlowSearchPane.SystemPredefinedWorkFlow"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The list is captured when the result UI is built; if it is null at that point, each
        // count and each query reloads the data file and reads the map again.
        final ArrayList<WorkFlowVO> predefinedWorkFlow = WorkFlowActionManager.predefinedWorkFlowMap.get(ClientContext.getLanguageCode());

        WorkFlowListUI ui = new WorkFlowListUI(true) {

            @Override
            public int getTotalCount() throws ServerActionException {
                if (predefinedWorkFlow != null) {
                    return predefinedWorkFlow.size();
                }
                // Reloading clears and rebuilds both shared static maps, so every other reader of
                // them sees the fresh data too.
                WorkFlowActionManager.loadPredefineWorkFlow();
                ArrayList<WorkFlowVO> predefinedWorkFlow1 = WorkFlowActionManager.predefinedWorkFlowMap.get(ClientContext.getLanguageCode());
                // Counts zero if the data file has no entry for the current
                // language.
                return predefinedWorkFlow1 == null ? 0 : predefinedWorkFlow1.size();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                if (predefinedWorkFlow != null) {
                    return predefinedWorkFlow;
                }
                WorkFlowActionManager.loadPredefineWorkFlow();
                ArrayList<WorkFlowVO> predefinedWorkFlow1 = WorkFlowActionManager.predefinedWorkFlowMap.get(ClientContext.getLanguageCode());
                return predefinedWorkFlow1;
            }

            @Override
            public String getHeaderTitle() {
                return CompanySettingsUtil.getString("HomepageSystemPrefinedWorkFlowSearchPane.SystemPredefinedWorkFlow");
            }
        };

        return ui;
    }
}
