package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

/**
 * UI of WorkOrder Home Page search panel (look up WO).
 * 
 */
public class WorkOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
	
	public WorkOrderHomePageLookupSearchPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePageLookupSearchPane.2LookUpWO"), false);
		// The field is prefilled with "W" for the user to complete. The false flag makes the base
		// pane refuse an empty search.
		getTextField().setText("W");
	}
	/*
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
	 */
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		WorkOrderVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(input);
		if (vo == null) {
			String key = "WorkOrderHomePageLookupSearchPane.NoWOFound";
			String msg = WorkOrderUtil.getString(key, input);
			CommonUI.showMessage(this, msg);
			return null;
		}
		WorkOrderUI ui = new WorkOrderUI();
		ui.setVO(vo);
		return ui;
	}

}
