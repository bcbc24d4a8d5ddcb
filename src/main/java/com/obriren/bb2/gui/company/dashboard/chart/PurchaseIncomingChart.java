/*
 * Feeds the shared incoming-chart base with the purchase-order ship amounts for the next twelve
 * months from the purchasing server manager, plus a localized title and legend name.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

public class PurchaseIncomingChart extends AbstractIncomingChart {

    public Object getServerData() throws ServerActionException {
        // The base chart turns this server result into bars.
        return PurchasingServerActionManager.getInstance().getNext12MonthPoShipAmount();
    }

    public String getViewTitle() {
        return CompanySettingsUtil.getString("PurchaseIncomingChart.Title");
    }

    public String getLegendName() {
        return CompanySettingsUtil.getString("PurchaseIncomingChart.PurchaseIncoming");
    }
    
}
