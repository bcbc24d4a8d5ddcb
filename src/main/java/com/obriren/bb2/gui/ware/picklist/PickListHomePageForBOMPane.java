/*
 * Search pane that takes a BOM number and a quantity, checks both, asks the warehouse server for
 * that BOM's pick list at that quantity and returns it shown in a PickListForBOMUI.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;

import javax.swing.JTextField;

public class PickListHomePageForBOMPane extends HomePageDoubleRowSearchPane {

	public PickListHomePageForBOMPane() {
		super(WareHouseUtil.getString("PickListHomePageForBOMPane.BOM"), WareHouseUtil.getString("PickListHomePageForBOMPane.Qty"), new JTextField(), new JTextField(), WareHouseUtil.getString("PickListHomePage.PickListforBOM"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		String bom = ((JTextField)getComponentOne()).getText().trim();
		JTextField txtQty = (JTextField)getComponentTwo();
		
		// The key is built before the emptiness check, but it is first used in the existence
		// check, after the empty case has already returned.
		BillPK pk = new BillPK(bom, "P/A");
		if ("".equalsIgnoreCase(bom)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PickListHomePageForBOMPane.BOMRequired"));
			((JTextField)getComponentOne()).requestFocus();
			return null;
		}
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PickListHomePageForBOMPane.Qty"),txtQty, this)) {
			return null;
		}
		if (!BomActionManager.isBomExistent(pk)) {
			EngineeringUtil.showBomNotExist(this, pk);
			((JTextField)getComponentOne()).requestFocus();
			return null;
		}
		BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		
		BomPickListResult result = WarehouseServerActionManager.getInstance().getBomPickList(pk, qty);
			
		// A null result, a missing item list and an empty item list all show the same no-data
		// message and return null.
		if (result == null || result.getItems() == null || result.getItems().isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		PickListForBOMUI ui = new PickListForBOMUI();
		ui.setVO(result);
		return ui;
	}
}
