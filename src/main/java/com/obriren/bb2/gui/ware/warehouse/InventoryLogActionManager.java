/*
 * Action manager for inventory log lists that offers no add, update or detail screens: both screen
 * factories return null and all three capability checks return false.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

public class InventoryLogActionManager extends AbstractActionManager {

	public InventoryLogActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getDetailUI(Object vo) {
		return null;
	}

	protected ClientUI getAddUI() {
		return null;
	}
	
	protected boolean isAddable() {
		return false;
	}
	
	protected boolean isUpdateable() {
		return false;
	}
	
	protected boolean hasDetailUI() {
		return false;
	}
	
}
