/*
 * Defines a home-page search for inventory not used within a given number of months, with an
 * option to include items with zero on hand. The constructor lays out a numeric month field and a
 * check box. getSearchResultUI returns a list UI whose paging query, total count, cost info pane
 * and header all read those same two cached values and send them to the warehouse server action
 * manager.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.DigitalTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class InventoryHomePageInventoryNotUsedByMonthPane extends HomePageMultiRowSearchPane {
	
	public InventoryHomePageInventoryNotUsedByMonthPane() {
		// Labels and components pair by position: index 0 is the month field and index 1 the check
		// box, the same indices the list UI reads with getValue.
		super(
				new String[]{WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.Month"), 
						WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.ShowZeroOnHandItems")}, 
				new JComponent[]{new DigitalTextField(), new JCheckBox()},
				WareHouseUtil.getString("InventoryHomePageInventoryNotUsedByMonthPane.2Search"));
		((JCheckBox)this.getComponent(3)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		InventoryNotUsedListUI ui = new InventoryNotUsedListUI() {

			public int getmonth() {
				// Parses the month on every call, so a blank or null entry becomes 0: "" gives 0
				// and "12" gives 12.
				String monthStr = (String) this.getValue(0);
				int monthtemp = 0;
				if(monthStr == null || monthStr.equals("")){
					monthStr = "0";
				}
				try {
					monthtemp = Integer.valueOf(monthStr);
				} catch (NumberFormatException ne) {
					// For a non-numeric entry such as "abc", the field gets focus, a message is
					// shown and 0 is returned. Because each query method calls getmonth, the
					// message can appear once per call.
					this.getCacheComponent(0).requestFocus();
					CommonUI.showMessage(InventoryHomePageInventoryNotUsedByMonthPane.this, WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.Inputmustbeanumber"));
				}
				return monthtemp;
			}

			public boolean getShowZeroOnhandItems() {
				// A null value counts as unchecked.
				return (this.getValue(1) == null?false:((Boolean)this.getValue(1)).booleanValue());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {		
				return WarehouseServerActionManager.getInstance().findInventoryNotUsedInMonthsResults(getmonth(),
						getShowZeroOnhandItems(), firstIndex, maxLength);
				
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getInventoryNotUsedInMonthsResultsCount(getmonth(),
						getShowZeroOnhandItems());
			}
			
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getInventoryNotUsedCostInMonths(getmonth());
			}

			@Override
			public String getHeaderTitle() {
				
				return PurchasingUtil.getString("PurchaseOrderHomePage.DeadInventoryin", getmonth() + "");
			}

		};
		return ui;
	}

}
