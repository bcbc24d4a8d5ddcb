/*
 * Base list window for the line item aging report, showing APAgingItemListResult rows in an
 * APAgingItemsTable. Its APAgingInvoiceItemManager opens no detail or add window. Subclasses such
 * as the one in doLine supply the paging query and the total count.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class APAgingInvoiceItemListResultUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new APAgingInvoiceItemManager(this);
    }

    protected Class getVOClass() {
        return APAgingItemListResult.class;
    }

    protected TTable createTable() {
        return new APAgingItemsTable();
    }

    public String getHeaderTitle() {

        return AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportLineItemDetails");
    }
}
