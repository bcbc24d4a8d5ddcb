/*
 * Supplies InfoByMonthChartUI with receiver figures per month, taken from the manage server, plus
 * localized legend and title strings.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class ReceiverInfoByMonthUI extends InfoByMonthChartUI {
	public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount)
			throws ServerActionException {
		return ManageServerActionManager.getInstance()
				.getReceiversInfoByMonth(monthCount);
	}

	/**
	 * Fills the currency into the localized ReceiverInfoByMonthUI.Currency message.
	 */
	public String getLegandName(String currecy) {
		return ManagementUtil.getString("ReceiverInfoByMonthUI.Currency", currecy);
	}

	/**
	 * The title message receives the month count converted to text.
	 */
	public String getTitle(int mountCount) {
		return ManagementUtil.getString("ReceiverInfoByMonthUI.VO_Title", String.valueOf(monthCount));

	}

}
