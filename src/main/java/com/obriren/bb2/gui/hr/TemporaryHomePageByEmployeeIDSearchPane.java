/*
 * Opens a list of temporary cards filtered by the id typed on the home page. getSearchResultUI
 * builds an anonymous TemporaryListUI whose paging methods ask the HR server action manager by the
 * captured input. Its quick-search methods use whatever text is later typed into the list instead.
 * Each find call and its count call pass the same text and flag, so the total matches the pages.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home-page search of temporary cards by id: lists the temporary cards whose id matches the
 * input.
 */
public class TemporaryHomePageByEmployeeIDSearchPane extends HomePageSingleTextFieldSearchPane {
    public TemporaryHomePageByEmployeeIDSearchPane() {
        // The second argument is passed through to the single-text-field search pane's
        // constructor.
        super(HumanResourceUtil.getString("TemporaryHomePageByEmployeeIDSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // Java runs this initializer block after TemporaryListUI's constructor, so the operation
        // pane already exists when it receives the search text.
        TemporaryListUI ui = new TemporaryListUI() {
            {
                super.getOperationPane().setSearchText(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText,
                    int firstIndex, int length) throws ServerActionException {
                // Fetches one page, starting at firstIndex and holding at most length cards, for
                // the text now in the quick-search box.
                return HRServerActionManager.getInstance().findEmployeeCardsByEmployeeId(searchText, true, firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String searchText)
                    throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCardsCountByEmployeeId(searchText, true);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                // The first listing uses input, which is captured from the home page because it is
                // final.
                return HRServerActionManager.getInstance().findEmployeeCardsByEmployeeId(input, true, firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCardsCountByEmployeeId(input, true);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return HumanResourceUtil.getString("TemporaryHomePageByEmployeeIDSearchPane.Header", searchText);
            }
        };
        ui.setTitle(HumanResourceUtil.getString("TemporaryHomePageByEmployeeIDSearchPane.Title"));
        // The header shows the home-page input, while getQuickSearchTitle builds the same kind of
        // header from later quick-search text.
        ui.setHeaderTitle(HumanResourceUtil.getString("TemporaryHomePageByEmployeeIDSearchPane.Header", input));
        return ui;
    }
}
