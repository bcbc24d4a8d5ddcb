/*
 * Home-page search entry that lists every sales-order review record. getSearchResultUI builds an
 * anonymous SOReviewListUI whose paging query and total count both use the sales server's find-all
 * calls. The list fetches one page at a time, starting at firstIndex with at most maxLength rows,
 * and the count gives the size of the whole result.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class SOReviewHomePageAllSearchPane extends HomePageBaseSearchPane
{

    public SOReviewHomePageAllSearchPane()
    {
        super(SalesUtil.getString("SOReviewHomePageAllSearchPane.Super")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        SOReviewListUI ui = new SOReviewListUI()
        {
            // Called with a start index and a page size; (20, 20) asks the server for up to twenty
            // rows starting at index 20.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findAllSalesOrderControl(firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getAllSalesOrderControlCount();
            }

            // Overrides the list's default header text for this search.
            public String getHeaderTitle()
            {
                return SalesUtil.getString("SOReviewHomePageAllSearchPane.HeaderTitle"); //$NON-NLS-1$
            }
        };
        // The window title is set after construction and is separate from the header text above.
        ui.setTitle(SalesUtil.getString("SOReviewHomePageAllSearchPane.Title")); //$NON-NLS-1$
        return ui;
    }

}
