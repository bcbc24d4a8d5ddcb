/*
 * Lists quotes for the id typed into one field as a paged QuoteListUI, using findQuoteByAddressId
 * and getQuotesCountByAddressId rather than the open-quote queries. The final input is captured by
 * the anonymous list, so paging repeats the original search.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/***search quotes by its addressId in main screen*/
public class QuoteHomePageSearchQuoteByIdPane extends HomePageSingleTextFieldSearchPane {
	
	public QuoteHomePageSearchQuoteByIdPane() {
		super(SalesUtil.getString("QuoteHomePageSearchQuoteByIdPane.Super"),true); //$NON-NLS-1$
	}

	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		QuoteListUI listUI = new QuoteListUI(){
			public Collection queryFromServer(int startIndex, int length)
					throws ServerActionException {
				// The input is trimmed here and in the count, so page and total stay on the same
				// key. Quick search below keeps its text as typed.
				return SalesServerActionManager.getInstance().findQuoteByAddressId(input.trim(), startIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuotesCountByAddressId(input.trim());
			}
			
			public Collection getDataOnQuickSearch(String searchText,int startIndex,
					int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByAddressId(searchText, startIndex, maxLength);
			}
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuotesCountByAddressId(searchText);
			}
			public String getQuickSearchTitle(String searchText) {
				String label =searchText;
				return SalesUtil.getString("QuoteHomePageSearchQuoteByIdPane.HeaderTitle", label);		//$NON-NLS-1$
			}
		};
		// The title is fixed text, while the header carries the trimmed id in the same message
		// format that getQuickSearchTitle uses.
		listUI.setTitle(SalesUtil.getString("QuoteHomePageSearchQuoteByIdPane.Title")); //$NON-NLS-1$
		listUI.setHeaderTitle(SalesUtil.getString("QuoteHomePageSearchQuoteByIdPane.HeaderTitle", input.trim())); //$NON-NLS-1$
		return listUI;
	}
}
