/*
 * Home page for the warehouse box work flow, giving a fixed network name and a title read from
 * warehouse resource strings.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.base.NetWorkHomePage;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class WarehouseBoxHomePage extends NetWorkHomePage {
    protected String getNetWorkName() {
        return "Warehouse Box Work Flow";
    }

    public String getTitle() {
        String title = WareHouseUtil.getString( "WarehouseBoxHomePage.WarehouseBoxGraphic" );
        return title;
    }
}
