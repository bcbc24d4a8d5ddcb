/*
 * Home page pane that takes a worksheet number and a page number and opens the cycle count
 * worksheet view on that page. Both fields must hold integers and the worksheet must exist, and
 * any failure shows a message and returns null. On success it fetches that page's rows and the
 * worksheet's total page count and passes both, with the two numbers, in one VO.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Cycle count worksheet home page search pane <br>
 */
public class CycleCountHomePageLookUpWorkSheet extends HomePageDoubleRowSearchPane {

	/**
	 * construct the window
	 */
	public CycleCountHomePageLookUpWorkSheet() {
		// The page field starts at 1, so a lookup given only a worksheet number opens the first
		// page.
		super(WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.WorkSheet"),
				WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.Page"), new JTextField(), new JTextField("1"),
				WareHouseUtil.getString("CycleCountHomePageLookUpWorkSheet.2LookupCycleCount"));
	}

	/**
	 * click the button to get the search result UI
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		String wsNumber = ((JTextField) this.getComponentOne()).getText();
		String pageNumber = ((JTextField) this.getComponentTwo()).getText();

		if (!ClientUtil.isInteger(wsNumber, false)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("DigitalTextField.InputcantbeemptyAndMustBeInteger"));
			return null;
		}

		if (!ClientUtil.isInteger(pageNumber, false)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("DigitalTextField.InputcantbeemptyAndMustBeInteger"));
			return null;
		}

		int ws = new Integer(wsNumber);
		int pg = new Integer(pageNumber);
		// Only the worksheet is checked for existence, not the page, although the message names
		// both.
		boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(ws);
		if (!isExist) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.WorkSheet") + ws
					+ WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.Page") + pg
					+ WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheet.doesnotexist"));
			return null;
		}

		CycleCountWorkSheetUI ui = new CycleCountWorkSheetUI();
		Collection result = WarehouseServerActionManager.getInstance().findCycleCountListResults(ws, pg, 0, Integer.MAX_VALUE);
		// The total page count is handed to the view together with the current page number.
		int pageCounts = WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(ws);
		ui.setVO(new CycleCountWorkSheetVO(result, ws, pg, pageCounts));
		return ui;

	}
}
