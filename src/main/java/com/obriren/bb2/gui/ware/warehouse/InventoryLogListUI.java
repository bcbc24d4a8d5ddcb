/*
 * Abstract list of LogInventoryListResult rows that hands its actions to
 * InventoryLogActionManager, so these lists offer no add, update or detail screens.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.LogInventoryListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class InventoryLogListUI extends AbstractListUI {
	
	public InventoryLogListUI() {
		super(false);
	}

	protected AbstractActionManager createActionManager() {
		return new InventoryLogActionManager(this);
	}

	protected Class getVOClass() {
		return LogInventoryListResult.class;
	}
}
