/*
 * Lists open sales order items for a customer ID typed into a single text field. The same input
 * drives the paging and count queries, and quick search reruns those two queries with its own
 * text. Both the initial header and each quick search title add the open orders' total money on a
 * second line when the server returns one.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SalesOrderHomePageOpenByCustomerIDSearchPane extends HomePageSingleTextFieldSearchPane {
	public SalesOrderHomePageOpenByCustomerIDSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.Super"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		SalesOrderItemListUI ui = new SalesOrderItemListUI() {
			@Override
			protected String getConfFileName() {
				return "SalesOrderOpenByID.xml";
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressId(input, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressId(input);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressId(searchText, firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressId(searchText);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				// A server failure here is printed and yields an empty title instead of
				// propagating, whereas the same lookup during result creation lets
				// ServerActionException escape to the caller.
				try {
					Money money = SalesServerActionManager.getInstance().getAllOpenSalesOrdersTotalMoneyValue(searchText);
					String	title = SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", searchText);
					// A null Money leaves the title as the template text alone; otherwise a
					// newline, the two-digit formatted value, two spaces and the currency are
					// appended.
					if (money != null)
						title = title + "\n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();
	
					return title;
				} catch (ServerActionException e) {
					e.printStackTrace();
					return "";
				}
			}
		};
		
		ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.Title"));
		
		// The header shown before any quick search is built the same way from the original input,
		// and a server failure here ends the search with the exception.
		Money money = SalesServerActionManager.getInstance().getAllOpenSalesOrdersTotalMoneyValue(input);
		String	title = SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", input);
		if (money != null)
			title = title + "\n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();

		ui.setHeaderTitle(title);

		return ui;
	}
}
