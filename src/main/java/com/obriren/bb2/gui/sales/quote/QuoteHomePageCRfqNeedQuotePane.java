/*
 * Lists the customer RFQs that the server reports as needing a quote, in a paged
 * CustomerRfqListUI. The search takes no user input.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class QuoteHomePageCRfqNeedQuotePane extends HomePageBaseSearchPane {
	public QuoteHomePageCRfqNeedQuotePane(){
		super(SalesUtil.getString("QuoteHomePageCRfqNeedQuotePane.2SearchAllCustomerRFQNeedQuote"));//$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomerRfqListUI ui=new CustomerRfqListUI(){
			
			// Neither the count query nor the page query takes a filter, so both describe the same
			// server list of RFQs that need a quote.
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getNeedQuoteSGCustRequestForQuoteListResultsCount();
			}

			public Collection queryFromServer(int startIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
				.findNeedQuoteSGCustRequestForQuoteListResults(startIndex, maxLength);
			}
		};
		// Title and header share one string because the list has no search terms to show.
		ui.setTitle(SalesUtil.getString("QuoteHomePageCRfqNeedQuotePane.AllCustomerRFQNeedQuote"));//$NON-NLS-1$
		ui.setHeaderTitle(SalesUtil.getString("QuoteHomePageCRfqNeedQuotePane.AllCustomerRFQNeedQuote"));//$NON-NLS-1$
		return ui;
	}

}
