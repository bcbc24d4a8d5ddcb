/*
 * Action manager for the list of BOMs that can be assembled. It reports no add window and no
 * detail window, and it allows neither adding nor updating. Both window getters return null, so
 * the list offers no add, edit or drill-down action.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

public class AllBOMsCanBeAssyActionManage extends AbstractActionManager {

	public AllBOMsCanBeAssyActionManage(AbstractListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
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
