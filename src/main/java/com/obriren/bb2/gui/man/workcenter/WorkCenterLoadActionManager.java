/*
 * Supplies the actions for the work center load list. Each action takes the work center identifier
 * from a WorkCenterLoadListResult row. Detail fetches the full work center and opens it, and edit
 * delegates to WorkCenterActionManager. The static showWorkCenter opens a work center tab by
 * number from anywhere.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.Component;

public class WorkCenterLoadActionManager extends AbstractActionManager {

	public WorkCenterLoadActionManager(WorkCenterLoadListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		// Adding always opens the plain work center add pane in a dialog, not a load-specific
		// form.
		return AddUI.createAddDialog(new WorkCenterAddPane(false), ManufacturingUtil.getString("WorkCenterActionManager.AddNewWorkCenter"));
	}

	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		// Load rows carry only the work center identifier, so the full record is fetched from the
		// server before the detail UI is built.
		WorkCenterLoadListResult old = (WorkCenterLoadListResult) o;
		WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(old.getWorkCenter());
		WorkCenterUI ui = new WorkCenterUI();
		ui.setVO(vo);
		return ui;
	}

	protected ClientUI getEditUI(Object vo) {
		// The row is cast to a load result, and only its work center identifier is passed on,
		// together with the owning list UI.
		WorkCenterLoadListResult old = (WorkCenterLoadListResult) vo;
		return WorkCenterActionManager.createUpdateUI(getListUI(), old.getWorkCenter());
	}

	/**
	 * Fetches the work center by number and opens it as a main-window tab. A null result shows the
	 * no-data message over parent, and any exception is shown rather than passed to the caller.
	 */
	public static void showWorkCenter(Component parent, String wcNumber) {
		try {
			WorkCenterVO vo = ManServerActionManager
					.getInstance().getWorkCenterById(wcNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
			} else {
				WorkCenterUI ui = new WorkCenterUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	} 

}
