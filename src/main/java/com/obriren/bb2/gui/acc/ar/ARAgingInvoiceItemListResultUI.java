/*
 * Base list view for the line-item aging report: rows are InvoiceAgingItemListResult objects in an
 * ARAgingItemsTable, actions go through ARAgingInvoiceItemManager, and subclasses supply the count
 * and page queries.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.InvoiceAgingItemListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class ARAgingInvoiceItemListResultUI extends AbstractListUI
{

    protected AbstractActionManager createActionManager()
    {
        return new ARAgingInvoiceItemManager(this);
    }


    protected Class getVOClass()
    {
        return InvoiceAgingItemListResult.class;
    }


    protected TTable createTable()
    {
        return new ARAgingItemsTable();
    }


    public String getHeaderTitle()
    {
        return AccountingUtil
            .getString("ARAgingControlPane.AccountsReceivableAgingReportLineItemDetails");
    }

}
