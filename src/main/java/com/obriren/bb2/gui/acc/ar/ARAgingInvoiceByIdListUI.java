/*
 * Base list view for the invoice-level aging report: rows are TempArApAgingVO objects shown in an
 * ARAgingInvoiceTable with its Detail column, and subclasses supply the server queries.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class ARAgingInvoiceByIdListUI extends AbstractListUI
{

    public ARAgingInvoiceByIdListUI()
    {
        // Removes the quick-search pane, so the rows are limited only by the subclass's queries.
        getOperationPane().deleteQuickSearchPane();
    }


    protected Class getVOClass()
    {
        return TempArApAgingVO.class;
    }


    protected TTable createTable()
    {
        return new ARAgingInvoiceTable(false);
    }


    public String getHeaderTitle()
    {
        return AccountingUtil
            .getString("ARAgingControlPane.AccountsReceivableAgingReportDetails");
    }

}
