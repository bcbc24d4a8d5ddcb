/*
 * Homepage entry that opens the warehouse add dialog, using a new WarehouseAddPane as its form
 * under the add title.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class WarehouseHomepageAddWarehousePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new WarehouseAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Title");
	}
}
