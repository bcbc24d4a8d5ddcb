/*
 * Single-field home-page search that finds NCRs by NCR number and shows them in a paged NcrListUI.
 * The anonymous list captures the entered input, so the paging query and the total count always
 * use the same value. The list's quick search calls the same server methods with its own typed
 * value instead.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class NcrHomePageByNcrSearchPane extends HomePageSingleTextFieldSearchPane {

    public NcrHomePageByNcrSearchPane() {

        super(QualityUtil.getString("NcrHomePageByNcrSearchPane.Super"), true);

        // The field starts with the year-based "NCR" prefix from ClientUtil, so the user only
        // types the rest.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("NCR"));
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // queryFromServer and getTotalCount both use the captured input, so the page count matches
        // the rows that are fetched.
        NcrListUI ncrListUI = new NcrListUI() {
            @Override
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {

                return QualityServerActionManager.getInstance().findNCRsByNcrNumber(input, firstResult, maxResults);
            }

            @Override
            public int getTotalCount() throws ServerActionException {

                return QualityServerActionManager.getInstance().getNCRsCountByNcrNumber(input);
            }

            // Quick search ignores the original input and reuses the same number lookup with the
            // newly typed value.
            @Override
            public Collection getDataOnQuickSearch(String searchValue, int startPos, int rows)throws ServerActionException {

                return QualityServerActionManager.getInstance().findNCRsByNcrNumber(searchValue, startPos, rows);

            }

            @Override
            public int getCountOnQuickSearch(String searchValue) throws ServerActionException {
                return QualityServerActionManager.getInstance().getNCRsCountByNcrNumber(searchValue);
            }

            @Override
            public String getQuickSearchTitle(String searchValue) {
                return QualityUtil.getString("NcrHomePageByNcrSearchPane.HeaderTitle", searchValue);

            }
        };
        ncrListUI.setTitle(QualityUtil.getString("NcrHomePageByNcrSearchPane.Title"));
        // The header shows the original input, while quick-search results take their title from
        // getQuickSearchTitle.
        ncrListUI.setHeaderTitle(QualityUtil.getString("NcrHomePageByNcrSearchPane.HeaderTitle", input));
        return ncrListUI;
    }

}
