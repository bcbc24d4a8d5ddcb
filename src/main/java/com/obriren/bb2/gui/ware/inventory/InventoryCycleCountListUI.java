/*
 * Base list screen for inventory cycle-count worksheets: it removes the quick-search pane,
 * supplies the header title, and declares InventoryCycleResult as the row value class, leaving the
 * rest to subclasses.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class InventoryCycleCountListUI extends AbstractListUI {

    public InventoryCycleCountListUI() {
        getOperationPane().deleteQuickSearchPane();
    }

    @Override
    public String getHeaderTitle() {
        return WareHouseUtil.getString("InventoryCycleCountListUI.InventoryCycleCountWorkSheett");
    }

    @Override
    protected Class getVOClass() {
        return InventoryCycleResult.class;
    }
}
