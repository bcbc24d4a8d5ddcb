/*
 * Single-field search for open time cards by employee ID. The initial result uses the typed input.
 * The list's own quick search sends new text through the same pair of server calls. Count and page
 * methods always share one criterion, so the pager's totals match the rows.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class TimeCardHomePageByEmployeeIDSearchPane extends HomePageSingleTextFieldSearchPane {

    public TimeCardHomePageByEmployeeIDSearchPane() {
        super(ManufacturingUtil.getString("TimeCardHomePageByEmployeeIDSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        TimeCardListUI ui = new TimeCardListUI() {
            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenTimeCardsByEmployeeLike(input, start, max);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenTimeCardsCountByEmployeeLike(input);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenTimeCardsCountByEmployeeLike(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int start, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenTimeCardsByEmployeeLike(searchText, start, length);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return ManufacturingUtil.getString("TimeCardHomePageByEmployeeIDSearchPane.HeaderTitle", searchText);
            }

            @Override
            public String getTitle() {
                return ManufacturingUtil.getString("TimeCardHomePageByEmployeeIDSearchPane.Title");
            }
        };
        ui.setHeaderTitle(ManufacturingUtil.getString("TimeCardHomePageByEmployeeIDSearchPane.HeaderTitle", input));
        // Puts the original input into the list's quick search field, so it shows the criterion
        // that produced the current rows.
        ui.setSearchText(input);
        return ui;
    }
}
