/*
 * Purchase order version of the on-time rate chart. It offers the two arrival-date choices, uses
 * vendor texts for the title, axis and explanation, and reloads data from the purchasing server
 * for whatever date type the base chart currently holds.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Date;
import java.util.LinkedHashMap;

public class POOnTimeRateChart extends AbstractOnTimeRateChart {
	
	public POOnTimeRateChart() {
		// These two date-type strings are the choices handed to the base chart.
		super(new String[] {"ORIGINAL ARRIVAL DATE", "ARRIVAL DATE"});
	}

	protected String getYAxisText() {
		return PurchasingUtil.getString("POOnTimeRateChart.POItemCount");
	}
	
	protected String getUITitle(String addressID) {
		return PurchasingUtil.getString("POOnTimeRateChart.VendorTitle", addressID);
	}

	protected LinkedHashMap<Date, OntimeDeliveryRateResult> getData(String addressID) throws ServerActionException {
		// getDateType is inherited, so a reload queries with the date type selected at that moment
		// rather than the one the tab opened with.
		return PurchasingServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID,getDateType());
	}

	protected String getExplanation() {
		return PurchasingUtil.getString("POOnTimeRateChart.Explanation");
	}
}
