/*
 * Looks up one boilerplate by the exact primary key typed into a home-page field and returns a
 * detail window already filled with that record.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class WOBoilerplateHomePageLookUpPane extends HomePageSingleTextFieldSearchPane {
	
	public WOBoilerplateHomePageLookUpPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePage.2LookUpWOBP"), false);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		WorkOrderBoilerplateVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(input);
		// When no record is found, the no-data message is shown against the enclosing window and
		// null is returned instead of a window.
		if (vo == null) {
			CommonUI.showNoData(ClientUtil.getClientUIForComponent(this));
			return null;
		} else {
			WOBoilerPlateUI ui = new WOBoilerPlateUI();
			ui.setVO(vo);
			return ui;
		}
	}
}
