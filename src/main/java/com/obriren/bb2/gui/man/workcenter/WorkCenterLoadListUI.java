package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;

/**
 * List of the load of work centers, one WorkCenterLoadListResult per row; subclasses say which
 * work centers and which period.
 */
@SuppressWarnings("serial")
public abstract class WorkCenterLoadListUI extends AbstractListUI {

	/**
	 * The action manager gets this list, so its actions work on the rows shown here.
	 */
	protected AbstractActionManager createActionManager() {
		return new WorkCenterLoadActionManager(this);
	}

	protected Class getVOClass() {
		// Every row of the list is a WorkCenterLoadListResult.
		return WorkCenterLoadListResult.class;
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkCenterLoadListUI.WorkCenterLoad");
	}
}
