/*
 * An action manager for list UIs with no detail or add screen: both screen getters return null and
 * adding and updating are reported as unavailable.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

public class ListUINoActionManager extends AbstractActionManager {

	public ListUINoActionManager(AbstractListUI listUI) {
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
}
