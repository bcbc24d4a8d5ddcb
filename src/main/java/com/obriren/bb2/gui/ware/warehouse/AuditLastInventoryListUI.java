/*
 * Abstract list screen for InventoryListResult rows under the AuditLastInventory header title; its
 * constructor removes the quick-search pane from the operation pane.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class AuditLastInventoryListUI extends AbstractListUI {

	public AuditLastInventoryListUI() {
		super();
		
		this.getOperationPane().deleteQuickSearchPane();
		
	}

	public String getHeaderTitle() {
		return WareHouseUtil.getString("AuditLastInventoryListUI.AuditLastInventory");
	}
	
	protected Class getVOClass() {
		return InventoryListResult.class;
	}

	
}
