/*
 * Home-page entry, shown with the add background and add icon, that opens a new ship-list add form
 * when its button is pressed.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * The 'add' homePage pane.
 */
public class ShipListHomePageAddShipListPane extends HomePageBaseSearchPane {
    public ShipListHomePageAddShipListPane() {
        super(PlanningUtil.getString("ShipListHomePageAddShipListPane.2AddShipListcolor"));
        this.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        this.getSearchButton().setIcon(IconStore.ADD_ICON);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
    	
        // A new AddShipListUI is built on each call, so separate uses share no form state.
        return new AddShipListUI();
	}
}
