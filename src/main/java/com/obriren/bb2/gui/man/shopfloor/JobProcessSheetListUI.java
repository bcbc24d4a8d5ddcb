/*
 * An abstract list screen of job process sheet rows. Quick-search text goes to
 * ManServerActionManager both for one page of JobProcessSheetListResult rows and for the total
 * match count. Row actions are delegated to a JobProcessSheetActionManager bound to this screen.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

public abstract class JobProcessSheetListUI extends AbstractListUI {


	@Override
	protected AbstractActionManager createActionManager() {

		return new JobProcessSheetActionManager(this);
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("ShipFloorHomePageJobProcessSheetByWOSearchPane.JobProcessSheetSetup");
	}


	@Override
	protected Class getVOClass() {

		return JobProcessSheetListResult.class;
	}

	@Override
	public Collection getDataOnQuickSearch(String text, int firstIndex,
			int length) throws ServerActionException {
		return ManServerActionManager.getInstance().findJobProcessSheetListResults(text, firstIndex, length);
	}

	@Override
	public int getCountOnQuickSearch(String text) throws ServerActionException {
		return ManServerActionManager.getInstance().getJobProcessSheetListResultsCount(text);
	}

	@Override
	public String getQuickSearchTitle(String text) {
		return new StringBuilder(String.valueOf(ManufacturingUtil.getString("ShipFloorHomePageJobProcessSheetByWOSearchPane.JobProcessSheetSetupbywo")))
				.append(" ")
				.append(text)
				.toString();
	}
}
