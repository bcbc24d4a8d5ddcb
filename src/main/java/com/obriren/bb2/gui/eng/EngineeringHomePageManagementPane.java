/*
 * Home page pane for the engineering information summary. Asking it for its search result fetches
 * the summary from the server through an AbstractDetailThread and opens the summary in a new
 * EngineeringInfoCenterUI tab.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.common.EngineeringInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class EngineeringHomePageManagementPane extends HomePageBaseSearchPane {
    public EngineeringHomePageManagementPane() {
        super(EngineeringUtil.getString("PartHomePage.EngineeringInfo"));
    }

    /**
     * The tab is opened from the thread's actionPerformed callback rather than returned, so this
     * method always returns null. A null server reply opens nothing.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        new AbstractDetailThread(this) {
            public void actionPerformed(Object vo) throws Exception {
                if (vo == null) {
                    return;
                }
                EngineeringInfoCenterUI ui = new EngineeringInfoCenterUI();
                ui.setVO((EngineeringInfoCenterResult) vo);
                MainUI.getInstance().showTab(ui);
            }
            public Object queryFromServer() throws ServerActionException {
                return ManageServerActionManager.getInstance().getEngineeringInfoCenterResult();
            }
        }.execute();
        return null;
    }
}
