/*
 * Shows the NCRs the server reports as due, with no input fields. The list pages through
 * findDueNCRs and sizes itself with getDueNCRsCount, has no quick search, and always shows a fixed
 * header.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Shows the due NCRs.
 *
 */
public class NcrHomePageDueSearchPane extends HomePageBaseSearchPane {

    public NcrHomePageDueSearchPane() {

        super(QualityUtil.getString("NcrHomePageDueSearchPane.Super"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        NcrListUI ncrListUI = new NcrListUI() {

            {
                // The quick search pane is removed, so only the server's due query fills the list.
                this.getOperationPane().deleteQuickSearchPane();
            }

            @Override
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {

                return QualityServerActionManager.getInstance().findDueNCRs(firstResult, maxResults);
            }

            @Override
            public int getTotalCount() throws ServerActionException {

                return QualityServerActionManager.getInstance().getDueNCRsCount();
            }

            @Override
            protected String getConfFileName() {

                // This is the same column layout file the open-NCR pane uses.
                return "NonConformanceReportVOOpenorDue.xml";
            }

            // Overriding the getter, rather than calling setHeaderTitle, makes this text the
            // header on every call.
            @Override
            public String getHeaderTitle() {
                return QualityUtil.getString("NcrHomePageDueSearchPane.HeaderTitle");
            }
        };

        return ncrListUI;
    }
}
