package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Lists open preventive action requests on the Reports tab as a paged list with no quick-search
 * box. It uses the same column configuration file as the due-requests list.
 */
public class ParHomePageOpenSearchPane extends HomePageBaseSearchPane{
    public ParHomePageOpenSearchPane() {
        super(QualityUtil.getString("ParHomePageOpenSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ParListUI ui = new ParListUI(){
            {
                // This instance initializer runs after ParListUI's constructor and removes the
                // quick-search pane.
                getOperationPane().deleteQuickSearchPane();
            }

            protected String getConfFileName() {
                // Shares its column layout file with ParHomePageDueSearchPane.
                return "PreventiveActionRequestVODueOpen.xml";
            }
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The rows and the total come from the open query and its matching count, which
                // takes no filters.
                return QualityServerActionManager.getInstance().findOpenPARs(firstIndex, length);
            }
            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getOpenPARsCount();
            }
        };
        ui.setTitle(QualityUtil.getString("ParHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(QualityUtil.getString("ParHomePageOpenSearchPane.HeaderTitle"));
        return ui;
    }
}
