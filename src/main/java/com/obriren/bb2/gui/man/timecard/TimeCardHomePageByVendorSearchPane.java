/*
 * Single-field search for time cards by vendor ID. The result list runs its queries and quick
 * search against the vendor lookups on the server. The initial query and the quick search each use
 * their own count path: the total comes from the size of a full fetch, while the quick search
 * count uses a separate count call.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class TimeCardHomePageByVendorSearchPane extends HomePageSingleTextFieldSearchPane {

    public TimeCardHomePageByVendorSearchPane() {
        super(ManufacturingUtil.getString("TimeCardHomePageByVendorSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        TimeCardListUI ui = new TimeCardListUI() {
            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                // Each page is fetched with start and max, so only one page is loaded per request.
                return ManServerActionManager.getInstance().findTimeCardsByVendorId(input, start, max);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // counted by fetching every matching time card
                return ManServerActionManager.getInstance().findTimeCardsByVendorId(input, 0, Integer.MAX_VALUE).size();
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return ManServerActionManager.getInstance().getTimeCardsByVendorId(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int start, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findTimeCardsByVendorId(searchText, start, length);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return ManufacturingUtil.getString("TimeCardHomePageByVendorSearchPane.HeaderTitle", searchText);
            }

            @Override
            public String getTitle() {
                return ManufacturingUtil.getString("TimeCardHomePageByVendorSearchPane.Title");
            }
        };
        // The header shows the original input. No quick search text is set on this list.
        ui.setHeaderTitle(ManufacturingUtil.getString("TimeCardHomePageByVendorSearchPane.HeaderTitle", input));
        return ui;
    }
}
