/*
 * Takes a salesman typed into a single text field on the sales home page and returns an item list
 * filtered by that salesman. getSearchResultUI builds an anonymous SalesOrderItemListUI whose
 * query and count both call the salesman lookups with the entered text, so the paging total
 * matches the rows.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SalesOrderHomeBySalesmanSearchPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomeBySalesmanSearchPane()
	{
		super(SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.2SearchbySalesman"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException 
	{
		SalesOrderItemListUI ui = new SalesOrderItemListUI()
		{
			protected String getConfFileName() 
			{
				return "SalesOrderBySalesman.xml";
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrderItemsBySalesman(input, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrderItemsCountBySalesman(input);
			}


			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length)
					throws ServerActionException {
				// Quick search passes the new text to both the data and the count lookups, so the
				// list then shows that salesman's items instead of narrowing the first result.
				return SalesServerActionManager.getInstance().findSalesOrderItemsBySalesman(searchText, firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrderItemsCountBySalesman(searchText);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.HeaderTitle", searchText);
			}

		};
		ui.setTitle(SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.Title"));
		// Formats the entered text into the same resource key that getQuickSearchTitle uses.
		ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.HeaderTitle", input));
		return ui;
	}

}
