/*
 * Turns a home-page search pane into a launcher for a new cycle count: the search button carries
 * the add icon, the pane uses the add background colour, and a search opens an add dialog around a
 * fresh CycleCountAddPane.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class CycleCountHomePageTakeNew extends HomePageBaseSearchPane
{
    public CycleCountHomePageTakeNew()
    {
        super(WareHouseUtil.getString("CycleCountHomePageTakeNew.TakeNewCycleCount"));
        getSearchButton().setIcon(IconStore.ADD_ICON);
        setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // A new add pane is built on each call, so nothing entered in one dialog carries over to
        // the next.
        return AddUI.createAddDialog(new CycleCountAddPane(), WareHouseUtil.getString("CycleCountHomePageTakeNew.TakeNewCycleCount"));
    }
}
