/*
 * Home page search entry that lists every incoterm. getSearchResultUI returns a list view whose
 * paging calls fetch one window of rows at a time, and the total count, from the sales server. Its
 * titles come from localized strings.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class IncotermHomePageAllSearchPane extends HomePageBaseSearchPane {
    public IncotermHomePageAllSearchPane() {
        super(SalesUtil.getString("IncotermHomePageAllSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        IncotermListUI ui = new IncotermListUI() {
            // The list passes the start row and the page size; with 0 and 20, the first twenty
            // incoterms come back.
            public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findAllIncoterms(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getAllIncotermsCount();
            }
        };
        ui.setTitle(SalesUtil.getString("IncotermHomePageAllSearchPane.Title"));
        ui.setHeaderTitle(SalesUtil.getString("IncotermHomePageAllSearchPane.HeaderTitle"));
        return ui;
    }

}
