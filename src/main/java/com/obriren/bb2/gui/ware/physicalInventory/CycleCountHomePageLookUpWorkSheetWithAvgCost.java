/*
 * Home page pane that takes a worksheet number and a page number and opens the by-cost worksheet
 * view for that page. Both fields must pass the integer check and the page must exist. It then
 * makes four server calls: the average-cost totals for the page, the same totals for the whole
 * worksheet, the page's rows with average cost, and the worksheet's page count. All four go into a
 * single VO for CycleCountWorkSheetByCostUI.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import javax.swing.JTextField;

/**
 * cycle count home page search pane <br>
 */
public class CycleCountHomePageLookUpWorkSheetWithAvgCost extends HomePageDoubleRowSearchPane {

	/**
	 * construct the window
	 */
	public CycleCountHomePageLookUpWorkSheetWithAvgCost() {
		// The page field defaults to 1, as in the plain lookup pane.
		super(WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.WorkSheet"),
				WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.Page"), new JTextField(), new JTextField("1"),
				WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCostFree.2LookUpPhysicalInventoryWorkSheetWithAvgCost"));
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
		// Unlike the plain lookup, existence is checked for the worksheet and page together, so a
		// missing page is rejected here and not just a missing worksheet.
		boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetPageExist(ws, pg);
		if (!isExist) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.WorkSheet") + ws
					+ WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.Page") + pg
					+ WareHouseUtil.getString("PhysicalInventoryHomePageLookUpWorkSheetWithAvgCost.doesnotexist"));
			return null;
		}

		CycleCountWorkSheetByCostUI ui = new CycleCountWorkSheetByCostUI();
		// result holds the totals for the chosen page and totalPageResult those for the whole
		// worksheet. The VO takes them in that order.
		CycleCountListTotalResult result = WarehouseServerActionManager.getInstance().getCycleCountListTotalResultWithAvgCost(ws, pg);
		CycleCountListTotalResult totalPageResult = WarehouseServerActionManager.getInstance().getCycleCountTotalResultWithAvgCost(ws);

		// The 0 and Integer.MAX_VALUE bounds leave the row range open, so every row of the page is
		// fetched in one call.
		ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(ws, pg, 0, Integer.MAX_VALUE);
		int pageCounts = WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(ws);
		ui.setVO(new CycleCountWorkSheetVO(vo, ws, pg, pageCounts, result, totalPageResult));
		return ui;

	}
}
