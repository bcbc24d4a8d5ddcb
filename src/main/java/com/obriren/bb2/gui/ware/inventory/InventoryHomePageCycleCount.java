/*
 * A single-input search whose combo box picks a cycle-count selection and opens a paged
 * cycle-count worksheet list. The selection is read once, when getSearchResultUI runs, and
 * captured for both server calls. Changing the combo afterwards does not alter an open list.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CycleCountComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComboBox;

public class InventoryHomePageCycleCount extends HomePageSingleRowSearchPane
{

    public InventoryHomePageCycleCount()
    {
        super(new CycleCountComboBox(),WareHouseUtil.getString("InventoryHomePageCycleCount.CycleCountWorkSheet"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // This call needs an item to be selected: a null selection would fail on toString. Making
        // the value final lets the anonymous class capture it.
        final String select = ((JComboBox)getComponent()).getSelectedItem().toString();

        InventoryCycleCountListUI ui = new InventoryCycleCountListUI()
        {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                Collection result =
                        WarehouseServerActionManager.getInstance().findInventoryCycleResults(select,firstIndex,length);
                return result;
            }

            public int getTotalCount() throws ServerActionException
            {
                // The returned int serves as the list's total count for the selection.
                return WarehouseServerActionManager.getInstance().getInventoryCycleResults(select);
            }
        };
        // The window title and the header are set to the same localized string after the list is
        // built.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageCycleCount.InventoryCycleCountWorkSheet"));
        ui.setHeaderTitle(WareHouseUtil.getString("InventoryHomePageCycleCount.InventoryCycleCountWorkSheet"));
        return ui;
    }
}
