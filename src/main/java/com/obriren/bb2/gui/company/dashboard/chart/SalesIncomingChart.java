/*
 * Feeds the shared incoming-chart base with the sales-order ship amounts for the next twelve
 * months from the sales server manager, plus a localized title and legend name.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

public class SalesIncomingChart extends AbstractIncomingChart {

    public Object getServerData() throws ServerActionException {
        // The base chart turns this server result into bars.
        return SalesServerActionManager.getInstance().getNext12MonthSoShipAmount();
    }

    public String getViewTitle() {
        return CompanySettingsUtil.getString("SalesIncomingChart.Title");
    }

    public String getLegendName() {
        return CompanySettingsUtil.getString("SalesIncomingChart.SalesIncoming");
    }

}
