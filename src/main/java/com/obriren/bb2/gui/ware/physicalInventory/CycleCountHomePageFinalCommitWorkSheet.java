/*
 * Home page pane with a single worksheet number field that opens the final commit view for that
 * worksheet. Empty or badly formatted input and unknown worksheets get a message and a null
 * result. Otherwise it fetches the worksheet's commit list and hands it to the new view through a
 * CycleCountWorkSheetVO.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * as one row search pane:<br>
 * <ul>
 * <li>Create compound pane with only one row search pane</li>
 * <li>implement <code>getSearchResultUI()</code>, return only one ui</li>
 * </ul>
 */
public class CycleCountHomePageFinalCommitWorkSheet extends HomePageMultiRowSearchPane {

	public CycleCountHomePageFinalCommitWorkSheet() {
		// One label and one field are passed as matching arrays, giving a pane with a single
		// search row.
		super(new String[] { WareHouseUtil.getString("CycleCountHomePageFinalCommitWorkSheet.WorkSheetNumber") },
				new JComponent[] { new JTextField() }, WareHouseUtil.getString("CycleCountHomePageFinalCommitWorkSheet.FinalCommitCycleCountWorkSheet"));
	}

	/**
	 * click the button to get the search result UI
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Reads the child at index 1 of this pane as the worksheet text field. The cast fails if
		// the layout places another component there.
		String wsNumber = ((JTextField) this.getComponent(1)).getText();
		// Emptiness is checked first, so an empty field gets its own message rather than the
		// invalid-entry one.
		if (wsNumber == null || "".equals(wsNumber)) {
			CommonUI.showMessage(this, BB2Translator.getString("HomePageSingleTextFieldSearchPane.Inputcantbeempty"));
			return null;
		}
		// check input format
		if (!ClientUtil.isDoubleDigit(wsNumber, false)) {
			CommonUI.showMessage(this, BB2Translator.getString("ClientUtil.InvalidEntry") + " " + WareHouseUtil.getString("CycleCountHomePageFinalCommitWorkSheet.WorkSheet"));
			return null;
		}
		int ws = new Integer(wsNumber);

		boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(ws);
		if (!isExist) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet") + ws
					+ WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist"));
			return null;
		}

		CycleCountFinalCommitWorkSheetUI ui = new CycleCountFinalCommitWorkSheetUI();
		// Always passes true for the uncommitted-only filter, so the final commit view lists only
		// rows not yet committed. The VO is built without that flag.
		Collection result = WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(ws, true, 0, Integer.MAX_VALUE);
		ui.setVO(new CycleCountWorkSheetVO(result, ws));
		return ui;
	}

	// the worksheet number is not checked as a date; always valid
	private boolean checkDate(String wsNumber, int ws) throws ServerActionException {
		return true;
	}
}
