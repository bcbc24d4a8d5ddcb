/*
 * Lists due preventive action requests on the Reports tab as a paged list with no quick-search
 * box. It uses the same column configuration file as the open-requests list.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ParHomePageDueSearchPane extends HomePageBaseSearchPane{
    public ParHomePageDueSearchPane() {
        super(QualityUtil.getString("ParHomePageDueSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ParListUI ui = new ParListUI() {
            {
                // This instance initializer runs after ParListUI's constructor and removes the
                // quick-search pane.
                getOperationPane().deleteQuickSearchPane();
            }

            protected String getConfFileName() {
                // Shares its column layout file with ParHomePageOpenSearchPane.
                return "PreventiveActionRequestVODueOpen.xml";
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The rows and the total come from the due query and its matching count, which
                // takes no filters.
                return QualityServerActionManager.getInstance().findDuePARs(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getDuePARsCount();
            }
        };
        ui.setTitle(QualityUtil.getString("ParHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(QualityUtil.getString("ParHomePageDueSearchPane.HeaderTitle"));
        return ui;
    }
}
