/*
 * Sales order version of the on-time rate chart. It offers the two ship-date choices, uses
 * customer texts for the title and an item-count text for the axis, and reloads data from the
 * sales server for the date type the base chart currently holds. Unlike POOnTimeRateChart it does
 * not override getExplanation.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.util.Date;
import java.util.LinkedHashMap;

public class SOOnTimeRateChart extends AbstractOnTimeRateChart {
	
	public SOOnTimeRateChart() {
		super(new String[] {"ORIGINAL SHIP DATE", "SHIP DATE"});
	}
	
	protected String getYAxisText() {
		return PurchasingUtil.getString("SOOnTimeRateChart.SOItemCount");
	}
	
	protected String getUITitle(String addressID) {
		return PurchasingUtil.getString("SOOnTimeRateChart.CustomerTitle", addressID);
	}

	protected LinkedHashMap<Date, OntimeDeliveryRateResult> getData(String addressID) throws ServerActionException {
		// getDateType is inherited, so a reload follows the date type selected at that moment.
		return SalesServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID, getDateType());
	}
}
