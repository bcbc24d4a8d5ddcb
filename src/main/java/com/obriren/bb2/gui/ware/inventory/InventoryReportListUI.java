/*
 * Abstract list UI for inventory report rows that fixes the row value class, the header title and
 * the table type, leaving the data queries to subclasses.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryReportListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import twaver.table.TTable;

public abstract class InventoryReportListUI extends AbstractListUI {
    public InventoryReportListUI() {
        super(false);
    }

    @Override
    protected Class getVOClass() {
        return InventoryReportListResult.class;
    }

    @Override
    public String getHeaderTitle() {
        return WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.2Seachmonthlyinventoryreport");
    }

    /**
     * Returns a new InventoryReportTable on each call.
     */
    @Override
    protected TTable createTable() {
        return new InventoryReportTable();
    }
}
