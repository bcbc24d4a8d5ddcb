/*
 * Single-field search for time cards by work order number. Both the initial query and the list's
 * quick search use findTimeCardsByWO for rows and getTimeCardsCountByWO for totals, so counts and
 * pages stay consistent.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class TimeCardHomePageByWOSearchPane extends HomePageSingleTextFieldSearchPane {

    public TimeCardHomePageByWOSearchPane() {
        super(ManufacturingUtil.getString("TimeCardHomePageByWOSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        TimeCardListUI ui = new TimeCardListUI() {
            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                return ManServerActionManager.getInstance().findTimeCardsByWO(input, start, max);

            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getTimeCardsCountByWO(input);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return ManServerActionManager.getInstance().getTimeCardsCountByWO(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int start, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findTimeCardsByWO(searchText, start, length);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return ManufacturingUtil.getString("TimeCardHomePageByWOSearchPane.HeaderTitle", searchText);
            }

            @Override
            public String getTitle() {
                return ManufacturingUtil.getString("TimeCardHomePageByWOSearchPane.Title");
            }
        };
        // The header is built from the original input, using the same resource key as the quick
        // search title.
        ui.setHeaderTitle(ManufacturingUtil.getString("TimeCardHomePageByWOSearchPane.HeaderTitle", input));
        return ui;
    }
}
