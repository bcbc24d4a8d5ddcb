/*
 * Defines a home-page search listing parts with quantities on loan, with no filter inputs. The
 * returned list UI pages through the server results and turns on an info pane. That pane gets its
 * data from getPartOnLoanTotalAmount and shows it in a table that uses the list's own column set.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class InventoryHomePagePartsWithOnLoanPane extends HomePageBaseSearchPane {
	
	public InventoryHomePagePartsWithOnLoanPane() {
		super(WareHouseUtil.getString("InventoryHomePagePartsWithOnLoanPane.SearchPartsWithOnLoan"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		PartsWithOnLoanListUI ui = new PartsWithOnLoanListUI() {
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				
				return WarehouseServerActionManager.getInstance().findPartOnLoanQtyListResults(firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPartOnLoanQtyListResultsCount();
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPartOnLoanTotalAmount();
			}

			// Returning true is what makes the list show the total info pane built in getInfoPane.
			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			@Override
			public ListUIInfoPane getInfoPane() {
				return new DefaultListUITotalInfoPane(this) {
					@Override
					protected ArrayList<ElementAttribute> getAttribute() {
						// The total table reuses the list's columns through
						// PartsWithOnLoanListUI.createTableColumns(true).
						return PartsWithOnLoanListUI.createTableColumns(true);
					}

					@Override
					protected void setVO(Object data, HyperElementTable table) {
						// Only a PartWithOnLoanQtyListResult is shown; any other data leaves the
						// table unchanged. The table is cleared first, so it holds at most one
						// row, the current total.
						if(data instanceof PartWithOnLoanQtyListResult)
						{
							table.getDataBox().clear();
							table.addElement(data);
						}
					}

				};
			}

			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("InventoryHomePagePartsWithOnLoanPane.PartsWithOnLoan");
			}
			
		};return ui;
	}

}
