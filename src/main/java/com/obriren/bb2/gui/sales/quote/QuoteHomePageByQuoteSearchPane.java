package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/***The super class has a text field used to query quote  according to user's 
 * input of quote ID, see {@link #getSearchResultUI(String)}. */
public class QuoteHomePageByQuoteSearchPane extends HomePageSingleTextFieldSearchPane {

	/**
	 * canEmpty true: an empty field is searched too. The field starts with a yearly "Q" prefix so
	 * users only type the rest.
	 */
	public QuoteHomePageByQuoteSearchPane() {
		super(SalesUtil.getString("QuoteHomePageByQuoteSearchPane.Super"), true); //$NON-NLS-1$
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("Q"));//$NON-NLS-1$
	}


	/**
	 * Input is passed untrimmed to a "like" search, unlike the address-ID panes which trim it.
	 */
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		QuoteListUI listUI=new QuoteListUI(){
			public Collection queryFromServer(int startIndex, int length)
					throws ServerActionException {
				// The paged query and the count below share the same input so the page total
				// matches the rows.
				return SalesServerActionManager.getInstance().findQuoteByQuoteNumberLike(input, startIndex,length);
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteByQuoteNumberLike(input);
			}
			public Collection getDataOnQuickSearch(String searchText,int startIndex,
					int maxLength) throws ServerActionException {
				// Quick search reuses the same like-query with the text typed into the list
				// itself.
				return SalesServerActionManager.getInstance().findQuoteByQuoteNumberLike(searchText, startIndex, maxLength);
			}
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteByQuoteNumberLike(searchText);
			}
			public String getQuickSearchTitle(String searchText) {
				String label =searchText;
				return SalesUtil.getString("QuoteHomePageByQuoteSearchPane.HeaderTitle", label);		//$NON-NLS-1$
			}
		};
		// Title and header both use the header key with the input, so both show the searched text.
		listUI.setTitle(SalesUtil.getString("QuoteHomePageByQuoteSearchPane.HeaderTitle", input)); //$NON-NLS-1$
		listUI.setHeaderTitle(SalesUtil.getString("QuoteHomePageByQuoteSearchPane.HeaderTitle", input)); //$NON-NLS-1$
		return listUI;
	}

}
