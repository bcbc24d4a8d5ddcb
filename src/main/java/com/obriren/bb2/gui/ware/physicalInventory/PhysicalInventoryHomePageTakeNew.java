/*
 * Home-page tile for starting a new physical inventory. It reuses the search-pane base, replaces
 * the search button's icon with the add icon and the background with the add colour, and answers
 * getSearchResultUI with an add dialog that wraps a PhysicalInventoryAddPane.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class PhysicalInventoryHomePageTakeNew extends HomePageBaseSearchPane {
    public PhysicalInventoryHomePageTakeNew() {
        super(WareHouseUtil.getString("PhysicalInventoryHomePageTakeNew.2TakeaNewPhysicalInventory")); //$NON-NLS-1$

        getSearchButton().setIcon(IconStore.ADD_ICON);

        this.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
    }

    @Override
	public ClientUI getSearchResultUI() throws ServerActionException {
        // A new add pane is built on every call, so nothing typed into an earlier dialog carries
        // over.
        return AddUI.createAddDialog(new PhysicalInventoryAddPane(), WareHouseUtil.getString("PhysicalInventoryHomePageTakeNew.AddInventoryAuditWorkSheet")); //$NON-NLS-1$
    }
}
