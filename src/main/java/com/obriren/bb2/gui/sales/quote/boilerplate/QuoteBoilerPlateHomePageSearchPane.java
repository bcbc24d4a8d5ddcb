/*
 * Home-page search box that opens a boilerplate list filtered by ID. It returns an anonymous
 * QuoteBoilerPlateListUI whose count and paging overrides call the server's by-ID queries. The
 * quick-search pair uses the text typed inside the list, while getTotalCount and queryFromServer
 * use the home-page input captured when the list is created.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class QuoteBoilerPlateHomePageSearchPane extends HomePageSingleTextFieldSearchPane  {
    public QuoteBoilerPlateHomePageSearchPane() {
        super(SalesUtil.getString("QuoteBoilerPlateHomePageSearchPane.2SearchBP"), true); //$NON-NLS-1$
    }

    /**
     * The input is final because the anonymous list class captures it for its later queries.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        QuoteBoilerPlateListUI ui = new QuoteBoilerPlateListUI() {
    		public Collection getDataOnQuickSearch(String searchText,
    				int firstItem, int maxItem) throws ServerActionException {
    			return SalesServerActionManager.getInstance().findQuoteBPByBPId(
    					searchText, firstItem, maxItem);
    		}

    		public int getCountOnQuickSearch(String searchText)
    				throws ServerActionException {
    			return SalesServerActionManager.getInstance()
    					.getQuoteBPCountByBPId(searchText);
    		}

    		// Counts against the original home-page input, matching queryFromServer below.
    		public int getTotalCount() throws ServerActionException {
    			return SalesServerActionManager.getInstance()
    					.getQuoteBPCountByBPId(input);
    		}

    		public Collection queryFromServer(int firstItem, int maxItem)
    				throws ServerActionException {
    			return SalesServerActionManager.getInstance().findQuoteBPByBPId(
    					input, firstItem, maxItem);
    		}	
        };
        ui.setHeaderTitle(SalesUtil.getString("QuoteBoilerPlateHomePageSearchPane.AllQuoteBoilerPlateswithboilerplateidlike")+input); //$NON-NLS-1$
        ui.setHeaderTitle(SalesUtil.getString("QuoteBoilerPlateHomePageSearchPane.AllQuoteBoilerPlates")); //$NON-NLS-1$
        return ui;
    }

  

}
