/*
 * Home page pane for the work order fiscal year chart. When asked for its search result, it starts
 * a DetailThread bound to a new WorkOrderInfoFiscalYearUI. The thread's queryFromServer fetches
 * the fiscal year data and wraps it in a MonthandInfoByMonthChartResult, returning null when there
 * is nothing to chart. The method itself always returns null.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class ManagementHomePageWorkOrderbyFiscalYearChartPane extends HomePageBaseSearchPane {

    public ManagementHomePageWorkOrderbyFiscalYearChartPane() {
        super(ManagementUtil.getString("ManagementHomePageWorkOrderbyFiscalYearChartPane.WorkOrderFiscalYearChart"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        try {
            new DetailThread(this, new WorkOrderInfoFiscalYearUI()) {

                public Object queryFromServer() throws ServerActionException {
                    InfoByMonthChartResult chartResult = ManageServerActionManager.getInstance().getWOInfoByFiscalYear();
                    // A missing result and a result with an empty month map are treated the same.
                    // Both return null, so no wrapper is built.
                    if (chartResult == null || chartResult.getInfoByMonthMap().isEmpty()) {
                        return null;
                    }
                    // The month count is left as an empty string; only the chart result is filled
                    // in.
                    return new MonthandInfoByMonthChartResult("", chartResult);
                }
            }.execute();
            return null;
        } catch (NumberFormatException e) {
            ClientUtil.showMessage(this, ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
            return null;
        }

    }
}
