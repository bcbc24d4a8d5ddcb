/*
 * A home-page search pane whose title comes from a resource key; each request for a search result
 * opens a new TaskUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class TaskHomePageSearchPane extends HomePageBaseSearchPane {
    public TaskHomePageSearchPane() {
        super(CompanySettingsUtil.getString("TaskHomePageSearchPane.SchedulerManagement"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new TaskUI();
    }
}
