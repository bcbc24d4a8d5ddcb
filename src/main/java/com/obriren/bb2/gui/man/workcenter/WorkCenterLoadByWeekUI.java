/*
 * Pages over the list of work centers, which is fetched once and then kept for the life of this
 * pane. For each page it asks the server for the load of only that page's centers, over a window
 * from the start of today to days × 24 hours later. It then runs ScheduleUtil.calculateWorkLoad on
 * every result with the same window. The total count is the number of work centers, not the number
 * of load rows.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.ScheduleUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The load of all work centers over the given number of days from the start of today.
 */
@SuppressWarnings("serial")
public class WorkCenterLoadByWeekUI extends WorkCenterLoadListUI {

	private int days;

	/**
	 * Null until the first query or count. Once filled it is never refreshed, so centers added
	 * later appear only in a new pane.
	 */
	private List<WorkCenterAgent> workCenters = null;

	public WorkCenterLoadByWeekUI(int days) {
		this.days = days;
		setTitle(getHeaderTitle());
		getOperationPane().deleteQuickSearchPane();
	}

	/**
	 * All work centers, fetched once; paging slices this list.
	 */
	private List<WorkCenterAgent> getWorkCenters() throws ServerActionException {
		if (workCenters == null) {
			// Called with empty strings for both arguments; a null answer is treated as an empty
			// list.
			Collection<WorkCenterAgent> agents = ManServerActionManager.getInstance().getWCLoadIDs("", "");
			workCenters = agents == null ? new ArrayList<WorkCenterAgent>() : new ArrayList<WorkCenterAgent>(agents);
		}
		return workCenters;
	}

	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		List<WorkCenterAgent> list = getWorkCenters();
		int fromIndex = Math.min(firstIndex, list.size());
		int toIndex = Math.min(firstIndex + length, list.size());
		// A page past the end returns an empty list without calling the server. For example, with
		// 30 centers, first 30 gives fromIndex = toIndex = 30.
		if (fromIndex == toIndex)
			return new ArrayList();
		WCLoadAgent agent = new WCLoadAgent();
		agent.setFDate(ScheduleUtil.getTodayBegin());
		// The window is days × 24 hours long, for example days = 7 gives 168 hours from the start
		// of today.
		agent.setTDate(ScheduleUtil.addHour(agent.getFDate(), 24 * days));
		// Only the centers of this page are sent, so each server call is limited to one page.
		agent.addItems(list.subList(fromIndex, toIndex));
		Collection<WorkCenterLoadListResult> loadData = ManServerActionManager.getInstance().getWorkCenterLoadListResult(agent);
		if (loadData != null) {
			for (Iterator<WorkCenterLoadListResult> it = loadData.iterator(); it.hasNext();) {
				ScheduleUtil.calculateWorkLoad(it.next(), agent.getFDate(), agent.getTDate());
			}
		}
		// The server's collection is returned as is, after its load values have been calculated in
		// place.
		return loadData;
	}

	public int getTotalCount() throws ServerActionException {
		return getWorkCenters().size();
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkCenterLoadByWeekUI.Title", String.valueOf(days));
	}
}
