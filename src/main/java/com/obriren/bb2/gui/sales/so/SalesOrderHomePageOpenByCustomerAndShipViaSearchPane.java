/*
 * Searches open sales order items by customer ID and ship-via text and returns a paged item list.
 * Normal paging and counting send both trimmed values to the server. The list's quick search sends
 * its own text as the customer ID with an empty ship-via. The title and header are filled from the
 * same two values.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class SalesOrderHomePageOpenByCustomerAndShipViaSearchPane extends HomePageDoubleRowSearchPane {

	public SalesOrderHomePageOpenByCustomerAndShipViaSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.CustomerID")
				,
				SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.ShipVia")
				,
				new AddressBrowserPickPane()
				,
				new JTextField()
				,
				SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.2SearchOpenSObyIDbyShipVia"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Both values are trimmed and captured as finals, which every later page and count request
		// of the anonymous list reads.
		final String addressId = ((AddressBrowserPickPane) this.getComponentOne()).getText().trim();
		final String shipVia = ((JTextField) this.getComponentTwo()).getText().trim();

		SalesOrderItemListUI ui = new SalesOrderItemListUI() {
			@Override
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				// Quick search narrows only by customer: ship-via is passed as an empty string
				// here and in the data query, and the title's second argument is empty to match.
				return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressIdandShipVia(searchText, "");
			}
			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressIdandShipVia(searchText, "", firstIndex, length);
			}
			@Override
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.HeaderTitle",
						new String[] {searchText, ""});
			}
			@Override
			protected String getConfFileName() {
				return "SalesOrderOpenByIDAndShipVia.xml";
			}
			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressIdandShipVia(addressId, shipVia);
			}
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressIdandShipVia(addressId, shipVia, firstIndex, length);
			}
		};

		// The title and the header take the same two arguments in the same order, customer ID then
		// ship-via.
		ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.Title", new String[] {addressId, shipVia}));
		ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.HeaderTitle", new String[] {addressId, shipVia}));

		return ui;
	}
}
