/*
 * Paged list of open sales order totals per customer, fetched from the sales server manager with
 * an empty customer-id argument. The table makes the cells of column 2 hyperlinks. A click reads
 * the customer id from the hidden result object at the end of the selected row. It then opens a
 * new tab listing that customer's open sales order items.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemCustomerTotalResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public class SalesOrderOpenCustomersListUI extends AbstractListUI {

	public SalesOrderOpenCustomersListUI() {
		setTitle(SalesUtil.getString("SalesOrderOpenCustomersListUI.TotalOpenSalesOrdersbyCustomer"));
		setHeaderTitle(SalesUtil.getString("SalesOrderOpenCustomersListUI.TotalOpenSalesOrdersbyCustomer"));
	}

	/**
	 * The paging arguments pass straight through, and the empty string is the customer-id argument
	 * of the server call.
	 */
	public Collection queryFromServer(int startIndex, int pageSize)
			throws ServerActionException {
		return SalesServerActionManager.getInstance()
				.findOpenSalesOrderItemCustomerTotalResultsByCustomerId("",
						startIndex, pageSize);
	}

	/**
	 * Uses the same empty argument as queryFromServer, so the page count matches the rows the
	 * query returns.
	 */
	public int getTotalCount() throws ServerActionException {
		return SalesServerActionManager.getInstance()
				.getOpenSalesOrderItemCustomerTotalResultsByCustomerId("");
	}

	protected Class getVOClass() {
		return SalesOrderItemCustomerTotalResult.class;
	}

	/**
	 * The cast requires the base class's createTable to return a BaseListTable, or a
	 * ClassCastException is thrown here.
	 */
	public TTable createTable() {
		final BaseListTable table = (BaseListTable) super.createTable();
		// Column index 2 is the clickable column. value is the text of the clicked cell.
		table.setHyperAction(2, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				// Takes the first selected row, which relies on the click having selected that
				// row. The row vector's last element is the SalesOrderItemCustomerTotalResult
				// behind it.
				Vector currentRow = (Vector) table.getTableModel()
						.getSelectedRows().get(0);
				final SalesOrderItemCustomerTotalResult item = (SalesOrderItemCustomerTotalResult) currentRow
						.get(currentRow.size() - 1);

				// Anonymous item list bound to the clicked customer. The normal queries and counts
				// use item.getCustomerId(), while quick search passes the typed text as the
				// address id instead.
				SalesOrderItemListUI ui = new SalesOrderItemListUI() {

					public Collection queryFromServer(int startIndex,
							int pageSize) throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findAllOpenSoItemsByAddressId(
										item.getCustomerId(), startIndex,
										pageSize);
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getAllOpenSoItemsCountByAddressId(
										item.getCustomerId());
					}

					public Collection getDataOnQuickSearch(String searchText,
							int start, int pageSize) throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.findAllOpenSoItemsByAddressId(searchText,
										start, pageSize);
					}

					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return SalesServerActionManager.getInstance()
								.getAllOpenSoItemsCountByAddressId(
										searchText);
					}

					// The search text is inserted into the same message key that the header uses.
					public String getQuickSearchTitle(String searchText) {
						return SalesUtil.getString(
								"SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle",
								searchText);
					}
				};
				// The header text is built from the clicked cell value, not from the customer id.
				ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.Title"));
				ui.setHeaderTitle(SalesUtil.getString(
						"SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle",
						value.toString()));

				MainUI.getInstance().showTab(ui);
			}
		});
		return table;
	}
}
