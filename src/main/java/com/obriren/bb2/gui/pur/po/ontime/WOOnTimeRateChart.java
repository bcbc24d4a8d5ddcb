/*
 * Supplies a chart of work order on-time delivery rates over the last 12 months for one address.
 * The base chart gets its y-axis label, a title naming the address, and the monthly results from
 * the work order server.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.util.Date;
import java.util.LinkedHashMap;

public class WOOnTimeRateChart extends AbstractOnTimeRateChart {

	public WOOnTimeRateChart() {
		super(null);
	}

	protected String getYAxisText() {
		return PurchasingUtil.getString("WOOnTimeRateChart.WOItemCount");
	}

	protected String getUITitle(String addressID) {
		return PurchasingUtil.getString("WOOnTimeRateChart.VendorTitle", addressID);
	}

	/**
	 * Results come keyed by date in a LinkedHashMap, which iterates in the order the server
	 * inserted the entries.
	 */
	protected LinkedHashMap<Date, OntimeDeliveryRateResult> getData(String addressID) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID);
	}
}
