/*
 * Looks up one work center group by the typed identifier and opens it in a WorkCenterGroupUI. A
 * missing group shows a no-match message, and any exception is shown rather than thrown.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class WorkCenterHomePageLookupWcgPane extends
		HomePageSingleTextFieldSearchPane {

	public WorkCenterHomePageLookupWcgPane() {
		super(
				ManufacturingUtil
						.getString("WorkCenterHomePageLookupSearchPane.2LookupWCG"),
				false);
	}

	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		try {
			WorkCenterGroupVO vo = ManServerActionManager.getInstance()
					.getWorkCenterGroupById(input);
			if (vo == null) {
				CommonUI.showMessage(this,
						ManufacturingUtil
								.getString("WorkCenterHomePageLookupSearchPane.Nomatcheddata"));
				return null;
			}
			WorkCenterGroupUI ui = new WorkCenterGroupUI();
			ui.setVO(vo);
			// The table's columns are packed only after setVO has been given the group.
			ui.table.packColumns();
			return ui;
		} catch (Exception ex) {
			ClientUtil.showException(ex);
			return null;
		}
	}
}
