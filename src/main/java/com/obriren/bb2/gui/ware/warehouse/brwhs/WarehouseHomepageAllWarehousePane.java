/*
 * Homepage search entry whose result is a paged list of every warehouse. The anonymous
 * WarehouseListUI takes its total from the server's warehouse count. It loads each page by first
 * index and length, so only the requested window of warehouses is fetched per call.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class WarehouseHomepageAllWarehousePane extends HomePageBaseSearchPane {

	public WarehouseHomepageAllWarehousePane() {
		super(WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.Search"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new WarehouseListUI() {
			
			public int getTotalCount() throws ServerActionException{
		    	return WarehouseServerActionManager.getInstance().getAllWarehousesCount();
		    }
			
			// For example, firstIndex 0 with maxLength 20 asks the server for the first twenty
			// warehouses.
			public Collection queryFromServer(int firstIndex, int maxLength)
		    throws ServerActionException{
		        return WarehouseServerActionManager.getInstance().findAllWarehouses(firstIndex, maxLength);
		    }
			
			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.Title");
			}
		};
	}

}
