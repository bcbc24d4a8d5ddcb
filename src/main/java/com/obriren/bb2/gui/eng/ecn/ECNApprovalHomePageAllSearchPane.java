/*
 * Supplies a home-page search pane whose result lists every ECN review record. getSearchResultUI
 * builds an anonymous ECNApprovalListUI with the quick-search pane removed and its own header and
 * window title. That list pages through all records on the server and takes its total count from
 * the server too.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ECNApprovalHomePageAllSearchPane extends
        HomePageBaseSearchPane {
    public ECNApprovalHomePageAllSearchPane() {
        super(EngineeringUtil
                .getString("ECNApprovalHomePageAllSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        ECNApprovalListUI ui = new ECNApprovalListUI() {
            {
                // An instance initializer runs after the superclass constructor, so the operation
                // pane already exists when its quick search is removed.
                this.getOperationPane().deleteQuickSearchPane();
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                // firstIndex and maxLength come from the list's paging and go straight to the
                // server.
                return EngServerActionManager.getInstance().findAllECNControl(
                        firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance()
                        .getAllECNControlCount();
            }

            @Override
            public String getHeaderTitle() {
                return EngineeringUtil
                        .getString("ECNApprovalHomePageAllSearchPane.HeaderTitle");
            }
        };
        ui.setTitle(EngineeringUtil
                .getString("ECNApprovalHomePageAllSearchPane.Title"));
        return ui;
    }

}
