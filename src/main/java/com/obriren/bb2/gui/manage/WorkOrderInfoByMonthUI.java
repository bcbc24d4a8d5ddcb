/*
 * Supplies the work-order specifics to the by-month chart base: the server query for the chart
 * data, plus a localized title and a legend name built from message templates.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class WorkOrderInfoByMonthUI extends InfoByMonthChartUI {

	public WorkOrderInfoByMonthUI() {
		super();
	}

	public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount) throws ServerActionException {
		return ManageServerActionManager.getInstance().getWOInfoByMonth(monthCount);
	}

	public String getTitle(int mountCount) {
		// The month count is turned into a string and inserted into the localized title template.
		return ManagementUtil.getString("WorkOrderInfoByMonthUI.VO_Title",monthCount+"");
	}

	public String getLegandName(String currecy) {
		return ManagementUtil.getString("WorkOrderInfoByMonthUI.Currency",currecy);
	}

}
