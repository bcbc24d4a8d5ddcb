/*
 * Builds the warehouse on-loan home page with two tabs of search and add panes. The first tab
 * holds the add-loan button, a caption, then panes for the review list, lookup, general search,
 * part number, customer id, open loans and due loans. A second tab, captioned as control, offers
 * adding an on-loan review and listing all review records through an inline pane. Each pane builds
 * its own result UI when used.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class OnLoanHomePage extends BaseHomePage {
    public OnLoanHomePage() {
        // The base is built with one tab pane, which is why getTabPane(0) is valid here; the
        // second tab is created and added by hand below.
        super(1);

        HomePageTabPane tabPane = getTabPane(0);
        HomePageGroupPane group = tabPane.getGroupPane(0);
        group.addSearchPane( new OnLoanHomePageAddOnLoanPane());
        // An entry with a null pane and only a caption, placed between the add button and the
        // search panes.
        group.addSearchPane(null, WareHouseUtil.getString("OnLoanHomePage.OnLoan"));
        group.addSearchPane( new OnLoanHomePageCheckListPane());
        group.addSearchPane( new OnLoanHomePageLookupPane());
        group.addSearchPane( new OnLoanHomePageSearchPane());
        group.addSearchPane( new OnLoanHomePageByPNSearchPane());
        group.addSearchPane( new OnLoanHomePageByCustomerIDSearchPane());
        group.addSearchPane( new OnLoanHomePageOpenSearchPane ());
        group.addSearchPane( new OnLoanHomePageDueSearchPane());

        HomePageTabPane addTabPane = new HomePageTabPane(1,1);

        group = addTabPane.getGroupPane(0);
        group.addSearchPane( new OnLoanHomePageAddOnLoanReviewPane());

        // An inline pane whose result list takes its total and its pages straight from the
        // server's unfiltered control queries; no input is read.
        group.addSearchPane( new HomePageBaseSearchPane(WareHouseUtil.getString("OnLoanHomePage.2SearchAllOnLoanReview")) {
            public ClientUI getSearchResultUI() throws ServerActionException {
                OnLoanReviewListUI ui = new OnLoanReviewListUI() {
                    public int getTotalCount() throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().getAllOnloanControlCount();
                    }
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().findAllOnloanControl(firstIndex, maxLength);
                    }
                };
                return ui;
            }
        });

        // The control tab is registered only after its group is filled.
        addTabPane(addTabPane, WareHouseUtil.getString("OnLoanHomePage.Control"));

        setTitle(WareHouseUtil.getString("OnLoanHomePage.WarehouseOnLoanBox"));
    }
}
