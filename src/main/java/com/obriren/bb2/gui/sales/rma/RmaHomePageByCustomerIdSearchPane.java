/*
 * Single-field search that lists RMA items whose customer ID matches the entered text, showing
 * them page by page in an RmaItemListUI.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class RmaHomePageByCustomerIdSearchPane extends HomePageSingleTextFieldSearchPane {
    public RmaHomePageByCustomerIdSearchPane()
    {
        super(SalesUtil.getString("RmaHomePageByCustomerIdSearchPane.2SearchRMAbyID"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
            // The anonymous list captures input, so its page query and its total count filter on
            // the same text and the paging totals match the rows fetched.
            RmaItemListUI ui = new RmaItemListUI()
            {
                public Collection queryFromServer(int firstIndex,int length) throws ServerActionException {

                        return SalesServerActionManager.getInstance().findRmaItemByCustomerIdLike(input,firstIndex,length);

                }

                public int getTotalCount() throws ServerActionException {

                    return SalesServerActionManager.getInstance().getRmaItemCountByCustomerIdLike(input);

                }
            };
        ui.setTitle(SalesUtil.getString("RmaHomePageByCustomerIdSearchPane.AllRMAsofCustomerID"));
           // The header repeats the title text with the search input appended directly after it.
           ui.setHeaderTitle(SalesUtil.getString("RmaHomePageByCustomerIdSearchPane.AllRMAsofCustomerID")+input);
        return ui;
    }
}
