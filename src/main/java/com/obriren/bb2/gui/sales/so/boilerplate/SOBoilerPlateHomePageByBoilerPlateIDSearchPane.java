/*
 * Home-page search box that finds sales-order boilerplates by boilerplate ID and shows the matches
 * in a boilerplate list.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SOBoilerPlateHomePageByBoilerPlateIDSearchPane extends HomePageSingleTextFieldSearchPane {
    public SOBoilerPlateHomePageByBoilerPlateIDSearchPane() {
        super(SalesUtil.getString("SOBoilerPlateHomePageByBoilerPlateIDSearchPane.2SearchBPBYBPID"),true);
    }

    /**
     * The list subclass splits its sources. The quick-search methods query with the searchText
     * passed to them, while the total count and paging use the input captured here as a final
     * variable. So the first listing and a later quick search can use different strings.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        SOBoilerPlateListUI ui = new SOBoilerPlateListUI() {
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesOrderBPByBPId(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesOrderBPCountByBPId(searchText);
            }

            public int getTotalCount() throws ServerActionException {
                // Total count and paging both use input, so the count matches the pages served.
                return SalesServerActionManager.getInstance().getSalesOrderBPCountByBPId(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesOrderBPByBPId(input, firstIndex, length);
            }
        };
        ui.setHeaderTitle(SalesUtil.getString("SOBoilerPlateHomePageByBoilerPlateIDSearchPane.AllSOBoilerPlateswithboilerplateidlike") + " " + input);
        ui.setHeaderTitle(SalesUtil.getString("SOBoilerPlateHomePageByBoilerPlateIDSearchPane.AllSOBoilerPlates"));
        return ui;
    }
}
