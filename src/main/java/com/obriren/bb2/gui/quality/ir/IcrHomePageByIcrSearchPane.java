/*
 * Home-page search that lists ICRs matching an ICR number, with the field prefilled from
 * ClientUtil.getSearchPrefixWithYear("IR"). The result list pages through findIcrsById using the
 * text entered here. Its quick search makes the same server calls with whatever text is typed in
 * the quick search.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;


public class IcrHomePageByIcrSearchPane extends HomePageSingleTextFieldSearchPane {
    public IcrHomePageByIcrSearchPane() {
        super(QualityUtil.getString("IcrHomePageByIcrSearchPane.2SearchICR"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("IR"));
    }

    /**
     * input is final so the anonymous list can keep it, and every page and count request repeats
     * that same text.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        IcrListUI ui = new IcrListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return QualityServerActionManager.getInstance().findIcrsById(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getIcrsCountById(input);
            }

            // Quick search uses searchText instead of input, with the same paging parameters as
            // the main query.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return QualityServerActionManager.getInstance().findIcrsById(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return QualityServerActionManager.getInstance().getIcrsCountById(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return QualityUtil.getString("IcrHomePageByIcrSearchPane.2SearchICR");
            }

            public String getHeaderTitle() {
                return QualityUtil.getString("IcrHomePageByIcrSearchPane.2SearchICR");
            }
        };
        return ui;
    }
}
