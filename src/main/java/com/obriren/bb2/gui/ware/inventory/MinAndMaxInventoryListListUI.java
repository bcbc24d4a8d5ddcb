/*
 * Lists inventory results that have min and max quantities, paging through the warehouse server
 * action manager, and adds an info pane of totals. The min flag chooses between the min-quantity
 * and max-quantity total for the info pane data, and between the matching header titles. The row
 * count and the page query are the same whichever way the flag is set.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

public class MinAndMaxInventoryListListUI extends InventoryListListUI {

    /**
     * Set only in the constructor; true selects the min total and title, false selects the max
     * ones.
     */
    private boolean min = true;

    public MinAndMaxInventoryListListUI(boolean min) {
        // Passes false to the parent constructor before min is stored.
        super(false);
        this.min = min;
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getInventoryListResultWithMinAndMaxQtyCount();

    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findInventoryListResultWithMinAndMaxQty(firstIndex, maxLength);
    }

    @Override
    public Object getInfoPaneData() throws ServerActionException {
        if (min) {
            return WarehouseServerActionManager.getInstance().getPartWithMinQtyTotalAmount();
        } else {
            return WarehouseServerActionManager.getInstance().getPartWithMaxQtyTotalAmount();
        }
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    @Override
    public ListUIInfoPane getInfoPane() {
        // Returns a new PartWithQtyListResultListUI.BB2DoubleCostListUIInfoPane on each call.
        return new PartWithQtyListResultListUI.BB2DoubleCostListUIInfoPane();
    }

    @Override
    public String getHeaderTitle() {
        if (min) {
            return WareHouseUtil.getString("MinAndMaxInventoryListListUI.PartwithMinCostTotal");
        } else {
            return WareHouseUtil.getString("MinAndMaxInventoryListListUI.PartWithMaxCostTotal");
        }
    }
}
