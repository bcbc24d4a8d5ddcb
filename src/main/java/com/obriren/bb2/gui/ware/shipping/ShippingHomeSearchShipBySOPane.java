/*
 * Builds the shipping home page search for open sales orders that are ready to ship, keyed by
 * sales order number. The constructor prefills the text field. getSearchResultUI returns a
 * SalesOrderShipListUI whose paging and count methods call SalesServerActionManager with the
 * entered number. Its quick search overrides call the same two server methods, with the quick
 * search text in place of the original input.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/** 
 * Searches for Sales Orders that are ready for shipping 
 */
public class ShippingHomeSearchShipBySOPane extends HomePageSingleTextFieldSearchPane {

	/** 
	 * Create the panel
	 */
	public ShippingHomeSearchShipBySOPane() {
		super(WareHouseUtil.getString("ShippingHomeSearchShipBySOPane.2SearchSO"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
	}

    /**
     * Count and page both use the captured input, so the total matches the rows the pages return.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        SalesOrderShipListUI shipListUI = new SalesOrderShipListUI() {
            public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
            	return SalesServerActionManager.getInstance().findOpenSalesOrdersForShippingBySoNumber(input, fromIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
            	return SalesServerActionManager.getInstance().getOpenSalesOrdersForShippingCountBySoNumber(input);
            }

            public Collection getDataOnQuickSearch(String s, int firstIndex, int maxLength) throws ServerActionException {
            	return SalesServerActionManager.getInstance().findOpenSalesOrdersForShippingBySoNumber(s, firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String s) throws ServerActionException {
            	return SalesServerActionManager.getInstance().getOpenSalesOrdersForShippingCountBySoNumber(s);
            }
            
            public String getQuickSearchTitle(String s) {
                return WareHouseUtil.getString("ShippingHomeSearchShipBySOPane.HeaderTitle", s); 
            }
            
            
        };
        // Window title and header get the same localized text, formatted with the searched number;
        // the quick search title uses the same key with its own text.
        shipListUI.setTitle(WareHouseUtil.getString("ShippingHomeSearchShipBySOPane.HeaderTitle", input));
        shipListUI.setHeaderTitle(WareHouseUtil.getString("ShippingHomeSearchShipBySOPane.HeaderTitle", input));

        return shipListUI;
    }

}
