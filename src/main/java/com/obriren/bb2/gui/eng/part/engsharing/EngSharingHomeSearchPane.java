/*
 * A home-page search pane with one text-field row for a company id. A search turns that row's
 * value into a list of engineering sharings. The list's total count and its pages are both fetched
 * from EngServerActionManager with that same id.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EngSharingHomeSearchPane extends HomePageMultiRowSearchPane {

    public EngSharingHomeSearchPane() {
        super(new String[]{EngineeringUtil.getString("EngSharingHomeSearchPane.CompanyID")},
                new JComponent[]{new JTextField()}, EngineeringUtil.getString("EngSharingHomeSearchPane.SearchByEngSharing"));
    }

    /**
     * get search result ui
     *
     * @return ClientUI
     * @throws com.obriren.bb2.gui.ServerActionException
     *          : when getting search result ui
     */
    public ClientUI getSearchResultUI() throws ServerActionException {

        EngSharingListUI ui = new EngSharingListUI() {
            {
                // Removes the quick search pane from the result list, so the only filter left is
                // the company id typed in this pane.
                this.getOperationPane().deleteQuickSearchPane();
            }

            private String getCompanyId() {
                // Index 0 is the only search row, the JTextField given to the super constructor,
                // and its value is cast to String.
                return (String) getValue(0);
            }

            public int getTotalCount() throws ServerActionException {
                // Count and pages use the same company id, so the pager's total matches the rows
                // returned by queryFromServer.
                return EngServerActionManager.getInstance().getEngineeringSharingByCompanyIdCount(getCompanyId());
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyId(getCompanyId(), firstIndex, maxLength);
            }
        };
        return ui;
    }
}
