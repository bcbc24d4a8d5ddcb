/*
 * Offers a search that needs no input and lists every work center group, by returning a list
 * window that fetches its rows from the server in pages.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class WorkCenterHomePageAllGroupPane extends HomePageBaseSearchPane {

    public WorkCenterHomePageAllGroupPane() {
        super(ManufacturingUtil.getString("WorkCenterHomePage.2SearchAllWCG"));
    }

    public com.obriren.bb2.gui.base.ClientUI getSearchResultUI() throws com.obriren.bb2.gui.ServerActionException {
        // The anonymous subclass gives the list its two data sources: getTotalCount for the full
        // number of groups, and queryFromServer for one slice of rows that starts at firstIndex
        // and has the size length.
        WorkCenterGroupListUI ui =
            new WorkCenterGroupListUI() {
                public int getTotalCount() throws ServerActionException {
                        return ManServerActionManager.getInstance().getAllWorkCenterGroupCountById();
                    }

                public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                    return ManServerActionManager.getInstance().findAllWorkCenterGroup(firstIndex, length);
                }
        };
         ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePage.AllWorkCenterGroup"));
         ui.setHeaderTitle(ManufacturingUtil.getString("WorkCenterHomePage.AllWorkCenterGroup"));

        ((BaseListTable)ui.getTable()).packColumns();
        return ui;
    }
}
