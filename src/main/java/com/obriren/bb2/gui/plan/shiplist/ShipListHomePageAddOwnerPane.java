/*
 * Home-page entry, shown with the add background and add icon, that opens a dialog for adding a
 * ship-list owner.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * The 'add' homePage pane.
 */
public class ShipListHomePageAddOwnerPane extends HomePageBaseSearchPane {
    public ShipListHomePageAddOwnerPane() {
        super(PlanningUtil.getString("ShipListHomePageAddOwnerPane.2AddShipListOwnercolor"));
        this.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        this.getSearchButton().setIcon(IconStore.ADD_ICON);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
    	
        // A fresh AddShipListOwnerActionPane is wrapped in an add dialog on each call, so no input
        // carries over from an earlier use.
        return AddUI.createAddDialog(new AddShipListOwnerActionPane(), PlanningUtil.getString("ShipListHomePageAddOwnerPane.2AddShipListOwner"));
	}
}
