/*
 * Fiscal-year version of the month chart: it is built with false and always loads the fiscal-year
 * work order figures, whatever month count it is given.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class WorkOrderInfoFiscalYearUI extends InfoByMonthChartUI {
	
	public WorkOrderInfoFiscalYearUI() {
		super(false);
	}
	
	@Override
	public InfoByMonthChartResult getInfoByMonthChartResult(int monthCount)
			throws ServerActionException {
		return ManageServerActionManager.getInstance().getWOInfoByFiscalYear();
	}
	
	@Override
	public String getTitle(int monthCount) {
		return ManagementUtil
				.getString("ManagementHomePageWorkOrderbyFiscalYearChartPane.WorkOrderFiscalYearChart");
	}
	
	@Override
	public String getLegandName(String currecy) {
		return ManagementUtil
				.getString("WorkOrderInfoFiscalYearUI.FiscalYearWorkOrdersin",currecy);
	}

}
