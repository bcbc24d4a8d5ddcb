/*
 * Home-page search that lists ICRs for a vendor id. It follows the ICR-number search but calls
 * findIcrsByVendorId and getIcrsCountByVendorId. The entered text is kept for the main pages and
 * count, and quick search makes the same two calls with its own text.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;


public class IcrHomePageByVendorIdSearchPane extends HomePageSingleTextFieldSearchPane {
    public IcrHomePageByVendorIdSearchPane() {
        super(QualityUtil.getString("IcrHomePageByIcrSearchPane.2SearchICRByVendorId"), true);
    }

    /**
     * The page and count calls use the same kept input, so the total matches the pages shown.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        IcrListUI ui = new IcrListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return QualityServerActionManager.getInstance().findIcrsByVendorId(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getIcrsCountByVendorId(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return QualityServerActionManager.getInstance().findIcrsByVendorId(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return QualityServerActionManager.getInstance().getIcrsCountByVendorId(searchText);
            }

            // Both titles use the key IcrHomePageByIcrSearchPane.2SearchICR, the same text the
            // ICR-number search shows.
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
