/*
 * Lists the open quotes for the id typed into one field as a paged QuoteListUI. Its count, page
 * and quick search queries all go through SalesServerActionManager. The input is captured as
 * final, so every later page reuses the original search text.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/***search open quotes by its addressId in main screen*/
public class QuoteHomePageSearchOpenQuoteByIdPane extends HomePageSingleTextFieldSearchPane {
	
	public QuoteHomePageSearchOpenQuoteByIdPane() {
		super(SalesUtil.getString("QuoteHomePageSearchOpenQuoteByIdPane.Super"),true); //$NON-NLS-1$
	}

	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		QuoteListUI listUI = new QuoteListUI(){
			public Collection queryFromServer(int startIndex, int length)
					throws ServerActionException {
				// The main search trims the input on every call, so " 42 " and "42" match the same
				// quotes. The quick search methods below pass their text untrimmed.
				return SalesServerActionManager.getInstance().findOpenQuoteByAddressId(input.trim(), startIndex,length );
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuotesCountByAddressId(input.trim());
			}
			
			public Collection getDataOnQuickSearch(String searchText,int startIndex,
					int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenQuoteByAddressId(searchText, startIndex, maxLength);

			}
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuotesCountByAddressId(searchText);

			}
			public String getQuickSearchTitle(String searchText) {
				String label =searchText;
				return SalesUtil.getString("QuoteHomePageSearchOpenQuoteByIdPane.HeaderTitle", label);		//$NON-NLS-1$
			}
		};
		listUI.setTitle(SalesUtil.getString("QuoteHomePageSearchOpenQuoteByIdPane.Title")); //$NON-NLS-1$
		// Quick search titles use this same message key, so the header reads alike whichever way
		// the list was filled.
		listUI.setHeaderTitle(SalesUtil.getString("QuoteHomePageSearchOpenQuoteByIdPane.HeaderTitle", input.trim())); //$NON-NLS-1$
		return listUI;
	}

}
