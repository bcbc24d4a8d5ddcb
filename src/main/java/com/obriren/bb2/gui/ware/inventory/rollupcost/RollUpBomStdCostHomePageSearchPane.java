/*
 * Home-page search entry for cost roll-up worksheets. It hands its caption to the base pane and
 * answers each search-result request with a new worksheet list view.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class RollUpBomStdCostHomePageSearchPane extends HomePageBaseSearchPane {

	public RollUpBomStdCostHomePageSearchPane() {
		super(WareHouseUtil.getString("RollUpBomStdCostHomePageSearchPane.2SearchRollUpStdCostWorkSheet"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new RollUpBomStdCostListUI();
	}
}
