/*
 * Provides a home-page entry that opens a fresh master production scheduling overview, with no
 * input to read.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.WorkCenterOverviewUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class WorkCenterHomePageMpsSearchPane extends HomePageBaseSearchPane {

	
	
	public WorkCenterHomePageMpsSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageMpsSearchPane.MasterProductionScheduling"));
	}

	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// A new overview UI is built on every search, so no state carries over between searches.
		return new WorkCenterOverviewUI();
	}

}
