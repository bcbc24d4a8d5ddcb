/*
 * Builds the shipping home page search that finds open return-to-vendor records by RTV number. The
 * constructor labels the single text field and prefills it. When a search runs, getSearchResultUI
 * wraps the entered text in an RTVShipListUI whose overrides fetch pages and counts from
 * PurchasingServerActionManager. The list's own quick search uses a separate pair of server calls,
 * keyed by the text it is given rather than by the original input.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShippingHomeSearchShipByRTVPane extends HomePageSingleTextFieldSearchPane {

	/**
	 * Create the panel
	 */
	public ShippingHomeSearchShipByRTVPane() {
		super(WareHouseUtil.getString("ShippingHomeSearchShipBySOPane.2SearchRTV"), true);
		// Prefills the field with the year-based search prefix that ClientUtil builds for "RTV",
		// so the user starts from that value.
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("RTV"));
	
	}

    /**
     * The final input is captured by the anonymous list, so every later page or count request
     * reuses the text entered at search time.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        RTVShipListUI shipListUI = new RTVShipListUI() {
            public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
            	return PurchasingServerActionManager.getInstance().findOpenReturnToVendorListResultsByRtvNumber(input, fromIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
            	return PurchasingServerActionManager.getInstance().getOpenReturnToVendorListResultsCountByRtvNumber(input);
            }

            public Collection getDataOnQuickSearch(String s, int firstIndex, int maxLength) throws ServerActionException {
            	return PurchasingServerActionManager.getInstance().findReturnToVendorListResultsByRtvNumber(s, firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String s) throws ServerActionException {
            	return PurchasingServerActionManager.getInstance().getReturnToVendorListResultsCountByRtvNumber(s);
            }
            
            public String getQuickSearchTitle(String s) {
                return WareHouseUtil.getString("ShippingHomeSearchShipByRTVPane.HeaderTitle", s); 
            }
            
            
        };
        // Title and header get the same localized text, formatted with the searched number.
        shipListUI.setTitle(WareHouseUtil.getString("ShippingHomeSearchShipByRTVPane.HeaderTitle", input));
        shipListUI.setHeaderTitle(WareHouseUtil.getString("ShippingHomeSearchShipByRTVPane.HeaderTitle", input));

        return shipListUI;
    }
	
}
