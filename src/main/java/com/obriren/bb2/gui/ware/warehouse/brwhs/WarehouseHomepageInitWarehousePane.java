/*
 * Offers the branch warehouse initialization screen from the homepage, but only while company
 * settings show that branch warehouses have not been initialized yet. Otherwise it shows a message
 * and opens nothing. The settings are checked on every call to getSearchResultUI.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

/**
 * The HomePagePane for Branch Warehouse Initialization.
 */
public class WarehouseHomepageInitWarehousePane extends HomePageBaseSearchPane {
	/**
	 * Create a <code>WarehouseHomepageInitWarehousePane</code>.
	 */
	public WarehouseHomepageInitWarehousePane() {
		super(WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.InitWarehouse"));
	}
	
	/** {@inheritDoc} */
	public ClientUI getSearchResultUI() throws ServerActionException {
		if (CompanySettingServerActionManager.getInstance().getCompanySettings().isInitBranchWarehouse()){
			CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.BranchWarehousesalreadyinited"));
			// No InitWarehouseUI is built in this case, and the caller receives null.
			return null;
		}
		
		return new InitWarehouseUI();		
	}
}
