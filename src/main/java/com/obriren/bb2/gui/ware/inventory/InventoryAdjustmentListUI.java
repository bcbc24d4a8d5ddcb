/*
 * Declares an abstract list screen for inventory adjustments, which gives its base list class an
 * InventoryAdjustmentActionManager bound to this screen and InventoryAdjustmentListResult as its
 * value class.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class InventoryAdjustmentListUI extends AbstractListUI {

    public InventoryAdjustmentListUI() {
        super(false);
    }




    protected AbstractActionManager createActionManager() {
        return new InventoryAdjustmentActionManager(this);
    }

    protected Class getVOClass() {
        return InventoryAdjustmentListResult.class;
    }

}
