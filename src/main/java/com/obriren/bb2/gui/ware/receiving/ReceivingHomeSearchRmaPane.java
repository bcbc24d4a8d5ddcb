/*
 * Builds the receiving home-page search for open RMAs. The constructor pre-fills the text field
 * with a year-based "RMA" prefix. getSearchResultUI returns a list UI whose paging callbacks call
 * SalesServerActionManager with the entered text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomeSearchRmaPane extends HomePageSingleTextFieldSearchPane
{
    public ReceivingHomeSearchRmaPane()
    {
        super(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.2SearchRMA"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("RMA"));
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        RmaReceivingListUI result = new RmaReceivingListUI()
        {

            @Override
            public Collection queryFromServer(int startIndex, int maxCount)
                    throws ServerActionException
            {
                // Uses the captured input to fetch one page of open RMAs, starting at startIndex
                // with at most maxCount rows.
                return SalesServerActionManager.getInstance().findOpenRMAs(input, startIndex, maxCount);
            }

            @Override
            public int getTotalCount() throws ServerActionException
            {
                // Uses the same input as queryFromServer, so the total count matches the pages it
                // returns.
                return SalesServerActionManager.getInstance().getOpenRMAsCount(input);
            }
        };
        result.setTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
        StringBuilder headerTitle = new StringBuilder();
        headerTitle.append(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith"));
        // Input "RMA42" gives a header of the localized prefix, then "RMA42'.".
        headerTitle.append(input).append("'.");
        result.setHeaderTitle(headerTitle.toString());
        return result;
    }

}
