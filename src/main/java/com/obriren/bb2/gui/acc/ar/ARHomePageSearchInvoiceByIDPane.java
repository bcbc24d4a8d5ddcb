/*
 * Customer-ID search pane backed by an address picker. A search reads the picked ID once and
 * builds an ARInvoiceListUI that counts, pages and totals that customer's invoices on the
 * accounting server. The list's quick-search methods run the same customer-ID queries with
 * whatever text is typed there. The window title and header are formatted with the picked ID.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

public class ARHomePageSearchInvoiceByIDPane extends HomePageSingleRowSearchPane {
	public ARHomePageSearchInvoiceByIDPane() {
		super(
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				new AddressBrowserPickPane(),
				AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.2SearchInvoicebyID")); //Search Invoice by ID
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The ID is read once and captured by the anonymous class. Later changes to the picker do
		// not affect this list.
		String input = ((AddressBrowserPickPane) getComponent()).getText();
		ARInvoiceListUI ui = new ARInvoiceListUI() {
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getARsByCustomerIdCount(input);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByCustomerId(input, firstIndex, length);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findARsTotalMoneyByCustomerId(input);
			}

			protected boolean hasInfoPane()
	        {
	            return true;
	        }

	        public ListUIInfoPane getInfoPane()
	        {
	            return new ARInvoiceByDateListUIInfoPane();
	        }

	        /*
	         * Quick Search methods
	         */

	        public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
	        {
	            return AccountingServerActionManager.getInstance().findARsByCustomerId(searchText, firstIndex, length);
	        }

	        public int getCountOnQuickSearch(String searchText) throws ServerActionException
	        {
	            return
	                AccountingServerActionManager.getInstance().
	                getARsByCustomerIdCount(searchText);
	        }

	        // For searchText C100 this gives the localized "ARofID" text, a space, then "C100.".
	        public String getQuickSearchTitle(String searchText)
	        {
	            return
	                (new StringBuilder(AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.ARofID"))).
	                append(" ").
	                append(searchText).
	                append(".").toString();
	        }
	        
	        // The quick-search field starts empty rather than pre-filled with the picked ID.
	        public String getQuickSearchText()
	        {
	            return "";
	        }

		};
		// The picked ID is passed as an argument to the localized title and header strings.
		ui.setTitle(AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.Title", input));
		ui.setHeaderTitle(AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.HeaderTitle", input));
		return ui;
	
	}
	
}
