/*
 * Provides a one-field home-page search that lists on-loan items by customer or address id. The
 * entered text is captured by an anonymous OnLoanItemListUI, which uses it for the paged query and
 * count, and copies it into the list's quick-search field. Later quick searches in that list send
 * the newly typed text to the same two server calls.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists loan items for a customer or address id prefix; an empty input is searched too (canEmpty).
 */
public class OnLoanHomePageByCustomerIDSearchPane extends HomePageSingleTextFieldSearchPane {
    public OnLoanHomePageByCustomerIDSearchPane() {
        super(WareHouseUtil.getString("OnLoanHomePageByCustomerIDSearchPane.2SearchbyCustomerID"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        OnLoanItemListUI ui = new OnLoanItemListUI() {
            {
                // An instance initializer copies the input into the quick-search field, so the
                // list opens showing the text that produced it.
                super.getOperationPane().setSearchText(input);
            }

            // The main query and getTotalCount both use the captured input, keeping page contents
            // and total in agreement.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllOnLoanByAddressId(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllOnLoanCountByAddressId(input);
            }

            // Quick search uses the newly typed text, so after one, the list no longer matches the
            // header built from input.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllOnLoanByAddressId(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText)
                throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllOnLoanCountByAddressId(searchText);
            }
        };
        ui.setTitle(WareHouseUtil.getString("OnLoanHomePageByCustomerIDSearchPane.SearchOnLoanItemsbyCustomerID"));
        // The header is the localized prefix followed by the input and a closing quote and full
        // stop; for example, input C10 ends the header with C10'.
        ui.setHeaderTitle(WareHouseUtil.getString("OnLoanHomePageByCustomerIDSearchPane.OnLoanItemswhoseCustomerIdstartwith") + input + "'.");
        return ui;
    }
}
