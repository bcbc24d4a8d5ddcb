/*
 * Single-field home-page search by RTV number. The field is pre-filled with
 * ClientUtil.getSearchPrefixWithYear("RTV"), and the entered text becomes the only filter for both
 * the count and the paged query of an anonymous RTVListUI. The same input is also placed into the
 * list's title and header strings.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The by RTV number search pane on home page.
 */
public class RTVHomePageByRTVSearchPane extends HomePageSingleTextFieldSearchPane {
    /**
     * Create a RTVHomePageByRTVSearchPane instance;
     */
    public RTVHomePageByRTVSearchPane() {
        super(PurchasingUtil.getString("RTVHomePageByRTVSearchPane.Super"), true); 
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("RTV"));
    }

    /**
     * input is final so the anonymous list can still read it each time it counts or fetches a
     * page.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        RTVListUI rtvListUI = new RTVListUI() {
            public int getTotalCount() throws ServerActionException {
                // Count and page fetch both use the same input, so the total matches the rows
                // being paged.
                return PurchasingServerActionManager.getInstance().getReturnToVendorListResultsCountByRtvNumber(
                    input);
            }
            public Collection queryFromServer(int firstIndex,int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findReturnToVendorListResultsByRtvNumber(
                    input, firstIndex, length);
            }
        };
        rtvListUI.setTitle(PurchasingUtil.getString("RTVHomePageByRTVSearchPane.Title", input));
        rtvListUI.setHeaderTitle(PurchasingUtil.getString("RTVHomePageByRTVSearchPane.HeaderTitle", input));
        return rtvListUI;
    }
}
