/*
 * Abstract list window for InventoryTotalCostResult rows, whose columns come entirely from
 * HistoricalInventoryTotalTable instead of being registered here.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class HistoricalInventoryTotalListUI extends AbstractListUI {
    public HistoricalInventoryTotalListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return InventoryTotalCostResult.class;
    }

    protected TTable createTable() {
        return new HistoricalInventoryTotalTable();
    }
}
