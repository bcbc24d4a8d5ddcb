/*
 * Each search refreshes the single shared StructureManagementUI and returns it, so the window
 * shows the server's current subcompany structure.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class StructureManagementSearchPane extends HomePageBaseSearchPane {

	public StructureManagementSearchPane() {
		super(AccountingUtil.getString("StructureManagementSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		StructureManagementUI ui = StructureManagementUI.getInstance();
		ui.refresh();
		return ui;
	}
}
