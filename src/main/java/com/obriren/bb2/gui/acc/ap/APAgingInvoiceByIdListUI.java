/*
 * Base list window for the per-invoice aging report, showing TempArApAgingVO rows in an
 * APAgingInvoiceTable without quick search. Subclasses such as the one in doInvoice supply the
 * paging query and count.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class APAgingInvoiceByIdListUI extends AbstractListUI {
    public APAgingInvoiceByIdListUI() {
        getOperationPane().deleteQuickSearchPane();
    }

    protected Class getVOClass() {
        return TempArApAgingVO.class;
    }

    protected TTable createTable() {
        // false selects the on-screen layout, which adds the Detail column.
        return new APAgingInvoiceTable(false);
    }

    public String getHeaderTitle() {
        return AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportDetails");
    }

}
