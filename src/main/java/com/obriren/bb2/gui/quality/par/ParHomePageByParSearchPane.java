/*
 * Searches preventive action requests by PAR number text and returns a paged list whose quick
 * search runs the same number query on newly typed text. The text field starts filled with a
 * year-based PAR prefix from ClientUtil. The base pane passes the entered text in as input, which
 * is captured for the main query, its count and the header.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ParHomePageByParSearchPane extends HomePageSingleTextFieldSearchPane{
    public ParHomePageByParSearchPane(){
        super(QualityUtil.getString("ParHomePageByParSearchPane.Super"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("PAR"));
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        ParListUI ui = new ParListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The row query and its count share the same input, so the pager total agrees with
                // the rows.
                return QualityServerActionManager.getInstance().findPARsByParNumber(input, firstIndex, length);
            }
            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getPARsCountByParNumber(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // Quick search replaces input with searchText for both the rows and the count.
                return QualityServerActionManager.getInstance().findPARsByParNumber(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return QualityServerActionManager.getInstance().getPARsCountByParNumber(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return QualityUtil.getString("ParHomePageByParSearchPane.HeaderTitle", searchText);
            }
        };
        // The title is fixed text, while the header is formatted with the searched input.
        ui.setTitle(QualityUtil.getString("ParHomePageByParSearchPane.Title"));
        ui.setHeaderTitle(QualityUtil.getString("ParHomePageByParSearchPane.HeaderTitle", input));
        return ui;
    }

}
