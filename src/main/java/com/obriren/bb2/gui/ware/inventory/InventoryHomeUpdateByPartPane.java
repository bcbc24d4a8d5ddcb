/*
 * Opens an inventory update screen for one part, chosen by part number, part type and source.
 * getSearchResultUI reads the three inputs and requires a part number. Depending on the source, it
 * checks that the part or tool exists, then opens the update UI from
 * InventoryAdjustmentActionManager as a new tab.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;

public class InventoryHomeUpdateByPartPane extends HomePageMultiRowSearchPane {

	public InventoryHomeUpdateByPartPane() {
		super(new String[] {
				EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
				EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
				WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom")}, new JComponent[] {
				new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox()}, WareHouseUtil
				.getString("InventoryHomeUpdateByPartPane.2UpdatebyPN"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Inputs are read at child indices 1, 3 and 5, matching the three rows built in the
		// constructor in order; adding or moving a row shifts these indices and breaks the casts.
		String pn = ((PartNumberBrowsePane) getComponent(1)).getText();
		String type = ((PartTypeComboBox) getComponent(3)).getSelectedItem()
				.toString();
		String from = ((PartFromComboBox) getComponent(5)).getSelectedItem().toString();
		// The part is built before validation, so an empty part number still creates a BB2Part
		// that is then discarded.
		BB2Part part = new BB2Part(pn, type, from);
		// Only the exact empty string is rejected; a number made only of spaces passes this check.
		if ("".equals(pn)) {
			CommonUI.showMessage(this, WareHouseUtil
					.getString("InventoryHomeUpdateByPartPane.PartNumberRequired"));
			return null;
		}
		// Existence is checked only for the sources INVENTORY and TOOL ROOM, in any letter case.
		// Any other source goes straight to the update UI with no check.
		if(from.equalsIgnoreCase("INVENTORY")){
			if(!PartActionManager.isPartExistent(part.getPartPk())){
				EngineeringUtil.showPartNotExist(this, part.getPartPk());
				return null;
			}
		}
		if(from.equalsIgnoreCase("TOOL ROOM")){
			if(!ToolActionManager.isToolExistent(part.getPartPk())){
				ManufacturingUtil.showToolNotExist(this, part.getPartPk());
				return null;
			}
		}
		// The update UI is shown here directly, so the method returns null instead of the UI.
		ClientUI ui = InventoryAdjustmentActionManager.createUpdateUI(this, part);
		MainUI.getInstance().showTab(ui);
		return null;
	}
}
