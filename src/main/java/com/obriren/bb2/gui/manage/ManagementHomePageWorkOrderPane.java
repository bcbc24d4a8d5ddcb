/*
 * Home page search pane that fetches the work order info center result from the server and opens
 * it in a new main window tab. It returns no search UI of its own.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class ManagementHomePageWorkOrderPane extends HomePageBaseSearchPane {

    public ManagementHomePageWorkOrderPane() {
        super(ManagementUtil.getString("ManagementHomePageWorkOrderPane.WorkOrderInfoBox"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {

        // actionPerformed casts its argument to WorkOrderInfoCenterResult, so it expects the
        // object that queryFromServer returns. A null value opens no tab.
        new AbstractDetailThread(this) {

            public void actionPerformed(Object vo) throws Exception {
                if (vo == null) {
                    return;
                }
                WorkOrderInfoCenterUI ui = new WorkOrderInfoCenterUI();
                ui.setVO((WorkOrderInfoCenterResult) vo);
                MainUI.getInstance().showTab(ui);
            }

            public Object queryFromServer() throws ServerActionException {
                return ManageServerActionManager.getInstance().getWorkOrderInfoCenterResult();
            }
        }.execute();
        // Null is returned because any tab is opened from actionPerformed in the anonymous detail
        // thread, not by the caller.
        return null;
    }
}
