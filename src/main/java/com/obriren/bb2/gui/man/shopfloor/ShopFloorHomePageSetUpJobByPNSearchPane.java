/*
 * A search pane that lists open work order items for a part number pattern and part type, using
 * SetUpJobByPNListUI as the result view. The part number text is trimmed, and the type is read as
 * the text of the combo box's selected item; both are captured when the search runs. The overrides
 * replace the list's "ALL" type with the chosen type for paging and counting. Quick search typed
 * inside the list keeps the inherited "ALL" behaviour.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class ShopFloorHomePageSetUpJobByPNSearchPane extends HomePageDoubleRowSearchPane {
	public ShopFloorHomePageSetUpJobByPNSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Part"), 
				ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Type"),
				new PartNumberBrowsePane(),
				new PartTypeComboBox(),
				ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.2SearchbyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final String partNumberRegex = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
		final String partType = ((PartTypeComboBox)getComponentTwo()).getSelectedItem().toString();
		
		SetUpJobByPNListUI ui = new SetUpJobByPNListUI() {
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults("", partNumberRegex,partType, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount("", partNumberRegex,partType);
			}
		};
		ui.setSearchText(partNumberRegex);
		ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupJobProcessSheetbyPN"));
		
		// The trimmed text is appended directly to the message, with no separator added.
		String title = ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AllOpenWOwhosepartnumberlike")+partNumberRegex;
		ui.setHeaderTitle(title);
		return ui;
	}
}
