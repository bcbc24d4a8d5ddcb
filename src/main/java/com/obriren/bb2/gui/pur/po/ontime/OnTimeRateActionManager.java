/*
 * Opens a twelve-month on-time delivery rate chart as a main-window tab for one address, with
 * variants for purchase orders, work orders and sales orders. Each variant builds its chart panel,
 * fetches a date-keyed rate map from the matching server manager and the address details from the
 * address manager, then wraps both in an OnTimeRateChartData for the panel. When either result is
 * missing, or the map is empty, the parent shows a no-data message instead. A
 * ServerActionException from either call is reported over the parent.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.awt.Component;
import java.util.Date;
import java.util.LinkedHashMap;

public class OnTimeRateActionManager {
	
	public static void showPOOnTimeRateChart(Component parent,
			String addressID) {
		// Without an explicit date type, purchase order charts use "ORIGINAL ARRIVAL DATE", one of
		// the two choices POOnTimeRateChart passes to its base class.
		showPOOnTimeRateChart(parent, addressID, "ORIGINAL ARRIVAL DATE");		
	}
	
	public static void showPOOnTimeRateChart(Component parent,
			String addressID, String dateType) {
		
		try {
			// The panel is built before any server call, so it is simply dropped when the data is
			// empty or a call throws.
			final POOnTimeRateChart ui = new POOnTimeRateChart();
					
			final LinkedHashMap<Date, OntimeDeliveryRateResult> vo = PurchasingServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID, dateType);
			CustomerVendorAddressInfoVO addressInfo = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(addressID);
			
			// All three conditions must hold: a null or empty rate map, or an unknown address,
			// gives the no-data message rather than an empty chart tab.
			if (vo != null && !vo.isEmpty() && addressInfo != null) {			
				ui.setVO(new OnTimeRateChartData(vo, addressInfo, dateType));
				MainUI.getInstance().showTab(ui);
			} else {
				CommonUI.showNoData(parent);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
	
	public static void showWOOnTimeRateChart(Component parent,
			String addressID) {
		
		try {
			final WOOnTimeRateChart ui = new WOOnTimeRateChart();
					
			// Work order rates are fetched with the address ID alone, so no date type is involved.
			final LinkedHashMap<Date, OntimeDeliveryRateResult> vo = WorkOrderServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID);
			CustomerVendorAddressInfoVO addressInfo = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(addressID);
			
			if (vo != null && !vo.isEmpty() && addressInfo != null) {			
				// With no date type in the query, the chart data carries null in that slot.
				ui.setVO(new OnTimeRateChartData(vo, addressInfo,null));
				MainUI.getInstance().showTab(ui);
			} else {
				CommonUI.showNoData(parent);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
	
	public static void showSOOnTimeRateChart(Component parent,
			String addressID) {
		// Without an explicit date type, sales order charts use "ORIGINAL SHIP DATE", one of the
		// two choices SOOnTimeRateChart passes to its base class.
		showSOOnTimeRateChart(parent, addressID, "ORIGINAL SHIP DATE");		
	}
	
	public static void showSOOnTimeRateChart(Component parent,
			String addressID,String dateType) {
		
		try {
			final SOOnTimeRateChart ui = new SOOnTimeRateChart();
					
			// Same flow as the purchase order variant, but rates come from the sales server
			// manager.
			final LinkedHashMap<Date, OntimeDeliveryRateResult> vo = SalesServerActionManager.getInstance().getLast12MonthOntimeDeliveryRate(addressID, dateType);
			CustomerVendorAddressInfoVO addressInfo = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(addressID);
			
			if (vo != null && !vo.isEmpty() && addressInfo != null) {			
				ui.setVO(new OnTimeRateChartData(vo, addressInfo, dateType));
				MainUI.getInstance().showTab(ui);
			} else {
				CommonUI.showNoData(parent);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}		
	}
}
