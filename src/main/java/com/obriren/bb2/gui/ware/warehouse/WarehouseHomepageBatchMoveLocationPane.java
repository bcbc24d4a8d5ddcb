/*
 * Builds a home-page form for batch location moves with a location text field, a part number
 * browse pane and a part type box. Each search returns a new BatchMoveLocationListUI.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WarehouseHomepageBatchMoveLocationPane extends HomePageMultiRowSearchPane {

	public WarehouseHomepageBatchMoveLocationPane() {
		// The Location label has trailing spaces appended before it is passed in.
		super(new String[] {
					WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Location") + "          ",
					WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartNumber"),
					WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartType")
					}//String[]
				,new JComponent[] {
					new JTextField(),
					new PartNumberBrowsePane(),
					new PartTypeWithAllComboBox()
					}//JComponent[]
					,WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.BatchMoveLocation"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// None of the three input values is passed to this constructor here, and each search
		// creates a new list UI.
		return new BatchMoveLocationListUI();
	}


}
