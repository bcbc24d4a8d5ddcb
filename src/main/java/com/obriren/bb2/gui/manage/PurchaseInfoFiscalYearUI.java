/*
 * Supplies the fiscal-year purchase chart to InfoByMonthChartUI, passing false to the parent
 * constructor. The month count is ignored, because the server call takes no argument. The legend
 * text embeds the currency, and the title is a fixed resource string from SalesUtil.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;

public class PurchaseInfoFiscalYearUI extends InfoByMonthChartUI {

    public PurchaseInfoFiscalYearUI() {
        super(false);
    }

    public InfoByMonthChartResult getInfoByMonthChartResult(int mountCount) throws ServerActionException {
        return ManageServerActionManager.getInstance().getPurchaseInfoByFiscalYear();
    }

    public String getLegandName(String currecy) {
        return SalesUtil.getString("PurchaseInfoFiscalYearUI.FiscalYearPurchasein", currecy);
    }

    public String getTitle(int mountCount) {
        return SalesUtil.getString("PurchaseInfoFiscalYearUI.PurchaseFiscalYearChart");
    }
}
