/*
 * Defines a home-page search for inventory not used since a chosen date, with an option to include
 * items with zero on hand. The constructor lays out a date picker and a check box.
 * getSearchResultUI returns a list UI whose paging query, total count, cost info pane and header
 * share the cached date and check box values and pass them to the warehouse server action manager.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class InventoryHomePageInventoryNotUsedPane extends HomePageMultiRowSearchPane {
	
	public InventoryHomePageInventoryNotUsedPane() {
		// The date picker starts at the date that ClientUtil.getSixBeforeMonthFirstDay returns.
		// Index 0 is the date and index 1 the check box, matching the getValue indices below.
		super(
				new String[]{WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.LastUsed"), 
						WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.ShowZeroOnHandItems")}, 
				new JComponent[]{new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()), new JCheckBox()},
				WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.2Search"));
		((JCheckBox)this.getComponent(3)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		InventoryNotUsedListUI ui = new InventoryNotUsedListUI() {

			public Date getDateFrom() {
				// Casts the cached picker value directly; no default is supplied here.
				return (Date)this.getValue(0);
			}

			public boolean getShowZeroOnhandItems() {
				// A null value counts as unchecked.
				return (this.getValue(1) == null?false:((Boolean)this.getValue(1)).booleanValue());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {		
				return WarehouseServerActionManager.getInstance().findInventoryNotUsedInMonthsResults(getDateFrom(),
						getShowZeroOnhandItems(), firstIndex, maxLength);
				
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getInventoryNotUsedInMonthsResultsCount(getDateFrom(),
						getShowZeroOnhandItems());
			}
			
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getInventoryNotUsedCostInMonths(getDateFrom());
			}

			@Override
			public String getHeaderTitle() {
				
				// Formats the same start date with ClientUtil.getDateLocalString for the header
				// text.
				return PurchasingUtil.getString("PurchaseOrderHomePage.DeadInventoryfrom",
						ClientUtil.getDateLocalString(this.getDateFrom()));
			}

		};
		return ui;
	}

}
