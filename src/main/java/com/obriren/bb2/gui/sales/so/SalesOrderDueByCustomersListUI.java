/*
 * Lists customer totals for due sales order items, fetched page by page from the sales server
 * manager, and lets the user drill into one customer. Clicking the hyperlink in column 2 takes the
 * result object from the selected row and opens a new tab with an item list whose queries are
 * bound to that customer's id. That tab has a link button that opens a fresh copy of this customer
 * list, so the user can move between the two views.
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public class SalesOrderDueByCustomersListUI extends AbstractListUI {

	public SalesOrderDueByCustomersListUI()
	{
		this.setTitle(SalesUtil.getString("SalesOrderDueByCustomersListUI.total"));
		this.setHeaderTitle(SalesUtil.getString("SalesOrderDueByCustomersListUI.total"));
	}

	@Override
	protected Class getVOClass() 
	{
		// Rows hold SalesOrderItemCustomerTotalResult objects, and the drill-down handler casts
		// the last cell of a row to this type.
		return SalesOrderItemCustomerTotalResult.class;
	}
	
    public TTable createTable()
    {
        // The cast requires the base table to be a BaseListTable, which provides setHyperAction
        // and getTableModel.
        final BaseListTable table = (BaseListTable)super.createTable();
        table.setHyperAction(2, new HyperLinkAction(){
            public void hyperLinkClicked(int row, int column, Object value){
                // Reads the first selected row, not the clicked row index, so the click must
                // already have selected the row.
                Vector currentRow = (Vector)((BaseListTable)table).getTableModel().getSelectedRows().get(0);
                // the last cell of the row holds the result object
                SalesOrderItemCustomerTotalResult item = (SalesOrderItemCustomerTotalResult)currentRow.get(currentRow.size()-1);             
                // The anonymous subclass captures item, so its normal query and count stay fixed
                // to item.getCustomerId() for the life of the tab; its layout comes from the named
                // configuration file.
                SalesOrderItemListUI ui = new SalesOrderItemListUI()
                {
                	protected String getConfFileName() 
                	{
                		return "SalesOrderPastDueByID.xml";
                	}

					@Override
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
							return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(item.getCustomerId(), firstIndex, length);
					}

					@Override
					public int getTotalCount() throws ServerActionException {
							return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(item.getCustomerId());
					}


					@Override
					public Collection getDataOnQuickSearch(String searchText,
							int firstIndex, int length)
							throws ServerActionException {
						// Quick search sends the typed text to the same address-id lookups, so the
						// text replaces the captured customer id instead of narrowing within it.
						return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(searchText, firstIndex, length);
					}

					@Override
					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(searchText);
					}

					@Override
					public String getQuickSearchTitle(String searchText) {
						return SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", searchText);
					}
                };
                ui.addLinkButton(SalesUtil.getString("SalesOrderDueByCustomersListUI.SODuebyCustomers"), new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                    	SalesOrderDueByCustomersListUI ui = new SalesOrderDueByCustomersListUI();
                        MainUI.getInstance().showTab(ui);
                    }
                });
                ui.setTitle(SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.Title"));
                // The header shows the clicked cell's value, while the queries use the customer id
                // taken from the row object.
                ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", value.toString()));
                MainUI.getInstance().showTab(ui);
            }
        });
        return table;
    
    }


	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
			// The unfiltered listing calls the same server methods as quick search, with an empty
			// string where the search text would go.
			return SalesServerActionManager.getInstance().findDueSalesOrderItemCustomerTotalResultsByCustomerId("", firstIndex, length);
	}
	
	
	@Override
	public int getTotalCount() throws ServerActionException {
			return SalesServerActionManager.getInstance().getDueSalesOrderItemCustomerTotalResultsByCustomerId("");
	}
	

	@Override
	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
		// Count and data must use the same criterion so the paging total matches the rows
		// returned.
		return SalesServerActionManager.getInstance().getDueSalesOrderItemCustomerTotalResultsByCustomerId(searchText);
	}


	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int length) throws ServerActionException {
		return SalesServerActionManager.getInstance().findDueSalesOrderItemCustomerTotalResultsByCustomerId(searchText, firstIndex, length);
	}


	@Override
	public String getQuickSearchTitle(String searchText) {
		// Joins the resource text and the search text with one space, e.g. "<total text> C100" for
		// input C100.
		return SalesUtil.getString("SalesOrderDueByCustomersListUI.total") + " " + searchText;
	}

}
