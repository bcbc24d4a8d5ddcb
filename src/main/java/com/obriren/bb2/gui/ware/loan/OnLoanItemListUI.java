/*
 * Abstract base for on-loan item search lists. It supplies the action manager,
 * OnLoanItemListResult as the row type, and the header and quick-search titles from the warehouse
 * bundle; concrete subclasses complete the rest.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class OnLoanItemListUI extends AbstractListUI {
    OnLoanItemActionManager actionManager = new OnLoanItemActionManager(this);

    protected AbstractActionManager createActionManager() {
        return new OnLoanItemActionManager(this);
    }

    public String getHeaderTitle() {
        return WareHouseUtil.getString("OnLoanItemListUI.SearchOnLoanItems");
    }

    protected Class getVOClass() {
        return OnLoanItemListResult.class;
    }

    /**
     * searchText is not used, so the title is always the fixed customer-ID search string.
     */
    public String getQuickSearchTitle(String searchText) {
        return WareHouseUtil.getString("OnLoanHomePageByCustomerIDSearchPane.SearchOnLoanItemsbyCustomerID");
    }
}
