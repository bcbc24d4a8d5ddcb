/*
 * Supplies the purchases-by-month chart to InfoByMonthChartUI by fetching the monthly data for
 * monthCount from the server and formatting the title and the per-currency legend names from
 * resource strings.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class PurchaseInfoByMonthUI extends InfoByMonthChartUI {


    public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount) throws ServerActionException {
        return ManageServerActionManager.getInstance().getPurchaseInfoByMonth(monthCount);
    }

    public String getTitle(int mountCount) {
        return ManagementUtil.getString("PurchaseInfoByMonthUI.VO_Title", monthCount + "");
    }

    public String getLegandName(String currecy) {
        return ManagementUtil.getString("PurchasesInfoByMonthUI.Currency", currecy);
    }
}
