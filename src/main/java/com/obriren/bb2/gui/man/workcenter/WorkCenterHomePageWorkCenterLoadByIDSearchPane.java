/*
 * Shows scheduled work-order load per work center for a date range chosen in two pickers. The
 * range starts at today's beginning by default. On search, an agent bounded by the picked dates
 * fetches WorkOrderItemWCLoadResult rows. The work-center list, the rows and a calendar spanning
 * the agent's range then go into a WorkCenterScheduleUI.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.ScheduleUtil;
import com.obriren.bb2.gui.man.mps.WorkCenterScheduleUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Date;
import java.util.List;

public class WorkCenterHomePageWorkCenterLoadByIDSearchPane extends
		HomePageDoubleRowSearchPane {

	public WorkCenterHomePageWorkCenterLoadByIDSearchPane() {
		super(ManufacturingUtil.getString("WorkCenterHomePageMpsSearchPane.beginDate"),
				ManufacturingUtil.getString("WorkCenterHomePageMpsSearchPane.endDate"), 
				new JDatePicker(ScheduleUtil.getTodayBegin()),
				// end date defaults to five days (120 hours) after today's start
				new JDatePicker(ScheduleUtil.addHour(ScheduleUtil.getTodayBegin(),
						120.0)),
				ManufacturingUtil.getString("WorkCenterHomePageMpsSearchPane.workLoad"));
	}
	
	
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The agent's constructor arguments are fixed here, and only the date range comes from the
		// pane.
		WorkCenterAgent agent = new WorkCenterAgent("J2310", true);
		agent.setMinDate(getBeginDate());
		agent.setMaxDate(getEndDate());
		// The raw list from the server is cast unchecked to the typed result list.
		List<WorkOrderItemWCLoadResult> data = (List) ManServerActionManager
				.getInstance()
				.getWorkOrderItemWCLoadResults(agent);
		// ScheduleUtil is used through static calls, so this resets its shared work calendar
		// before the schedule UI and its calendar are built.
		ScheduleUtil.setWorkCalendar(null);
		// The work centers are derived from the fetched rows, and the calendar covers the min and
		// max dates read back from the agent.
		return new WorkCenterScheduleUI(
				ScheduleUtil.getWorkCenters(data),
				data,
				ScheduleUtil.getBB2Calendar(
						agent.getMinDate(),
						agent.getMaxDate()));
	}
	
	
	
	public Date getBeginDate() {
		return ((JDatePicker) super.getComponentOne()).getDate();
	}
	
	
	public Date getEndDate() {
		return ((JDatePicker) super.getComponentTwo()).getDate();
	}
}
