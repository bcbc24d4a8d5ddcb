/*
 * Home page pane that takes a worksheet number and a show-uncommitted-only flag, checks the number
 * and that the worksheet exists, then opens the commit worksheet view filled with that worksheet's
 * commit list.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Cycle Count Commit worksheet home page search pane <br>
 */
public class CycleCountHomePageCommitWorkSheet extends HomePageDoubleRowSearchPane {

	/**
	 * construct the window
	 */
	public CycleCountHomePageCommitWorkSheet() {
		// The checkbox starts selected, so by default only uncommitted items are listed.
		super(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet"),
				WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly"), new JTextField(),
				new JCheckBox("", true), WareHouseUtil.getString("CycleCountHomePageCommitWorkSheet.CommitCycleCount"));
		((JCheckBox) this.getComponentTwo()).setBackground(ColorStore.BACKGROUND_HOMEPAGE);

	}

	/**
	 * click the button to get the search result UI
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		String wsNumber = ((JTextField) this.getComponentOne()).getText();
		boolean showUnCommitOnly = ((JCheckBox) this.getComponentTwo()).isSelected();

		// Input rejected here, or an unknown worksheet below, shows a message and returns null
		// instead of a view.
		if (!ClientUtil.isInteger(wsNumber, false)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("DigitalTextField.InputcantbeemptyAndMustBeInteger"));
			return null;
		}
		int ws = new Integer(wsNumber);

		// Existence is checked before the list is fetched, so the view is only built for a
		// worksheet the server knows.
		boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(ws);
		if (!isExist) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet") + ws
					+ WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
			return null;
		}

		CycleCountCommitWorkSheetUI ui = new CycleCountCommitWorkSheetUI();
		// The checkbox value goes both to the fetch and into the VO, so the view can reload with
		// the same filter.
		Collection result = WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(ws, showUnCommitOnly, 0, Integer.MAX_VALUE);
		ui.setVO(new CycleCountWorkSheetVO(result, ws, showUnCommitOnly));
		return ui;

	}
}
