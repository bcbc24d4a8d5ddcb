/*
 * Abstract list of shippers whose rows are ShipperListResult objects, driven by a
 * ShipperActionManager. Quick search matches on shipper number. getCountOnQuickSearch gives the
 * number of matches for a text, and getDataOnQuickSearch fetches one slice of those matches from
 * the warehouse server.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public abstract class ShipperListUI extends AbstractListUI {

    public AbstractActionManager createActionManager() {
        return new ShipperActionManager(this);
    }

    public String getHeaderTitle(){
        return WareHouseUtil.getString("ShipperListUI.ReturnText");
    }

    public Class getVOClass() {
        return ShipperListResult.class;
    }

    public Collection getDataOnQuickSearch(String text, int firstIndex, int length)
            throws ServerActionException {
        // firstIndex and length are passed unchanged to the server to select the slice, and server
        // errors reach the caller as ServerActionException.
        return WarehouseServerActionManager.getInstance().findShipperListResultsByShipperNumber(text, firstIndex, length);
    }

    public int getCountOnQuickSearch(final String searchString) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getShipperListResultsCountByShipperNumber(searchString);
    }

    /**
     * The searched text is inserted into the localized header.
     */
    public String getQuickSearchTitle(String text){
        return WareHouseUtil.getString("ShipperHomePageByShipperSearchPane.HeaderTitle", text);
    }
}
