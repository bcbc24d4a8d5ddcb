/*
 * Lists work-center run-time results that the server pages: queryFromServer and getTotalCount both
 * pass the same package-visible agent unchanged, so rows and count come from one filter, and
 * getVOClass names the row type.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkCenterRunTimeListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

public class WorkCenterRunTimeListUI extends AbstractListUI {

	/**
	 * Starts null and is sent as-is to both server calls unless set from outside this class.
	 */
	WorkCenterRunTimeAgent agent = null;

	@Override
	protected Class getVOClass() {
		return WorkCenterRunTimeListResult.class;
	}

	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return ManServerActionManager.getInstance().findWorkCenterRunTimeListResults(agent, firstIndex, length);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return ManServerActionManager.getInstance().getWorkCenterRunTimeListResultsCount(agent);
	}
}
